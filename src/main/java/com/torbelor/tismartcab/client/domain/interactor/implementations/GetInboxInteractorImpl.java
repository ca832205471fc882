/*
 * Loads the inbox list from the inbox repository and reports it, or an InboxException message, to
 * a Callback. execute only stores the callback and hands this object to the interactor executor,
 * and run performs the fetch and posts the result through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetInboxInteractor;
import com.torbelor.tismartcab.client.domain.repositories.InboxRepository;

import java.util.List;

public class GetInboxInteractorImpl extends AbstractInteractor implements GetInboxInteractor {

    private Callback mCallback;
    private InboxRepository mInboxRepository;

    public GetInboxInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, InboxRepository inboxRepository) {
        super(interactorExecutor, mainThreadExecutor);
        mInboxRepository = inboxRepository;
    }

    @Override
    public void execute(Callback callback) {
        mCallback = callback;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // The list is forwarded as returned, so a null or empty result reaches
            // onGetInboxSuccessful unchanged.
            final List lstInboxEntity = mInboxRepository.getInbox();

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetInboxSuccessful(lstInboxEntity);
                }
            });

        } catch (final InboxException ie) {
            // Only InboxException becomes onGetInboxError; other exceptions propagate out of run
            // without any callback.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetInboxError(ie.getMessage());
                }
            });
        }
    }

}
