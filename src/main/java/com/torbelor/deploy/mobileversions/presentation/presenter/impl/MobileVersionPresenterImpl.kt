/*
 * Connects the version-check interactor to an optional view. checkVersion hands the interactor the
 * application context and maps its four outcomes: both new-version outcomes show the same update
 * dialog, with the required flag taken from the result, while no update and error both end in
 * callback.onNotNeedUpdate. The view is held only between attach and detach; a new-version result
 * that arrives while detached shows nothing, and the callback is not called for it.
 */
package com.torbelor.deploy.mobileversions.presentation.presenter.impl

import android.content.Context

import com.torbelor.deploy.mobileversions.Environment
import com.torbelor.deploy.mobileversions.MobileVersionsCallback
import com.torbelor.deploy.mobileversions.data.RestClient
import com.torbelor.deploy.mobileversions.data.VersionUpdate
import com.torbelor.deploy.mobileversions.domain.CheckVersionInteractor
import com.torbelor.deploy.mobileversions.presentation.interfaces.MobileVersionsView
import com.torbelor.deploy.mobileversions.presentation.presenter.MobileVersionPresenter

class MobileVersionPresenterImpl : MobileVersionPresenter {

    private var view: MobileVersionsView? = null
    /**
     * Built once per presenter with its own RestClient, so every check from this presenter shares
     * it.
     */
    private val interactor: CheckVersionInteractor = CheckVersionInteractor(RestClient())

    override fun attach(view: MobileVersionsView) {
        this.view = view
    }

    override fun detach() {
        view = null
    }

    override fun checkVersion(
        context: Context,
        projectName: String,
        environment: Environment,
        isFullScreen: Boolean,
        callback: MobileVersionsCallback
    ): CheckVersionInteractor.CheckVersionAsyncTask? {
        // Only the application context goes to the interactor; the original context is still
        // captured by the callback and used for the dialog.
        return interactor.execute(context.applicationContext, projectName, environment, object:
            CheckVersionInteractor.Callback {
            override fun onNewVersionRequiredAvailable(versionUpdate: VersionUpdate) {
                view?.showUpdateDialog(
                    context = context,
                    isFullscreen = isFullScreen,
                    required = versionUpdate.required,
                    version = versionUpdate.version,
                    callback = callback
                )
            }

            override fun onNewVersionAvailable(versionUpdate: VersionUpdate) {
                view?.showUpdateDialog(
                    context = context,
                    isFullscreen = isFullScreen,
                    required = versionUpdate.required,
                    version = versionUpdate.version,
                    callback = callback
                )
            }

            override fun onNoNeedUpdate() {
                callback.onNotNeedUpdate()
            }

            // A failed check is reported just like no update needed, so the caller carries on as
            // if the app were current.
            override fun onError() {
                callback.onNotNeedUpdate()
            }

        })
    }
}
