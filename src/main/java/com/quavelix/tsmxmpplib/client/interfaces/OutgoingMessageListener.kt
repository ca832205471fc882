/*
 * Callbacks tracking an outgoing message's progress: queued, then sent, or failed with its
 * exception.
 */
package com.quavelix.tsmxmpplib.client.interfaces

import com.quavelix.tsmxmpplib.client.models.Message

interface OutgoingMessageListener {

    fun onMessageQueued(message: Message)

    fun onMessageSent(message: Message)

    fun onMessageFailed(message: Message, ex: Exception)
}
