/*
 * Forwards every search text change and submit to presenter.searchText, and on submit also hides
 * the keyboard using the current activity's view.
 */
package com.zoho.dashboards.settingView.defaultview

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.settingView.presenter.SettingPresenter

class QueryListener(val presenter: SettingPresenter) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        presenter.searchText.postValue(query)
        // Hide the keyboard when the search button is pressed
        val activity = AppDelegate.instance?.currentActivity as? BaseActivity
        // Skipped when there is no current BaseActivity or it has no view.
        activity?.getView()?.let {
            val keyboard = ContextCompat.getSystemService(it.context, InputMethodManager::class.java)
            keyboard?.hideSoftInputFromWindow(it.windowToken, 0)
        }
        // Returning true marks the submit as handled by this listener.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        presenter.searchText.postValue(newText)
        return true
    }
}
