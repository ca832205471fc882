/*
 * A bound service that returns the binder of a new AccountAuthenticator, through which the
 * system's AccountManager reaches the app's authenticator.
 */
package com.torbelor.tismartcab.client.data.datasource.account.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
