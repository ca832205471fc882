// Stands in for the driver's phone app in the ride chat: a plain Smack login to the XMPP server as the driver (XMPP user
// = the driver's id) that sends chat messages in the app's JSON format (tsmxmpplib's XMPPMessage) and keeps the ones it
// receives.
package xmpp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.net.InetAddress;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class XmppDriver implements AutoCloseable {

    private final XMPPTCPConnection connection;
    private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

    /** Logs in as the driver; XmppServer.start(..) must have run (host, trust store, account). */
    public XmppDriver(String user) throws Exception {
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHostAddress(InetAddress.getByName(System.getProperty("xmpp.host", "127.0.0.1")))
                .setPort(5222)
                .setXmppDomain(XmppServer.DOMAIN)
                .addEnabledSaslMechanism("SCRAM-SHA-1")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .build());
        connection.connect();
        connection.login(user, XmppServer.PASSWORD);
        ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) ->
                received.add(JsonParser.parseString(message.getBody()).getAsJsonObject()));
    }

    /** Sends a text message to an XMPP user (the client's account id). */
    public void send(String toUser, String text) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("id", UUID.randomUUID().toString());
        message.addProperty("userSender", connection.getUser().toString());
        message.addProperty("text", text);
        message.addProperty("time", new Date().toString());
        message.add("files", new JsonArray());
        ChatManager.getInstanceFor(connection).chatWith(JidCreate.entityBareFrom(toUser + "@" + XmppServer.DOMAIN)).send(message.toString());
    }

    /** The next message received (fields id, userSender, text, time, files[id, mimeType, url, nameFile]), or null. */
    public JsonObject nextMessage(long timeoutSeconds) throws InterruptedException {
        return received.poll(timeoutSeconds, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
