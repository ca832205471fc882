/*
 * Requests a fare estimate from ServiceRepository for an origin, destination, service, vehicle and
 * payment type off the calling thread, and reports back through the main-thread executor. execute
 * stores the inputs in fields and passes this interactor to the InteractorExecutor; run then calls
 * getCostsReferential with them.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CalculePriceInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class CalculePriceInteractorImpl extends AbstractInteractor implements CalculePriceInteractor {

	private Callback callback;
	private ServiceRepository repository;
	
	private LatLng placeOrigin;
	private LatLng placeDestiny;
	private int serviceId;
	private int vehicleId;
	private int paymentTypeId;
	
	public CalculePriceInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, ServiceRepository repository){
		super(mInteractorExecutor,mMainThreadExecutor);
		this.repository = repository;
	}
	
	@Override
	public void run() {
		try {
			// costEntity is final so the Runnable posted below can capture it.
			final CostEntity costEntity = repository.getCostsReferential(placeOrigin, placeDestiny, serviceId, vehicleId, paymentTypeId);
			getMainThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					// A null CostEntity is not treated as an error: it routes to
					// onVisibleCarDrawable instead of the success callback, while a non-null one
					// goes to onCalculePriceSuccess.
					if(costEntity == null){
						callback.onVisibleCarDrawable();
					}else{
						callback.onCalculePriceSuccess(costEntity);
					}
						
				}
			});
			
		} catch (final ServiceException ex) {
			// Only ServiceException is caught here; its message becomes the error callback's
			// argument.
			getMainThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					callback.onCalculePriceError(ex.getMessage());
					
				}
			});
		}

	}

	@Override
	public void execute(Callback mCallback,LatLng placeOrigin, LatLng placeDestiny,int serviceId, int vehicleId,int paymentTypeId) {
		this.callback = mCallback;
		this.placeOrigin = placeOrigin;
		this.placeDestiny = placeDestiny;
		this.serviceId = serviceId;
		this.vehicleId = vehicleId;
		this.paymentTypeId = paymentTypeId;
		getInteractorExecutor().run(this);
	}

}
