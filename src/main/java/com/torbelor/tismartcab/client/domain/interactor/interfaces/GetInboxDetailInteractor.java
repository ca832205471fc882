/*
 * Contract for one inbox item looked up by a string id, answering with an InboxEntity or an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

public interface GetInboxDetailInteractor {
    void execute(Callback callback, String inboxId);

    public interface Callback{
        void onGetInboxDetailSuccessful(InboxEntity inbox);
        void onGetInboxDetailError(String message);
    }
}
