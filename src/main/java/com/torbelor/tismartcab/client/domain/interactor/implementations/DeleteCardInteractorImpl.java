/*
 * Deletes a saved card by its token id. execute stores the callback and token and hands this
 * interactor to the interactor executor, whose call to run asks the card repository to delete the
 * card. The outcome goes back through the main-thread executor: onDeleteSuccess with the same
 * token, or onDeleteError with the CardException message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DeleteCardInteractor;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;

public class DeleteCardInteractorImpl extends AbstractInteractor implements DeleteCardInteractor {

    private Callback callback;
    private CardRepository repository;
    private String tokenId;

    public DeleteCardInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, CardRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback, String tokenId) {
        this.callback = callback;
        this.tokenId = tokenId;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {

            // If deleteCard throws a CardException, the success post is skipped and control goes
            // to the catch block.
            repository.deleteCard(tokenId);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {

                    // Passes back the token given to execute. It is read from the field when this
                    // runnable runs, not when it is posted.
                    callback.onDeleteSuccess(tokenId);
                }
            });

        } catch (final CardException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onDeleteError(ex.getMessage());
                }
            });
        }

    }
}
