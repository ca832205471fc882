/*
 * Presenter contract bound to an IInboxView through BasePresenter, with one operation that loads
 * the inbox list.
 */
package com.torbelor.tismartcab.client.presentation.inbox.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxView;

public interface InboxPresenter extends BasePresenter<IInboxView> {
    void getInbox();
}
