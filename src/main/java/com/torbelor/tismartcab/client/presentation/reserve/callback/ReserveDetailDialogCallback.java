/*
 * Lets a reserve detail dialog report confirmation or cancellation.
 */
package com.torbelor.tismartcab.client.presentation.reserve.callback;

public interface ReserveDetailDialogCallback {

    void onReserveDetailOK();

    void onCancelService();
}
