/*
 * Contract for marking one inbox item, given by string id, as read, reporting success or an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface MarkInboxAsReadInteractor {
    void execute(Callback callback, String inboxId);

    public interface Callback{
        void onMarkInboxAsReadSuccess();
        void onMarkInboxAsReadError(String message);
    }
}
