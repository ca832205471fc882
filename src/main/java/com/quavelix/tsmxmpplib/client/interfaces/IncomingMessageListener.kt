/*
 * Single-method callback that receives each incoming chat message as a Message.
 */
package com.quavelix.tsmxmpplib.client.interfaces

import com.quavelix.tsmxmpplib.client.models.Message

interface IncomingMessageListener {

    fun onMessageReceived(message: Message)
}
