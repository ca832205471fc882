/*
 * Uploads each local file in the list to an S3 bucket as a publicly readable object. Returns
 * XMPPFile records, in input order, that point at the uploaded URLs. Uploads run one after another
 * on the calling thread, and an exception from putObject ends the whole call without returning a
 * partial list.
 */
package com.quavelix.tsmxmpplib.utils

import android.content.Context
import android.util.Log
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.PutObjectRequest
import com.quavelix.tsmxmpplib.awss3.AWSS3
import com.quavelix.tsmxmpplib.awss3.S3Config
import com.quavelix.tsmxmpplib.client.models.File
import com.quavelix.tsmxmpplib.models.XMPPFile

object ManagerFiles {
    private var folder = "chatfiles"

    fun uploadingFiles(context: Context, list: List<File>, config: S3Config): List<XMPPFile> {
        val resultFiles = arrayListOf<XMPPFile>()
        list.forEach {

            val s3Client = AWSS3.getS3Client(context, config)

            // The object key is folder/id.mimeType, so id 42 with mimeType "png" gives
            // "chatfiles/42.png"; entries with the same id and type overwrite one another.
            val path = "$folder/${it.id}.${it.mimeType}"
            val putObjectRequest = PutObjectRequest(config.bucket, path, java.io.File(it.url))
            // PublicRead lets the URL built below be fetched without credentials.
            putObjectRequest.cannedAcl = CannedAccessControlList.PublicRead

            val putObject = s3Client.putObject(putObjectRequest)
            val url = s3Client.getResourceUrl(config.bucket, path).toString()
            Log.d(ManagerFiles::class.java.name, putObject.toString())
            Log.d(ManagerFiles::class.java.name, url)

            resultFiles.add(XMPPFile(it.id, it.mimeType, url, it.nameFile))
        }

        return resultFiles
    }
}
