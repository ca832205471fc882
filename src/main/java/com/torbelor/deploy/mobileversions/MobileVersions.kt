package com.torbelor.deploy.mobileversions

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.torbelor.deploy.mobileversions.domain.CheckVersionInteractor
import com.torbelor.deploy.mobileversions.presentation.UpdateVersionDialog
import com.torbelor.deploy.mobileversions.presentation.interfaces.MobileVersionsView
import com.torbelor.deploy.mobileversions.presentation.presenter.MobileVersionPresenter
import com.torbelor.deploy.mobileversions.presentation.presenter.impl.MobileVersionPresenterImpl

/**
 * Checks the versions API for update notifications
 * May work with a Dialog that notifies user about a new update
 */
class MobileVersions private constructor() : MobileVersionsView {

    companion object {
        private const val TAG = "MobileVersions"
        /**
         * getLatestVersions creates a [MobileVersions] instance. When getLatestVersions is called the API call starts.
         * @param context android context
         * @param projectName project name
         * @param environment project environment (default Production)
         * @param isFullscreen to show update dialog in fullscreen or not (default false)
         * @param callback [MobileVersionsCallback] to notify update or not
         */
        @JvmStatic
        fun getLatestVersions(context: Context,
                                         projectName: String,
                                         environment: Environment = Environment.PRODUCTION,
                                         isFullscreen: Boolean = false,
                                         callback: MobileVersionsCallback): MobileVersions {
            // The presenter is attached before checkVersion starts, so the view is in place before
            // any result can arrive.
            val instance = MobileVersions()
            instance.presenter = MobileVersionPresenterImpl()
            instance.presenter?.attach(instance)
            // The task is kept so stop() can cancel it later.
            instance.asyncTask = instance.presenter?.checkVersion(context, projectName, environment, isFullscreen, callback)
            return instance
        }

    }

    private var asyncTask: CheckVersionInteractor.CheckVersionAsyncTask? = null

    private var presenter: MobileVersionPresenter? = null

    /**
     * Stops and removes any api call [MobileVersions]
     */
    fun stop() {
        // Failures while stopping are printed rather than thrown, so stop() can be called at any
        // point.
        try {
            presenter?.detach()
            // The presenter is detached whatever the task status, but only a running task is
            // cancelled and cleared.
            if (asyncTask?.status == AsyncTask.Status.RUNNING) {
                asyncTask?.cancel(true)
                asyncTask = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun showUpdateDialog(context: Context,
                                  isFullscreen: Boolean,
                                  required: Boolean,
                                  version: String,
                                  callback: MobileVersionsCallback) {
        // A dialog needs an activity's fragment manager, so other contexts only log and show
        // nothing.
        if (context is AppCompatActivity) {
            val fragmentManager = context.fragmentManager
            // Looking up the tag first keeps repeated checks from stacking a second update dialog.
            val dialog = fragmentManager.findFragmentByTag(UpdateVersionDialog.TAG)
            if (dialog == null) {
                UpdateVersionDialog.newInstance(isFullscreen, required, version, context.packageName, callback).show(fragmentManager, UpdateVersionDialog.TAG)
            }
        } else {
            Log.d(TAG, "context must be an activity context")
        }
    }

}
