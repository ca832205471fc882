/*
 * Serves the inbox through the REST inbox store: marking a message as read, listing messages, and
 * reading one message by id. InboxDataMapper converts the list and detail results to InboxEntity
 * objects. Each method asks the factory for a store on every call.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.InboxDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.InboxDataStore;
import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.data.mapper.InboxDataMapper;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.domain.repositories.InboxRepository;

import java.util.List;

public class InboxDataRepository implements InboxRepository {

    private final InboxDataStoreFactory inboxDataStoreFactory;
    private final InboxDataMapper inboxDataMapper;

    public InboxDataRepository(InboxDataStoreFactory inboxDataStoreFactory, InboxDataMapper inboxDataMapper) {
        this.inboxDataStoreFactory = inboxDataStoreFactory;
        this.inboxDataMapper = inboxDataMapper;
    }

    @Override
    public void markInboxAsRead(String inboxId) throws InboxException {
        InboxDataStore inboxDataStore = this.inboxDataStoreFactory.create(DataStoreEnum.REST);
        // Sends only the id; nothing is returned, and failures surface as InboxException from the
        // store.
        inboxDataStore.markInboxAsRead(inboxId);
    }

    @Override
    public List<InboxEntity> getInbox() throws InboxException {
        InboxDataStore inboxDataStore = this.inboxDataStoreFactory.create(DataStoreEnum.REST);

        // The whole result list is mapped to InboxEntity objects in one mapper call.
        return inboxDataMapper.transformListGetInboxResultDataToListInboxEntity(inboxDataStore.getInbox());
    }

    @Override
    public InboxEntity getInboxDetail(String inboxId) throws InboxException {
        InboxDataStore inboxDataStore = this.inboxDataStoreFactory.create(DataStoreEnum.REST);

        // The detail for one id goes through a separate mapper method that returns a single
        // InboxEntity.
        return inboxDataMapper.transformGetInboxResultDataToInboxEntity(inboxDataStore.getInboxDetail(inboxId));
    }
}
