/*
 * Declares inbox access: listing all notifications, reading one by its string id, and marking one
 * as read by the same id. Each throws InboxException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

import java.util.List;

public interface InboxRepository  {
    List<InboxEntity> getInbox() throws InboxException;

    InboxEntity getInboxDetail(String notificationId) throws InboxException;

    void markInboxAsRead(String notificationId) throws InboxException;

}
