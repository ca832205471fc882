/*
 * Shows an update prompt that the user cannot dismiss by pressing back or tapping outside.
 * newInstance puts the flags and the package name into the fragment arguments and stores the
 * callback in a companion field. onCreateDialog picks the window style, and onActivityCreated sets
 * the message and wires the buttons once the inflated view exists. Cancel closes the dialog and
 * then either ends the process for a required update or notifies the callback. Install opens the
 * store page for the package.
 */
package com.torbelor.deploy.mobileversions.presentation

import android.app.Dialog
import android.app.DialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.torbelor.deploy.mobileversion.R
import com.torbelor.deploy.mobileversions.MobileVersionsCallback

class UpdateVersionDialog : DialogFragment() {

    private lateinit var tvMessageUpdate: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_version, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog

        // Arguments must have been set through newInstance, or the !! throws. The fullscreen flag
        // builds a Dialog with its own theme instead of the default dialog.
        dialog = if (arguments!!.getBoolean(ARG_FULLSCREEN, false)) {
            Dialog(activity!!, R.style.MobileVersionsFullScreenDialog)
        } else {
            super.onCreateDialog(savedInstanceState)
        }
        // A window feature must be requested before content is set, which DialogFragment does
        // later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The fragment's flag is cleared as well as the dialog's own flags, so the back key cannot
        // dismiss the dialog either.
        isCancelable = false
        return dialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val isRequired = arguments!!.getBoolean(ARG_REQUIRED, false)

        // The views are looked up here because the fragment's view exists only after onCreateView
        // has returned.
        tvMessageUpdate = view!!.findViewById<TextView>(R.id.tvMessageUpdate)!!
        tvMessageUpdate.setText(
                if (isRequired) R.string.message_update_required
                else R.string.message_update_available
        )
        val btCancel =  view!!.findViewById<Button>(R.id.btCancel)!!
        btCancel.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if the activity has already saved its
            // state.
            dismissAllowingStateLoss()
            // A required update cannot be skipped, so the app is closed instead
            if (isRequired)
                System.exit(0)
            else sCallback?.onNotNeedUpdate()
        }
        val btInstall =  view!!.findViewById<Button>(R.id.btInstall)!!
        btInstall.setOnClickListener {
            // A missing package name becomes an empty string, so the URI is then just the store
            // prefix.
            val packageName = arguments!!.getString(ARG_PACKAGE_NAME, "")
            val uri = Uri.parse(getString(R.string.play_store_share_url) + packageName)
            val playStore = Intent(Intent.ACTION_VIEW)
            playStore.data = uri

            // The intent starts only if some app can handle it; otherwise the tap does nothing and
            // the dialog stays open.
            if (playStore.resolveActivity(activity!!.packageManager) != null) {
                startActivity(playStore)
            }
        }

    }

    companion object {

        @JvmStatic
        val TAG = UpdateVersionDialog::class.java.simpleName

        private const val ARG_REQUIRED = "arg_required"
        private const val ARG_FULLSCREEN = "arg_fullscreen"
        private const val ARG_VERSION = "arg_version"
        private const val ARG_PACKAGE_NAME = "arg_package_name"

        /**
         * This field belongs to the class rather than to an instance, so each call to newInstance
         * replaces the callback for every dialog.
         */
        private var sCallback: MobileVersionsCallback? = null

        /**
         * The flags go into the arguments Bundle so that they survive when the fragment is
         * recreated; the callback is not stored there.
         */
        fun newInstance(fullScreen: Boolean, required: Boolean, version: String, packageName: String, callback: MobileVersionsCallback): UpdateVersionDialog {
            val dialog = UpdateVersionDialog()

            val args = Bundle()
            args.putBoolean(ARG_FULLSCREEN, fullScreen)
            args.putString(ARG_VERSION, version)
            args.putString(ARG_PACKAGE_NAME, packageName)
            args.putBoolean(ARG_REQUIRED, required)
            dialog.arguments = args

            sCallback = callback
            return dialog
        }
    }

}
