/*
 * Contract for logging in with user, password, social network id, token and id, with a separate
 * onUserFacebookNoExist outcome.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface LoginInteractor {
    void execute(Callback callback, String user, String password, int socialNetId, String token, String id);

    public interface Callback{
        void onLoginSuccessful();
        void onError(String message);
        void onUserFacebookNoExist();
    }
}
