package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PromoDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.PromoRestDataStore;

public class PromoDataStoreFactory {

    private Context context;

    /*
     * Constructor for PromoDataStorefactory
     *
     * @param context
     *            to create specific data stores for each case
     */

    public PromoDataStoreFactory(Context context) {
        // A null context fails here with IllegalArgumentException. Only the application context is
        // kept.
        if (context == null) {
            throw new IllegalArgumentException("Constructor debe tener par\u00e1metros!!!!!");
        }
        this.context = context.getApplicationContext();
    }

    /*
     * method to get a specified data store
     *
     * @param dataStoreType
     *            of data to get
     * @return data stores
     */

    public PromoDataStore create(DataStoreEnum dataStoreType) {
        /*
         * Determine and set the data store.
         *
         * Set REST (PromoRestDataStore) based on online platform.
         */
        PromoDataStore promoDataStore = null;
        // DB and any other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (dataStoreType) {
            case DB:
                break;
            case REST:
                promoDataStore = new PromoRestDataStore();
                break;
        }
        return promoDataStore;
    }
}
