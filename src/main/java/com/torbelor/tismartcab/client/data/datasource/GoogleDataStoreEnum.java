package com.torbelor.tismartcab.client.data.datasource;

/**
 * Types of Google Api services
 */
public enum GoogleDataStoreEnum {
    /**
     * MAP_STATIC has no case in GoogleDataStoreFactory and gets an empty base URL there.
     */
    DIRECTION,
    MAP_STATIC,
    REFERENCE_ADDRESS,
    DISTANCE_MATRIX,
    PLACES_AUTOCOMPLETE
}
