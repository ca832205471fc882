package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.HistoryDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.HistoryRestDataStore;

/**
 * Factory for HistoryDataStore implementations. Its constructor requires a non-null context.
 */
public class HistoryDataStoreFactory {
    private final Context context;

    /*
     * Constructor for historyDataStorefactory
     *
     * @param context
     *            to create specific data stores for each case
     */

    public HistoryDataStoreFactory(Context context) {
        // A null context fails here with IllegalArgumentException.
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
     * @return HistoryRestDataStore or null
     */

    public HistoryDataStore create(DataStoreEnum dataStoreType) {
        /*
         * Determine and set the data store.
         *
         * Set the REST (HistoryRestDataStore) based on online platform.
         */
        HistoryDataStore historyDataStore = null;
        // DB and any other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (dataStoreType) {
            case DB:
                break;
            case REST:
                historyDataStore = new HistoryRestDataStore();
                break;
        }
        return historyDataStore;
    }
}
