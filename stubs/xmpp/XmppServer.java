// Stands in for the company's XMPP chat server (tsmxmpplib's TSMXMPP, TsmXMPPService): brings up Debian's prosody with
// start-prosody.sh (next to this file) and points the app at it: xmpp.host (read by TSMXMPP) = 127.0.0.1 and the JVM
// trust store = the one holding the server's self-signed certificate (TSMXMPP requires TLS). It registers the accounts
// the backend replacement gives its clients and drivers (addAccounts), as the company's servers do.
package xmpp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XmppServer {

    public static final String DOMAIN = "companyvipcars";
    /** TsmXMPPService.PASSWORD_XMPP: the password of every account */
    public static final String PASSWORD = "<XMPP_PASSWORD>";
    /** The accounts of the backend replacement (addAccounts), registered by every start(..). */
    private static final Set<String> ACCOUNTS = new LinkedHashSet<>();

    private XmppServer() {
    }

    /**
     * Starts prosody unless it runs already and registers the accounts and those of the backend replacement.
     * @param users XMPP users: the client's account id, the drivers' ids
     */
    public static synchronized void start(String... users) throws IOException, InterruptedException {
        List<String> all = new ArrayList<>(Arrays.asList(users));
        all.addAll(ACCOUNTS);
        run(all);
        String runDir = System.getenv("XMPP_RUN_DIR") != null ? System.getenv("XMPP_RUN_DIR") : "/tmp/tsm-xmpp";
        System.setProperty("xmpp.host", "127.0.0.1");
        System.setProperty("javax.net.ssl.trustStore", runDir + "/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    /** The backend replacement gives accounts (its clients' and drivers' ids): registered now if a server is in use (xmpp.host), else by start(..). */
    public static synchronized void addAccounts(String... users) {
        ACCOUNTS.addAll(Arrays.asList(users));
        if (System.getProperty("xmpp.host") == null) return;
        try {
            run(Arrays.asList(users));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void run(List<String> users) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("bash", System.getProperty("xmpp.script", "stubs/xmpp/start-prosody.sh")));
        command.addAll(users);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IllegalStateException("start-prosody.sh failed: " + output);
    }
}
