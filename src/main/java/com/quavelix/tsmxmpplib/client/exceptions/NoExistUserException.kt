/*
 * Exception whose message is required and non-null, overriding Exception's nullable message.
 */
package com.quavelix.tsmxmpplib.client.exceptions

class NoExistUserException(override val message: String) : Exception(message)
