/*
 * Callbacks for a delivery-request screen: request sent and succeeded, progress, a general error,
 * a missing delivery type, per-field input errors, and label updates for the option buttons and
 * item kinds.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;

public interface IEncomiendaView {
    void onSendDeliveryRequest(int serviceId);

    void showProgress();

    void dismissProgress();

    void onError(String message);

    void sendSuccessDelivery(DeliveryEntity deliveryEntity);

    void errorSelectedTypeDelivery();

    /**
     * The three radio-button setters take the count as a String and the percentage as an int,
     * while textPackage and textSobre take the percentage as a String and an int count of likes.
     */
    void textRadioButton1(String count, int percentage);

    void textRadioButton2(String count, int percentage);

    void textRadioButton3(String count, int percentage);

    void textPackage(String percentage, int likes);

    void textSobre(String percentage, int likes);

    void viewButtonPostular();

    void onErrorSender(int i);

    void onErrorReceicer(int i);

    void onErrorItemCount(int i);

    void onErrorItemValue(int i);
}
