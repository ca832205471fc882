/*
 * Looks up the client's current service by email and tells the callback which stage it is in,
 * running the lookup off the caller's thread and each callback through the main-thread executor.
 * execute stores email, userId and callback and hands this interactor to the InteractorExecutor.
 * run asks ServiceRepository.getCurrentServiceInformation for the service, turns its status id
 * into a ServiceStatus and posts one callback for the result.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.ServiceStatus;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ClientStatusInteractor;
import com.torbelor.tismartcab.client.domain.repositories.PaymentRepository;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class ClientStatusInteractorImpl extends AbstractInteractor implements ClientStatusInteractor {

	private ServiceRepository serviceRepository;
	private PaymentRepository paymentRepository;

	private String email;
	private int userId;
	private Callback callback;

	public ClientStatusInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, ServiceRepository serviceRepository, PaymentRepository paymentRepository) {
		super(mInteractorExecutor, mMainThreadExecutor);
		this.serviceRepository = serviceRepository;
		this.paymentRepository = paymentRepository;
	}

	@Override
	public void run() {
		try {
			// Marked final so each posted Runnable can hand the same entity to its callback.
			final ServiceEntity serviceEntity = serviceRepository.getCurrentServiceInformation(email);
			// A null result means no ride is in progress and is reported through
			// onNotCurrentService, not as an error.
			if (serviceEntity == null) {
				getMainThreadExecutor().execute(new Runnable() {
					@Override
					public void run() {
						callback.onNotCurrentService();
					}
				});
			} else {
				// valueOfInt never returns null and falls back to RESUME_PAYMENT, so every status
				// id reaches one of the five cases: 16 goes to onWaitingTaxi, 19 to
				// onWaitingResumePayment, and an unlisted id such as 42 to onResumePayment.
				switch (ServiceStatus.valueOfInt(serviceEntity.getIdStatus())) {
					case WAITING_TAXI:
						getMainThreadExecutor().execute(new Runnable() {
							@Override
							public void run() {
								callback.onWaitingTaxi(serviceEntity);
							}
						});
						break;
					case ARRIVED_TAXI:
						getMainThreadExecutor().execute(new Runnable() {
							@Override
							public void run() {
								callback.onArrivedTaxi(serviceEntity);
							}
						});
						break;
					case ONBOARD_TAXI:
						getMainThreadExecutor().execute(new Runnable() {
							@Override
							public void run() {
								callback.onOnboardTaxi(serviceEntity);
							}
						});
						break;
					case WAITING_RESUME_PAYMENT:
						getMainThreadExecutor().execute(new Runnable() {
							@Override
							public void run() {
								callback.onWaitingResumePayment(serviceEntity);
							}
						});
						break;
					case RESUME_PAYMENT:
						getMainThreadExecutor().execute(new Runnable() {
							@Override
							public void run() {
								callback.onResumePayment(serviceEntity);
							}
						});
						break;
				}
			}
		} catch (final ServiceException spex) {
			// Only a ServiceException from the lookup lands here; its message is passed to
			// onGetStatusError.
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onGetStatusError(spex.getMessage());
				}
			});
		}
	}

	@Override
	public void execute(Callback callback, String email, int userId) {
		this.email = email;
		this.userId = userId;
		this.callback = callback;
		getInteractorExecutor().run(this);
	}

}
