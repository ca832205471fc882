/*
 * Presenter contract for registration. signIn submits the form, validateInfo checks the same seven
 * inputs and returns whether all pass, and onStart reads the launching Intent to prefill fields.
 */
package com.torbelor.tismartcab.client.presentation.register.presenter;

import android.content.Intent;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.IRegisterView;

public interface RegisterPresenter extends BasePresenter<IRegisterView> {

    void signIn(String firstName, String lastName, String password, String confirmPassword, String phone, String email, boolean accepted);

    void onStart(Intent intent);

    boolean validateInfo(String firstName, String lastName, String password, String confirmPassword, String phone, String email, boolean accepted);
}
