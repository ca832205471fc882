/*
 * Checks the code typed into the popup and, if it is not blank, stores it app-wide before telling
 * the view to continue. The view passed to init is the one it reports to, so init must run before
 * onAcceptClicked.
 */
package com.torbelor.tismartcab.client.presentation.splash.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.splash.presenter.InitWsPopupPresenter;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.IInitWsPopupView;

public class InitWsPopupPresenterImpl implements InitWsPopupPresenter {

    private Context context;
    private IInitWsPopupView view;

    public InitWsPopupPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(IInitWsPopupView view) {
        this.view = view;
    }

    @Override
    public void onAcceptClicked(String code) {

        // The code is trimmed before the check, so input of only spaces counts as empty; code must
        // not be null, or trim throws before the check runs.
        if (TextUtils.isEmpty(code.trim())) {
            view.onCodeEmpty(context.getString(R.string.alert_initwspopup_code_empty));
            return;
        }

        // The trimmed value goes into a static field on the application class, so every later
        // reader sees it; the view is told of success only after the value is stored.
        ClientApplication.WSCode = code.trim();
        view.onCodeInputSuccess();
    }
}
