// Stands in for TinyURL (GET /api-create.php?url=<long url>, which ITinyUrlApiClient calls): answers a short link
// on this server, as plain text; a GET of the short link redirects (301) to the long one. The long URL is read from
// the query the way PHP reads it (so an unencoded "+" becomes a space, as with the real service).
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class TinyUrl {

    static final String PATH = "/api-create.php";

    private final Store store;
    private final Map<String, String> longByCode = new HashMap<>();
    private final Map<String, String> codeByLong = new HashMap<>();

    TinyUrl(Store store) {
        this.store = store;
    }

    BackendServer.Answer create(String rawQuery) {
        String longUrl = null;
        for (String parameter : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (parameter.startsWith("url=")) {
                longUrl = URLDecoder.decode(parameter.substring("url=".length()), StandardCharsets.UTF_8);
            }
        }
        if (longUrl == null || longUrl.isEmpty()) {
            return BackendServer.Answer.text(400, "Error");
        }
        String code = codeByLong.get(longUrl);
        if (code == null) {
            // 36^4 + n in base 36: short codes that never start with 0
            code = Integer.toString(1679616 + longByCode.size(), 36);
            longByCode.put(code, longUrl);
            codeByLong.put(longUrl, code);
        }
        return BackendServer.Answer.text(200, store.url + "/" + code);
    }

    /** GET /{code}: the redirect to the long URL. */
    BackendServer.Answer resolve(String path) {
        String longUrl = longByCode.get(path.substring(1));
        return longUrl == null ? BackendServer.Answer.notFound() : BackendServer.Answer.redirect(longUrl);
    }
}
