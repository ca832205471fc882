package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.account.AccountAccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.AccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.AccountRestDataStore;

/**
 * Factory that creates different implementations of {@link AccountDataStore}.
 */
public class AccountDataStoreFactory {
    private final Context context;

    /*
     * Constructor for AccountDataStoreFactory
     *
     * @param context
     *            to create specific data stores for each case
     */

    public AccountDataStoreFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Constructor debe tener par\u00e1metros!!!!!");
        }
        // Keeps the application context, so the stores created later never hold an Activity.
        this.context = context.getApplicationContext();
    }

    /*
     * method to get a specified data store
     *
     * @param dataStoreType
     *            of data to get
     * @return AccountRestDataStore, AccountAccountDataStore or null
     */

    public AccountDataStore create(DataStoreEnum dataStoreType) {
        /*
         * Determine and set the data store.
         *
         * Set the REST (AccountRestDataStore) based on online platform.
         *
         * Set the ACCOUNT (AccountAccountDataStore) based on the device accounts.
         */
        AccountDataStore accountDataStore = null;
        // DB, PREFERENCES and any unlisted type return null. A null dataStoreType throws
        // NullPointerException at the switch.
        switch (dataStoreType) {
            case DB:
                break;
            case REST:
                accountDataStore = new AccountRestDataStore();
                break;
            case ACCOUNT:
                // The account store needs the context to reach AccountManager and read its account
                // type.
                accountDataStore = new AccountAccountDataStore(context);
                break;
        }
        return accountDataStore;
    }
}
