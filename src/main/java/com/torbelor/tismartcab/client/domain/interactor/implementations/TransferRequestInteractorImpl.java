/*
 * Sends a transfer-or-cancel instruction for a request to the service repository and reports which
 * of the two happened. execute stores the request id and the flag and hands this object to the
 * interactor executor; run calls transferRequest once and posts one callback on the main-thread
 * executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.TransferRequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class TransferRequestInteractorImpl extends AbstractInteractor implements TransferRequestInteractor {

    private Callback callback;
    private ServiceRepository repository;
    private int idRequest;
    /**
     * This one flag drives both the repository call and the choice of success callback.
     */
    private boolean cancelRequest;

    public TransferRequestInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }


    @Override
    public void execute(Callback callback, int idRequest, boolean cancelRequest) {
        this.callback = callback;
        this.idRequest = idRequest;
        this.cancelRequest = cancelRequest;
        getInteractorExecutor().run(this);
    }


    @Override
    public void run() {
        try {
            repository.transferRequest(idRequest,cancelRequest);
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // True maps to onTransferRequestCancelled and false to
                    // onTransferRequestSuccess. The field is read when this Runnable runs, so it
                    // reflects whatever the latest execute on this instance stored.
                    if(cancelRequest){
                        callback.onTransferRequestCancelled();
                    }else{
                        callback.onTransferRequestSuccess();
                    }
                }
            });
        } catch (final ServiceException sex) {
            // Both modes share one error callback, and it carries only the message.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onTransferRequestError(sex.getMessage());
                }
            });
        }
    }


}
