/*
 * Loads the delivery options from the app-wide configuration, records which delivery type the user
 * picked, checks the form and submits it. configurationEncomienda reads
 * ClientApplication.configuration to fill the envelope and package option lists, send their labels
 * to the view, and set the flags that decide which fields are enabled and required. typeEncomienda
 * stores the chosen type id. sendEncomienda checks the inputs against those flags before
 * executeEncomienda passes a DeliveryEntity to the interactor. The id returned on success is kept
 * so that sendRequestDelivery can pass it on later, and every callback checks the view first
 * because deattach can clear it at any time.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.text.TextUtils;
import android.view.View;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.domain.interactor.implementations.DeliveryInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DeliveryInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.DeliveryPresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IEncomiendaView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryPresenterImpl implements DeliveryPresenter {
    private IEncomiendaView view;
    private DeliveryInteractor deliveryInteractor;
    /**
     * Id from the last successful submission. It stays 0 until onSuccess runs with a view
     * attached, and sendRequestDelivery passes it on unchanged.
     */
    private int idDeliveryRequest;
    /**
     * Chosen delivery type. 0 means nothing is chosen, and sendEncomienda will only submit when
     * this is above 0.
     */
    private int idDeliveryTypeConfiguration = 0;
    private List<ConfigurationEntity> sobreOptions;
    private List<ConfigurationEntity> packageOptions;
    /**
     * After a successful submit this is compared with "True" ignoring case. The default "False"
     * routes to viewButtonPostular when no GENERAL entry with ID 42 exists.
     */
    private String visibleViewCode = "False";
    /**
     * These four flags are set from configuration IDs 51 to 54 by an exact match on "True". A
     * value such as "true" therefore leaves them false, even though visibleViewCode would accept
     * it.
     */
    private boolean enableAmountPackages=false;
    private boolean enableProductValue=false;
    private boolean amountPackagesMandatory=false;
    private boolean productoValueMandatory=false;

    public DeliveryPresenterImpl() {
        ServiceDataStoreFactory serviceDataStoreFactory = new ServiceDataStoreFactory();
        ServiceDataMapper serviceDataMapper = new ServiceDataMapper();
        ServiceDataRepository serviceDataRepository = new ServiceDataRepository(serviceDataStoreFactory, serviceDataMapper);
        // The interactor gets the shared background and main-thread executors from
        // ClientApplication, plus a repository built just above.
        deliveryInteractor = new DeliveryInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, serviceDataRepository);
        sobreOptions=new ArrayList<>(3);
        packageOptions=new ArrayList<>(3);
    }

    @Override
    public void initialize(IEncomiendaView view) {
        this.view = view;
    }
    @Override
    public void deattach() {
        this.view = null;
    }

    /**
     * Clasifica los items de configuracion en Encomienda/Sobre
     */
    @Override
    public void configurationEncomienda(){
        // A null or empty configuration leaves both option lists empty and every flag at its
        // default.
        if (ClientApplication.configuration == null || ClientApplication.configuration.size() <= 0) {
            return;
        }

        for(ConfigurationEntity _c:ClientApplication.configuration){
            if (_c.getBlockType() == BlockType.DELIVERY_TYPE) {
                // IDs 1, 5 and 6 go to the envelope list and IDs 2, 3 and 4 to the package list,
                // in configuration order. Any other DELIVERY_TYPE ID is ignored, and each label is
                // sent to the view with index 0.
                switch (_c.getConfigurationID()){
                    case 1:
                        view.textSobre(_c.getValueText(),0);
                        sobreOptions.add(_c);
                        break;
                    case 2:
                    case 4:
                    case 3:
                        view.textPackage(_c.getValueText(),0);
                        packageOptions.add(_c);
                        break;
                    case 5:
                    case 6:
                        view.textSobre(_c.getValueText(),0);
                        sobreOptions.add(_c);
                        break;
                }

            }
            if(_c.getBlockType()== BlockType.GENERAL && _c.getConfigurationID()==42){
                visibleViewCode = _c.getValue();
            }
            // IDs 51 to 54 are matched whatever their block type, unlike ID 42, which must also be
            // GENERAL.
            if(_c.getConfigurationID()==51){
                enableAmountPackages = _c.getValue().equals("True");
            }
            if(_c.getConfigurationID()==52){
                amountPackagesMandatory = _c.getValue().equals("True");
            }
            if(_c.getConfigurationID()==53){
                enableProductValue = _c.getValue().equals("True");
            }
            if(_c.getConfigurationID()==54){
                productoValueMandatory = _c.getValue().equals("True");
            }
        }
    }

    @Override
    public void typeEncomienda(int idRadio,View button) {
        // If the tag is missing or is not an Integer, the cast throws inside the try. The
        // exception is only logged and idCONFS stays 0, which later blocks submission.
        int idCONFS = 0;
        try{
            if(button !=null) //es radiobutton
                idCONFS =(int)button.getTag();
            else //es texto sobre
                idCONFS=0;
        }catch (Exception e){
            e.printStackTrace();
        }

        // Example: rb_option2 tagged 3 stores 3. tv_sobre stores 1 whatever was passed. Any other
        // view id resets the choice to 0.
        switch (idRadio){
            case R.id.rb_option1:
                idDeliveryTypeConfiguration = idCONFS;
                break;
            case R.id.rb_option2:
                idDeliveryTypeConfiguration = idCONFS;
                break;
            case R.id.rb_option3:
                idDeliveryTypeConfiguration = idCONFS;
                break;
            case R.id.tv_sobre:
                idDeliveryTypeConfiguration = 1;
                break;
            default:
                idDeliveryTypeConfiguration = 0;
                break;
        }

    }

    @Override
    public void sendEncomienda(String senderName, String senderPhone, String receiverName, String receiverEmail, String receiverPhone, String receiverDocumentNumber, String commentary, boolean fragile, boolean dangerous, int itemCount,  double itemValue, boolean addInsurance) {
        // The checks run in order and stop at the first failure, so only one error shows at a
        // time. Item count is only checked when it is both enabled and mandatory: with
        // enableAmountPackages true but amountPackagesMandatory false, an itemCount of 0 passes.
        // Item value follows the same rule.
        if (TextUtils.isEmpty(senderName.trim())) {
            view.onErrorSender(R.string.hint_empty_sender);
            return;
        }else if (TextUtils.isEmpty(receiverName.trim())) {
            view.onErrorReceicer(R.string.hint_empty_receiver);
            return;
        }else if(enableAmountPackages &&amountPackagesMandatory&& itemCount<=0){
            view.onErrorItemCount(R.string.hint_empty_item_count);
            return;
        }else if(enableProductValue&&productoValueMandatory&& itemValue<=0){
            view.onErrorItemValue(R.string.hint_empty_item_value);
            return;
        }

        if (view == null) {
            return;
        }
        // Every field check has passed, so the delivery type is checked last. Its error appears
        // only once the name fields are filled.
        if(idDeliveryTypeConfiguration>0) {

            executeEncomienda(senderName, senderPhone, receiverName, receiverEmail, receiverPhone, receiverDocumentNumber, commentary, fragile, dangerous, itemCount, itemValue, addInsurance);
        }else {
            view.errorSelectedTypeDelivery();
        }
    }

    private void executeEncomienda(String senderName, String senderPhone, String receiverName, String receiverEmail, String receiverPhone, String receiverDocumentNumber, String commentary, boolean fragile, boolean dangerous, int itemCount, double itemValue, boolean addInsurance){
        if (view == null) {
            return;
        }
        // Progress is shown before the asynchronous call. Both callbacks dismiss it, but only if
        // the view is still attached.
        view.showProgress();
        DeliveryEntity deliveryEntity = new DeliveryEntity();
        // A new request goes out with id 0. The id assigned to it comes back in onSuccess.
        deliveryEntity.setIdDeliveryRequest(0);
        deliveryEntity.setSenderFullName(senderName);
        deliveryEntity.setSenderPhone(senderPhone);
        deliveryEntity.setReceiverFullName(receiverName);
        deliveryEntity.setReceiverEmail(receiverEmail);
        deliveryEntity.setReceiverPhone(receiverPhone);
        deliveryEntity.setReceiverDocumentNumber(receiverDocumentNumber);
        deliveryEntity.setCommentary(commentary);
        deliveryEntity.setFragile(fragile);
        deliveryEntity.setDangerous(dangerous);
        deliveryEntity.setAddInsurance(addInsurance);
        deliveryEntity.setItemCount(itemCount);
        deliveryEntity.setItemValue(itemValue);
        deliveryEntity.setIdDeliveryTypeConfiguration(idDeliveryTypeConfiguration);
        deliveryInteractor.execute(new DeliveryInteractor.Callback() {
            @Override
            public void onSuccess(DeliveryEntity deliveryEntity) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                // The returned id is saved only while a view is attached, because the null check
                // above returns first.
                idDeliveryRequest = deliveryEntity.getIdDeliveryRequest();

                if(visibleViewCode.equalsIgnoreCase("True"))
                    view.sendSuccessDelivery(deliveryEntity);
                else
                    view.viewButtonPostular();
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                view.onError(error);
            }
        }, deliveryEntity);
    }

    @Override
    public void sendRequestDelivery() {
        if (view == null) {
            return;
        }
        view.onSendDeliveryRequest(idDeliveryRequest);
    }

    /**
     * Returns the presenter's own list rather than a copy, so any change the caller makes also
     * changes what the presenter holds. getSobreConfOptions does the same.
     */
    @Override
    public List<ConfigurationEntity> getPackageConfOptions() {
        return packageOptions;
    }

    @Override
    public List<ConfigurationEntity> getSobreConfOptions() {
        return sobreOptions;
    }
}
