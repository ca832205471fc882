/*
 * Calls a radius view offers: show and dismiss progress, store the chosen radius id with its km
 * text, and report a successful update.
 */
package com.torbelor.tismartcab.client.presentation.main.view.interfaces;

import android.view.View;

public interface IRadiusView {

    void showProgress();

    void dismissProgress();

    void setIdRadius(int idRadius,String radioKm);

    void updateRadioSuccess();

    void showRadiusKm(View view);
}
