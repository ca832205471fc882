package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.RadiusDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.RadiusRestDataStore;

/**
 * Factory for RadiusDataStore implementations that needs no context.
 */
public class RadiusDataStoreFactory {

    /*
     * Constructor for radiusDataStorefactory
     */
    public RadiusDataStoreFactory() {
    }

    /*
     * method to get a specified data store
     *
     * @param type
     *            of data to get
     * @return RadiusRestDataStore or null
     */

    public RadiusDataStore create(DataStoreEnum type) {
        /*
         * Determine and set the data store.
         *
         * Set REST(RadiusRestDataStore) based on online platform.
         */
        RadiusDataStore radiusDataStore = null;
        // DB and any other non-REST type return null. A null type throws NullPointerException at
        // the switch.
        switch (type) {
            case DB:
                break;
            case REST:
                radiusDataStore = new RadiusRestDataStore();
                break;
        }
        return radiusDataStore;
    }
}
