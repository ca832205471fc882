/*
 * Callbacks for the inbox list screen: receive the loaded entries, show or hide progress, and
 * report an error message.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

import java.util.List;

public interface IInboxView {
    void onGetInbox(List<InboxEntity> inboxEntityList);

    void showProgress(boolean state);

    void onError(String error);
}
