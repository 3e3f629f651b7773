/*
 * Exercises the home screen, WorkspacesListActivity, under Robolectric and reaches it the way a
 * signed-in launch does. LauncherActivity is set up, and the intent it starts is caught by
 * AppTestSession.waitForStart and used to build the home activity. The tests read the lists and
 * controls from the WorkspacesListScrollContainerAdapter behind the page container, through its
 * per-tab section adapters and view holders. AppTestSession.waitUntil polls until asynchronous
 * loads and server round trips settle, and serverRequest checks what the server itself now holds.
 * Every test starts from openHome, so each one begins with three loaded workspaces.
 */
package com.zoho.dashboards.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.R
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.common.AppConfigUtils
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.home.views.ViewType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.home.views.WorkspacesListScrollContainerAdapter
import com.zoho.dashboards.launcher.view.LauncherActivity
import com.zoho.dashboards.workspaceSearch.views.WorkspacesListSearchActivity
import com.zoho.dashboards.workspaceSearch.views.WorkspacesListSearchScrollContainerAdapter
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity
import com.zoho.dashboards.workspaceView.views.WorkspaceViewScrollContainerAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen against the local server: a signed-in start opens it with its three tabs filled; its sort,
 * list/grid and pull-to-refresh; a workspace's cards (open, favourite, delete) and the search screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    /**
     * Applied around each test, so openHome runs inside the signed-in session.
     */
    @get:Rule
    val session = SignedInSession()

    /** Starts the app and opens the home screen it asks for, its lists loaded. */
    private fun openHome(): WorkspacesListActivity {
        // The launcher is only set up; whether it chose the home screen shows in the intent it
        // starts.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The returned intent carries whatever extras the launcher passed, so the home activity
        // below starts as it would in the app.
        val intent = AppTestSession.waitForStart(WorkspacesListActivity::class.java)
        val home = Robolectric.buildActivity(WorkspacesListActivity::class.java, intent).setup().get()
        // Entries with id 0 are not counted, so the wait ends only once three real workspaces are
        // listed.
        AppTestSession.waitUntil("the lists to load") {
            sections(home).workspacesSectionAdapter.currentList.count { it.id != 0L } == 3
        }
        return home
    }

    /**
     * The page container's adapter owns the section adapters and section view holders that the
     * helpers below read.
     */
    private fun sections(home: WorkspacesListActivity) =
        home.workspacesListPageContainer.adapter as WorkspacesListScrollContainerAdapter

    /**
     * Names come in the adapter's current order, which is what the sort test compares.
     */
    private fun workspaceNames(home: WorkspacesListActivity) = sections(home).workspacesSectionAdapter.currentList.map { it.name }

    private fun favouriteNames(home: WorkspacesListActivity) = sections(home).favouritesSectionAdapter.currentList.map { it.name }

    /** The card of the workspaces tab that shows the named workspace (as favourite or not), once the list has laid it out. */
    private fun workspaceCard(home: WorkspacesListActivity, name: String, favourite: Boolean = false): WorkspaceListCardHolder {
        // The !! calls throw if the workspaces section has not been bound yet.
        val list: RecyclerView = sections(home).workspaceSectionViewHolder!!.listRecyclerView!!
        // Only attached children are searched below, so the list first scrolls to the workspace's
        // index to get its card laid out.
        list.scrollToPosition(sections(home).workspacesSectionAdapter.currentList.indexOfFirst { it.name == name })
        var card: WorkspaceListCardHolder? = null
        AppTestSession.waitUntil("the card of $name") {
            // Matching isFavorite as well makes the wait last until a card has rebound to its new
            // favourite state, not just until a stale card appears.
            card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as WorkspaceListCardHolder }
                .firstOrNull { it.listDataModal.name == name && it.listDataModal.isFavorite == favourite }
            card != null
        }
        return card!!
    }

    /** The server's favourite flag of each workspace it lists, by name. */
    private fun serverWorkspaces(): Map<String, Boolean> {
        // Queries the server directly, so the tests see its state and not the app's cached copy.
        val data = AppTestSession.serverRequest("workspace").getJSONObject("data")
        // Own and shared workspaces are merged into one map; if a name appeared in both, the later
        // entry would win.
        return listOf("myWorkspaceList", "sharedWorkspaceList").flatMap { key ->
            val list = data.getJSONArray(key)
            (0 until list.length()).map { list.getJSONObject(it).let { w -> w.getString("workspaceName") to w.getBoolean("isFavourite") } }
        }.toMap()
    }

    @Test
    fun signedInStartOpensHomeWithItsThreeTabsFilled() {
        val home = openHome()
        val tabs = home.findViewById<TabLayout>(R.id.workspacesListTabBar)
        assertEquals(listOf("Favourites", "Workspaces", "Dashboards"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val adapter = sections(home)
        AppTestSession.waitUntil("the tabs to fill") {
            adapter.workspacesSectionAdapter.currentList.any { it.name == "Operations" } &&
                adapter.favouritesSectionAdapter.currentList.any { it.name == "Sales Analysis" } &&
                adapter.dashboardsSectionAdapter.currentList.any { it.dashboardEntity.name == "Sales Overview" }
        }

        // a card tells when its workspace was modified; catalogue.json: Operations at 1700000100000, after it was made (1700000000000)
        val card = workspaceCard(home, "Operations")
        // The raw modified time must come through unchanged from the server data.
        assertEquals(1700000100000L, card.listDataModal.modifiedTime)
        // The expected text comes from the app's own formatter, so the check does not depend on
        // the test machine's locale or time zone.
        assertEquals(DashboardUtils.getFormatterTimeString(1700000100000L),
            card.itemView.findViewById<TextView>(R.id.homeListSharedDashboardmodifiedOnValue).text.toString())
    }

    @Test
    @Config(qualifiers = "w280dp-h600dp")
    fun aScreenNarrowerThanOneCardListsTheWorkspacesInOneColumn() {
        val home = openHome()
        val list = sections(home).workspaceSectionViewHolder!!.listRecyclerView!!
        // At 280dp no second card fits, so the grid drops to one span.
        assertEquals(1, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun sortsTheWorkspacesByNameAndByTime() {
        val home = openHome()
        // While the sort options are open sortOptionSelected is non-null; each pick waits for it
        // to clear, so the next click starts from a closed menu.
        fun sortWith(option: Int) {
            sections(home).workspaceSectionViewHolder!!.sortIcon!!.performClick()
            AppTestSession.waitUntil("the sort options") { home.presenter.sortOptionSelected.value != null }
            home.findViewById<View>(option).performClick()
            AppTestSession.waitUntil("the sort options to close") { home.presenter.sortOptionSelected.value == null }
        }
        fun expect(vararg names: String) =
            AppTestSession.waitUntil("the order ${names.toList()}") { workspaceNames(home) == names.toList() }
        // catalogue.json: Sales Analysis was changed last, Operations first.
        sortWith(R.id.nameSection)
        // The name section sorts A to Z.
        expect("Finance", "Operations", "Sales Analysis")
        sortWith(R.id.nameSortButton)
        // The name button reverses it to Z to A.
        expect("Sales Analysis", "Operations", "Finance")
        sortWith(R.id.modifiedTimeSection)
        // The modified-time section lists the least recently changed first.
        expect("Operations", "Finance", "Sales Analysis")
        sortWith(R.id.modifiedTimeButton)
        // The modified-time button reverses it, newest first.
        expect("Sales Analysis", "Finance", "Operations")
    }

    @Test
    fun listGridToggleSwitchesTheDashboardCardsAndSavesTheChoice() {
        val home = openHome()
        val dashboards = sections(home).dashboardsSectionViewHolder!!.listRecyclerView!!
        fun cardType(): ViewType? =
            (dashboards.getChildAt(0)?.let { dashboards.getChildViewHolder(it) } as? WorkspaceListCardHolder)?.viewType
        // Cards start as WorkspaceView, the list form, before the toggle.
        AppTestSession.waitUntil("the list cards") { cardType() == ViewType.WorkspaceView }

        sections(home).dashboardsSectionViewHolder!!.listGrid!!.performClick()
        AppTestSession.waitUntil("the grid cards") { cardType() == ViewType.DashboardCardView }
        AppTestSession.waitUntil("the choice to be saved") {
            // The choice is read back through AppConfigUtils.initialize; after the switch to grid,
            // preferences.offline must read false.
            AppTestSession.await<Boolean?> { saved -> AppConfigUtils.initialize { saved(it?.preferences?.offline) } } == false
        }
    }

    @Test
    fun pullToRefreshShowsWhatChangedOnTheServer() {
        val home = openHome()
        // Before the change, Sales Analysis is the only favourite.
        AppTestSession.waitUntil("the favourites") { favouriteNames(home) == listOf("Sales Analysis") }
        // The favourite is made on the server behind the app's back, so only a refresh can show
        // it.
        AppTestSession.serverRequest("workspace/1002/favourite", "POST")

        val swipe = sections(home).favouritesSectionViewHolder!!.listSwipeContainer!!
        // The listener is private, so reflection fetches it and onRefresh runs the refresh without
        // simulating a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A set is compared because the order of the refreshed favourites is not under test.
        AppTestSession.waitUntil("the refreshed favourites") { favouriteNames(home).toSet() == setOf("Sales Analysis", "Operations") }
    }

    @Test
    fun favouritesAndUnfavouritesAWorkspace() {
        val home = openHome()
        workspaceCard(home, "Operations").itemView.findViewById<View>(R.id.homeListSharedDashboardfavouriteButton).performClick()
        AppTestSession.waitUntil("Operations among the favourites") { "Operations" in favouriteNames(home) }
        // Both the local list and the server must reflect the change.
        AppTestSession.waitUntil("the server's favourite") { serverWorkspaces()["Operations"] == true }

        // After favouriting, the card rebinds with isFavorite true, so the lookup asks for that
        // state.
        workspaceCard(home, "Operations", favourite = true).itemView.findViewById<View>(R.id.homeListSharedDashboardfavouriteButton).performClick()
        AppTestSession.waitUntil("Operations out of the favourites") { "Operations" !in favouriteNames(home) }
        AppTestSession.waitUntil("the server's favourite") { serverWorkspaces()["Operations"] == false }
    }

    @Test
    fun deletesAWorkspaceAfterConfirming() {
        val home = openHome()
        workspaceCard(home, "Operations").itemView.findViewById<View>(R.id.homeListSharedDashboardDeleteButton).performClick()
        AppTestSession.waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirmation is a custom dialog, so its button is found by id rather than as a
        // standard AlertDialog button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton).performClick()

        // The two remaining workspaces keep their previous relative order.
        AppTestSession.waitUntil("Operations to leave the list") { workspaceNames(home) == listOf("Sales Analysis", "Finance") }
        assertEquals(setOf("Sales Analysis", "Finance"), serverWorkspaces().keys)
    }

    @Test
    fun opensAWorkspaceWithItsDashboardsAndTheirReports() {
        val home = openHome()
        // Sales Analysis is a favourite, so its card is bound with isFavorite true.
        workspaceCard(home, "Sales Analysis", favourite = true).itemView.performClick()
        val intent = AppTestSession.waitForStart(WorkspaceViewActivity::class.java)
        val workspace = Robolectric.buildActivity(WorkspaceViewActivity::class.java, intent).setup().get()
        val dashboards = (workspace.workspacesListPageContainer.adapter as WorkspaceViewScrollContainerAdapter).myDashboardsAdapter
        AppTestSession.waitUntil("the dashboards") { dashboards.currentList.map { it.dashboardEntity.name } == listOf("Sales Overview") }

        // The server's app config starts in list mode; the cards show the reports in grid mode. catalogue.json gives
        // the dashboard's reports in layout order.
        workspace.findViewById<View>(R.id.listGrid).performClick()
        AppTestSession.waitUntil("the reports of Sales Overview") {
            dashboards.currentList.firstOrNull()?.reports?.map { it.name } == listOf("Total Sales", "Sales by Category",
                "Sales by Region", "Sales and Profit by Year", "Sales by Region and Category", "Orders")
        }
    }

    @Test
    fun searchFindsByPartOfTheNameNothingForAnUnknownNameAndFiltersOutDashboards() {
        val home = openHome()
        home.findViewById<View>(R.id.workspaceListSearch).performClick()
        val intent = AppTestSession.waitForStart(WorkspacesListSearchActivity::class.java)
        val search = Robolectric.buildActivity(WorkspacesListSearchActivity::class.java, intent).setup().get()
        val results = (search.workspacesListPageContainer.adapter as WorkspacesListSearchScrollContainerAdapter).allSectionAdapter
        val field = search.findViewById<EditText>(R.id.homeSearchView)

        field.setText("overv")
        // The partial, lower-case "overv" finds "Sales Overview", so the search matches part of
        // the name regardless of case.
        AppTestSession.waitUntil("the dashboard found") { results.currentList.map { it.name } == listOf("Sales Overview") }
        field.setText("no such name")
        AppTestSession.waitUntil("nothing found") { results.currentList.isEmpty() }

        // Workspaces come before dashboards; the dashboards button takes the dashboards out.
        field.setText("sales")
        // One query returns a workspace and a dashboard, with the workspace listed first.
        AppTestSession.waitUntil("both kinds found") { results.currentList.map { it.name } == listOf("Sales Analysis", "Sales Overview") }
        search.findViewById<View>(R.id.DashboardsButtonView).performClick()
        AppTestSession.waitUntil("the workspace alone") { results.currentList.map { it.name } == listOf("Sales Analysis") }
    }
}
