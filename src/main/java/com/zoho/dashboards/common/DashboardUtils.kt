/*
 * Carries out favourite, unfavourite, access, default and delete actions on workspaces, dashboards
 * and reports, and holds a few shared helpers for error text, connectivity checks, profile photos
 * and dates. performOperation is the entry point: it may update the local database first, then
 * calls performOperationRequest, which gets an endpoint from getDashboardOperationsURL, picks the
 * HTTP method, times the call with the analytics tracker and reads the JSON reply. The outcome
 * comes back to performOperation, which may roll back local changes, picks user text from
 * getMessage and shows a snackbar before invoking the caller's block. Shared state is read from
 * and written to AppProperties: host names, the appConfig preferences and the defaultWorkspace
 * live value.
 */
package com.zoho.dashboards.common

import android.content.Context
import android.net.ConnectivityManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.dashboards.R
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.zanalytics.ZAnalyticsApiTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

object DashboardUtils {
    /**
     * Carries the target of one operation: the owning workspace id and an insertion-ordered map of
     * item ids to display names. The keys become the id list in request URLs, and the first entry
     * names the item in single-item messages and chooses the new default workspace.
     */
    class OperationModal() {
        /**
         * Stays 0 unless set. For a Default operation, -1 here means the request should target the
         * previously stored default workspace instead.
         */
        var workspaceId:Long = 0
        /**
         * A LinkedHashMap keeps insertion order, so the comma-joined id list and the "first" entry
         * follow the order in which the caller added the items.
         */
        var idNamePair: MutableMap<Long,String> = LinkedHashMap()

        // The callers set these in accessor form as well as in property form.
        @JvmName("setWorkspaceIdCall") fun setWorkspaceId(value: Long) { workspaceId = value }
        @JvmName("setIdNamePairCall") fun setIdNamePair(value: MutableMap<Long, String>) { idNamePair = value }
    }

    /**
     * Evaluated once when the object is first initialised, so it holds the placeholder chosen for
     * the night-mode value at that moment.
     */
    val drawableId: Int = if (AppProperties.isNightMode) R.drawable.no_profile_black else R.drawable.no_profile_white

    /**
     * Builds the endpoint for one list type and operation from hostName, workspaceId and the
     * joined item ids. For example, workspace 3, ids {5, 9}, Dashboard and Favorite give
     * "<host>/workspace/3/view/5,9/favourite". Combinations with no endpoint (Access in every list
     * type, and Default outside Workspaces) leave the result as an empty string, which
     * performOperationRequest treats as "send nothing".
     */
    private fun getDashboardOperationsURL(operationModal: OperationModal, operation:DashboardOperation,listDataType: ListDataType): String {
        var url = ""
        var viewIds = ""
        // Joins the keys with commas and no spaces: keys 12 and 34 give "12,34". An empty map
        // leaves viewIds empty, so the id segment of the URL is blank.
        operationModal.idNamePair.keys.forEach {
            if (viewIds != "") {
                viewIds += ","
            }
            viewIds += it
        }
        when (listDataType) {
            ListDataType.Workspaces -> {
                when (operation) {
                    DashboardOperation.Favorite -> {
                        url = "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/favourite"
                        Log.i("Operation","Favourite")
                    }

                    // Same URL as Favorite; add versus remove is expressed only by the HTTP
                    // method, DELETE for NotFavorite and POST for Favorite.
                    DashboardOperation.NotFavorite -> {
                        url = "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/favourite"
                        Log.i("Operation","Not Favourite")
                    }

                    // No URL is set, so the request step stops before any network call for Access.
                    DashboardOperation.Access -> {
                        Log.i("Operation","Access")
                    }
                    DashboardOperation.Default -> {
                        // One URL serves both setting and clearing the default;
                        // performOperationRequest picks POST or DELETE from the current
                        // defaultWorkspace value.
                        url = "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/default"
                        Log.i("Operation","Default")
                    }
                    DashboardOperation.Delete -> {
                        url = "${AppProperties.hostName}/workspace/${operationModal.workspaceId}"
                        Log.i("Operation","Delete")
                    }
                    else -> {}
                }
            }
            ListDataType.Dashboard -> {
                when (operation) {
                    DashboardOperation.Favorite -> {
                        url =
                            "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/view/${viewIds}/favourite"
                        Log.i("Operation","Favourite")
                    }

                    DashboardOperation.NotFavorite -> {
                        url =
                            "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/view/${viewIds}/favourite"
                        Log.i("Operation","Not Favourite")
                    }

                    DashboardOperation.Access -> {
                        Log.i("Operation","Access")
                    }

                    // Dashboard deletion passes the ids as a query parameter on a path that does
                    // not include the workspace id.
                    DashboardOperation.Delete -> {
                        url =
                            "${AppProperties.hostName}/dashboards?ids=${viewIds}"
                        Log.i("Operation","Delete")
                    }
                    else -> {}
                }
            }
            else -> {
                when (operation) {
                    DashboardOperation.Favorite -> {
                        url =
                            "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/view/${viewIds}/favourite"
                        Log.i("Operation","Favourite")
                    }

                    DashboardOperation.NotFavorite -> {
                        url =
                            "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/view/${viewIds}/favourite"
                        Log.i("Operation","Not Favourite")
                    }

                    DashboardOperation.Access -> {
                        Log.i("Operation","Access")
                    }
                    DashboardOperation.Delete -> {
                        url =
                            "${AppProperties.hostName}/workspace/${operationModal.workspaceId}/report/${viewIds}"
                        Log.i("Operation","Delete")
                    }
                    else -> {}
                }
            }
        }
        return url
    }

    /**
     * Sends the request for one operation and reports the outcome through returnBlock as
     * (succeeded, operation, error type, server message or null). When getDashboardOperationsURL
     * returns an empty string the method returns without calling returnBlock, so the caller gets
     * no callback for those combinations.
     */
    private fun performOperationRequest(operationModal: OperationModal, operation:DashboardOperation,listDataType: ListDataType, returnBlock: (request: Boolean, operationType: DashboardOperation, errorType: ErrorType, message:String?) -> Unit) {
        Log.i("Request Sent","Dashboard Operation Performed")
        val url = getDashboardOperationsURL(operationModal,operation,listDataType)
        if (url == "") {
            return
        }

        // NotFavorite and Delete always use DELETE, and any other non-Default operation uses POST.
        // For Default, a defaultWorkspace value of -1 means the default is being cleared, so
        // DELETE is sent; a null or any other value sends POST.
        val apiMethod = when (operation) {
            DashboardOperation.NotFavorite, DashboardOperation.Delete -> {
                HTTPMethod.DELETE
            }
            DashboardOperation.Default -> {
                if (AppProperties.defaultWorkspace.value != null && AppProperties.defaultWorkspace.value == -1L) {
                    HTTPMethod.DELETE
                } else {
                    HTTPMethod.POST
                }
            }
            else -> {
                HTTPMethod.POST
            }
        }

        // Chooses the analytics identifier for the timed call. Combinations with no matching
        // constant are tracked under an empty identifier.
        val operationVal = when (listDataType) {
            ListDataType.Workspaces -> {
                when (operation) {
                    DashboardOperation.Favorite, DashboardOperation.NotFavorite -> APITrackingConstants.MARK_FAVOURITE_WORKSPACE
                    DashboardOperation.Default -> APITrackingConstants.DEFAULT_WORKSPACE
                    DashboardOperation.Delete -> APITrackingConstants.DELETE_WORKSPACE
                    else -> {""}
                }
            }
            ListDataType.Dashboard -> {
                when (operation) {
                    DashboardOperation.Favorite, DashboardOperation.NotFavorite -> APITrackingConstants.MARK_FAVOURITE_DASHBOARD
                    DashboardOperation.Access -> APITrackingConstants.DASHBOARD_ACCESS
                    DashboardOperation.Delete -> APITrackingConstants.DELETE_DASHBOARD
                    else -> {""}
                }
            }
            else -> {
                when (operation) {
                    DashboardOperation.Favorite, DashboardOperation.NotFavorite -> APITrackingConstants.MARK_FAVOURITE_DASHBOARD
                    DashboardOperation.Delete -> APITrackingConstants.REPORT_DELETE
                    else -> {""}
                }
            }
        }

        // The returned reference is passed to endTrackApi inside the network callback, together
        // with the error code, so every started timing is closed with the request's outcome.
        val apiRefID=ZAnalyticsApiTracker.startTrackApiWithApiId(
            operationVal,
            apiMethod.toString()
        )

        // The request has no body; everything the server needs is in the URL and the method.
        NetworkHandler().sendRequestWith(url,apiMethod,null) { response, _, error ->
            ZAnalyticsApiTracker.endTrackApi(apiRefID,error.code)
            if (error == ErrorType.None) {
                if (response != null) {
                    // Two reply shapes are accepted. A top-level "status" equal to "success" means
                    // success, and any other status is a ResponseError that carries the server
                    // "message" when present. Without "status", only Delete can succeed, by the
                    // nested check below.
                    if (response.has("status")) {
                        if(response.getString("status")=="success") {
                            returnBlock(true,operation, ErrorType.None, null)
                        } else {
                            Log.e("Status", "Dashboard Operation Performed Error")
                            if(response.has("message")){
                                val message = response.getString("message")
                                returnBlock(false,operation, ErrorType.ResponseError,message)

                            } else {
                                returnBlock(false,operation, ErrorType.ResponseError,null)
                            }

                        }
                    } else {
                        // A Delete reply without "status" is read as response.result.message and
                        // compared with two fixed confirmation texts. Any other text, or a missing
                        // level, is a failure that reports the top-level "message" field.
                        if (operation == DashboardOperation.Delete) {
                            if(response.has("response")){
                                val mainResponse = response.getJSONObject("response")
                                if(mainResponse.has("result")){
                                    val result = mainResponse.getJSONObject("result")
                                    if(result.has("message")) {
                                        val message = result.getString("message")
                                        // The comparison is exact and case-sensitive, so a reply
                                        // whose wording differs in any way takes the failure
                                        // branch.
                                        if (message == "Database deleted succesfully" || message == "View deleted successfully!"){
                                            Log.i("Status", "Dashboard Operation Performed Success")
                                            returnBlock(true,operation, ErrorType.None, null)
                                        } else {
                                            val msg = response.getString("message")
                                            returnBlock(false,operation, ErrorType.ResponseError,msg)
                                        }
                                    } else {
                                        val message = response.getString("message")
                                        returnBlock(false,operation, ErrorType.ResponseError,message)
                                    }
                                } else {
                                    val message = response.getString("message")
                                    returnBlock(false,operation, ErrorType.ResponseError,message)
                                }
                            } else {
                                val message = response.getString("message")
                                returnBlock(false,operation, ErrorType.ResponseError,message)
                            }
                        } else {
                            // A reply without "status" for any operation other than Delete counts
                            // as failure with no message.
                            Log.e("Status", "Dashboard Operation Performed Error")
                            returnBlock(false,operation, ErrorType.ResponseError,null)
                        }
                    }
                } else {
                    Log.e("Status", "Dashboard Operation Performed Error")
                    returnBlock(false,operation, ErrorType.ResponseError,null)
                }
            } else {
                // A transport-level error is passed through unchanged, so callers see
                // NoNetworkConnection, HostNotFound and similar values rather than ResponseError.
                Log.e("Status", "Dashboard Operation Performed Error : $error")
                returnBlock(false,operation, error,null)
            }
        }
    }

    /**
     * Public entry for every list operation. Favorite, NotFavorite and Access change the local
     * database before the request is sent, while Delete changes it only after the server confirms.
     * Default is handled only for Workspaces and goes through the app config first. When
     * isDashboardViewDelete is true, every snackbar except those in the Default branch is
     * suppressed; returnBlock is still called.
     */
    fun performOperation(operationModal: OperationModal, operation:DashboardOperation,listDataType: ListDataType, isDashboardViewDelete: Boolean = false, returnBlock: (request: Boolean, operationType: DashboardOperation, errorType: ErrorType, message:String?) -> Unit) {
        when (operation) {
            DashboardOperation.Favorite, DashboardOperation.NotFavorite, DashboardOperation.Access, DashboardOperation.Delete -> {
                if (operation != DashboardOperation.Delete) {
                    // The completion block is empty, so the network request starts without waiting
                    // for the local write to finish.
                    DashboardDataManager.getDashboardDBHelper().updateWorkspaces(operationModal.idNamePair.keys.toList(),operation,listDataType) {
                    }
                }
                performOperationRequest(operationModal,operation,listDataType) { request, operationType,errorType,message ->
                    var userMessage = message ?: ""
                    if (request) {
                        if (operationType == DashboardOperation.Delete) {
                            // If the stored default workspace is among the deleted ids, the
                            // default is cleared. For example, with default 7, deleting {7, 8}
                            // posts -1 to defaultWorkspace and persists -1 through
                            // AppConfigUtils.update, whose result is ignored.
                            AppProperties.defaultWorkspace.value?.let { deletedId ->
                                if (operationModal.idNamePair.keys.contains(deletedId)) {
                                    val copyAppConfig = AppProperties.appConfig.copy()
                                    copyAppConfig.preferences.defaultDashboard = -1
                                    AppProperties.defaultWorkspace.postValue(copyAppConfig.preferences.defaultDashboard)
                                    AppConfigUtils.update(copyAppConfig, arrayListOf("defaultDashboard"), arrayListOf()) { _,_ ->
                                    }
                                }
                            }
                            // Local removal happens only after the server has confirmed the
                            // delete. The caller then receives ErrorType.DashboardDeleted instead
                            // of the request's error type, along with the raw server message,
                            // which may be null, rather than the text shown in the snackbar.
                            DashboardDataManager.getDashboardDBHelper().updateWorkspaces(operationModal.idNamePair.keys.toList(), operationType, listDataType) {
                                val returnMessage = if (userMessage != null && userMessage != "") {
                                    userMessage
                                } else {
                                    getMessage(request, operationType, listDataType, errorType, operationModal.idNamePair)
                                }
                                if (!isDashboardViewDelete) SimpleCustomSnackbar.make(returnMessage, request)?.show()
                                returnBlock(request,operationType, ErrorType.DashboardDeleted, message)
                            }
                        } else {
                            // For a successful Favorite, NotFavorite or Access, the local text is
                            // used when the server sent none. getMessage returns an empty string
                            // for Access, so the isNotBlank check means no snackbar appears for
                            // it.
                            if (userMessage == null || userMessage == "") {
                                userMessage = getMessage( request, operationType, listDataType, errorType, operationModal.idNamePair)
                            }
                            if (!isDashboardViewDelete) {
                                if (userMessage.isNotBlank()) SimpleCustomSnackbar.make(userMessage,request)?.show()
                            }
                            returnBlock(request,operationType,errorType,message)
                        }
                    } else {
                        // Failed Delete and Access only report the failure. The local database is
                        // not touched in this branch, and for Delete it was never changed before
                        // the request.
                        if (operation == DashboardOperation.Delete || operation == DashboardOperation.Access) {
                            if (userMessage == null || userMessage.isBlank()) {
                                userMessage = getMessage( request, operationType, listDataType, errorType, operationModal.idNamePair)
                            }
                            if (!isDashboardViewDelete) {
                                if (userMessage.isNotBlank()) SimpleCustomSnackbar.make(userMessage,request)?.show()
                            }
                            returnBlock(request,operationType,errorType,message)
                        } else {
                            // The request failed, so undo the favourite change already stored locally
                            val reverseOperation = if (operation == DashboardOperation.Favorite) {
                                DashboardOperation.NotFavorite
                            } else {
                                DashboardOperation.Favorite
                            }

                            // Runs the opposite operation on the same ids. For example, a failed
                            // Favorite re-applies NotFavorite. The snackbar and the callback wait
                            // until that local write completes.
                            DashboardDataManager.getDashboardDBHelper().updateWorkspaces(operationModal.idNamePair.keys.toList(),reverseOperation,listDataType) {
                                val returnMessage =
                                    if (message != null && message.isNotBlank()) message else getMessage(request, operationType, listDataType, errorType, operationModal.idNamePair)
                                if (!isDashboardViewDelete) {
                                    if (returnMessage.isNotBlank()) SimpleCustomSnackbar.make(returnMessage,request)?.show()
                                }
                                returnBlock(request,operationType, errorType,message)
                            }
                        }
                    }
                }
            }
            // Toggles the default workspace. If the first id already equals the stored default,
            // the default becomes -1 (cleared); otherwise it becomes that id. With stored default
            // 4, choosing 4 gives -1 and choosing 9 gives 9. The app config is persisted first,
            // and the server request is sent only after that succeeds.
            DashboardOperation.Default -> {
                if (listDataType == ListDataType.Workspaces) {
                    val copyAppConfig = AppProperties.appConfig.copy()
                    val previousDefaultId = copyAppConfig.preferences.defaultDashboard
                    // An empty id map returns here, so neither the config, the request nor
                    // returnBlock is touched.
                    val newDefaultId = operationModal.idNamePair.keys.firstOrNull() ?: return
                    if (newDefaultId == copyAppConfig.preferences.defaultDashboard) {
                        copyAppConfig.preferences.defaultDashboard = -1
                    } else {
                        copyAppConfig.preferences.defaultDashboard = newDefaultId
                    }
                    // The new value is posted to the live value before persistence, so observers
                    // see the change at once and it is reverted below if saving fails.
                    AppProperties.defaultWorkspace.postValue(copyAppConfig.preferences.defaultDashboard)
                    AppConfigUtils.update(copyAppConfig, arrayListOf("defaultDashboard"), arrayListOf()) {
                        result, error ->
                        val finalMessage = getMessage(result, operation, listDataType, error, operationModal.idNamePair)
                        if (!result) {
                            // On a failed save, the live value is reset from
                            // AppProperties.appConfig, whose preferences were not edited here;
                            // only the copy was changed.
                            AppProperties.defaultWorkspace.postValue(AppProperties.appConfig.preferences.defaultDashboard)
                            returnBlock(result,operation, error, finalMessage)
                            SimpleCustomSnackbar.make(finalMessage,result)?.show()
                        } else {
                            val customOperationModal = OperationModal()
                            // A workspaceId of -1 is replaced by the default that was stored
                            // before the toggle. For example, -1 with a previous default 4 sends
                            // the request for workspace 4.
                            customOperationModal.workspaceId = if (operationModal.workspaceId == -1L) previousDefaultId else operationModal.workspaceId
                            customOperationModal.idNamePair = operationModal.idNamePair
                            // performOperationRequest picks DELETE or POST for this call by
                            // reading defaultWorkspace, which was set from the toggled value
                            // above.
                            performOperationRequest(customOperationModal, operation, listDataType) { _, _, defaultError,_ ->
                                if (defaultError == ErrorType.None) {
                                    SimpleCustomSnackbar.make(finalMessage,result)?.show()
                                    returnBlock(result,operation, error, finalMessage)
                                } else {
                                    // The config was saved but the server call failed, so the
                                    // message is rebuilt as a failure using the server-side error
                                    // type. The config change is not reverted here.
                                    val failMessage = getMessage(false, operation, listDataType, defaultError, operationModal.idNamePair)
                                    SimpleCustomSnackbar.make(failMessage,false)?.show()
                                    returnBlock(false,operation, defaultError, failMessage)
                                }

                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns localised text for an outcome, or an empty string when there is none or no
     * application instance exists. On success, one item gets operation-specific text naming it,
     * and several items get plural text that is the same for all three list types. On failure,
     * network, host, server and response errors return generic text whatever the count. Other
     * error types fall through to the item-based failure text.
     */
    private fun getMessage(status:Boolean,operationType:DashboardOperation,listDataType: ListDataType,errorType: ErrorType,idNamePair: Map<Long, String>): String {
        val firstItemId = idNamePair.keys.firstOrNull()
        // A missing first entry, or a missing name for that id, becomes an empty string, so the
        // formatted text still builds without a name.
        val firstItemName = firstItemId?.let { idNamePair[it] } ?: ""

        AppDelegate.getInstance()?.let { application ->
            if (status) {
                if (idNamePair.size == 1) {
                    when (operationType) {
                        DashboardOperation.Favorite -> {
                            return application.getString(R.string.workspaceListView_addFavourite_successMessage,firstItemName)
                        }
                        DashboardOperation.NotFavorite -> {
                            return application.getString(R.string.workspaceListView_removeFavourite_successMessage,firstItemName)
                        }
                        DashboardOperation.Default -> {
                            // After a successful Default, the stored default is compared with the
                            // item id. If they are equal, the item was just marked default.
                            // Otherwise, including a null id, it was just cleared. For example,
                            // stored 9 and id 9 give the "marked as default" text.
                            return if (firstItemId == null || AppProperties.appConfig.preferences.defaultDashboard != firstItemId) {
                                application.getString(R.string.workspaceView_removeDefault_successMessage,firstItemName)
                            } else {
                                application.getString(R.string.workspaceView_markAsDefault_successMessage,firstItemName)
                            }
                        }
                        DashboardOperation.Delete -> {
                            return application.getString(R.string.workspaceListView_workspaceDelete_successMessage,firstItemName)
                        }
                        else -> {
                            return ""
                        }
                    }
                } else {
                    return when (listDataType) {
                        ListDataType.Workspaces -> {
                            when (operationType) {
                                DashboardOperation.Favorite -> {
                                    application.getString(R.string.dashboardListView_multiFavourite_successMessage)
                                }
                                DashboardOperation.NotFavorite -> {
                                    application.getString(R.string.dashboardListView_multiRemoveFavourite_successMessage)
                                }
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.dashboardListView_multiDashboardsDelete_successMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        ListDataType.Dashboard -> {
                            when (operationType) {
                                DashboardOperation.Favorite -> {
                                    application.getString(R.string.dashboardListView_multiFavourite_successMessage)
                                }
                                DashboardOperation.NotFavorite -> {
                                    application.getString(R.string.dashboardListView_multiRemoveFavourite_successMessage)
                                }
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.dashboardListView_multiDashboardsDelete_successMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        ListDataType.Report -> {
                            when (operationType) {
                                DashboardOperation.Favorite -> {
                                    application.getString(R.string.dashboardListView_multiFavourite_successMessage)
                                }
                                DashboardOperation.NotFavorite -> {
                                    application.getString(R.string.dashboardListView_multiRemoveFavourite_successMessage)
                                }
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.dashboardListView_multiDashboardsDelete_successMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
            } else {
                // Errors with generic wording return here before the item count is considered.
                // NoLocalData and any other error type are only logged, then continue to the
                // item-based failure text below.
                when (errorType) {
                    ErrorType.NoNetworkConnection -> {
                        return application.getString(R.string.dashboards_noInternetConnection_title)
                    }

                    ErrorType.HostNotFound -> {
                        return application.getString(R.string.loginView_unknownHost_text)
                    }

                    ErrorType.ServerError, ErrorType.ResponseError -> {
                        return application.getString(R.string.dashboards_unknownError)
                    }

                    ErrorType.NoLocalData -> {
                        Log.e("Error","Local Data not available")
                    }

                    else -> {
                        Log.e("Error","Unknown error")
                    }
                }
                if (idNamePair.size == 1) {
                    when (operationType) {
                        DashboardOperation.Favorite -> {
                            return application.getString(R.string.workspaceListView_addFavourite_failMessage,firstItemName)
                        }
                        DashboardOperation.NotFavorite -> {
                            return application.getString(R.string.workspaceListView_removeFavourite_failMessage,firstItemName)
                        }
                        DashboardOperation.Default -> {

                            // On failure the wording is reversed relative to success: if the
                            // stored default differs from the item id, marking is reported as
                            // failed; if they match, clearing is reported as failed.
                            return if (firstItemId == null || AppProperties.appConfig.preferences.defaultDashboard != firstItemId) {
                                application.getString(R.string.workspaceView_markAsDefault_failMessage,firstItemName)
                            } else {
                                application.getString(R.string.workspaceView_removeDefault_failMessage,firstItemName)
                            }
                        }
                        DashboardOperation.Delete -> {
                            return application.getString(R.string.workspaceListView_workspaceDelete_failureMessage,firstItemName)
                        }
                        else -> {
                            return ""
                        }
                    }
                } else {
                    // For several items, failure text exists only for Delete. Each list type has
                    // its own wording, and every other operation yields an empty string.
                    return when (listDataType) {
                        ListDataType.Workspaces -> {
                            when (operationType) {
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.workspaceListView_multiWorkspacesDelete_failureMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        ListDataType.Dashboard -> {
                            when (operationType) {
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.workspaceListView_multiDashboardsDelete_failureMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        ListDataType.Report -> {
                            when (operationType) {
                                DashboardOperation.Delete -> {
                                    application.getString(R.string.workspaceListView_multiReportsDelete_failureMessage)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
        }

        return ""
    }

    /**
     * Maps an error type to a short title, or with isDetailsRequired to longer text. Server,
     * response and unlisted errors give an empty string when details are asked for. None,
     * ErrorHandledGlobally and NoLocalData give null, as does a null type or the absence of an
     * application instance.
     */
    fun getErrorMessage(errorType: ErrorType?, isDetailsRequired: Boolean = false): String? {
        AppDelegate.getInstance()?.let { application ->
            when (errorType) {
                ErrorType.NoNetworkConnection -> {
                    return if (isDetailsRequired) {
                        application.getString(R.string.dashboards_noInternetConnection_message)
                    } else {
                        application.getString(R.string.dashboards_noInternetConnection_title)
                    }
                }
                ErrorType.HostNotFound -> {
                    return if (isDetailsRequired) {
                        application.getString(R.string.loginView_hostNotFoundMessage)
                    } else {
                        application.getString(R.string.loginView_unknownHost_text)
                    }
                }
                ErrorType.ServerError, ErrorType.ResponseError -> {
                    return if (isDetailsRequired) {
                        ""
                    } else {
                        application.getString(R.string.dashboards_unknownError)
                    }
                }
                ErrorType.NoLocalData -> {
                    Log.e("Error", "Local Data not available")
                }
                ErrorType.None,  ErrorType.ErrorHandledGlobally -> {
                    Log.i("Log", "No Error")
                }
                else -> {
                    Log.e("Error", "Unknown error")
                    return if (isDetailsRequired) {
                        ""
                    } else {
                        application.getString(R.string.dashboards_unknownError)
                    }
                }
            }
        }
        return null
    }

    /**
     * Reports whether the system has an active network that says it is connected. It returns false
     * when there is no application instance or the service is not a ConnectivityManager. It does
     * not check that any host can actually be reached.
     */
    fun isNetworkAvailable(): Boolean
        {
            val cm =
                AppDelegate.getInstance()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return cm?.activeNetworkInfo != null && cm.activeNetworkInfo?.isConnected == true
        }

    /**
     * Runs a one-packet ping to an external host as a child process and treats exit code 0 as
     * online. Every read blocks the calling thread until the process ends, and any exception, such
     * as the command being unavailable, yields false.
     */
    val isInternetAvailable: Boolean
        get() {
            return try {
                Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0
            } catch (e: Exception) {
                false
            }
        }

    /**
     * Loads a user's profile photo as a circle into sharedUser, using uid or, when uid is null,
     * the signed-in user's id. It does nothing for on-premise targets, without an application
     * context, when no token is returned, or when sharedUser is null; in those cases result is
     * never called. Disk caching is turned off, so each load goes back to the network.
     */
    fun loadImage(uid: Long?,sharedUser: ImageView?,contactInitial: TextView?,result: (request: Boolean) -> Unit) {
        if (AppProperties.targetType == TargetType.OnPremise) return
        val context: Context = AppDelegate.getInstance()?.applicationContext ?: return
        val userId = uid?.toString() ?: SessionHelperFunctions.zuid
        val contactUrl = "${AppProperties.contactsHostName}/file/download?fs=thumb&ID=${userId}"

        // The token comes asynchronously and is added as an Authorization header on the image
        // request.
        SessionHelperFunctions.getOauthToken { token,_ ->
            if (token != null) {
                val glideUrl = GlideUrl(contactUrl, LazyHeaders.Builder()
                    .addHeader("Authorization", "Zoho-oauthtoken $token")
                    .build())

                val options = RequestOptions()
                    .circleCrop()

                // The timing is closed with fixed codes, 400 on failure and 200 on success, rather
                // than the real HTTP status of the image call.
                val apiRefId=ZAnalyticsApiTracker.startTrackApiWithApiId(
                    APITrackingConstants.CONTACTS_PROFILE_PHOTO,
                    HTTPMethod.GET.toString()
                )

                if (sharedUser != null) {
                    Glide.with(context)
                        .load(glideUrl)
                        .placeholder(drawableId)
                        .apply(options)
                        .listener(object : RequestListener<Drawable>{
                            // Returning true tells Glide the failure has been handled, so it does
                            // not set its own error drawable. When an initials view was given, the
                            // image is hidden and the initials are shown; otherwise the
                            // placeholder is set again.
                            override fun onLoadFailed(e: GlideException?,model: Any?,target: Target<Drawable>?,isFirstResource: Boolean): Boolean {
                                ZAnalyticsApiTracker.endTrackApi(apiRefId,400)
                                if (contactInitial != null) {
                                    sharedUser.visibility = View.INVISIBLE
                                    contactInitial.visibility = View.VISIBLE
                                } else sharedUser.setImageResource(drawableId)
                                result(false)
                                return true
                            }

                            // Returning false lets Glide still put the loaded drawable into the
                            // view; this listener only toggles visibility and reports success.
                            override fun onResourceReady(resource: Drawable?,model: Any?,target: Target<Drawable>?,dataSource: DataSource?,isFirstResource: Boolean): Boolean {
                                ZAnalyticsApiTracker.endTrackApi(apiRefId,200)
                                sharedUser.visibility = View.VISIBLE
                                contactInitial?.visibility = View.INVISIBLE
                                result(true)
                                return false
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(sharedUser)
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds as day-month-year in the device locale and time zone. For
     * example, 0 gives "01-01-1970" when the zone is UTC. A new formatter is made on each call.
     */
    fun getFormatterTimeString(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val netDate = Date(time)
        return simpleDateFormat.format(netDate)
    }
}
