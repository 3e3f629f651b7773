/*
 * Builds and shows modal dialogs on request: a themed alert whose buttons come from a list of
 * actions, two dialogs inflated from custom layouts with caller-supplied text and callbacks, and a
 * consent dialog that can call CustomTrustManager.allowAllSSL for a host. Each method creates a
 * builder, wires button listeners that run the caller's callback and then dismiss, and shows the
 * dialog at once, so the Context must be able to host a dialog. The consent dialog shares state
 * between its buttons and its dismiss listener through the SessionHelperFunctions.isTrusted flag.
 */
package com.zoho.dashboards.common

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.dashboards.R

class DialogUtils {

    companion object {

        /**
         * Each action becomes a native button: destructive actions go to the negative slot and all
         * others to the positive slot.
         */
        fun showAlertView(
            context: Context, title: String? = null, message: String?, cancellable: Boolean = true, alertActions: ArrayList<AlertDiaolgActions>
        ) {
            var customTheme = R.style.AlertDialogBlackTheme
            if (AppProperties.isNightMode()) {
                customTheme = R.style.AlertDialogBlackTheme
            }
            val builder = AlertDialog.Builder(context, customTheme)
            if (title != null) {
                builder.setTitle(title)
            }
            if (message != null) {
                builder.setMessage(message)
            }
            builder.setCancelable(cancellable)
            // The builder keeps one positive and one negative button, so a later action of the
            // same kind replaces an earlier one. For example, actions [Save, Retry] with neither
            // destructive leave only Retry as the positive button.
            alertActions.forEach { action ->
                val text = action.title
                if (action.isDestructive()) {
                    builder.setNegativeButton(text) { _, _ ->
                        action.action()
                    }
                } else {
                    builder.setPositiveButton(text) { _, _ ->
                        action.action()
                    }
                }
            }
            val dialog = builder.create()
            dialog.show()
        }

        /**
         * Title and message are set after create() but before show(). A null argument leaves that
         * TextView empty rather than hiding it.
         */
        fun showAlertDialogForDelete(context: Context, title: String?, message: String?, onDeleteTap: () -> Unit) {
            val builder = AlertDialog.Builder(context)
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.custom_delete_dialog, null)

            val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
            val dialogMessage = dialogView.findViewById<TextView>(R.id.dialogMessage)
            val cancelButton = dialogView.findViewById<TextView>(R.id.cancelButton)
            val deleteButton = dialogView.findViewById<TextView>(R.id.deleteButton)

            // Set transparent background
            dialogView.setBackgroundColor(Color.TRANSPARENT)

            builder.setView(dialogView)
            builder.setCancelable(true)

            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialogTitle.text = title
            dialogMessage.text = message

            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            // The delete callback runs before dismiss(), so it runs while the dialog is still on
            // screen.
            deleteButton.setOnClickListener {
                onDeleteTap.invoke()
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Single-button dialog whose OK label comes from a string resource rather than from the
         * caller.
         */
        fun showOnPremiseAlertView(context: Context, title: String?, message: String?, onActionTap: () -> Unit) {
            val builder = AlertDialog.Builder(context)
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.onpremise_dialog_layout, null)
            val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
            val dialogMessage = dialogView.findViewById<TextView>(R.id.dialogMessage)
            val okButton = dialogView.findViewById<TextView>(R.id.okButton)
            okButton.text = context.getString(R.string.loginView_okButton_text)


            dialogView.setBackgroundColor(Color.TRANSPARENT)
            builder.setView(dialogView)

            builder.setCancelable(true)


            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialogTitle.text = title
            dialogMessage.text = message

            okButton.setOnClickListener {
                onActionTap.invoke()
                dialog.dismiss()
            }

            dialog.show()
        }

        /**
         * Reuses the delete-dialog layout, so its delete button acts as the accept button.
         * callBack receives true on accept and false on a dismissal while isTrusted is false.
         */
        fun showOnPremiseSSLConsentAlertView(context:Context, host: String, callBack: CallBack?) {

            val dialogBuilder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView =  inflater.inflate(R.layout.custom_delete_dialog, null, false)
            val customWarningTitle = dialogView.findViewById(R.id.dialogTitle) as TextView
            val customWwarningMessage =
                dialogView.findViewById(R.id.dialogMessage) as TextView
            val btnCancel = dialogView.findViewById(R.id.cancelButton) as TextView
            val btnPositive = dialogView.findViewById(R.id.deleteButton) as TextView

            dialogView.setBackgroundColor(Color.TRANSPARENT)
            dialogBuilder.setView(dialogView)

            dialogBuilder.setCancelable(true)
            val dialog = dialogBuilder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            btnCancel.setOnClickListener{
                SessionHelperFunctions.isTrusted = false
                dialog.dismiss()
            }
            // isTrusted must be set to true before dismiss(). Otherwise the dismiss listener would
            // also send option(false) after option(true).
            btnPositive.setOnClickListener{
                SessionHelperFunctions.isTrusted = true
                CustomTrustManager.allowAllSSL(host)
                callBack?.option(true)
                dialog.dismiss()
            }
            // Runs on every dismissal, including the back button and outside touches. Those paths
            // do not reset isTrusted, so option(false) fires only if the flag is already false
            // from earlier.
            dialog.setOnDismissListener {
                if(!SessionHelperFunctions.isTrusted) {
                    callBack?.option(false)
                }
            }

            // Texts are looked up through the inflated view's context and assigned after the
            // listeners are set but before show().
            customWarningTitle.text = dialogView.context.getString(R.string.loginView_network_ssl_bypass_consent_title_connection_not_private)
            btnPositive.text = dialogView.context.getString(R.string.loginView_network_ssl_bypass_consent_positive_btn_text)
            customWwarningMessage.text = dialogView.context.getString(R.string.loginView_network_ssl_bypass_consent_message)
            dialog.show()
        }

    }
}
