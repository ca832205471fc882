/*
 * Cancels a ride by service id via ServiceRepository.cancelRide in the background, then posts
 * onServiceCancelled or, on ServiceException, onError with the exception's message to the
 * main-thread executor. It mirrors CancelReserveInteractorImpl except for the repository method
 * and the success callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CancelServiceInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class CancelServiceInteractorImpl extends AbstractInteractor implements CancelServiceInteractor {

	private Callback callback;
	private ServiceRepository repository;
	private int serviceID;

	public CancelServiceInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, ServiceRepository repository) {
		super(mInteractorExecutor, mMainThreadExecutor);
		this.repository = repository;
	}

	@Override
	public void run() {
		try {
			repository.cancelRide(serviceID);
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onServiceCancelled();
				}
			});
		} catch (final ServiceException sex) {
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onError(sex.getMessage());
				}
			});
		}
	}

	@Override
	public void execute(Callback callback, int serviceID) {
		this.callback = callback;
		this.serviceID = serviceID;
		// Fields are assigned first because run, started through the InteractorExecutor, reads
		// them; reusing one instance for overlapping calls would mix their ids.
		getInteractorExecutor().run(this);
	}
}
