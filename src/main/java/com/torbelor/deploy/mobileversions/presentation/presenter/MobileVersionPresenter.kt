/*
 * Presenter contract for the version check: attach a view so results can be shown, detach to drop
 * it, and checkVersion starts a check for a project and environment, returning the async task,
 * which may be null.
 */
package com.torbelor.deploy.mobileversions.presentation.presenter

import android.content.Context

import com.torbelor.deploy.mobileversions.Environment
import com.torbelor.deploy.mobileversions.MobileVersionsCallback
import com.torbelor.deploy.mobileversions.domain.CheckVersionInteractor
import com.torbelor.deploy.mobileversions.presentation.interfaces.MobileVersionsView

interface MobileVersionPresenter {

    fun attach(view: MobileVersionsView)
    fun detach()

    fun checkVersion(
        context: Context,
        projectName: String,
        environment: Environment,
        isFullScreen: Boolean,
        callback: MobileVersionsCallback
    ): CheckVersionInteractor.CheckVersionAsyncTask?
}
