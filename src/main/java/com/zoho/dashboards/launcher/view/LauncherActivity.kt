package com.zoho.dashboards.launcher.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.databinding.ActivityLauncherBinding
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.launcher.view.presenter.LauncherPresenter

/**
 * The app's start screen. A signed-out user goes to the sign-in screen; for a signed-in user the
 * token's scopes are brought up to date, the app config and the workspace list are loaded into the
 * database, and the home screen opens.
 */
class LauncherActivity : BaseActivity() {

    private lateinit var binding: ActivityLauncherBinding
    private lateinit var presenter: LauncherPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        if (!SessionHelperFunctions.isUserSignedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            // finish alone does not end onCreate; the return keeps the rest from running.
            return
        }
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = ViewModelProvider(this).get(LauncherPresenter::class.java)
        // Only true opens the home screen; false or null keep waiting.
        presenter.workspaceListDataStatus.observe(this) { isLoaded ->
            if (isLoaded == true) {
                openHomeView()
            }
        }
        // A failed scope upgrade signs the user out and opens the sign-in screen by itself.
        SessionHelperFunctions.checkAndEnhanceScopes { isSuccess, _ ->
            if (isSuccess) {
                DashboardDataManager.retrieveAppConfig {
                    // The flag is set before the list loads.
                    presenter.appConfigUpdated = true
                    presenter.loadWorkspacesList()
                }
            }
        }
    }

    private fun openHomeView() {
        startActivity(Intent(this, WorkspacesListActivity::class.java))
        // The launcher finishes, so Back does not return to it.
        finish()
    }
}
