/*
 * Lazily builds one shared S3 client signed by Cognito identity credentials, keeping the
 * credentials provider, a mobile configuration and the client in object-level fields. The first
 * call fixes all of them, so later calls return the same client and ignore any other context or
 * config. When the aws.endpoint property is set, both Cognito identity and S3 requests go to that
 * endpoint.
 */
package com.quavelix.tsmxmpplib.awss3

import android.content.Context

import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

object AWSS3 {

    private var credentialsProvider: CognitoCachingCredentialsProvider? = null
    private var awsMobileConfig: AWSConfiguration? = null
    private var s3Client: AmazonS3Client? = null

    fun getS3Client(context: Context, config: S3Config): AmazonS3Client {
        // run-time setting: one endpoint (e.g. http://127.0.0.1:port) for S3 and Cognito identity; unset = AWS
        val endpoint: String? = System.getProperty("aws.endpoint")
        if (credentialsProvider == null) {
            // Without an endpoint the plain pool-and-region constructor is used; with one, an
            // identity client using anonymous credentials and aimed at the endpoint is passed in,
            // so fetching the identity needs no prior credentials.
            credentialsProvider = if (endpoint == null) CognitoCachingCredentialsProvider(
                context.applicationContext, config.cognitoId,
                Regions.fromName(config.cognitoRegion)
            ) else CognitoCachingCredentialsProvider(
                context.applicationContext, null, config.cognitoId, null, null,
                AmazonCognitoIdentityClient(AnonymousAWSCredentials()).apply {
                    setRegion(Region.getRegion(config.cognitoRegion))
                    setEndpoint(endpoint)
                }, null
            )
        }
        if (awsMobileConfig == null) {
            awsMobileConfig = AWSConfiguration(context)
        }
        if (s3Client == null) {
            s3Client = AmazonS3Client(credentialsProvider)
            s3Client?.setRegion(Region.getRegion(config.s3Region))
            if (endpoint != null) {
                s3Client?.setEndpoint(endpoint)
                // Path-style access puts the bucket in the URL path rather than the host name,
                // which a single fixed host needs.
                s3Client?.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
            }
        }

        return s3Client!!

    }

}
