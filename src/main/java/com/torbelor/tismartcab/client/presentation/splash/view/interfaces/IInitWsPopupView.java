/*
 * Popup view callbacks: an empty code reported with a message, or the code accepted.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.interfaces;

public interface IInitWsPopupView {
    void onCodeEmpty(String message);

    void onCodeInputSuccess();
}
