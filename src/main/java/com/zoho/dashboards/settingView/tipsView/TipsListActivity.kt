/*
 * Screen listing chart-type tips. It themes the toolbar and back icon for night or day mode,
 * starts the activity-scoped SettingPresenter, and fills a vertical RecyclerView through
 * TipsListAdapter. It registers itself as the TipsViewProtocol of a CustomTipsScrollListener, so
 * scrolling away from the top raises the action bar elevation to 10 and returning to the top
 * lowers it to 0. Both the custom back icon and the home menu item go back.
 */
package com.zoho.dashboards.settingView.tipsView

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.settingView.presenter.SettingPresenter
import android.widget.ImageView

class TipsListActivity : BaseActivity(), TipsViewProtocol {

    lateinit var presenter : SettingPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips_list)

        // ViewModelProvider ties the presenter to this activity's scope; it has to exist before
        // the adapter below receives it.
        presenter = ViewModelProvider(this).get(SettingPresenter::class.java)

        val toolbar = findViewById<Toolbar>(R.id.TipsListViewToolBar)
        val imageview = findViewById<ImageView>(R.id.TipsBackIcon)

        imageview.setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolbar)
        // The bar starts flat; the scroll callbacks change its elevation later.
        supportActionBar?.elevation = 0f

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Night mode uses a dark border background with a light back icon, and day mode uses a
        // shadowed background with a dark icon.
        if(AppProperties.isNightMode()) {
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.toolbarborder_black
                )
            )

            imageview.setImageResource(R.drawable.back_bhite)
        }else{
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rectanglewith_droshadow
                )
            )
            imageview.setImageResource(R.drawable.back_black)
        }

        // This runs before the adapter is attached, so the presenter is already started when the
        // holders receive it.
        presenter.viewOnStart()

        findViewById<RecyclerView>(R.id.tipslist_recycler).adapter = TipsListAdapter(presenter)
        findViewById<RecyclerView>(R.id.tipslist_recycler).layoutManager =
            LinearLayoutManager(this)
        // Fixed size tells RecyclerView that changes to the items do not resize the list view
        // itself.
        findViewById<RecyclerView>(R.id.tipslist_recycler).setHasFixedSize(true)
        val scrollListener = CustomTipsScrollListener(this)
        findViewById<RecyclerView>(R.id.tipslist_recycler).addOnScrollListener(scrollListener)
    }
    override fun onScroll() {
        supportActionBar?.elevation = 10f
    }

    override fun scrollStoped() {
        supportActionBar?.elevation = 0f
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        // For the home item the super call still runs after onBackPressed.
        return super.onOptionsItemSelected(item)
    }
}
