/*
 * Wraps one Smack XMPP TCP connection behind the XMPPClient interface. The constructor builds the
 * connection and registers the reconnection, ping, roster, delivery-receipt and offline managers
 * on it. Login connects if needed, registers the chat listeners once, authenticates and announces
 * presence. Outgoing text becomes an XMPPMessage with a random UUID and the current date; it is
 * serialized to JSON as the chat body and reported through onMessageQueued, then onMessageSent or
 * onMessageFailed. Incoming JSON bodies go to the incoming listener, or wait in a buffer that
 * getMessagesOffline drains, while Smack connection events are forwarded to the optional
 * ConnectionListener.
 */
package com.quavelix.tsmxmpplib.client

import android.content.Context
import android.util.Log

import com.quavelix.tsmxmpplib.awss3.S3Config
import com.quavelix.tsmxmpplib.client.exceptions.NoConnectedException
import com.quavelix.tsmxmpplib.client.exceptions.NoExistUserException
import com.quavelix.tsmxmpplib.client.interfaces.ConnectionListener
import com.quavelix.tsmxmpplib.client.interfaces.IncomingMessageListener
import com.quavelix.tsmxmpplib.client.interfaces.OutgoingMessageListener
import com.quavelix.tsmxmpplib.client.interfaces.XMPPClient
import com.quavelix.tsmxmpplib.client.models.Message
import com.quavelix.tsmxmpplib.models.XMPPMessage
import com.quavelix.tsmxmpplib.models.XMPPMessageMapper
import com.quavelix.tsmxmpplib.utils.ManagerFiles
import com.quavelix.tsmxmpplib.utils.TSMGsonParse

import java.io.File
import java.net.ConnectException
import java.net.InetAddress
import java.util.ArrayList
import java.util.Date
import java.util.UUID

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener as SmackConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.chat2.IncomingChatMessageListener
import org.jivesoftware.smack.chat2.OutgoingChatMessageListener
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterEntry
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.offline.OfflineMessageManager
import org.jivesoftware.smackx.ping.android.ServerPingWithAlarmManager
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.impl.JidCreate

/**
 * The domain is used both as the XMPP service domain of the connection and as the suffix appended
 * to every recipient name in chatWithAndSend.
 */
class TSMXMPP(private val context: Context, private var domain: String, private val s3Config: S3Config) : XMPPClient {
    /**
     * Read from the "xmpp.host" system property, with a fixed fallback, and used both as the
     * resolved socket address and as the host name.
     */
    private val host: String = System.getProperty("xmpp.host", "203.0.113.10")
    /**
     * Built once per instance: port 5222, TLS required, SCRAM-SHA-1 enabled, stream compression
     * on, and empty or null usernames allowed. InetAddress.getByName runs here, so an unresolvable
     * host makes the constructor throw.
     */
    private var connection: AbstractXMPPConnection = XMPPTCPConnection(
            XMPPTCPConnectionConfiguration.builder()
                    .setHostAddress(InetAddress.getByName(host))
                    .setPort(5222)
                    .setHost(host)
                    .setXmppDomain(domain)
                    .setCompressionEnabled(true)
                    .setSendPresence(true)
                    .allowEmptyOrNullUsernames()
                    .setDebuggerEnabled(false)
                    .addEnabledSaslMechanism("SCRAM-SHA-1")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .build())
    /**
     * Assigned only by initializeChatManager during the first login; a send before that fails
     * inside the try of chatWithAndSend and is reported through onMessageFailed.
     */
    private lateinit var chatManager: ChatManager
    private var incomingMessageListener: IncomingMessageListener? = null
    private var outgoingMessageTSMXMPPListener: OutgoingMessageListener? = null
    private var connectionXMPPListener: ConnectionListener? = null
    /**
     * Holds mapped incoming messages that arrived while no incoming listener was set; only
     * getMessagesOffline empties it.
     */
    private var listMessageOffline = ArrayList<Message>()
    /**
     * Read only by chatWithAndSend and independent of the Smack ReconnectionManager enabled in
     * init; disconnect resets it to false.
     */
    private var isAutoReconnecting = false
    private var roster: Roster? = null
    private var offlineMessageManager: OfflineMessageManager? = null

    /**
     * The Smack listener is attached before any connect, so every later connection event is seen;
     * the roster is fetched at login, and outgoing messages request delivery receipts while
     * incoming requests are always answered.
     */
    init {
        connectionListenerXMPP()
        ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection()
        ServerPingWithAlarmManager.onCreate(context)
        val serverPingWithAlarmManager: ServerPingWithAlarmManager = ServerPingWithAlarmManager.getInstanceFor(connection)
        serverPingWithAlarmManager.setEnabled(true)
        roster = Roster.getInstanceFor(connection)
        roster?.setRosterLoadedAtLogin(true)
        val deliveryReceiptManager: DeliveryReceiptManager = DeliveryReceiptManager.getInstanceFor(connection)
        deliveryReceiptManager.autoAddDeliveryReceiptRequests()
        deliveryReceiptManager.autoReceiptMode = DeliveryReceiptManager.AutoReceiptMode.always
        // The receipt listener does nothing, so received receipts are not passed on to any client
        // listener.
        deliveryReceiptManager.addReceiptReceivedListener(ReceiptReceivedListener { _, _, _, _ -> })
        offlineMessageManager = OfflineMessageManager(connection)
    }

    override fun login(user: String, password: String) {
        loginUserIfNeed(user, password)
    }

    override fun login(user: String) {
        // Logs in with a fixed password string, for accounts that take the username alone.
        loginUserIfNeed(user, "DEFAULT_PASSWORD_PLACEHOLDER")
    }

    /**
     * Called at most once per instance because loginUserIfNeed checks isInitialized first, which
     * keeps repeated logins from stacking duplicate listeners.
     */
    private fun initializeChatManager() {
        chatManager = ChatManager.getInstanceFor(connection)
        chatManager.addIncomingListener(object : IncomingChatMessageListener {
            override fun newIncomingMessage(from: EntityBareJid?, message: org.jivesoftware.smack.packet.Message?, chat: Chat?) {
                Log.d("newIncomingMessage", "ISFROM :  $from ${message!!.body}")
                // Without a listener, incoming messages are kept until getMessagesOffline() is called
                if (incomingMessageListener != null) {
                    // Incoming bodies are parsed as JSON XMPPMessage and mapped with the flag
                    // false; the outgoing path uses true.
                    incomingMessageListener?.onMessageReceived(XMPPMessageMapper().transformMessage(TSMGsonParse().fromJsonXMPPMessage(message.body), false))
                } else {
                    listMessageOffline.add(XMPPMessageMapper().transformMessage(TSMGsonParse().fromJsonXMPPMessage(message.body), false))
                }
            }

        })
        chatManager.addOutgoingListener(object : OutgoingChatMessageListener {
            override fun newOutgoingMessage(to: EntityBareJid?, message: org.jivesoftware.smack.packet.Message?, chat: Chat?) {
                Log.d("newOutgoingMessage", " ${message?.body}")
                // Fires for every message sent through the chat manager, including those from
                // chatWithAndSend, so onMessageSent follows onMessageQueued for the same message.
                outgoingMessageTSMXMPPListener?.onMessageSent(XMPPMessageMapper().transformMessage(TSMGsonParse().fromJsonXMPPMessage(message!!.body), true))
            }

        })
    }

    /**
     * Does nothing once the connection is authenticated. A SASL failure is rethrown as
     * NoExistUserException; any other failure, including a failed connect, becomes
     * NoConnectedException, with a null message turned into an empty string.
     */
    private fun loginUserIfNeed(user: String?, password: String) {
        try {
            connectToServerIfNeed()
            if (!connection.isAuthenticated) {
                Log.d("TSMXMPP", " WILL AUTHENTICATE")
                // Set up before login so the chat listeners are in place for messages delivered
                // right after authentication.
                if (!::chatManager.isInitialized) initializeChatManager()
                connection.login(user, password)
                // Announces the user as available once authentication succeeds.
                connection.sendStanza(Presence(Presence.Type.available))
            }
        } catch (e: SASLErrorException) {
            e.printStackTrace()
            throw  NoExistUserException(e.message ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            throw NoConnectedException(e.message ?: "")
        }
    }

    private fun connectToServerIfNeed() {
        if (!connection.isConnected) {
            Log.d("TSMXMPP", " WILL CONNECT")
            connection.connect()
        }
    }

    /**
     * Queries the message archive for the given JID and only logs each forwarded stanza; the query
     * runs whatever isSupported says, and every exception is printed and swallowed.
     */
    private fun getHistoryChat(from: BareJid) {
        try {
            val mamManager: MamManager = MamManager.getInstanceFor(connection)
            val isSupported: Boolean = mamManager.isSupported
            val queryArchive = mamManager.queryArchive(from)
            val forwardedMessages: MutableList<Forwarded> = queryArchive.forwardedMessages
            Log.e("forwardedMessages", forwardedMessages.size.toString())
            val iterator: MutableIterator<Forwarded> = forwardedMessages.iterator()
            while (iterator.hasNext()) {
                val message: Forwarded = iterator.next()
                val stanza: Stanza = message.forwardedStanza
                Log.d("getHistoryChat", "isSupported : $isSupported  stanza : \n  $stanza")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun autoReconnect(isAutoReconnecting: Boolean) {
        this.isAutoReconnecting = isAutoReconnecting
    }

    /**
     * The connection listener is cleared before closing, so the connectionClosed event raised by
     * this disconnect is not forwarded. Any failure is rethrown as java.net.ConnectException.
     */
    override fun disconnect() {
        connectionXMPPListener = null
        isAutoReconnecting = false
        try {
            connection.disconnect()
        } catch (e: Exception) {
            throw  ConnectException(e.message)
        }
    }

    override fun addOutgoingMessageListener(outgoingMessageTSMXMPPListener: OutgoingMessageListener) {
        this.outgoingMessageTSMXMPPListener = outgoingMessageTSMXMPPListener
    }

    override fun removeOutGoingMessageListener() {
        outgoingMessageTSMXMPPListener = null
    }

    /**
     * The text is trimmed and the sender is the connection's current user; the queued callback
     * fires before any network work.
     */
    override fun sendMessage(message: String, sendTo: String) {
        val msg = message.trim()
        val date = Date().toString()
        val uUID = UUID.randomUUID().toString()
        val xmppMessage = XMPPMessage(uUID, connection.user.toString(), msg, date)
        outgoingMessageTSMXMPPListener?.onMessageQueued(XMPPMessageMapper().transformMessage(xmppMessage, true))
        chatWithAndSend(sendTo, xmppMessage)
    }

    /**
     * Holds this object's monitor for the whole call, including the file upload, so concurrent
     * calls on one instance run one after another on the caller's thread. The queued message
     * carries the local file list, while the sent copy carries whatever
     * ManagerFiles.uploadingFiles returns.
     */
    override fun sendMessageAndFiles(message: String?, sendTo: String, listFiles: List<File>) {
        synchronized(this) {
            val msg = message ?: ""
            val date = Date().toString()
            val uUID = UUID.randomUUID().toString()
            val xmppMessage = XMPPMessage(uUID, connection.user.toString(), msg, date, listOf())
            val newListFile = XMPPMessageMapper().transformFilesUser(listFiles)
            val message = (XMPPMessageMapper().transformMessage(xmppMessage, true))
            message.list = newListFile
            outgoingMessageTSMXMPPListener?.onMessageQueued(message)
            chatWithAndSend(sendTo, xmppMessage.copy(files = ManagerFiles.uploadingFiles(context, newListFile, s3Config)))
        }
    }

    /**
     * Only the thread start is inside the lock; building, uploading and sending run on the new
     * thread without it. If the connection has no user yet, the sender is an empty string.
     */
    override fun sendMessageAndFilesAsync(message: String?, sendTo: String, listFiles: List<File>) {
        synchronized(this) {
            Thread(object : Runnable {
                override fun run() {
                    val msg = message ?: ""
                    val date = Date().toString()
                    val uUID = UUID.randomUUID().toString()
                    val xmppMessage = XMPPMessage(uUID, connection.user?.toString()
                            ?: "", msg, date, listOf())
                    val newListFile = XMPPMessageMapper().transformFilesUser(listFiles)
                    val message = (XMPPMessageMapper().transformMessage(xmppMessage, true))
                    message.list = newListFile
                    outgoingMessageTSMXMPPListener?.onMessageQueued(message)
                    chatWithAndSend(sendTo, xmppMessage.copy(files = ManagerFiles.uploadingFiles(context, newListFile, s3Config)))
                }
            }).start()
        }
    }


    private fun chatWithAndSend(sendTo: String, xmppMessage: XMPPMessage) {
        try {
            val jid: EntityBareJid = JidCreate.entityBareFrom("${sendTo.trim()}@$domain")
            val messageSend = org.jivesoftware.smack.packet.Message(jid, org.jivesoftware.smack.packet.Message.Type.chat)
            messageSend.body = TSMGsonParse().toJsonXMPPMessage(xmppMessage)
            if (connection.isConnected) {
                chatManager.chatWith(jid).send(messageSend)
            } else if (isAutoReconnecting) {
                connection.connect()
                chatManager.chatWith(jid).send(messageSend)
            } else {
                outgoingMessageTSMXMPPListener?.onMessageFailed(XMPPMessageMapper().transformMessage(xmppMessage, true), NoConnectedException("Not connected"))
            }

        } catch (e: Exception) {
            // Any exception, such as an invalid JID, a failed send or a chat manager not yet set
            // up, is reported to the outgoing listener as NoConnectedException instead of being
            // thrown.
            outgoingMessageTSMXMPPListener?.onMessageFailed(XMPPMessageMapper().transformMessage(xmppMessage, true), NoConnectedException(e.message ?: ""))
        }
    }

    /**
     * Reloads the roster and waits for it, then logs each entry's presence and runs an archive
     * query for it; exceptions are only printed.
     */
    private fun getUsers() {
        Log.d("GET_USERS_STATE", " ---- ")
        try {
            roster?.reloadAndWait()
            val lista: MutableSet<RosterEntry>? = roster?.getEntries()
            if (!lista!!.isEmpty()) {
                for (usuario in lista) {
                    val presence = roster?.getPresence(usuario.jid)
                    Log.d("roster_user", " " + usuario.jid)
                    Log.d("roster_user", " " + presence?.toXML())
                    Log.d("roster_user", " " + presence?.type?.name)
                    getHistoryChat(usuario.jid)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addIncomingMessageListener(incomingMessageListener: IncomingMessageListener) {
        this.incomingMessageListener = incomingMessageListener
    }

    override fun removeIncomingMessageListener() {
        this.incomingMessageListener = null
    }

    /**
     * Returns a copy and then clears the buffer, so each buffered message is handed out once; with
     * nothing buffered the result is an empty list.
     */
    override fun getMessagesOffline(): MutableList<Message> {
        val listCopy = listMessageOffline.toMutableList()
        listMessageOffline.clear()
        return listCopy
    }

    override fun connectionListener(connectionListener: ConnectionListener) {
        this.connectionXMPPListener = connectionListener
    }

    /**
     * The client listener is read when each event fires, so a listener set after construction
     * still receives events. Normal close and close on error both map to connectionClosed, and the
     * three reconnection events are only logged.
     */
    private fun connectionListenerXMPP() {

        connection.addConnectionListener(object : SmackConnectionListener {
            override fun connected(connection: XMPPConnection?) {
                Log.d("connectionListener", "connected")
                connectionXMPPListener?.connected()
            }

            override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
                Log.d("connectionListener", "authenticated , resumend: $resumed ${connection ?: "isNull"}")
                connectionXMPPListener?.authenticated()
            }

            override fun connectionClosed() {
                Log.d("connectionListener", "connected")
                connectionXMPPListener?.connectionClosed()
            }

            override fun connectionClosedOnError(e: Exception?) {
                e?.printStackTrace()
                Log.d("connectionListener", "connectionClosedOnError")
                connectionXMPPListener?.connectionClosed()
            }

            override fun reconnectionSuccessful() {
                Log.d("connectionListener", "reconnectionSuccessful ")
            }

            override fun reconnectingIn(seconds: Int) {
                Log.d("connectionListener", "reconnectingIn  seconds : $seconds")
            }

            override fun reconnectionFailed(e: Exception?) {
                e?.printStackTrace()
                Log.d("connectionListener", "reconnectionFailed ")
            }
        })
    }

}
