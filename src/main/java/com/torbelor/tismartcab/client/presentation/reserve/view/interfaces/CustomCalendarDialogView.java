/*
 * Callbacks for a reservation date-and-time dialog: switching to the clock, the reserve outcome
 * (an id or an error), and invalid date or time.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.interfaces;

public interface CustomCalendarDialogView {

    void changeToClock();

    void onReserveTaxiSuccess(final int RESERVE_ID);

    void onReserveTaxiError(String errorMessage);

    void dateInvalidAfter();

    void dateInvalidBefore();

    void timeInvalid();
}
