/*
 * Exception whose message is required and non-null, overriding Exception's nullable message.
 */
package com.quavelix.tsmxmpplib.client.exceptions

class NoConnectedException(override val message: String) : Exception(message)
