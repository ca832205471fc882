/*
 * Cognito identity pool, bucket name and the S3 and Cognito regions.
 */
package com.quavelix.tsmxmpplib.awss3

data class S3Config(
    val cognitoId: String,
    val bucket: String,
    val s3Region: String,
    val cognitoRegion: String
)
