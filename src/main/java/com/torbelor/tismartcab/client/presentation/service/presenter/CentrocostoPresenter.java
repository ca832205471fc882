/*
 * Presenter for the cost centers of the company given by empresa_id: it fetches the default one or
 * validates a typed code, with view binding inherited from BasePresenter.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.ICentrocostoView;

public interface CentrocostoPresenter extends BasePresenter<ICentrocostoView>{

    void getDefaultCenterCost(int empresa_id);

    void validateCode(int empresa_id, String code);
}
