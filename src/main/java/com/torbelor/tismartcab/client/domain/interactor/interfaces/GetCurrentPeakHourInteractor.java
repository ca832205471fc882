/*
 * Contract for the current peak hour state: enabled with a numeric value, disabled, or an error.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface GetCurrentPeakHourInteractor {
    void execute(Callback callback);

    public interface Callback {
        void onIsPeakHourEnabled(double value);
        void onIsPeakHourDisabled();
        void onGetCurrentPeakHourError(String error);
    }
}
