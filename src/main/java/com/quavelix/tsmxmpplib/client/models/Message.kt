/*
 * Client-side chat message; by default it counts as sent by the local user and has no attachments.
 */
package com.quavelix.tsmxmpplib.client.models

data class Message(
    val id : String,
    var userSender : String,
    var message : String,
    var time : String,
    var isFromMe : Boolean = true,
    var list : List<File> = listOf()
)
