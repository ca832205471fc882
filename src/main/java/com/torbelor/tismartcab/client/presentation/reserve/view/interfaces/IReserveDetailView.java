/*
 * Callbacks a reserve detail view receives: a cancelled reserve or an error message.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.interfaces;

public interface IReserveDetailView {

    void onCancelReserve();

    void onError(String errorMessage);
}
