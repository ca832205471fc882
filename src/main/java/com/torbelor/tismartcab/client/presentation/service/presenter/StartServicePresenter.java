/*
 * Presenter for starting a service request: it switches between instant and reserve modes and
 * quotes a reference price from origin, destination and three category ids. It loads cards,
 * applies a payment card with its configuration, and applies promo codes in two steps (clicked,
 * then confirmed). It also sets up and selects options, and tracks the selected service, car and
 * payment type ids. onStartServiceRequestPressed launches the request.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IStartServiceView;
import com.torbelor.tismartcab.client.presentation.service.view.model.TypeEnum;

public interface StartServicePresenter extends BasePresenter<IStartServiceView> {

    boolean isReserveMode();

    void getPriceReferencial(LatLng origin, LatLng destination, int service_type_id, int category_id, int service_category_id);

    void changeToReserve();

    void changeToInstant();

    void onStartServiceRequestPressed();

    void loadCards();

    void onPaymentCreditCardSelected(CardEntity card, ConfigurationEntity configuration, boolean selectOnlyCard);

    void onAddPromoClicked(String strCode);

    void onAddPromoConfirm();

    void setUpOptions();

    void selectOption(ConfigurationEntity option);

    int getServiceType();

    void setSelectedServiceTypeId(int serviceTypeId);

    void setSelectedCarTypeId(int selectedCarTypeId);

    boolean hasPreviousServiceTypeSelected();

    void setSelectedPaymentTypeId(int selectedPaymentTypeId);

    void onTypeClicked(TypeEnum type);

}
