/*
 * Presenter contract for the contact screen, adding an account existence check to the initialize
 * and deattach calls inherited from BasePresenter.
 */
package com.torbelor.tismartcab.client.presentation.contactus.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.contactus.view.interfaces.IContactUsView;

public interface ContactUsPresenter extends BasePresenter<IContactUsView> {

    void validateAccount();

}
