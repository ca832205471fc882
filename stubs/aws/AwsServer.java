// Stands in for Amazon S3 and Amazon Cognito Identity (the chat's audio files, uploaded by tsmxmpplib's
// ManagerFiles/AWSS3 through the real AWS Android SDK): an in-process HTTP server on 127.0.0.1 that keeps the objects
// PUT into it in memory and serves them by GET (path-style URLs: /<bucket>/<key>), and answers Cognito's GetId and
// GetCredentialsForIdentity with a made-up identity and made-up temporary credentials. Signatures are not checked.
// start() points the app at it with the system property aws.endpoint (read by AWSS3).
package aws;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class AwsServer {

    private static AwsServer instance;

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();

    private AwsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "aws-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Starts the server (once per class loader: the app's AWSS3 keeps its client) and sets aws.endpoint to it.
     * @param port 0 for any free port
     */
    public static synchronized AwsServer start(int port) throws IOException {
        if (instance == null) instance = new AwsServer(port);
        System.setProperty("aws.endpoint", instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The object stored under a path-style URL path (/bucket/key), or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            byte[] body = readAll(exchange.getRequestBody());
            // Any POST with an X-Amz-Target header is treated as Cognito. Any other POST, such as
            // starting a multipart upload, gets 405 in this stub, while S3 accepts it.
            if ("POST".equals(method) && target != null) {
                cognito(exchange, target, new String(body, StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
                if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
                    body = decodeAwsChunked(body);
                }
                // The bucket is never checked: a PUT under any first path segment is stored,
                // whereas S3 answers NoSuchBucket for a bucket that does not exist.
                objects.put(path, body);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                contentTypes.put(path, type != null ? type : "application/octet-stream");
                exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
                exchange.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] object = objects.get(path);
                if (object == null) {
                    send(exchange, 404, "application/xml",
                            "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>");
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", contentTypes.get(path));
                exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(object) + "\"");
                if ("HEAD".equals(method)) {
                    exchange.getResponseHeaders().set("Content-Length", "" + object.length);
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    // Range headers are ignored, and the whole object always comes back with 200,
                    // whereas S3 answers a ranged GET with 206 and only the requested bytes.
                    exchange.sendResponseHeaders(200, object.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(object);
                    }
                }
            } else {
                // DELETE is refused here as well, while S3 removes the object.
                send(exchange, 405, "text/plain", "method not allowed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void cognito(HttpExchange exchange, String target, String body) throws IOException {
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject response = new JsonObject();
        if (target.endsWith(".GetId")) {
            // The identity pool named in the request is ignored, so every identity gets the
            // us-east-1 prefix, whereas Cognito uses the pool's own region.
            response.addProperty("IdentityId", "us-east-1:" + UUID.randomUUID());
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "ASIASTANDIN0000000000");
            credentials.addProperty("SecretKey", "stand-in-secret-key");
            credentials.addProperty("SessionToken", "stand-in-session-token");
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            // Any IdentityId is accepted, even one GetId never issued, whereas Cognito rejects an
            // unknown identity.
            response.addProperty("IdentityId", request.has("IdentityId") ? request.get("IdentityId").getAsString() : "us-east-1:" + UUID.randomUUID());
            response.add("Credentials", credentials);
        } else {
            send(exchange, 400, "application/x-amz-json-1.1", "{\"__type\":\"InvalidParameterException\",\"message\":\"unknown action " + target + "\"}");
            return;
        }
        send(exchange, 200, "application/x-amz-json-1.1", response.toString());
    }

    /** The payload of a SigV4 streaming upload: <hex size>;chunk-signature=...\r\n<data>\r\n ... 0;chunk-signature=...\r\n\r\n */
    private static byte[] decodeAwsChunked(byte[] encoded) {
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < encoded.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < encoded.length && !(encoded[lineEnd] == '\r' && encoded[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(encoded, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            int start = lineEnd + 2;
            decoded.write(encoded, start, size);
            pos = start + size + 2;
        }
        return decoded.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
