package com.torbelor.tismartcab.client.data.datasource.factory;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.DriverDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.DriverRestDataStore;

/**
 * Factory that creates different implementations of {@link DriverDataStore}.
 */
public class DriverDataStoreFactory {
    private final Context context;

    /*
     * Constructor for driverDataStorefactory
     *
     * @param context
     *            to create specific data stores for each case
     */

    public DriverDataStoreFactory(Context context) {
        // A null context fails here with IllegalArgumentException instead of later.
        if (context == null) {
            throw new IllegalArgumentException("Constructor debe tener par\u00e1metros!!!!!");
        }
        // The application context is kept, so no Activity outlives its screen through this
        // factory.
        this.context = context.getApplicationContext();
    }

    /*
     * method to get a specified data store
     *
     * @param type
     *            of data to get
     * @return DriverRestDataStore or null
     */

    public DriverDataStore create(DataStoreEnum type) {
        /*
         * Determine and set the data store.
         *
         * Set REST(DriverRestDataStore) based on online platform.
         */
        DriverDataStore driverDataStore = null;
        // DB and every other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (type) {
            case DB:
                break;
            case REST:
                driverDataStore = new DriverRestDataStore();
                break;
        }
        return driverDataStore;
    }
}
