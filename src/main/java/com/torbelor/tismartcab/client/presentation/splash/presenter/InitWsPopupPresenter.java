/*
 * Presenter for a popup where the user enters a code; init must be called before a click is
 * handled.
 */
package com.torbelor.tismartcab.client.presentation.splash.presenter;

import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.IInitWsPopupView;

public interface InitWsPopupPresenter {

    void init(IInitWsPopupView view);

    void onAcceptClicked(String code);
}
