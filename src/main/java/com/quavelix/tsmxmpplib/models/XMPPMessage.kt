/*
 * JSON shape of an incoming XMPP chat message whose Gson keys are fixed by SerializedName; the
 * body is read from "text" and attachments from "files".
 */
package com.quavelix.tsmxmpplib.models

import com.google.gson.annotations.SerializedName

data class XMPPMessage internal constructor(

    @SerializedName("id")
    val id : String,

    @SerializedName("userSender")
    val userSender : String,

    @SerializedName("text")
    val text : String = "",

    @SerializedName("time")
    val time : String,

    @SerializedName("files")
    val files: List<XMPPFile> = listOf()
)
