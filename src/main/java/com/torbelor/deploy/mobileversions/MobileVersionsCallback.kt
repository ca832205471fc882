package com.torbelor.deploy.mobileversions

/**
 * Receives the outcome of a version check when no update is needed.
 */
interface MobileVersionsCallback {
    /**
     * Callback method to notify that does not need to update, useful when update is optional
     */
    fun onNotNeedUpdate()
}
