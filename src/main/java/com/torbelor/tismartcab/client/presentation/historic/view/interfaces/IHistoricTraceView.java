/*
 * Callbacks a view implements for progress display, error messages and a splash redirect.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.interfaces;

public interface IHistoricTraceView {
    void showProgress();
    void dismissProgress();
    void onGetError(String message);
    void goToSplash();
}
