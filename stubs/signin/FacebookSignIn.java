// Stand-in for Facebook sign-in (the Facebook SDK's LoginManager, then GraphRequest.newMeRequest with the fields
// "id,first_name,last_name,email"), an outside sign-in service. The Facebook account the user signs in with is the one
// given to setAccount(...); logIn hands the app the /me profile JSON of that account, as the SDK's request would,
// on the main thread. With no account set, the user backs out of the Facebook screen (onCancel).
package signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookSignIn {

    public interface Callback {
        void onCompleted(JSONObject me);

        void onCancel();
    }

    private static String me;

    private FacebookSignIn() {
    }

    public static void setAccount(String id, String firstName, String lastName, String email) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("first_name", firstName);
            json.put("last_name", lastName);
            if (email != null) {
                json.put("email", email);
            }
            me = json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void clearAccount() {
        me = null;
    }

    public static void logIn(Activity activity, final Callback callback) {
        final String profile = me;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    callback.onCancel();
                    return;
                }
                try {
                    callback.onCompleted(new JSONObject(profile));
                } catch (JSONException e) {
                    callback.onCancel();
                }
            }
        });
    }
}
