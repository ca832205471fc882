/*
 * Operations a splash screen view exposes: showing and hiding loading, navigating to one of two
 * login flows or the main screen, and prompting about connectivity, GPS and permissions.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.interfaces;

import android.content.Intent;

import com.google.android.material.snackbar.Snackbar;

public interface ISplashView {
    void showLoading();
    void hideLoading();
    void onServiceUrlNotValid();
    void navigateToEmailPasswordLogin();
    void navigateToPhoneLogin();
    void navigateToMain();
    void onViewSnackBar(Snackbar snackBar);
    void onNotConnectionInternet(int mensajeId);
    void enableViewActiveGps();
    void startActivityLocations(Intent intent);
    void onVerifyPermissions();
}
