/*
 * Drives DashboardListActivity under Robolectric and reads its state through the
 * DashboardListPresenter that the activity's ViewModelProvider holds. The test waits for both
 * lists to load and checks their ids. It then opens the My Dashboards tab, selects its two cards
 * by a long press and a tap, and confirms the delete. Finally it waits until the my-dashboards
 * list is empty while the shared list keeps its dashboard.
 */
package com.zoho.dashboards.dashboardsList

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.R
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.dashboardsList.presenter.DashboardListPresenter
import com.zoho.dashboards.dashboardsList.views.DashboardListActivity
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The all-dashboards screen, through DashboardListActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
// the cards' rounded outlines take minutes to lay out under the legacy graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardListActivityTest {
    /**
     * JUnit applies the rule around each test, so the activity below is built inside the signed-in
     * session.
     */
    @get:Rule
    val session = SignedInSession()

    @Test
    fun myAndSharedDashboardsAreListedAndMultiSelectDeleteRemovesThem() {
        val activity = Robolectric.buildActivity(DashboardListActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns the presenter the activity already stored for
        // this class, so its LiveData holds what the screen shows.
        val presenter = ViewModelProvider(activity).get(DashboardListPresenter::class.java)
        // Loading is asynchronous; both lists must be non-empty before the id checks, or the !!
        // below would throw.
        AppTestSession.waitUntil("the lists") { !presenter.myDashboards.value.isNullOrEmpty() && !presenter.sharedDashboards.value.isNullOrEmpty() }
        assertEquals(setOf(2001L, 2002L), presenter.myDashboards.value!!.map { it.dashboardEntity.id }.toSet())
        assertEquals(setOf(2003L), presenter.sharedDashboards.value!!.map { it.dashboardEntity.id }.toSet())

        // on the My Dashboards tab, a long press on the first card starts the selection and a tap adds the second
        activity.findViewById<TabLayout>(R.id.TabBar).getTabAt(1)!!.view.performClick()
        // ViewPager2's first child is its internal RecyclerView, whose items are the pages.
        val pages = activity.findViewById<ViewPager2>(R.id.pageContainer).getChildAt(0) as RecyclerView
        // Kept outside the lambda because the wait below assigns it, and the later steps reuse the
        // list it found.
        var cards: RecyclerView? = null
        AppTestSession.waitUntil("my dashboards' cards") {
            // Page 1 is the My Dashboards tab; the wait ends only when its second card is bound to
            // a non-zero id, because a tap on that card follows.
            cards = pages.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.recylcerView)
            ((cards?.findViewHolderForAdapterPosition(1) as? WorkspaceListCardHolder)?.listDataModal?.id ?: 0L) != 0L
        }
        cards!!.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Waiting for pending adapter updates and layout to settle means the tap below reaches a
        // holder the list has finished laying out after entering selection mode.
        AppTestSession.waitUntil("the selection mode") { presenter.selectionMode.value == true && !cards!!.hasPendingAdapterUpdates() && !cards!!.isLayoutRequested }
        cards!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The delete asks for confirmation, and in this dialog the negative button is the one that
        // confirms it.
        activity.findViewById<View>(R.id.deleteAll).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // 2001 and 2002 were the only my-dashboards and both were selected, so a completed delete
        // empties that list.
        AppTestSession.waitUntil("the delete") { presenter.myDashboards.value.isNullOrEmpty() }
        assertEquals(setOf(2003L), presenter.sharedDashboards.value!!.map { it.dashboardEntity.id }.toSet())
    }
}
