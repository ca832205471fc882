/*
 * Builds the payment data store for a requested source. Only REST yields an object, a
 * PaymentRestDataStore; every other source gives null.
 */
package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PaymentDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.PaymentRestDataStore;

public class PaymentDataStoreFactory {
    private final Context context;


    /**
     * A null context is refused at construction, and only the application context is stored, so no
     * Activity is retained.
     */
    public PaymentDataStoreFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Constructor debe tener par\u00e1metros!!!!!");
        }
        this.context = context.getApplicationContext();
    }

    public PaymentDataStore create(DataStoreEnum dataStoreType) {

        PaymentDataStore paymentDataStore = null;
        // DB, PREFERENCES and ACCOUNT match no case and return null, so callers should check the
        // result before using it.
        switch (dataStoreType) {
            case REST:
                paymentDataStore = new PaymentRestDataStore();
                break;
        }
        return paymentDataStore;

    }
}
