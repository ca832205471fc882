/*
 * Presenter for an encomienda form bound to an IEncomiendaView: it loads configuration, reacts to
 * a chosen type and its View, exposes package and sobre option lists, and sends a request either
 * from the full set of form fields in sendEncomienda or through sendRequestDelivery.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter;

import android.view.View;

import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IEncomiendaView;

import java.util.List;

public interface DeliveryPresenter extends BasePresenter<IEncomiendaView> {

    void configurationEncomienda();

    void typeEncomienda(int type, View view);

    void sendEncomienda(String name, String phone, String address, String address_ref, String description, String notes, String dimensions, boolean isUrgent, boolean isFragile, int type_encomienda, double weight, boolean isReceiveClient);

    List<ConfigurationEntity> getPackageConfOptions();

    List<ConfigurationEntity> getSobreConfOptions();

    void sendRequestDelivery();
}
