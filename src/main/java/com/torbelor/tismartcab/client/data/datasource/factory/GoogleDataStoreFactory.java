package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.GoogleDataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.GoogleDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.GoogleRestDataStore;

/**
 * Factory that creates different implementations of {@link GoogleDataStore}.
 */
public class GoogleDataStoreFactory {
    /**
     * Constructor for GoogleDataStoreFactory
     */
    public GoogleDataStoreFactory() {
    }

    /*
     * method to get a specified data store
     *
     * @param googleDataStoreType
     *            of data to get
     * @return data store with the base url of the service (empty if unknown)
     */

    public GoogleDataStore create(GoogleDataStoreEnum googleDataStoreType) {
        // Unlisted types, currently MAP_STATIC, get an empty base URL rather than null.
        String url = "";

        // A null type throws NullPointerException here. Every listed base URL ends with '/', so
        // keep that when adding a type.
        switch (googleDataStoreType) {
            case DIRECTION:
                url = "https://maps.googleapis.com/maps/api/directions/";
                break;
            case REFERENCE_ADDRESS:
                url = "https://maps.googleapis.com/maps/api/geocode/";
                break;
            case DISTANCE_MATRIX:
                url = "https://maps.googleapis.com/maps/api/distancematrix/";
                break;
            case PLACES_AUTOCOMPLETE:
                url = "https://maps.googleapis.com/maps/api/place/autocomplete/";
                break;
            default:
                url = "";
                break;
        }
        // Always returns a store and never null, unlike the DataStoreEnum-based factories.
        return new GoogleRestDataStore(url);
    }
}
