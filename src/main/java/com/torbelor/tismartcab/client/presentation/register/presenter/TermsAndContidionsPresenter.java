/*
 * Presenter contract for the terms-and-conditions screen, tied to an ITermsAndConditionsView, with
 * one call that requests the terms text.
 */
package com.torbelor.tismartcab.client.presentation.register.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.ITermsAndConditionsView;

public interface TermsAndContidionsPresenter extends BasePresenter<ITermsAndConditionsView> {

    void getTermsAndConditions();
}
