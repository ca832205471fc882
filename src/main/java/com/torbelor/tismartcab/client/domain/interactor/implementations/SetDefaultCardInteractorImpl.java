/*
 * Marks a card, identified by its token id, as the default through the card repository, then
 * reports the outcome on the main-thread executor. execute stores the token and the callback and
 * hands this object to the interactor executor; run makes the single repository call.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SetDefaultCardInteractor;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;

public class SetDefaultCardInteractorImpl extends AbstractInteractor implements SetDefaultCardInteractor {

    private Callback callback;
    private CardRepository repository;
    private String tokenId;

    public SetDefaultCardInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, CardRepository repository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute( Callback callback, String tokenId ) {
        this.callback = callback;
        this.tokenId = tokenId;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            repository.setDefaultCard(tokenId);
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    // The success callback echoes the token id given to execute; no return value
                    // from setDefaultCard is read.
                    callback.onSetDefaultCardSuccess( tokenId );
                }
            } );
        } catch ( final CardException ex ) {
            // A CardException is reported only by its message, and it is not logged.
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onSetDefaultCardError( ex.getMessage() );
                }
            } );
        }
    }
}
