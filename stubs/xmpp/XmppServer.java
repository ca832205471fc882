// Stands in for the company's XMPP chat server (tsmxmpplib's TSMXMPP, TsmXMPPService): brings up Debian's prosody with
// start-prosody.sh (next to this file) and points the app at it: xmpp.host (read by TSMXMPP) = 127.0.0.1 and the JVM
// trust store = the one holding the server's self-signed certificate (TSMXMPP requires TLS).
package xmpp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XmppServer {

    public static final String DOMAIN = "companyvipcars";
    /** TsmXMPPService.PASSWORD_XMPP: the password of every account */
    public static final String PASSWORD = "<XMPP_PASSWORD>";

    private XmppServer() {
    }

    /**
     * Starts prosody unless it runs already and registers the accounts.
     * @param users XMPP users: the client's account id, the drivers' ids
     */
    public static synchronized void start(String... users) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add("bash");
        command.add(System.getProperty("xmpp.script", "stubs/xmpp/start-prosody.sh"));
        command.addAll(Arrays.asList(users));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IllegalStateException("start-prosody.sh failed: " + output);

        String runDir = System.getenv("XMPP_RUN_DIR") != null ? System.getenv("XMPP_RUN_DIR") : "/tmp/tsm-xmpp";
        System.setProperty("xmpp.host", "127.0.0.1");
        System.setProperty("javax.net.ssl.trustStore", runDir + "/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }
}
