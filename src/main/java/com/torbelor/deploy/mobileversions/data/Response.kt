/*
 * Pairs a request's success flag with its parsed body.
 */
package com.torbelor.deploy.mobileversions.data

data class Response<T>(var isSuccessful: Boolean, var body: T)
