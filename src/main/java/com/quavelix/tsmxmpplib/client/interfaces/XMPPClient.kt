/*
 * Contract for an XMPP chat client: log in with or without a password, send text alone or with
 * files, read offline messages, and register listeners for incoming messages, outgoing messages
 * and connection events. Removing a message listener takes no argument, and auto-reconnect is
 * switched by a flag.
 */
package com.quavelix.tsmxmpplib.client.interfaces

import com.quavelix.tsmxmpplib.client.models.Message

import java.io.File

interface XMPPClient {
    fun login(user: String)

    fun login(user: String, password: String)

    fun disconnect()

    fun sendMessage(message: String, sendTo: String)

    /**
     * The message may be null and defaults to an empty string; the async variant has the same
     * parameters and defaults.
     */
    fun sendMessageAndFiles(message: String? = "", sendTo: String, listFiles: List<File>)

    fun getMessagesOffline(): List<Message>
    fun addIncomingMessageListener(incomingMessageListener: IncomingMessageListener)

    fun removeIncomingMessageListener()

    fun addOutgoingMessageListener(outgoingMessageTSMXMPPListener: OutgoingMessageListener)

    fun removeOutGoingMessageListener()

    fun autoReconnect(isAutoReconnecting: Boolean)

    fun connectionListener(connectionListener: ConnectionListener)

    fun sendMessageAndFilesAsync(message: String? = "", sendTo: String, listFiles: List<File>)
}
