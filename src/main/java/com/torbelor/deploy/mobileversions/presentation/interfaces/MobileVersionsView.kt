/*
 * View contract that shows an update dialog for a version, with fullscreen and required flags,
 * handing it the caller's callback.
 */
package com.torbelor.deploy.mobileversions.presentation.interfaces

import android.content.Context

import com.torbelor.deploy.mobileversions.MobileVersionsCallback

interface MobileVersionsView {
    fun showUpdateDialog(
        context: Context,
        isFullscreen: Boolean,
        required: Boolean,
        version: String,
        callback: MobileVersionsCallback
    )
}
