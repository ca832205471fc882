/*
 * Outcomes of a version check: both update cases carry the server's VersionUpdate, and the other
 * two carry no data.
 */
package com.torbelor.deploy.mobileversions.domain

import com.torbelor.deploy.mobileversions.data.VersionUpdate

sealed class CheckVersionStatus{
    data class NewVersionRequired(val versionUpdate: VersionUpdate) : CheckVersionStatus()
    data class NewVersion(val versionUpdate: VersionUpdate) : CheckVersionStatus()
    object NoNeedUpdate : CheckVersionStatus()
    object Error : CheckVersionStatus()
}
