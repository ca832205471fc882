/*
 * Checks a promotion code in the background and reports the outcome on the main thread. execute
 * stores the callback and the code in fields and hands this object to the interactor executor,
 * which later calls run. run asks the repository for a promotion id, loads the promotion when that
 * id is positive, and posts one of three callbacks through the main thread executor. The callback
 * and code fields are shared between the caller of execute and run, so execute must set them
 * before run reads them.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.domain.entities.PromoEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ValidatePromoInteractor;
import com.torbelor.tismartcab.client.domain.repositories.PromoRepository;

public class ValidatePromoInteractorImpl extends AbstractInteractor implements ValidatePromoInteractor {
    private ValidatePromoInteractor.Callback callback;
    private PromoRepository promoRepository;
    /**
     * Set by execute and read by run on the executor's thread; a second execute before run starts
     * replaces the code being checked.
     */
    private String promoCode;

    public ValidatePromoInteractorImpl(InteractorExecutor initRealm, MainThreadExecutor mainThreadExecutor, PromoRepository promoRepository) {
        super(initRealm, mainThreadExecutor);
        this.promoRepository = promoRepository;
    }

    @Override
    public void execute(Callback callback, String promoCode) {
        this.callback = callback;
        this.promoCode = promoCode;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // A result above zero means the code matched a promotion; zero or a negative value,
            // for example 0, goes straight to onPromoCodeNotValid without a second lookup.
            final int promotionId = promoRepository.getValidatePromotion(promoCode);
            if(promotionId > 0){
                final PromoEntity promoEntity = promoRepository.getPromotion(promotionId);
                // A positive id whose promotion loads as null is reported as an invalid code, not
                // as an error.
                if(promoEntity != null) {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onValidatePromoSuccess(promoEntity);
                        }
                    });
                } else {
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPromoCodeNotValid();
                        }
                    });
                }
            } else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPromoCodeNotValid();
                    }
                });
            }
        } catch (final PromoException pex){
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(pex.getMessage());
                }
            });
        }
    }
}
