/*
 * Presenter for the splash screen, which starts the startup checks, shows a prompt to turn on
 * location, and lets the connectivity check run again.
 */
package com.torbelor.tismartcab.client.presentation.splash.presenter;

import android.view.View;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.ISplashView;

public interface SplashPresenter extends BasePresenter<ISplashView> {

    void onStart();

    void snackBarNoAccept(View root);

    void validateInternet();
}
