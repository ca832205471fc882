/*
 * Cancels a request by id through ServiceRepository off the caller's thread and posts the result
 * to the main-thread executor: onCancelRequestSuccess when cancelRequest returns,
 * onCancelRequestError when it throws ServiceException. execute must set callback and idRequest
 * before handing this interactor off, since run reads them.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CancelRequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class CancelRequestInteractorImpl extends AbstractInteractor implements CancelRequestInteractor {

	private Callback callback;
	private ServiceRepository repository;
	private int idRequest;
	
	public CancelRequestInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, ServiceRepository repository) {
		super(mInteractorExecutor, mMainThreadExecutor);
		this.repository = repository;
	}

	@Override
	public void run() {
		try {
			repository.cancelRequest(idRequest);
			getMainThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					callback.onCancelRequestSuccess();
					
				}
			});
		} catch (ServiceException e) {
			// The error callback receives no message, unlike the other cancel interactors, so this
			// printed stack trace is the only record of the cause.
			e.printStackTrace();
			getMainThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					callback.onCancelRequestError();
					
				}
			});
		}
	}

	@Override
	public void execute(Callback callback,int idRequest) {
		this.callback = callback;
		this.idRequest = idRequest;
		getInteractorExecutor().run(this);
	}

}
