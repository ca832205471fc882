/*
 * Callbacks for a screen that loads a single center-cost entity, with a progress toggle and two
 * separate ways of reporting an error.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;

public interface ICentrocostoView {

    void showProgress(boolean show);

    void onGetCenterCost(CenterCostEntity  centerCostEntityLis);
    void onGetError(String message);
    void onAlertError(String message);



}
