/*
 * Validates a new payment-card form and, if every field passes, registers the card through an
 * interactor backed by a card repository, reporting progress, per-field errors and the result to
 * the view. init attaches the view, fills the month and year pickers and defaults the brand to
 * VISA, and it must run before addNewCard. The brand click handlers only change the stored brand.
 * addNewCard later uses that brand both to check the number and as the brand name sent to the
 * interactor. The outcome returns through a callback that hides progress before reporting.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.repositories.CardDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RegisterNewCardInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RegisterNewCardInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.AddNewCardPresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IAddNewCardView;
import com.torbelor.tismartcab.client.presentation.service.view.model.Country;
import com.torbelor.tismartcab.client.presentation.utils.creditcard.CreditCardUtils;
import com.torbelor.tismartcab.client.presentation.utils.creditcard.enums.CreditCardTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddNewCardPresenterImpl implements AddNewCardPresenter {

    /**
     * Set by init and used without a null check by addNewCard and its callback, so init has to be
     * called first.
     */
    private IAddNewCardView view;
    private Context context;
    /**
     * Card brand used for number validation and sent to the interactor; init resets it to VISA and
     * each click handler overwrites it, so the last click wins.
     */
    private CreditCardTypeEnum creditCardTypeEnum;
    private RegisterNewCardInteractor registerNewCardInteractor;

    /**
     * Builds the chain data store factory and mapper, then repository, then interactor, with the
     * interactor given the application's thread and main-thread executors.
     */
    public AddNewCardPresenterImpl(final Context CONTEXT) {
        this.context = CONTEXT;
        final CardDataStoreFactory CARD_DATA_STORE_FACTORY = new CardDataStoreFactory(context);
        final CardDataMapper CARD_DATA_MAPPER = new CardDataMapper();
        final CardDataRepository CARD_DATA_REPOSITORY = new CardDataRepository(CARD_DATA_STORE_FACTORY, CARD_DATA_MAPPER);
        registerNewCardInteractor = new RegisterNewCardInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, CARD_DATA_REPOSITORY);
    }

    @Override
    public void init(final IAddNewCardView VIEW) {
        // The view is stored before the pickers are filled, and the brand default is applied on
        // every init, so a re-init discards an earlier brand click.
        view = VIEW;
        view.onMonthsCreated(getLstMonths());
        view.onYearsCreated(getLstYears());
        creditCardTypeEnum = CreditCardTypeEnum.VISA;
    }

    @Override
    public void onVisaClicked() {
        creditCardTypeEnum = CreditCardTypeEnum.VISA;
    }

    @Override
    public void onMasterClicked() {
        creditCardTypeEnum = CreditCardTypeEnum.MASTERCARD;
    }

    @Override
    public void onAmexClicked() {
        creditCardTypeEnum = CreditCardTypeEnum.AMEX;
    }

    @Override
    public void addNewCard(final String NAME, String dni,final String CARD_NUMBER, final String CVV, final int MONTH, final int YEAR, final Country country, String city, String address) {
        // Progress is shown before validation, so the invalid path has to dismiss it, which the
        // early return below does.
        view.showProgress();
        // Checks are not short-circuited: each failing field raises its own view callback, so
        // several errors can appear from one submit.
        boolean isValid = true;
        if (TextUtils.isEmpty(NAME)) {
            view.onCardOwnerEmpty();
            isValid = false;
        }
        if (TextUtils.isEmpty(dni)){
            view.onDNIEmpty();
            isValid = false;
        }
        if (TextUtils.isEmpty(CARD_NUMBER)) {
            view.onCardNumberEmpty();
            isValid = false;
        }
        if (TextUtils.isEmpty(CVV)) {
            view.onCVVEmpty();
            isValid = false;
        }
        // Zero is the leading placeholder in both lists built by getLstMonths and getLstYears, so
        // it means no month or year was picked.
        if (MONTH == 0 || YEAR == 0) {
            view.onMonthOrYearNotSelected();
            isValid = false;
        }
        if (creditCardTypeEnum == null || creditCardTypeEnum == CreditCardTypeEnum.SELECT_ONE) {
            view.onCreditCardNotSelected();
            isValid = false;
        }
        // The number is only matched against the brand when it is present and a real brand is set,
        // so an empty number gets the empty-field error alone, not the invalid-number one too.
        if (!TextUtils.isEmpty(CARD_NUMBER)) {
            if (creditCardTypeEnum != null && creditCardTypeEnum != CreditCardTypeEnum.SELECT_ONE) {
                if (!CreditCardUtils.isValidCard(CARD_NUMBER, creditCardTypeEnum)) {
                    view.onCardNumberInvalid();
                    isValid = false;
                }
            }
        }

        // country, city and address must be non-null, since getCode and trim are called before the
        // emptiness checks; a city or address of only spaces counts as empty.
        if(TextUtils.isEmpty(country.getCode())){
            view.onNoCountrySelected();
            isValid = false;
        }
        if (TextUtils.isEmpty(city.trim())){
            view.onCardCityEmpty();
            isValid = false;
        }
        if (TextUtils.isEmpty(address.trim())){
            view.onCardAddressEmpty();
            isValid = false;
        }

        if (!isValid) {
            view.dismissProgress();
            return;
        }
        // The expiry is the year, a slash and a two-digit month: year Y with month 4 gives Y/04,
        // and with month 11 it gives Y/11.
        String expirationDate = YEAR + "/";
        if (MONTH < 10) {
            expirationDate += "0" + MONTH;
        } else {
            expirationDate += MONTH;
        }
        // City and address are sent trimmed, while name, number, dni and CVV are sent as entered;
        // the brand is passed through the enum's name field.
        registerNewCardInteractor.execute(new RegisterNewCardInteractor.Callback() {
            @Override
            public void onRegisterNewCardSuccess() {
                view.dismissProgress();
                view.onRegisterNewCardSuccess();
            }

            @Override
            public void onError(String errorMessage) {
                view.dismissProgress();
                view.onRegisterNewCardError(errorMessage);
            }
        }, NAME, creditCardTypeEnum.name, CARD_NUMBER, expirationDate, dni, CVV, country.getCode(),city.trim(),address.trim());
    }

    /**
     * Month choices 0 to 12, thirteen entries; the leading 0 is the value addNewCard rejects as no
     * month selected.
     */
    private List<Integer> getLstMonths() {
        final List<Integer> LST_INTEGER = new ArrayList<>();
        LST_INTEGER.add(0);
        LST_INTEGER.add(1);
        LST_INTEGER.add(2);
        LST_INTEGER.add(3);
        LST_INTEGER.add(4);
        LST_INTEGER.add(5);
        LST_INTEGER.add(6);
        LST_INTEGER.add(7);
        LST_INTEGER.add(8);
        LST_INTEGER.add(9);
        LST_INTEGER.add(10);
        LST_INTEGER.add(11);
        LST_INTEGER.add(12);
        return LST_INTEGER;
    }

    /**
     * Year choices are a leading 0 for no selection, then the current year of the default-locale
     * calendar and the nine after it, eleven entries in all.
     */
    private List<Integer> getLstYears() {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        final List<Integer> LST_INTEGER = new ArrayList<>();
        LST_INTEGER.add(0);
        // The bound re-reads the same calendar field on each pass, so it stays fixed at the
        // current year plus ten while the loop counts up from the current year.
        for (int level = calendar.get(Calendar.YEAR); level < (calendar.get(Calendar.YEAR) + 10); level++) {
            LST_INTEGER.add(level);
        }
        return LST_INTEGER;
    }
}
