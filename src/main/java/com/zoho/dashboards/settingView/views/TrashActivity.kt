/*
 * Shows the trashed dashboards of one workspace and lets the user recover them, one at a time by
 * swiping, several by long-press selection, or all at once. onCreate reads the workspace id into a
 * SettingPresenter, wires the buttons, and styles the toolbar for night or day mode. It then
 * attaches a TrashAdapter and a swipe callback to the list, registers observers on the presenter's
 * loading and data LiveData, and only then calls getTrashData. trashDataList is the shared state:
 * every recover path reads it, and loadData, loadDatawithout and removeCar change it.
 * needToRemoveRecover recomputes the empty state after each change.
 */
package com.zoho.dashboards.settingView.views

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dataModals.TrashDashboardData
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import com.zoho.dashboards.settingView.tipsView.CustomTipsScrollListener
import com.zoho.dashboards.settingView.tipsView.TipsViewProtocol

/**
 * The override methods below are the callbacks these two protocols declare.
 */
class TrashActivity : BaseActivity(), TrashViewProtocol, TipsViewProtocol {
    /**
     * Assigned at the start of onCreate, before any listener that uses it can run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingPresenter;
    /**
     * Replaced as a whole by loadData and shrunk in place by loadDatawithout and removeCar;
     * Recover All and the swipe button read ids from it, the swipe button by row position.
     */
    var trashDataList: ArrayList<TrashDashboardData> = arrayListOf();

    /**
     * Stays null until onCreate builds it, and every use goes through a safe call, so those calls
     * do nothing before that.
     */
    var adapter : TrashAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trash)

        // Obtained through ViewModelProvider scoped to this activity, so the same presenter
        // instance survives configuration changes.
        presenter = ViewModelProvider(this).get(SettingPresenter::class.java)
        // Null when the intent carries no extras; if extras exist without this key, Bundle.getLong
        // yields 0.
        presenter.workspaceId = intent.extras?.getLong("workspaceId")

        var toolbar = findViewById<Toolbar>(R.id.include)
        var recoverBtn = findViewById<Button>(R.id.recover_button)
        var recoverall = findViewById<Button>(R.id.recoverall_button)
        var title = findViewById<TextView>(R.id.toolbar_title)
        var cancel = findViewById<TextView>(R.id.cancel_button)
        var back = findViewById<ImageView>(R.id.backIcon)
        var noTrash = findViewById<TextView>(R.id.nodata)
        var noTrashImage = findViewById<ImageView>(R.id.noTrashImage)

        back.setOnClickListener {
            onBackPressed()
        }

        // Leaves selection mode: clears the flag, redraws every row, restores the normal toolbar
        // through updateToolbar(false) and drops the selected ids.
        cancel.setOnClickListener {
            adapter?.isLonPressed = false
            adapter?.notifyDataSetChanged()
            adapter?.let { updateToolbar(it.isLonPressed) }
            adapter?.selectedIDs = arrayListOf()
        }

        // Sends the id of every entry currently in trashDataList, so for entries with ids 4, 7 and
        // 9 the request carries [4, 7, 9].
        recoverall.setOnClickListener {
            var trashIds: ArrayList<Long> = arrayListOf()
            trashDataList.forEach {
                trashIds.add(it.id)
            }
            presenter.recoverTrashs(trashIds, { status, ids ->
                when (status) {
                    ErrorType.None -> {
                        // Raises the shared refresh flag, then removes only the ids the presenter
                        // reports back.
                        AppProperties.refreshNeeded = true
                        loadDatawithout(ids)
                        AppDelegate.getInstance()?.getString(R.string.trashView_multiRecover_successMessage)?.let {
                            showMessage(it, true)
                        }
                    }
                    else -> {
                        // getErrorMessage may return null, in which case nothing is shown.
                        DashboardUtils.getErrorMessage(status)?.let {
                            showMessage(it, false)
                        }
                    }
                }
            })
        }

        // Recovers the long-press selection; an empty selection shows a notice instead of calling
        // the presenter, and a null adapter or selection does nothing.
        recoverBtn.setOnClickListener {
            adapter?.selectedIDs?.let { selectedTrashes ->
                if(selectedTrashes.size > 0){
                    presenter.recoverTrashs(selectedTrashes, { status, ids ->
                        when (status) {
                            ErrorType.None -> {
                                AppProperties.refreshNeeded = true
                                loadDatawithout(ids)
                                AppDelegate.getInstance()?.getString(R.string.trashView_multiRecover_successMessage)?.let {
                                    showMessage(it, true)
                                }
                            }
                            else -> {
                                DashboardUtils.getErrorMessage(status)?.let {
                                    showMessage(it, false)
                                }
                            }
                        }
                    })
                }else{
                    SimpleCustomSnackbar.make(getString(R.string.settingsView_trashselect_notify), false)?.show()
                }
            }
        }

        // Toolbar, text and back icon colours follow night mode; the empty-state text gets the
        // same grey in both branches.
        if (AppProperties.isNightMode()) {
            toolbar.setBackgroundColor(Color.parseColor("#151515"))
            cancel.setTextColor(Color.WHITE)
            recoverall.setTextColor(Color.WHITE)
            recoverBtn.setTextColor(Color.WHITE)
            title.setTextColor(Color.WHITE)
            back.setImageResource(R.drawable.back_bhite)
            noTrash.setTextColor(Color.parseColor("#9d9d9d"))
        } else {
            toolbar.setBackgroundColor(Color.WHITE)
            cancel.setTextColor(Color.BLACK)
            recoverall.setTextColor(Color.BLACK)
            recoverBtn.setTextColor(Color.BLACK)
            title.setTextColor(Color.BLACK)
            back.setImageResource(R.drawable.back_black)
            noTrash.setTextColor(Color.parseColor("#9d9d9d"))
        }

        // Everything starts hidden. toggleOffLoading and needToRemoveRecover reveal the right
        // views once loading state or data arrives.
        recoverall.visibility = View.GONE
        recoverBtn.visibility = View.GONE
        cancel.visibility = View.GONE
        noTrash.visibility = View.GONE
        noTrashImage.visibility = View.GONE
        findViewById<RecyclerView>(R.id.trashList).visibility = View.GONE

        // Must come before the supportActionBar calls below, which would otherwise act on null and
        // do nothing.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.elevation = 0f

       
            // Same background choice that scrollStoped reapplies when scrolling ends.
            if (AppProperties.isNightMode()) {
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.toolbarborder_black
                    )
                )
            } else {
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.rectanglewith_droshadow
                    )
                )
            }

        supportActionBar?.setDisplayShowTitleEnabled(false);
        supportActionBar?.setDisplayShowTitleEnabled(false);

        // Styles the shimmer rows before any loading state can show them.
        setupPlaceholder()
        adapter = TrashAdapter(this, presenter)
        findViewById<RecyclerView>(R.id.trashList).adapter = adapter
        findViewById<RecyclerView>(R.id.trashList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.trashList).setHasFixedSize(true)
        // onScroll and scrollStoped below are the TipsViewProtocol callbacks, and they change the
        // toolbar's elevation.
        findViewById<RecyclerView>(R.id.trashList).addOnScrollListener(CustomTipsScrollListener(this))

        // instantianteMyButton fills the buffer with the buttons shown under a swiped row; here it
        // adds one recover button.
        var simpleCallback = object :Swipehelper(this, this, findViewById<RecyclerView>(R.id.trashList), 200) {
            override fun instantianteMyButton(
                viewHolder: RecyclerView.ViewHolder,
                buffer: MutableList<MyButton>
            ) {
                buffer.add(
                    MyButton(
                        this@TrashActivity,
                        getString(R.string.trashView_recover_text),
                        30,
                        R.drawable.restore_white,
                        Color.parseColor("#14b1b8"),
                        object : MyButtonClickListener {
                            // The guard skips positions past the end of the list. With 3 entries
                            // and pos 3, no id is added and the presenter receives an empty list.
                            override fun onClick(pos: Int) {
                                var trashIds: ArrayList<Long> = arrayListOf()
                                if (trashDataList.size > pos) trashIds.add(trashDataList[pos].id)

                                // The presenter hands pos back along with the ids, so removeCar
                                // can animate the removal of exactly that row.
                                presenter.recoverTrash(trashIds,pos, { status, ids, pos ->
                                    when (status) {
                                        ErrorType.None -> {
                                            AppProperties.refreshNeeded = true
                                            removeCar(ids, pos)
                                            AppDelegate.getInstance()
                                                ?.getString(R.string.trashView_recover_successMessage)
                                                ?.let {
                                                    showMessage(it, true)
                                                }
                                        }
                                        else -> {
                                            DashboardUtils.getErrorMessage(status)?.let {
                                                showMessage(it, false)
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    )
                )
            }
        }

        // The swipe callback only takes effect once it is attached to the list.
        ItemTouchHelper(simpleCallback).attachToRecyclerView(findViewById<RecyclerView>(R.id.trashList))

        // true shows the shimmer placeholder and false shows the list; see toggleOffLoading.
        presenter.trashLoadingScreen.observe(this as LifecycleOwner, androidx.lifecycle.Observer {
            toggleOffLoading(it)
        })

        // The pair carries an ErrorType first and the payload second; the payload is cast to
        // TrashDataModel? only when the status is None, and any other status shows the failure
        // snackbar.
        presenter.trashData.observe(this as LifecycleOwner, androidx.lifecycle.Observer {
            when (it.first) {
                ErrorType.None -> {
                    loadData(it.second as TrashDataModel?)
                }
                
                else -> {
                    showAlert()
                }
            }
        })

        // Requested only after both observers are registered.
        presenter.getTrashData()
    }

    fun showMessage(message: String, isSuccess: Boolean) {
        SimpleCustomSnackbar.make(message, isSuccess)?.show()
    }

    override fun onScroll() {
        // Raises the toolbar while the list scrolls; scrollStoped drops it back to 0 and reapplies
        // the border drawable.
        supportActionBar?.elevation = 10f
    }

    override fun scrollStoped() {
    
        supportActionBar?.elevation = 0f
       
            if (AppProperties.isNightMode()) {
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.toolbarborder_black
                    )
                )
            } else {
                supportActionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.rectanglewith_droshadow
                    )
                )
            }
    }

    /**
     * Each placeholder shimmer view gets its own shimmer_bg drawable tinted with
     * AppProperties.shimmerColor, and both separators use the card section colour at 20% opacity.
     */
    private fun setupPlaceholder() {

        var shimmerViews = listOf<ShimmerFrameLayout>(
            findViewById(R.id.trashItemTitlePlaceholder),
            findViewById(R.id.trashItemTimePlaceHolder),
            findViewById(R.id.trashItemTitlePlaceholder1),
            findViewById(R.id.trashItemTimePlaceHolder1)
        )

        shimmerViews.forEach {
            var drawable = ContextCompat.getDrawable(this, R.drawable.shimmer_bg)
            drawable?.setTint(AppProperties.shimmerColor)
            it.background = drawable
        }

        findViewById<View>(R.id.trashItemSeperator).setBackgroundColor(AppProperties.homeCardSectionColor)
        findViewById<View>(R.id.trashItemSeperator).alpha = 0.2f
        findViewById<View>(R.id.trashItemSeperator1).setBackgroundColor(AppProperties.homeCardSectionColor)
        findViewById<View>(R.id.trashItemSeperator1).alpha = 0.2f
    }

    /**
     * false makes the list visible even when it is empty; needToRemoveRecover hides it again in
     * that case once data arrives.
     */
    override fun toggleOffLoading(status: Boolean) {
        if (status) {
            findViewById<RecyclerView>(R.id.trashList).visibility = View.GONE
            findViewById<LinearLayout>(R.id.trashListPlaceholder).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.trashList).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.trashListPlaceholder).visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item goes back, and the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Derives the visibility of Recover All, the list and the empty-state views from trashDataList
     * alone. With zero entries the text and image show; with one or more the list and Recover All
     * show.
     */
    fun needToRemoveRecover(){
        var recoverall = findViewById<Button>(R.id.recoverall_button)
        var noTrash = findViewById<TextView>(R.id.nodata)
        var noTrashImage = findViewById<ImageView>(R.id.noTrashImage)

        if (trashDataList.size > 0) {
            recoverall.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.trashList).visibility = View.VISIBLE
            noTrash.visibility = View.GONE
            noTrashImage.visibility = View.GONE
        } else {
            recoverall.visibility = View.GONE
            findViewById<RecyclerView>(R.id.trashList).visibility = View.GONE
            noTrash.visibility = View.VISIBLE
            noTrashImage.visibility = View.VISIBLE
        }
    }

    /**
     * In selection mode, cancel and recover-selected replace back and Recover All; outside it the
     * reverse holds.
     */
    fun updateToolbar(isLongpress: Boolean) {
        var recoverBtn = findViewById<Button>(R.id.recover_button)
        var recoverall = findViewById<Button>(R.id.recoverall_button)
        var cancel = findViewById<TextView>(R.id.cancel_button)
        var back = findViewById<ImageView>(R.id.backIcon)

        if (isLongpress) {
            cancel.visibility = View.VISIBLE
            back.visibility = View.GONE
            recoverall.visibility = View.GONE
            recoverBtn.visibility = View.VISIBLE
        } else {
            cancel.visibility = View.GONE
            back.visibility = View.VISIBLE
            recoverall.visibility = View.VISIBLE
            recoverBtn.visibility = View.GONE
        }
    }

    /**
     * A null model leaves trashDataList unchanged. The adapter is refreshed only for a non-empty
     * list, and needToRemoveRecover runs last, so its result decides the final visibility.
     */
    override fun loadData(items: TrashDataModel?) {
        items?.let {
            trashDataList = it.trashList
        }
        var recoverall = findViewById<Button>(R.id.recoverall_button)
        items?.let {
            if (it.trashList.size > 0) {
                adapter?.notifyDataSetChanged()
                recoverall.visibility = View.VISIBLE
            } else {
                recoverall.visibility = View.GONE
            }
        }
        needToRemoveRecover()
    }

    /**
     * For each id, only the first matching entry is removed and unknown ids are ignored. For
     * example, list [4, 7, 9] with ids [7, 9] becomes [4]. Afterwards the method leaves selection
     * mode and redraws the whole list.
     */
    override fun loadDatawithout(ids: ArrayList<Long>) {
        ids.forEach {id ->
            var trashLength = trashDataList.size
            for(i in 0 until trashLength){
                if(trashDataList[i].id == id){
                    trashDataList.removeAt(i)
                    break
                }
            }
        }
        // Selection mode is cleared here rather than by the caller, so Recover All also resets it.
        adapter?.isLonPressed = false
        updateToolbar(false)
        adapter?.notifyDataSetChanged()
        needToRemoveRecover()
    }

    /**
     * For each id the loop stops right after remove, so the list is never iterated again after
     * being changed, which would throw ConcurrentModificationException.
     */
    override fun removeCar(ids: ArrayList<Long>, position : Int) {
        ids.forEach { id ->
            for (it2 in trashDataList) {
                if(it2.id == id){
                    trashDataList.remove(it2)
                    break
                }
            }
        }
        // Only the single given position is notified, however many ids were removed.
        adapter?.notifyItemRemoved(position)
        needToRemoveRecover()
    }

    /**
     * Shown when the trash data LiveData reports any status other than None.
     */
    override fun showAlert() {
        SimpleCustomSnackbar.make(getString(R.string.settingsView_trashfailed_notify), false)?.show();
    }
}
