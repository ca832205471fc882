/*
 * The two outcomes of loading terms: the text or an error.
 */
package com.torbelor.tismartcab.client.presentation.register.view.interfaces;

public interface ITermsAndConditionsView {

    void onGetTermsAndConditions(String termsAndConditions);

    void onError(String error);
}
