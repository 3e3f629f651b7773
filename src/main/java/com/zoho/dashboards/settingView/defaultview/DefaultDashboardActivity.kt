/*
 * Shows workspaces for the default dashboard setting in one of two modes: a single list, or a
 * tabbed pager used while searching. onCreate gets a SettingPresenter, wires the list and a
 * three-tab ViewPager2, and observes presenter.workspaceList and AppProperties.defaultWorkspace.
 * presenter.searchEnabled is flipped by the search item's expand and collapse callbacks. It
 * decides which views are visible and which adapters each observer feeds. Those callbacks re-post
 * the default workspace so the observer rebinds the lists that are now visible.
 */
package com.zoho.dashboards.settingView.defaultview

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import com.zoho.dashboards.settingView.tipsView.CustomTipsScrollListener
import com.zoho.dashboards.settingView.tipsView.TipsViewProtocol

class DefaultDashboardActivity : BaseActivity(), TipsViewProtocol {

    /**
     * Shared with every adapter created in onCreate; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingPresenter

    companion object {
        /**
         * Assigned from the root view in each onCreate; as a companion property it holds one value
         * for all instances, the most recently created one.
         */
        lateinit var defaultlayout: CoordinatorLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_default_dashboard_)

        defaultlayout = findViewById(R.id.defaultDashboardRootView)
        // ViewModelProvider hands back the same SettingPresenter for this activity across
        // configuration changes.
        presenter = ViewModelProvider(this).get(SettingPresenter::class.java)

        val toolbar = findViewById<Toolbar>(R.id.defaultViewToolBar)
        // The collapse icon appears while the search action view is expanded; like the back icon,
        // it follows night mode.
        toolbar.setCollapseIcon(if (AppProperties.isNightMode) R.drawable.back_bhite else R.drawable.back_black)
        val backIcon = findViewById<ImageView>(R.id.defaultBackIcon)

        backIcon.setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (AppProperties.isNightMode) {
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.toolbarborder_black))
            backIcon.setImageResource(R.drawable.back_bhite)
        } else {
            supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rectanglewith_droshadow))
            backIcon.setImageResource(R.drawable.back_black)
        }

        presenter.viewOnStart()

        // The plain list shown while search is off; the workspaceList observer feeds it the
        // workspaces plus a leading default entry.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = DefaultDashboardAdapter(presenter)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        // Passing this gives the listener the TipsViewProtocol callbacks implemented below.
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(CustomTipsScrollListener(this))

        val tabLayout = findViewById<TabLayout>(R.id.TabBar)
        tabLayout.setSelectedTabIndicatorColor(AppProperties.textColor)
        val viewPager = findViewById<ViewPager2>(R.id.pageContainer)
        viewPager.adapter = DefaultDashboardScrollAAdapter(presenter, this)
        // Titles pages by position from string resources: 0, 1 and 2 get their tab titles, and any
        // other position gets the literal text Unknown.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.dashboardList_searchAll_tab_title)
                1 -> tab.text = getString(R.string.settingsView_defaultDashboard_myDashboardsSection_title)
                2 -> tab.text = getString(R.string.dashboardList_shared_tab_title)
                else -> tab.text = "Unknown"
            }
        }.attach()

        // The cast matches the adapter set just above. If it failed, neither observer would be
        // registered.
        val defaultDashboardScrollAAdapter = viewPager.adapter as? DefaultDashboardScrollAAdapter
        if (defaultDashboardScrollAAdapter != null) {
            // Each emission goes to whichever view the current mode shows. LiveData also delivers
            // an already-held value on registration.
            presenter.workspaceList.observe(this) { workspaceList ->
                if (!presenter.searchEnabled) {
                    // Built fresh on every emission, because ListAdapter ignores a resubmitted
                    // identical list instance.
                    val nonPinnedReports: MutableList<WorkspaceEntity> = arrayListOf()
                    // Leading entry that stands for the default workspace option
                    val workspace = WorkspaceEntity().apply {
                        // Id -1 marks the synthetic entry. For example, 3 workspaces become 4
                        // rows, with this one at position 0.
                        this.id = -1
                        this.name = getString(R.string.settingsView_defaultWorkspace_value)
                    }
                    nonPinnedReports.add(workspace)
                    nonPinnedReports.addAll(workspaceList)
                    (findViewById<RecyclerView>(R.id.recycler_view).adapter as? DefaultDashboardAdapter)?.submitList(nonPinnedReports)
                } else {
                    // Split by isShared. For example, with 5 workspaces of which 2 are shared, the
                    // first tab gets all 5, the second 3 and the third 2.
                    val myDashboardList = workspaceList.filter { !it.isShared }
                    val sharedDashboardList = workspaceList.filter { it.isShared }
                    defaultDashboardScrollAAdapter.favouritesAdapter.submitList(workspaceList)
                    defaultDashboardScrollAAdapter.myDashboardsAdapter.submitList(myDashboardList)
                    defaultDashboardScrollAAdapter.sharedAdapter.submitList(sharedDashboardList)
                    // Each tab's adapter is given the size of the list it just received, so an
                    // empty tab gets 0.
                    defaultDashboardScrollAAdapter.favouritesAdapter.validateErrorView(workspaceList.size)
                    defaultDashboardScrollAAdapter.myDashboardsAdapter.validateErrorView(myDashboardList.size)
                    defaultDashboardScrollAAdapter.sharedAdapter.validateErrorView(sharedDashboardList.size)
                }
            }

            // The lists themselves are unchanged; all rows of the adapters in the current mode are
            // rebound so they can reflect the new default.
            AppProperties.defaultWorkspace.observe(this) {
                if (!presenter.searchEnabled) {
                    (findViewById<RecyclerView>(R.id.recycler_view).adapter as? DefaultDashboardAdapter)?.notifyDataSetChanged()
                } else {
                    defaultDashboardScrollAAdapter.favouritesAdapter.notifyDataSetChanged()
                    defaultDashboardScrollAAdapter.myDashboardsAdapter.notifyDataSetChanged()
                    defaultDashboardScrollAAdapter.sharedAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied each time the activity becomes visible, picking the background colour by night
        // mode.
        if (AppProperties.isNightMode) {
            findViewById<LinearLayout>(R.id.dashboardLinearLayout).setBackgroundColor(Color.parseColor("#202020"))
        } else {
            findViewById<LinearLayout>(R.id.dashboardLinearLayout).setBackgroundColor(Color.parseColor("#ebefef"))
        }
        // Any touch on the list hides the soft keyboard. The boolean returned by
        // hideSoftInputFromWindow becomes the listener's result, so it decides whether the touch
        // counts as consumed.
        findViewById<RecyclerView>(R.id.recycler_view).setOnTouchListener { view, _ ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            return@setOnTouchListener imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Set by onScroll and cleared by scrollStoped; read on search collapse to replay onScroll.
     */
    var reachedTop = false

    /**
     * Both scroll callbacks keep the action bar flat at elevation 0; only reachedTop differs
     * between them.
     */
    override fun onScroll() {
        reachedTop = true
        supportActionBar?.elevation = 0f
    }

    override fun scrollStoped() {
        reachedTop = false
        supportActionBar?.elevation = 0f
    }

    /**
     * Inflates the search item and hooks search mode: expanding shows the tabs and pager and hides
     * the list, and collapsing reverses that.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.defaultserach_menu, menu)
        val serachImg = menu?.findItem(R.id.app_bar_defaultsearch)
        val icon = if (AppProperties.isNightMode) R.drawable.defaultdashboard_search else R.drawable.home_search_black
        serachImg?.setIcon(icon)

        serachImg?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                // Set before the re-post below, so the defaultWorkspace observer rebinds the
                // tabbed adapters rather than the single list.
                presenter.searchEnabled = true
                // Clears any query left from an earlier search. This uses setValue on the main
                // thread, whereas collapse posts.
                presenter.searchText.value = ""
                findViewById<TabLayout>(R.id.TabBar).visibility = View.VISIBLE
                findViewById<ViewPager2>(R.id.pageContainer).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                supportActionBar?.elevation = 0f
                findViewById<TabLayout>(R.id.TabBar).elevation = 0f
                // While searching, the tab bar supplies the header look, so the action bar's own
                // drawable is removed.
                supportActionBar?.setBackgroundDrawable(null)
                // Re-posting the current value wakes the defaultWorkspace observer without
                // changing the default.
                AppProperties.defaultWorkspace.postValue(AppProperties.defaultWorkspace.value)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                presenter.searchEnabled = false
                // Posted, so observers receive the empty text on a later main-thread pass, after
                // searchEnabled is already false.
                presenter.searchText.postValue("")
                findViewById<TabLayout>(R.id.TabBar).visibility = View.GONE
                findViewById<ViewPager2>(R.id.pageContainer).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                supportActionBar?.elevation = 0f
                // Restores the action bar drawable that expand removed.
                if (AppProperties.isNightMode) {
                    supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(findViewById<TabLayout>(R.id.TabBar).context, R.drawable.toolbarborder_black))
                } else {
                    supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(findViewById<TabLayout>(R.id.TabBar).context, R.drawable.rectanglewith_droshadow))
                }
                // If the list last reported a scroll, onScroll runs again to reapply its toolbar
                // state.
                if (reachedTop) { onScroll() }
                AppProperties.defaultWorkspace.postValue(AppProperties.defaultWorkspace.value)
                return true
            }
        })

        (serachImg?.actionView as? SearchView)?.apply {
            this.setOnQueryTextListener(QueryListener(presenter))
            this.imeOptions = EditorInfo.IME_ACTION_SEARCH
            // search_plate and search_close_btn are looked up inside the SearchView; the plate
            // loses its background and the close button is tinted by night mode.
            findViewById<View>(R.id.search_plate)?.background = null
            val searchIcon = this.findViewById<ImageView>(R.id.search_close_btn)
            searchIcon?.setColorFilter(if (AppProperties.isNightMode) Color.WHITE else Color.BLACK)
        }

        // The tab bar's final background is the night-mode drawable assigned last, and its
        // elevation is kept at 0.
        findViewById<TabLayout>(R.id.TabBar).apply {
            this.setBackgroundColor(ContextCompat.getColor(this.context, if (AppProperties.isNightMode) R.color.BlackThemeBackgroundColor else R.color.colorPrimary))
            this.elevation = 0f
            if (AppProperties.isNightMode) {
                this.background = getDrawable(R.drawable.toolbarborder_black)
            } else {
                this.background = getDrawable(R.drawable.rectanglewith_droshadow)
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item goes back, and the call still falls through to the superclass.
        if (item.itemId == android.R.id.home) { onBackPressed() }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() { super.onBackPressed() }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    fun hideKeyboard(v: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

}
