/*
 * Declares inbox operations: list messages, and mark one as read or fetch its detail, both keyed
 * by a string inbox code. Each declares InboxException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.data.model.response.inbox.data.GetInboxResultData;

import java.util.List;

/**
 * Interfaz InboxDataStore.
 */
public interface InboxDataStore {
    List<GetInboxResultData> getInbox() throws InboxException;
    void markInboxAsRead(String inboxCode) throws InboxException;
    GetInboxResultData getInboxDetail(String inboxCode) throws InboxException;
}
