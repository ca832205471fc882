/*
 * Builds the card data store for a requested source; only REST produces an object, a
 * CardRestDataStore.
 */
package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.CardDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.CardRestDataStore;

public class CardDataStoreFactory {
    private final Context context;

    /**
     * Rejects a null context and keeps the application context, so passing an Activity does not
     * retain it.
     */
    public CardDataStoreFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Constructor debe tener par\u00e1metros!!!!!");
        }
        this.context = context.getApplicationContext();
    }

    public CardDataStore create(DataStoreEnum dataStoreType) {

        CardDataStore reportDataStore = null;
        // Any type other than REST, such as DB, matches no case and returns null, so callers must
        // pass REST or check the result. A null type throws NullPointerException at the switch.
        switch (dataStoreType) {
            case REST:
                reportDataStore = new CardRestDataStore();
                break;
        }
        return reportDataStore;

    }
}
