/*
 * Handles each new Firebase Cloud Messaging registration token. It saves the token in the app's
 * shared preferences. If an account is already stored on the device, it also registers the token
 * with the server under that account's email through the REST account store. Both account stores
 * are created fresh on every token callback, not in the constructor. Registration failures are
 * printed to the stack trace rather than passed on to the caller.
 */
package com.torbelor.tismartcab.client.data.datasource.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torbelor.tismartcab.client.data.datasource.account.AccountAccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.AccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.rest.AccountRestDataStore;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getName();

    private AccountDataStore restStore, dataStore;

    public MyFirebaseInstanceIDService() {
    }

    @Override
    public void onNewToken(String token) {
        String newToken = token;
        Log.d(TAG, newToken);
        // A null or empty token is ignored completely: nothing is stored and nothing is
        // registered.
        if (newToken  != null && newToken.length() > 0) {
            restStore = new AccountRestDataStore();
            dataStore = new AccountAccountDataStore(getApplicationContext());
            // The token is saved before the account check, so it is kept even when no account
            // exists yet.
            ShareAppPreferences.getInstance(this).setPreferenceToken(newToken);
            try {
                // The server is told about the token only when a local account exists. Exceptions
                // from this check, or from getAccount, fall to the outer catch.
                if (dataStore.isAccountExist()) {
                    try {
                        restStore.registerDevice(ClientApplication.getAccount().getEmail(), newToken);
                    } catch (AccountException e) {
                        // A failed device registration is only printed, and the token stays saved
                        // in preferences.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
