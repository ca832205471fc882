/*
 * Callback for a tapped inbox row, receiving the entry already marked read.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.adapter.recyclerview.listeners;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

public interface RVInboxAdapterListener {
    void onSelectInbox(InboxEntity inboxEntity);
}
