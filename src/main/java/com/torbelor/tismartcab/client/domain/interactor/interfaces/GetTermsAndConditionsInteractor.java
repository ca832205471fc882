/*
 * Contract that answers with the terms and conditions as a URL string, or with an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface GetTermsAndConditionsInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetTermsAndConditions(String url);
        void onError(String message);
    }
}
