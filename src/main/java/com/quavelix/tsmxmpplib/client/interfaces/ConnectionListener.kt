/*
 * Callbacks for three connection lifecycle events: connected, authenticated and closed.
 */
package com.quavelix.tsmxmpplib.client.interfaces

interface ConnectionListener {

    fun connected()

    fun authenticated()

    fun connectionClosed()
}
