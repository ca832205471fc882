/*
 * Fields Gson fills from the versions API reply describing the latest release.
 */
package com.torbelor.deploy.mobileversions.data

data class VersionUpdate(val version: String,
                         val build: String,
                         val state: String,
                         val environment: String,
                         val required: Boolean)
