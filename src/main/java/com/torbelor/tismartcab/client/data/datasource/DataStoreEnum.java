package com.torbelor.tismartcab.client.data.datasource;

/**
 * Data source of information
 */
public enum DataStoreEnum {
    /**
     * The factories return null for any value they do not handle, such as PREFERENCES.
     */
    DB, REST, PREFERENCES, ACCOUNT
}
