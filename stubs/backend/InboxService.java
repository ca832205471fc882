// Part of the stand-in for the company backend (see BackendServer): the "wscore" notifications API under
// /wscore/api/person/ that IApiCoreClient calls (GET {database}/{idPerson}/{personType}/{start}/{length},
// GET Detail/{database}/{notificationId}/{idPerson}/{personType}, GET {database}/{notificationId}/{idPerson}/{personType}
// to mark one read), answering {"resultCode": "200", "result": ...}. The company's messages come in through
// BackendServer.sendInboxMessage, which also pushes them (IdPush 33) to the person's devices.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the person-notification routes from Store.messages. handle answers any non-GET request
 * with notFound, then picks detail, list or markRead by the number of path segments and by whether
 * the first segment is "Detail", and always requires the database segment to match the company's.
 * send records a message under a new Store id and pushes it to the person. list pages that
 * person's messages in the reverse of the map's iteration order.
 */
final class InboxService {

    static final String PATH = "/wscore/api/person/";

    private final Store store;

    InboxService(Store store) {
        this.store = store;
    }

    BackendServer.Answer handle(String method, String path) {
        String[] parts = path.substring(PATH.length()).split("/");
        if (!"GET".equals(method)) {
            return BackendServer.Answer.notFound();
        }
        if (parts.length == 5 && "Detail".equals(parts[0]) && knownDatabase(parts[1])) {
            return detail(parts[2], parts[3]);
        }
        if (parts.length == 5 && knownDatabase(parts[0])) {
            return list(parts[1], parts[3], parts[4]);
        }
        if (parts.length == 4 && knownDatabase(parts[0])) {
            return markRead(parts[1], parts[2]);
        }
        return BackendServer.Answer.notFound();
    }

    /** A message from the company to a person; returns its notificationId. */
    String send(int idPerson, String subject, String body) {
        Store.Message message = new Store.Message();
        message.id = String.valueOf(store.newId());
        message.idPerson = idPerson;
        message.subject = subject;
        message.body = body;
        message.sentAt = System.currentTimeMillis();
        store.messages.put(message.id, message);
        Map<String, String> push = new HashMap<>();
        push.put("IdPush", "33");
        push.put("IdMessage", message.id);
        push.put("Push", subject);
        push.put("Message", body);
        store.push(idPerson, push);
        return message.id;
    }

    private BackendServer.Answer list(String idPerson, String start, String length) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message message : store.messages.values()) {
            if (String.valueOf(message.idPerson).equals(idPerson)) {
                mine.add(0, message);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        int from = Integer.parseInt(start);
        for (int i = from; i < mine.size() && i < from + Integer.parseInt(length); i++) {
            page.add(json(mine.get(i)));
        }
        return ok(Json.array(page));
    }

    private BackendServer.Answer detail(String notificationId, String idPerson) {
        Store.Message message = store.messages.get(notificationId);
        if (message == null || !String.valueOf(message.idPerson).equals(idPerson)) {
            return BackendServer.Answer.notFound();
        }
        return ok(json(message));
    }

    private BackendServer.Answer markRead(String notificationId, String idPerson) {
        Store.Message message = store.messages.get(notificationId);
        if (message == null || !String.valueOf(message.idPerson).equals(idPerson)) {
            return BackendServer.Answer.notFound();
        }
        message.seen = true;
        return ok(null);
    }

    private boolean knownDatabase(String database) {
        return store.data.company.database.equals(database);
    }

    private static BackendServer.Answer ok(Object result) {
        return BackendServer.Answer.json(200, Json.obj("resultCode", "200", "result", result));
    }

    /** GetInboxResultData; dateTime in the machine's local time, as the app compares it with today. */
    private static JsonObject json(Store.Message message) {
        String html = message.body.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
        return Json.obj(
                "notificationId", message.id,
                "subject", message.subject,
                "body", message.body,
                "bodyHtml", "<p>" + html + "</p>",
                "seen", message.seen,
                "dateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(message.sentAt)));
    }
}
