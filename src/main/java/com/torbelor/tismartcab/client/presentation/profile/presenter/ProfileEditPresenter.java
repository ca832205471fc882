/*
 * Profile edit contract: validate the four fields, save them, and check that the account still
 * exists, reporting each outcome to the attached IProfileEditView.
 */
package com.torbelor.tismartcab.client.presentation.profile.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileEditView;

public interface ProfileEditPresenter extends BasePresenter<IProfileEditView> {

    void validateFields(String firstName, String lastName, String pinCode, String cellPhone);

    void saveProfile(String firstName, String lastName, String pinCode, String cellPhone);

    void validateAccount();
}
