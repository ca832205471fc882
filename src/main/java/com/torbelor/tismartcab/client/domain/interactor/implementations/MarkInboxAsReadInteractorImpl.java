/*
 * Marks one inbox item as read by its id and reports back through a callback. execute saves the
 * callback and id, then passes the interactor to the interactor executor. run calls the inbox
 * repository and posts either the success or the error callback through the main-thread executor,
 * never both.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.MarkInboxAsReadInteractor;
import com.torbelor.tismartcab.client.domain.repositories.InboxRepository;

/**
 * Clase encargada de marcar el inbox como leido y a su vez aplicar la
 * logica para ejecutarse en el hilo correcto
 * en los callbacks de interactors
 */
public class MarkInboxAsReadInteractorImpl extends AbstractInteractor implements MarkInboxAsReadInteractor {

    private MarkInboxAsReadInteractor.Callback mCallback;
    private InboxRepository mInboxRepository;
    /**
     * Id of the inbox to mark. It is set in execute just before the executor receives this
     * interactor, and is read by run.
     */
    private String mInboxId;

    public MarkInboxAsReadInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, InboxRepository inboxRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.mInboxRepository = inboxRepository;
    }

    @Override
    public void execute(MarkInboxAsReadInteractor.Callback callback, String inboxId) {
        this.mCallback = callback;
        this.mInboxId = inboxId;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            mInboxRepository.markInboxAsRead(mInboxId);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The callback is read from the outer field when this runnable runs, not when
                    // it was created.
                    MarkInboxAsReadInteractorImpl.this.mCallback.onMarkInboxAsReadSuccess();
                }
            });
        } catch (final InboxException ie) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the exception's message is passed on to the caller.
                    MarkInboxAsReadInteractorImpl.this.mCallback.onMarkInboxAsReadError(ie.getMessage());
                }
            });
        }
    }
}
