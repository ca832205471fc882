// Part of the stand-in for the company backend (see BackendServer): one endpoint of the WCF JSON services under
// /WSCompanyVIP/Contratos/ (SecurityService.svc/Login, ClientService.svc/RequestTaxiV2, ...). The server wraps what an
// endpoint replies in the envelope the app's *Response classes read: {"<Method>Result": {"ErrorCode": .., "Result": ..}}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;

import java.util.LinkedHashMap;
import java.util.Map;

interface Wcf {

    Reply handle(Call call);

    /** What the app sent: the JSON body and the request headers. */
    final class Call {
        final JsonObject body;
        private final Headers headers;

        Call(JsonObject body, Headers headers) {
            this.body = body;
            this.headers = headers;
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** An error code of the app's ErrorCodeEnum, the result, and response headers (Login sends TokenHeader). */
    final class Reply {
        final String errorCode;
        final JsonElement result;
        /** Set for TokenService.svc/GetToken, whose answer is the bare value: {"GetTokenResult": "..."}. */
        final boolean bare;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(String errorCode, Object result, boolean bare) {
            this.errorCode = errorCode;
            this.result = result == null ? null : result instanceof JsonElement ? (JsonElement) result : Json.GSON.toJsonTree(result);
            this.bare = bare;
        }

        static Reply ok(Object result) {
            return new Reply(ErrorCodeEnum.SUCCESS.toString(), result, false);
        }

        static Reply ok() {
            return ok(null);
        }

        static Reply error(ErrorCodeEnum code) {
            return new Reply(code.toString(), null, false);
        }

        static Reply error(ErrorCodeEnum code, Object result) {
            return new Reply(code.toString(), result, false);
        }

        static Reply bare(Object value) {
            return new Reply(null, value, true);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
