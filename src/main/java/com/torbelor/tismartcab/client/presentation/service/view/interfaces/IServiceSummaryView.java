/*
 * Callbacks for a ride-summary screen: progress, errors and messages, the chosen payment method,
 * and a setter for each cost line that pairs a currency symbol with an amount so the view can
 * format them together.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import com.torbelor.tismartcab.client.presentation.service.view.model.PaymentTypeEnum;

public interface IServiceSummaryView {
    void showProgress();

    void dismissProgress();

    void onError(String message);

    void onServiceFinished();

    /**
     * The second argument is the payment type as a PaymentTypeEnum, despite its parameter name.
     */
    void showPaymentMethod(String icon, PaymentTypeEnum userName);



    void setParkings(String symbol, double parkings);

    void setWaitingTime(String symbol, double waitingTime);

    void setDiscount(String symbol, double discount);

    void setBaseRate(String symbol, double baseRate);

    void setTotal(String symbol, double total);
    void setViewMontoPenalidad(String symbol, double montoPenalidad);

    void setVisibleTaximetro(String symbol, double tapimetro);

    /**
     * Unlike the cost setters, this takes only an int visibility value and no amount.
     */
    void visibleEncomienda(int visibilidad);
    void setVisibleSubTotal(String symbol, double total);

    void setToll(String symbol, double total);

    void hidePlaceholder();

    void showMessage(String message);

    void setInsuranceDelivery(String symbol, double insurance);

    void showInfo();

}
