package com.torbelor.deploy.mobileversions.domain

/**
 * Release state sent to the versions API (query parameter "state")
 */
enum class State(val value: String) {
    RELEASE("release")
}
