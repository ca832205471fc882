// Stand-in for the phone-number verification service (a code sent by SMS to the number and typed back by the user),
// an outside sign-in service. verify() confirms the number it is asked to verify and hands that number back,
// on the main thread, as the real service does once the code is accepted.
package signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PhoneNumberVerification {

    public interface Callback {
        void onVerified(String phoneNumber);
    }

    private PhoneNumberVerification() {
    }

    public static void verify(Activity activity, final String phoneNumber, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVerified(phoneNumber);
            }
        });
    }
}
