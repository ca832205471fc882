/*
 * Loads the summary of a finished service and sends the rider's rating. init fetches the service
 * record for the id in the arguments, shows the payment method and whether the delivery section is
 * visible, then chains into getServiceCost, which maps each cost line onto a view setter.
 * onFinishPressed sends the score and reason for that service and records an analytics hit on
 * success. serviceId and mServiceType are shared between these calls, so loading the costs depends
 * on a service fetch having set them first.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torbelor.tismartcab.client.data.datasource.factory.DriverDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.HistoryDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.DriverDataMapper;
import com.torbelor.tismartcab.client.data.mapper.HistoryDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.DriverDataRepository;
import com.torbelor.tismartcab.client.data.repositories.HistoryDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetServiceInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ServiceFinishInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ServiceSummaryInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetServiceInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ServiceFinishInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ServiceSummaryInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.ServiceSummaryPresenter;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.ServiceSummaryDialog;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IServiceSummaryView;
import com.torbelor.tismartcab.client.presentation.service.view.model.CostEnum;
import com.torbelor.tismartcab.client.presentation.service.view.model.PaymentTypeEnum;
import com.torbelor.tismartcab.client.presentation.utils.AnalyticsUtils;

import java.util.List;

public class ServiceSummaryPresenterImpl implements ServiceSummaryPresenter {
    private ServiceSummaryInteractor serviceSummaryInteractor;
    private ServiceFinishInteractor serviceFinishInteractor;
    private GetServiceInteractor serviceInteractor;

    private IServiceSummaryView view;
    /**
     * Set by init from the dialog arguments. Both rating and cost loading send it.
     */
    private int serviceId;
    /**
     * Must be an Activity when a rating succeeds, because it is cast to reach the Application for
     * analytics. Driver and history store factories also receive it.
     */
    private Context context;

    /**
     * Type of the last fetched service. It is read when cost lines arrive to decide whether the
     * penalty amount is shown, so it must be set before getServiceCost runs.
     */
    private int mServiceType;

    public ServiceSummaryPresenterImpl(Context context) {
        this.context = context;
        ServiceDataStoreFactory factory = new ServiceDataStoreFactory();
        ServiceDataMapper mapper = new ServiceDataMapper();
        ServiceDataRepository repository = new ServiceDataRepository(factory, mapper);

        DriverDataStoreFactory driverDataStoreFactory = new DriverDataStoreFactory(context);
        DriverDataMapper driverDataMapper = new DriverDataMapper();
        DriverDataRepository driverDataRepository = new DriverDataRepository(driverDataStoreFactory, driverDataMapper);

        HistoryDataStoreFactory historyDataStoreFactory = new HistoryDataStoreFactory(context);
        HistoryDataMapper historyDataMapper = new HistoryDataMapper();
        HistoryDataRepository historyDataRepository = new HistoryDataRepository(historyDataStoreFactory, historyDataMapper);

        serviceSummaryInteractor = new ServiceSummaryInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, repository);
        serviceFinishInteractor = new ServiceFinishInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, driverDataRepository);
        serviceInteractor = new GetServiceInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, historyDataRepository);
    }

    @Override
    public void init(Bundle args, IServiceSummaryView view) {
        this.view = view;
        // The view and id are stored before the account check, so without an account they are set
        // but nothing is loaded.
        serviceId = args.getInt(ServiceSummaryDialog.ARG_SERVICE_ID);

        if (ClientApplication.getAccount() == null) {
            return;
        }
        serviceInteractor.execute(new GetServiceInteractor.Callback() {
            @Override
            public void onGetServiceSuccess(ServiceEntity serviceEntity) {
                if (ServiceSummaryPresenterImpl.this.view == null) {
                    return;
                }

                // Set before getServiceCost is called, so the MONTO_PENALIDAD case sees this
                // service's type.
                mServiceType = serviceEntity.getIdServiceType();
                PaymentTypeEnum generalPayment = PaymentTypeEnum.getEnumById(serviceEntity.getIdPayType());
                ServiceSummaryPresenterImpl.this.view.showPaymentMethod(serviceEntity.getCardNumber(), generalPayment);

                // service type 4: delivery
                ServiceSummaryPresenterImpl.this.view.visibleEncomienda(mServiceType == 4 && !serviceEntity.isHasPenalty() ? View.VISIBLE : View.GONE);

                // Costs are requested only after the service fetch succeeds, so a failed fetch
                // shows its message and leaves the cost rows empty.
                getServiceCost();
            }

            @Override
            public void onGetServiceError(String error) {
                if (ServiceSummaryPresenterImpl.this.view == null) {
                    return;
                }
                ServiceSummaryPresenterImpl.this.view.showMessage(error);
            }
        }, serviceId);
    }

    @Override
    public void onFinishPressed(double score, String reason) {
        if (view == null) {
            return;
        }
        // Progress is dismissed by either callback, provided the view is still attached.
        view.showProgress();

        serviceFinishInteractor.execute(new ServiceFinishInteractor.Callback() {
            @Override
            public void onRateRideSuccessful() {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                view.onServiceFinished();
                // The analytics hit is sent only after a successful rating while the view is
                // attached.
                AnalyticsUtils analyticsUtils = new AnalyticsUtils(((ClientApplication) ((Activity) context).getApplication()));
                analyticsUtils.sendHit(null, "SERVICE", "SERVICIO CALIFICADO", null);
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                view.onError(error);
            }
        }, score, reason, serviceId);
    }

    @Override
    public void deattach() {
        view = null;
    }

    @Override
    public void setCost(int service_id) {
        // Fetches the service by the given id and updates only its type and delivery visibility,
        // not the payment method, before loading cost lines. A failed fetch leaves the view
        // unchanged.
        serviceInteractor.execute(new GetServiceInteractor.Callback() {
            @Override
            public void onGetServiceSuccess(ServiceEntity serviceEntity) {
                if (view == null) {
                    return;
                }
                mServiceType = serviceEntity.getIdServiceType();
                // Example: type 4 without a penalty gives VISIBLE. Type 4 with a penalty, or any
                // other type, gives GONE.
                view.visibleEncomienda(mServiceType == 4 && !serviceEntity.isHasPenalty() ? View.VISIBLE : View.GONE);
                getServiceCost();
            }

            @Override
            public void onGetServiceError(String error) {
            }
        }, service_id);
    }

    private void getServiceCost() {
        // Each cost line is routed by its cost id to one view setter, together with its
        // description and value.
        serviceSummaryInteractor.execute(new ServiceSummaryInteractor.Callback() {
            @Override
            public void onGetCurrentServiceInformationSuccessful(List<CostEntity> costEntities) {
                if (view == null) {
                    return;
                }
                if (costEntities != null) {
                    for (CostEntity costEntity : costEntities) {
                        CostEnum generalCostType = CostEnum.getEnumById(costEntity.getIdCost());
                        // Ids that CostEnum does not recognise are skipped without error.
                        if (generalCostType == null) {
                            continue;
                        }
                        switch (generalCostType) {
                            case BASE_RATE:
                                view.setBaseRate(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case WAITING_TIME:
                                view.setWaitingTime(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case PASSES:
                                view.setToll(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case PARKINGS:
                                view.setParkings(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case TOTAL:
                                view.setTotal(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case DISCOUNT:
                                view.setDiscount(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case MONTO_PENALIDAD:
                                // The penalty amount is shown only when the fetched service type
                                // is 4, and is dropped for other types.
                                if (mServiceType == 4) {
                                    view.setViewMontoPenalidad(costEntity.getDescription(), costEntity.getCostValue());
                                }
                                break;

                            case DISCOUNT_TAXIMETRO:
                                view.setVisibleTaximetro(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case INSURANCE_DELIVERY:
                                view.setInsuranceDelivery(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                            case SUBTOTAL:
                                view.setVisibleSubTotal(costEntity.getDescription(), costEntity.getCostValue());
                                break;
                        }
                    }
                    // The summary is shown and the placeholder hidden only when at least one line
                    // arrived, even if every line had an unknown id. A null or empty list leaves
                    // the placeholder in place.
                    if (costEntities.size() > 0) {
                        view.showInfo();
                        view.hidePlaceholder();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }
                view.showMessage(error);
            }
        }, serviceId);
    }
}
