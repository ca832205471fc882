/*
 * Asks the service repository to turn a long URL into a TinyUrlEntity and reports the result to a
 * Callback. execute stores the callback and URL, then hands this object to the interactor
 * executor, and run makes the call and posts success or failure through the main-thread executor.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetTinyUrlInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class GetTinyUrlInteractorImpl extends AbstractInteractor implements GetTinyUrlInteractor {

    private Callback mCallback;
    private String mLongUrl;
    private ServiceRepository mServiceRepository;

    public GetTinyUrlInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository serviceRepository) {
        super(interactorExecutor, mainThreadExecutor);
        mServiceRepository = serviceRepository;
    }

    @Override
    public void execute(Callback callback, String longUrl) {
        mCallback = callback;
        mLongUrl = longUrl;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // The long URL is passed as stored, with no validation, and the returned entity goes
            // to onGetTinyUrl even if it is null.
            final TinyUrlEntity tinyUrlEntity = mServiceRepository.getTinyUrl(mLongUrl);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetTinyUrl(tinyUrlEntity);
                }
            });

        } catch (Exception e) {
            // Every Exception is caught, runtime ones included, so any failure ends in
            // onGetTinyUrlError. That callback carries no message, so the cause shows only in the
            // printed stack trace.
            e.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    mCallback.onGetTinyUrlError();
                }
            });
        }
    }

}
