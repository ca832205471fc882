/*
 * Loads a client's radius options and saves a new choice, pushing the results into an attached
 * IRadiusView. Both operations go through interactors that share one repository, which is built
 * from a data-store factory and a mapper. Each call first checks its ids and the attached view,
 * shows progress, and then runs the interactor with a callback. The callback hides progress on
 * success or error. A view must be attached with initialize before any request, or the request is
 * silently skipped, and deattach makes any callback that arrives later do nothing.
 */
package com.torbelor.tismartcab.client.presentation.main.presenter.implementations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.RadiusDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.RadiusDataMapper;
import com.torbelor.tismartcab.client.data.repositories.RadiusDataRepository;
import com.torbelor.tismartcab.client.domain.entities.RadiusEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RadiusInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.UpdateRadiusSearchInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RadiusInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.UpdateRadiusSearchInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.main.presenter.RadiusPresenter;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IRadiusView;
import com.torbelor.tsmviews.views.CustomRadioButton;

import java.util.List;

public class RadiusPresenterImpl implements RadiusPresenter {
    /**
     * Set only by initialize and cleared by deattach, so it is null both before attach and after
     * detach; every request and callback checks it first.
     */
    private IRadiusView view;
    private Context mContext;
    private RadiusInteractor radiusInteractor;
    private UpdateRadiusSearchInteractor updateRadiusSearchInteractor;

    /**
     * Builds the whole data chain here. Both interactors get ClientApplication's threadExecutor
     * and mainThreadExecutor and the same RadiusDataRepository instance.
     */
    public RadiusPresenterImpl(Context mContext) {
        this.mContext = mContext;

        final RadiusDataStoreFactory dataStoreFactory = new RadiusDataStoreFactory();
        final RadiusDataMapper dataMapper = new RadiusDataMapper();
        final RadiusDataRepository repository = new RadiusDataRepository(dataStoreFactory, dataMapper);

        this.radiusInteractor = new RadiusInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, repository);
        this.updateRadiusSearchInteractor = new UpdateRadiusSearchInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, repository);
    }


    @Override
    public void getRadiusClientByID(int client_id) {
        // A client id of 0 or below is ignored: no progress is shown and no callback follows.
        if (client_id>0){
            executeRadiusKM(client_id);
        }
    }

    @Override
    public void updateRadiusClienteById(int idClient, int idRadius) {
        // Both ids must be positive, or the call is skipped without feedback to the view.
        if (idClient>0 && idRadius>0){
            excuteUpdateRadiusSearch(idClient, idRadius);
        }
    }

    private void excuteUpdateRadiusSearch(int clientID, int idRadius) {
        if (view!=null){
            view.showProgress();
            this.updateRadiusSearchInteractor.execute(new UpdateRadiusSearchInteractor.Callback() {
                @Override
                public void onUpdateRadiusSearch() {
                    // The view may have been detached while the update ran, so the callback
                    // returns without touching it.
                    if (view == null) {
                        return;
                    }
                    view.dismissProgress();
                    view.updateRadioSuccess();
                }

                @Override
                public void onError(String error) {
                    // The error text is not passed to the view; the only visible effect is that
                    // progress is hidden.
                    if (view != null) {
                        view.dismissProgress();
                    }
                }
            },clientID, idRadius);
        }
    }

    @Override
    public void initialize(IRadiusView view) {
        this.view=view;
    }

    @Override
    public void deattach() {
        this.view= null;
    }

    private void executeRadiusKM(int client_id) {
        // Nothing runs unless a view is attached, because showProgress and the callback both rely
        // on it.
        if (view!=null){
            view.showProgress();
            this.radiusInteractor.execute(new RadiusInteractor.Callback() {
                @Override
                public void onRadiusSearchSuccess(List<RadiusEntity> radius_list) {
                    if (view == null) {
                        return;
                    }
                    // Inflates one radio row per entity and hands it to the view in list order.
                    // For example, with three entities where only the second is active,
                    // showRadiusKm gets three rows, and setIdRadius is called once with the second
                    // entity's configuration id and radio. An empty list shows no rows but still
                    // hides progress.
                    for (int i = 0; i<radius_list.size(); i++){
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        // A null parent means the row is not attached here; the view decides where
                        // to add it through showRadiusKm.
                        View itemView = inflater.inflate(R.layout.item_radio_button, null,false);
                        CustomRadioButton rb_option = (CustomRadioButton) itemView.findViewById(R.id.rb_option);
                        rb_option.setText(radius_list.get(i).getRadio());
                        // The button's view id is set to the configuration id, so a checked button
                        // can be mapped back to the configuration it represents.
                        rb_option.setId(radius_list.get(i).getIdConfiguration());
                        rb_option.setChecked(radius_list.get(i).isActiveRadio());
                        // setIdRadius runs for every active entity, so if more than one is active
                        // the last one in the list is what the view ends up holding.
                        if (radius_list.get(i).isActiveRadio()){
                            view.setIdRadius(radius_list.get(i).getIdConfiguration(),radius_list.get(i).getRadio());
                        }
                        view.showRadiusKm(itemView);
                    }
                    view.dismissProgress();
                }

                @Override
                public void onError(String error) {
                    if (view != null) {
                        view.dismissProgress();
                    }
                }
            } , client_id);
        }

    }
}
