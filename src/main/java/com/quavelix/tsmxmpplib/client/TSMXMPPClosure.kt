/*
 * Receipt listener that only logs the receipt stanza's XML at debug level; the two JIDs and the
 * receipt ID are ignored, and a null receipt logs "null".
 */
package com.quavelix.tsmxmpplib.client

import android.util.Log

import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener
import org.jxmpp.jid.Jid

internal object TSMXMPPClosure : ReceiptReceivedListener {
    override fun onReceiptReceived(fromJid: Jid?, toJid: Jid?, receiptId: String?, receipt: Stanza?) {
        Log.d("onReceiptReceived", " ${receipt?.toXML()}")
    }
}
