/*
 * Presenter for a service summary: init takes a Bundle and the view, setCost passes a price, and
 * onFinishPressed submits a quality rating with comments.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import android.os.Bundle;

import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IServiceSummaryView;

public interface ServiceSummaryPresenter {

    void init(Bundle args, IServiceSummaryView view);

    void onFinishPressed(double quality, String comments);

    void setCost(final int PRICE);

    void deattach();

}
