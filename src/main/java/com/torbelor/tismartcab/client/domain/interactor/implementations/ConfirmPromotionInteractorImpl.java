/*
 * Charges a promotion to the client through PromoRepository off the caller's thread and maps the
 * outcome to one of three callbacks on the main-thread executor. execute stores the callback and
 * idPromo before handing this interactor to the InteractorExecutor, and run reads them.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ConfirmPromotionInteractor;
import com.torbelor.tismartcab.client.domain.repositories.PromoRepository;

public class ConfirmPromotionInteractorImpl extends AbstractInteractor implements ConfirmPromotionInteractor{
	
	private Callback callback;
	private PromoRepository promoRepository;
	private int idPromo;
	
	public ConfirmPromotionInteractorImpl(InteractorExecutor mInteractorExecutor,
			MainThreadExecutor mMainThreadExecutor,PromoRepository promoRepository) {
		super(mInteractorExecutor, mMainThreadExecutor);
		this.promoRepository = promoRepository;
	}
	
	@Override
	public void run() {
		try {
			// A positive return from chargePromotionClient counts as success, so 1 posts
			// onConfirmPromotionSuccess, while 0 or any negative value posts
			// onConfirmPromotionError.
			if(this.promoRepository.chargePromotionClient(idPromo) > 0){
				getMainThreadExecutor().execute(new Runnable() {
					
					@Override
					public void run() {
						callback.onConfirmPromotionSuccess();
					}
				});
			}else{
				getMainThreadExecutor().execute(new Runnable() {
					
					@Override
					public void run() {
						callback.onConfirmPromotionError();
					}
				});
			}
		} catch (final PromoException pex) {
			// A PromoException goes to the separate onError with its message, distinct from the
			// zero-or-negative case above.
			getMainThreadExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					callback.onError(pex.getMessage());
				}
			});
		}
	}

	@Override
	public void execute(Callback mCallback,int idPromo) {
		this.callback = mCallback;
		this.idPromo = idPromo;
		getInteractorExecutor().run(this);
	}
	
}
