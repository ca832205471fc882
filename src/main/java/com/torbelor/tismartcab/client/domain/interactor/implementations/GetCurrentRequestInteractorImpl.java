/*
 * Fetches the client's current request from a ServiceRepository on the interactor executor and
 * reports one of four outcomes to a Callback on the main-thread executor. execute stores the
 * callback and then schedules run, which classifies the returned RequestEntity by its id and
 * remaining seconds.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.RequestEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentRequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GetCurrentRequestInteractorImpl extends AbstractInteractor implements GetCurrentRequestInteractor {

    private ServiceRepository repository;
    /**
     * Set by execute before scheduling, then read later inside the runnables posted to the
     * main-thread executor.
     */
    private Callback callback;

    public GetCurrentRequestInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor,
                                           ServiceRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        // Passes this object as the task, so the repository call in run happens on the interactor
        // executor rather than the caller's thread.
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {

        try
        {
            // The id check comes before the seconds check. For example, id 0 reports no request
            // whatever the seconds are, id 5 with 30 seconds reports success, and id 5 with 0 or
            // negative seconds reports finished.
            final RequestEntity requestEntity = repository.getCurrentRequest();

            if(requestEntity.getRequestId() == 0)
            {
                //the client don't have a current request
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNoCurrentRequest();
                    }
                });
            }
            else if (requestEntity.getSecondsMissing()>0)
            {
                //client have a request
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetCurrentRequestSuccess(requestEntity.getRequestId(),requestEntity.getSecondsMissing());
                    }
                });

            }
            else
            {
                //the client request was finished
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCurrentRequestFinished(requestEntity.getRequestId());
                    }
                });
            }
        }catch (ServiceException sex)
        {
            sex.printStackTrace();
            // The exception is effectively final, so the anonymous Runnable can capture it and
            // pass its message on the main thread.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(sex.getMessage());
                }
            });
        }
    }
}
