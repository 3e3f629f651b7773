/*
 * Fills one recycled tip row with a tip's title and description, read from string resources. On
 * every bind it also chooses the row's image and card background from the night-mode setting.
 */
package com.zoho.dashboards.settingView.tipsView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class TipstCard(view: View, var presenter: SettingPresenter) : RecyclerView.ViewHolder(view) {

    private var cellPosition: Int = 0

    fun initialize()
    {
        itemView?.let{

        }

    }

    fun bindView(tips: TipsData, position: Int) {
        itemView?.apply {

            findViewById<TextView>(R.id.tipstitle).text = context.getString(tips.tTitle)
            findViewById<TextView>(R.id.tipsdes).text = context.getString(tips.des)
            // Both branches set the image and the background, so a recycled row never keeps the
            // other theme's look: night mode uses whiteImage with the black shadow, and day mode
            // uses blackImage with the white shadow.
            if (AppProperties.isNightMode())
            {
                findViewById<ImageView>(R.id.tipsimage).setImageResource(tips.whiteImage)
                setBackgroundResource(R.drawable.tipscardshdow_black)
            }
            else
            {
                findViewById<ImageView>(R.id.tipsimage).setImageResource(tips.blackImage)
                setBackgroundResource(R.drawable.tipscardshdow_white)
            }
        }

    }


}
