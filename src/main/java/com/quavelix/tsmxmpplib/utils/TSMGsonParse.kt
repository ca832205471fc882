/*
 * Converts XMPPMessage objects to and from JSON with one Gson instance, shared across all
 * instances and created on first use.
 */
package com.quavelix.tsmxmpplib.utils

import com.google.gson.Gson
import com.quavelix.tsmxmpplib.models.XMPPMessage
import kotlin.jvm.JvmStatic

class TSMGsonParse {

    companion object {
        @JvmStatic
        val gson: Gson by lazy {
            Gson()
        }
    }

    fun toJsonXMPPMessage(xmppMessage: XMPPMessage): String = gson.toJson(xmppMessage)

    fun fromJsonXMPPMessage(jsonString: String): XMPPMessage = gson.fromJson(jsonString, XMPPMessage::class.java)

}
