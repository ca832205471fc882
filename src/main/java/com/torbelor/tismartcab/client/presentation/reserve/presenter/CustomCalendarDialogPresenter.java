/*
 * Drives a reservation date and time dialog; init must run before onNextPressed, which handles
 * each step.
 */
package com.torbelor.tismartcab.client.presentation.reserve.presenter;

import android.os.Bundle;

import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;

import java.util.Date;

public interface CustomCalendarDialogPresenter {

    void init(Bundle bundle, CustomCalendarDialogView view);

    void onNextPressed(Date selectedTime, String formatTime);
}
