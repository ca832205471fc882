// Part of the stand-in for the company backend and the other outside web services (see BackendServer):
// small helpers to read the JSON the app sends and to build the JSON it reads back.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Thin helpers over Gson. obj builds an object from alternating keys and values and skips null
 * values. The readers treat a missing or JSON-null key as absent and give null, 0, false or an
 * empty object for it instead of throwing.
 */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object built from key/value pairs; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static void put(JsonObject object, String key, Object value) {
        if (value != null) {
            object.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
    }

    static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    static boolean has(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }

    static JsonObject obj(JsonObject object, String key) {
        return has(object, key) && object.get(key).isJsonObject() ? object.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsString() : null;
    }

    static int integer(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsInt() : 0;
    }

    static double number(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsDouble() : 0;
    }

    static Double numberOrNull(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsDouble() : null;
    }

    static boolean bool(JsonObject object, String key) {
        return has(object, key) && object.get(key).getAsBoolean();
    }
}
