/*
 * Callbacks for the screen where a ride is set up before it is requested. The presenter reports
 * which of service type, vehicle and payment type have been chosen, fills those choices and the
 * estimated price, switches the view between instant and reserved rides, and feeds it promo-code
 * results, credit-card lists and default-card changes. The view also answers one query back,
 * whether the origin or destination address is empty, and hosts the option panels it is told to
 * show, hide, clear or add to.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import android.view.View;

import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;

import java.util.List;

public interface IStartServiceView {
    void showProgress();

    void dismissProgress();

    void onServiceTypeSelected(boolean flag);

    void onCarTypeSelected(boolean flag);

    void onPaymentTypeSelected(boolean flag);

    /**
     * The only method here that returns a value to the caller rather than just updating the view.
     */
    boolean hasEmptyOriginOrDestinyDirection();

    void setTypeService(ConfigurationEntity typeService);

    void setVehicle(ConfigurationEntity vehicle);

    /**
     * Besides the payment type, this carries a block id, a message and a flag saying whether
     * payment can be enabled; the overload below takes only the payment type.
     */
    void setTypePayment(ConfigurationEntity typePayment, int blockId,
                        String message, boolean enablePayment);

    void setTextPrice(double priceEstimated);

    void startDeliveryView();

    void startCentrocostoView();

    void showOptions(BlockType tag);

    void showAddPromo();

    /**
     * default_card is passed alongside the list so the view can tell which card is currently the
     * default.
     */
    void showListCreditCards(List<CardEntity> response, String default_card);

    void startServiceRequest();

    void setUpOptionsDefault(ConfigurationEntity typeCar, ConfigurationEntity typePayment, ConfigurationEntity typeService);

    void hideOptions();

    void clearOptions();

    void hideProgressStartService();


    void onValidatePromoSuccess(String message);

    void onPromoCodeEmpty(String message);


    void onChargePromoSuccess(String message);

    void onChargePromoError(String message);

    void updateViewToReserve();

    void updateViewToInstant();


    void setTypePayment(ConfigurationEntity typePayment);

    void startReserveRequest();


    void addOption(View option);

    void showSecondOption(ConfigurationEntity config, int image);

    void hideSecondOption();

    void showProgressStartService();


    void visibleDrawable();


    /**
     * Overload of showOptions that also takes an int visibility value for the panel.
     */
    void showOptions(BlockType tag, int visible);


    void onSetDefaultCardError(String message);

    void updateDefaultCard(String last_card);


}
