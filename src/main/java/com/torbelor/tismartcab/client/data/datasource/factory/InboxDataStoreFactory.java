/*
 * Builds the inbox data store for a requested source. Only REST yields an InboxRestDataStore, and
 * every other source returns null.
 */
package com.torbelor.tismartcab.client.data.datasource.factory;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.InboxDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.InboxRestDataStore;

public class InboxDataStoreFactory {

    public InboxDataStoreFactory() {
    }

    public InboxDataStore create(DataStoreEnum dataStoreType) {
        InboxDataStore inboxDataStore = null;
        // A null type throws NullPointerException here, and any type other than REST leaves the
        // result null.
        switch (dataStoreType) {
            case REST:
                inboxDataStore = new InboxRestDataStore();
                break;
        }
        return inboxDataStore;
    }
}
