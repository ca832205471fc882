/*
 * Presenter contract for an add-card form: init binds the view, the three brand clicks pick the
 * card type, and addNewCard submits owner name, dni, number, CVV, expiry month and year, country,
 * city and address.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IAddNewCardView;
import com.torbelor.tismartcab.client.presentation.service.view.model.Country;

public interface AddNewCardPresenter {

    void init(IAddNewCardView view);

    void onVisaClicked();

    void onMasterClicked();

    void onAmexClicked();

    void addNewCard(String name, String dni, String cardNumber, String cvv, int month, int year, Country country, String city, String address);

}
