/*
 * Presenter contract bound to an IInboxDetailView through BasePresenter, with a mark-as-read
 * request and a detail load, both keyed by inbox id.
 */
package com.torbelor.tismartcab.client.presentation.inbox.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxDetailView;

public interface InboxDetailPresenter extends BasePresenter<IInboxDetailView>{
    void markInboxAsRead(String inboxId);
    void getInboxDetail(String inboxId);
}
