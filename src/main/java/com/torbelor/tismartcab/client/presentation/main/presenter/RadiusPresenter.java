/*
 * Presenter contract for the search-radius screen: it loads a client's radius options and sends a
 * new radius id for that client, and an IRadiusView is attached through BasePresenter.
 */
package com.torbelor.tismartcab.client.presentation.main.presenter;

import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IRadiusView;

public interface RadiusPresenter extends BasePresenter<IRadiusView> {
    void getRadiusClientByID(int client_id);
    void updateRadiusClienteById(int clientID,int idRadius);
}
