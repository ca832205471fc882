/*
 * Profile screen contract: load the profile and check that the account still exists, reporting
 * through IProfileView.
 */
package com.torbelor.tismartcab.client.presentation.profile.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.profile.view.interfaces.IProfileView;

public interface ProfilePresenter extends BasePresenter<IProfileView> {

    void getProfile();

    void validateAccount();
}
