/*
 * Bundles the values sent as query parameters when asking the versions API for the latest version;
 * environment and state contribute their value strings.
 */
package com.torbelor.deploy.mobileversions.data

import com.torbelor.deploy.mobileversions.Environment
import com.torbelor.deploy.mobileversions.domain.State

data class GetCurrentVersionRequest(val projectName: String,
                                    val packageName: String,
                                    val platform: String,
                                    val environment: Environment,
                                    val state: State,
                                    val build: String)
