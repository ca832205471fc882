/*
 * Attachment as it appears in XMPP message JSON, with the Gson keys fixed by SerializedName;
 * XMPPMessageMapper turns it into the client File.
 */
package com.quavelix.tsmxmpplib.models

import com.google.gson.annotations.SerializedName

data class XMPPFile internal constructor(
    @SerializedName("id")
    val id : String,

    @SerializedName("mimeType")
    val mimeType : String = "",

    @SerializedName("url")
    val url : String,

    @SerializedName("nameFile")
    val nameFile : String
)
