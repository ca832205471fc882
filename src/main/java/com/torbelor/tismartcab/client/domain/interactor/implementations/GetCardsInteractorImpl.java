/*
 * Loads the card list from a CardRepository, copies it into the static
 * ClientApplication.creditCards list and reports one of three outcomes through the callback: no
 * cards, the card list, or the CardException message. execute stores the callback and gives this
 * object to the interactor executor, which leads to run. The shared list is updated inside run
 * before any callback is posted, so code reading ClientApplication.creditCards from a callback
 * sees the new cards.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCardsInteractor;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.util.List;

public class GetCardsInteractorImpl extends AbstractInteractor implements GetCardsInteractor {

    private CardRepository repository;
    private Callback callback;

    public GetCardsInteractorImpl(InteractorExecutor interactorExecutor,
                                  MainThreadExecutor mainThreadExecutor,
                                  CardRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try
        {
            final List lstEntity=repository.getCardList();
            //set list of cards on client application
            ClientApplication.creditCards.clear();
            // Calling clear and then addAll replaces the shared contents instead of appending, so
            // repeated runs do not pile up duplicates.
            ClientApplication.creditCards.addAll(lstEntity);
            // An empty list still clears the shared list, then is reported as onNotHaveCards
            // rather than as a success with zero items.
            if(lstEntity.isEmpty())
            {
                //the client don't have cards
                this.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNotHaveCards();
                    }
                });
            }else
            {
                this.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGetCardsSuccess(lstEntity);
                    }
                });
            }
        }catch (CardException ex)
        {
            // getCardList threw before the clear, so ClientApplication.creditCards keeps its
            // previous contents.
            this.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onGetCardsError(ex.getMessage());
                }
            });
        }
    }
}
