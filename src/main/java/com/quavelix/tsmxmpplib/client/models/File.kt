/*
 * Client-side attachment record; its internal constructor means only this module can create
 * instances.
 */
package com.quavelix.tsmxmpplib.client.models

data class File internal constructor(
    val id : String,
    val nameFile : String,
    val mimeType : String,
    val url : String
)
