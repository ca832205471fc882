package com.quavelix.tsmxmpplib.awss3

import android.content.Context

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client

object AWSS3 {

    private var credentialsProvider: CognitoCachingCredentialsProvider? = null
    private var awsMobileConfig: AWSConfiguration? = null
    private var s3Client: AmazonS3Client? = null

    fun getS3Client(context: Context, config: S3Config): AmazonS3Client {
        if (credentialsProvider == null) {
            credentialsProvider = CognitoCachingCredentialsProvider(
                context.applicationContext, config.cognitoId,
                Regions.fromName(config.cognitoRegion)
            )
        }
        if (awsMobileConfig == null) {
            awsMobileConfig = AWSConfiguration(context)
        }
        if (s3Client == null) {
            s3Client = AmazonS3Client(credentialsProvider)
            s3Client?.setRegion(Region.getRegion(config.s3Region))
        }

        return s3Client!!

    }

}
