/*
 * Registers a payment card through the card repository and tells a callback whether it worked.
 * execute copies the nine card and billing values into fields and hands the interactor to the
 * interactor executor. run forwards them to registerCard and posts either onRegisterNewCardSuccess
 * or onError with the exception message through the main-thread executor. No value is checked or
 * changed here before the repository receives it.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterNewCardInteractor;
import com.torbelor.tismartcab.client.domain.repositories.CardRepository;

public class RegisterNewCardInteractorImpl extends AbstractInteractor implements RegisterNewCardInteractor {
    private CardRepository cardRepository;
    private Callback callback;

    /**
     * Card and billing values held from execute until run reads them; each execute call overwrites
     * all nine.
     */
    private String name;
    private String paymentMethod;
    private String cardNumber;
    private String expirationDate;
    private String identificationNumber;
    private String cvv;
    private String countryCode;
    private String city;
    private String address;

    public RegisterNewCardInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor, CardRepository cardRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.cardRepository = cardRepository;
    }

    @Override
    public void execute(Callback callback,
                        String name,
                        String paymentMethod,
                        String cardNumber,
                        String expirationDate,
                        String identificationNumber,
                        String cvv,
                        String countryCode,
                        String city,
                        String address) {
        this.callback = callback;

        this.name = name;
        this.paymentMethod = paymentMethod;
        this.cardNumber = cardNumber;
        this.expirationDate = expirationDate;
        this.identificationNumber = identificationNumber;
        this.cvv = cvv;
        this.countryCode = countryCode;
        this.city = city;
        this.address = address;

        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // Arguments go in the same order as the fields are declared. The repository takes
            // positional strings, so the compiler would not catch two of them being swapped here.
            cardRepository.registerCard(name, paymentMethod, cardNumber, expirationDate, identificationNumber, cvv,
                    countryCode, city, address);

            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Posted only when registerCard returned without a CardException.
                    callback.onRegisterNewCardSuccess();
                }
            });
        } catch (final CardException cex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the message of the CardException reaches the caller.
                    callback.onError(cex.getMessage());
                }
            });
        }
    }
}
