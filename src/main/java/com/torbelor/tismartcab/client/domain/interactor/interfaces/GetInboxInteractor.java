/*
 * Contract for listing inbox items, answering with a list of InboxEntity or with an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

import java.util.List;

public interface GetInboxInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetInboxSuccessful(List<InboxEntity> inboxes);
        void onGetInboxError(String message);
    }
}
