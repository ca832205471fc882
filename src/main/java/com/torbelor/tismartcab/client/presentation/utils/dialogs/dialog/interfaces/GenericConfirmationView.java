/*
 * Declares the widget operations a confirmation presenter drives: showing or hiding the status
 * image, setting the message, and labelling or hiding either button.
 */
package com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.interfaces;

public interface GenericConfirmationView {

    void hideImage();

    void showImage();

    void showOkImage();

    void showBadImage();

    void setDialogText(String text);

    void setPositiveButtonText(String positiveButtonText);

    void hidePositiveButton();

    void setNegativeButtonText(String negativeButtonText);

    void hideNegativeButton();
}
