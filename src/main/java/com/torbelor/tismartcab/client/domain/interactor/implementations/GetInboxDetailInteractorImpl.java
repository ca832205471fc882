/*
 * Fetches a single inbox entry by id from the inbox repository and delivers it, or an error
 * message, to a Callback. execute records the callback and id, then passes this object to the
 * interactor executor. run later reads both fields, fetches the entity and posts the matching
 * callback through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetInboxDetailInteractor;
import com.torbelor.tismartcab.client.domain.repositories.InboxRepository;

public class GetInboxDetailInteractorImpl extends AbstractInteractor implements GetInboxDetailInteractor {

    private Callback mCallback;
    private String mInboxId;
    private InboxRepository mInboxRepository;

    public GetInboxDetailInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, InboxRepository inboxRepository) {
        super(interactorExecutor, mainThreadExecutor);
        mInboxRepository = inboxRepository;
    }

    @Override
    public void execute(Callback callback, String inboxId) {
        mCallback = callback;
        mInboxId = inboxId;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // Whatever the repository returns, null included, goes straight to
            // onGetInboxDetailSuccessful, because no emptiness check happens here.
            final InboxEntity inboxEntity = mInboxRepository.getInboxDetail(mInboxId);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetInboxDetailSuccessful(inboxEntity);
                }
            });

        } catch (final Exception ex) {
            // The catch covers every Exception, so any failure in getInboxDetail ends in
            // onGetInboxDetailError after the stack trace is printed; the message may be null for
            // exceptions built without one.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetInboxDetailError(ex.getMessage());
                }
            });
        }
    }

}
