/*
 * Contract for loading chat messages, reporting either a list or an empty result; there is no
 * error callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.MessageEntity;

import java.util.List;

public interface GetChatHistoryInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetHistorySuccess(List<MessageEntity> messages);
        void onGetHistoryEmpty();
    }
}
