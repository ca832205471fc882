package com.torbelor.deploy.mobileversions

/**
 * Deployment environment sent to the versions API (query parameter "environment")
 */
enum class Environment(val value: String) {
    PRODUCTION("production")
}
