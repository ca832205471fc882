/*
 * Drives the cards screen by running one interactor per action and passing each result to the
 * attached ICardsView. Every action except validateAccount follows the same path: show progress,
 * run the interactor with an anonymous callback, then hide progress and report either success or
 * the error message. The view is held in one field that initialize sets and deattach clears. Every
 * callback checks that field for null first, so results that arrive after deattach are dropped.
 * All interactors share the static executors from ClientApplication.
 */
package com.torbelor.tismartcab.client.presentation.card.presenter.implementations;

import android.content.Context;

import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.PaymentDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.mapper.PaymentDataMapper;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.CardDataRepository;
import com.torbelor.tismartcab.client.data.repositories.PaymentDataRepository;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.DeleteCardInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GeneratePaymentInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCardsInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.SetDefaultCardInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DeleteCardInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GeneratePaymentInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCardsInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SetDefaultCardInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.card.presenter.CardsPresenter;
import com.torbelor.tismartcab.client.presentation.card.view.interfaces.ICardsView;

import java.util.List;

public class CardsPresenterImpl implements CardsPresenter {

    private ICardsView mICardsView;
    private GetCardsInteractor mGetCardsInteractor;
    private SetDefaultCardInteractor mSetDefaultCardInteractor;
    private DeleteCardInteractor mDeleteCardInteractor;
    private GeneratePaymentInteractor mGeneratePaymentInteractor;
    private ExistAccountInteractor mExistAccountInteractor;

    /**
     * Builds three repositories, each from a data-store factory on the given context plus a
     * mapper. The card repository is shared by the get, set-default and delete interactors.
     */
    public CardsPresenterImpl(Context context) {
        CardDataRepository cardDataRepository = new CardDataRepository(new CardDataStoreFactory(context), new CardDataMapper());
        PaymentDataRepository paymentDataRepository = new PaymentDataRepository(new PaymentDataStoreFactory(context), new PaymentDataMapper());
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context), new AccountDataMapper());

        // The executors come from ClientApplication's static fields, so this presenter must be
        // created after ClientApplication.onCreate; before that the interactors would receive null
        // executors.
        mGetCardsInteractor = new GetCardsInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, cardDataRepository);
        mSetDefaultCardInteractor = new SetDefaultCardInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, cardDataRepository);
        mDeleteCardInteractor = new DeleteCardInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, cardDataRepository);
        mGeneratePaymentInteractor = new GeneratePaymentInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, paymentDataRepository);
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, accountDataRepository);
    }

    @Override
    public void getCards() {
        // The view may not be attached yet, so progress is shown only if a view is present; the
        // request runs either way.
        if (mICardsView != null) {
            mICardsView.progressShow(true);
        }

        mGetCardsInteractor.execute(new GetCardsInteractor.Callback() {
            @Override
            public void onGetCardsSuccess(List<CardEntity> cardEntities) {
                // If deattach ran while the request was in flight, the whole result is dropped,
                // progress included, since there is no view left to update.
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onGetCards(cardEntities);
            }

            // A no-cards outcome reaches the view through its own callback rather than as a list,
            // so the view handles that state separately from onGetCards.
            @Override
            public void onNotHaveCards() {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onNotHaveCards();
            }

            @Override
            public void onGetCardsError(String message) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onError(message);
            }
        });
    }

    /**
     * The token id is passed to the interactor after the callback. On success the view receives
     * the token id the interactor reports back, which is not necessarily the argument.
     */
    @Override
    public void setDefaultCard(String cardTokenId) {
        if (mICardsView != null) {
            mICardsView.progressShow(true);
        }

        mSetDefaultCardInteractor.execute(new SetDefaultCardInteractor.Callback() {
            @Override
            public void onSetDefaultCardSuccess(String tokenId) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onSetDefaultCard(tokenId);
            }

            @Override
            public void onSetDefaultCardError(String message) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onError(message);
            }
        }, cardTokenId);
    }

    /**
     * Follows the same flow as setDefaultCard: on success onDeleteCard gets the token id the
     * interactor reports, and failures go to the same onError as the other actions.
     */
    @Override
    public void deleteCard(String cardTokenId) {
        if (mICardsView != null) {
            mICardsView.progressShow(true);
        }

        mDeleteCardInteractor.execute(new DeleteCardInteractor.Callback() {
            @Override
            public void onDeleteSuccess(String tokenId) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onDeleteCard(tokenId);
            }

            @Override
            public void onDeleteError(String message) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onError(message);
            }
        }, cardTokenId);
    }

    /**
     * Pays a pending ride for the given service id. Success tells the view the service is paid,
     * and failure shows the message.
     */
    @Override
    public void payPendingRide(int idService) {
        if (mICardsView != null) {
            mICardsView.progressShow(true);
        }

        mGeneratePaymentInteractor.excute(new GeneratePaymentInteractor.Callback() {
            @Override
            public void onPaymentSuccess() {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onServicePaidOut();
            }

            @Override
            public void onPaymentError(int idService, String message) {
                if (mICardsView == null) return;

                mICardsView.progressShow(false);
                mICardsView.onError(message);
            }
        }, idService);
    }

    /**
     * Unlike the other actions, this shows no progress. It reacts only when the account is
     * missing, by sending the view to the splash screen.
     */
    @Override
    public void validateAccount() {
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            // An existing account needs no action on this screen.
            @Override
            public void onExistAccount() {

            }

            @Override
            public void onNotExistAccount() {
                if (mICardsView != null) {
                    mICardsView.goToSplash();
                }
            }
        });
    }

    /**
     * Attach the view before calling any action if progress and results should reach it; actions
     * called while no view is attached still run but report nothing.
     */
    @Override
    public void initialize(ICardsView view) {
        mICardsView = view;
    }

    /**
     * Clearing the view makes every pending callback return early, and the presenter no longer
     * holds a reference to the screen.
     */
    @Override
    public void deattach() {
        mICardsView = null;
    }
}
