/*
 * Declares the single entry point that fills a confirmation view from the dialog's argument Bundle
 * in one call.
 */
package com.torbelor.tismartcab.client.presentation.utils.dialogs.presenter;

import android.os.Bundle;

import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.interfaces.GenericConfirmationView;

public interface GenericConfirmationPresenter {

    void init(Bundle arguments, GenericConfirmationView genericConfirmationView);
}
