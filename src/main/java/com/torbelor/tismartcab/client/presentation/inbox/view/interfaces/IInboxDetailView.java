/*
 * Callbacks a presenter uses to deliver one inbox entry, toggle progress and report error text.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

public interface IInboxDetailView {
    void onGetInboxDetail(InboxEntity inboxEntity);

    void showProgress(boolean state);

    void onError(String error);
}
