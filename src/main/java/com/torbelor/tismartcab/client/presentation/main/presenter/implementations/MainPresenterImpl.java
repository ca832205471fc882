/*
 * Drives the main map screen of the client app. It keeps the pickup and drop-off places, the
 * nearby-driver markers and the ids of the current request and service, and it turns interactor
 * callbacks into calls on the attached IMainView. Each public action either edits these fields
 * directly or starts an interactor whose callback updates them, skipping the view calls when no
 * view is attached. validateStatus is the hub: it asks for the client's status and sends each
 * answer to one of the private handlers, which rebuild fields, map and subscriptions for that ride
 * stage. The constructor runs first, then initialize, and onMapReady must run before the methods
 * that use googleMap; after deattach, callbacks still update fields but no longer reach the
 * screen.
 */
package com.torbelor.tismartcab.client.presentation.main.presenter.implementations;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.DriverDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.GoogleDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.PaymentDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ReserveDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.datasource.services.GetDriverPosition;
import com.torbelor.tismartcab.client.data.datasource.services.GpsService;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.mapper.DriverDataMapper;
import com.torbelor.tismartcab.client.data.mapper.PaymentDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ReserveDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.repositories.AccountDataRepository;
import com.torbelor.tismartcab.client.data.repositories.DriverDataRepository;
import com.torbelor.tismartcab.client.data.repositories.GoogleDataRepository;
import com.torbelor.tismartcab.client.data.repositories.PaymentDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ReserveDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.domain.entities.enums.ServiceStatus;
import com.torbelor.tismartcab.client.domain.interactor.implementations.CancelRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.CancelServiceInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ClientStatusInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ConfigurationInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.DistanceMatrixInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ExistAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GeneratePanicInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GeneratePaymentInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCurrentPeakHourInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCurrentRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCurrentReserveInformationInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetDriversAppliedToRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetListNearestClientInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetTinyUrlInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ReferenceAddressInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RemoveAccountInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.RequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.SelectDriverToRideInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.TransferRequestInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CancelRequestInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CancelServiceInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ClientStatusInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ConfigurationInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DistanceMatrixInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ExistAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GeneratePanicInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GeneratePaymentInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentPeakHourInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentRequestInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentReserveInformationInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetDriversAppliedToRequestInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetListNearestClientInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetTinyUrlInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ReferenceAddressInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RemoveAccountInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RequestInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SelectDriverToRideInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.TransferRequestInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.about.view.activities.AboutActivity;
import com.torbelor.tismartcab.client.presentation.card.view.activities.CardsActivity;
import com.torbelor.tismartcab.client.presentation.contactus.view.activities.ContactUsActivity;
import com.torbelor.tismartcab.client.presentation.historic.view.activities.HistoricActivity;
import com.torbelor.tismartcab.client.presentation.inbox.view.activities.InboxActivity;
import com.torbelor.tismartcab.client.presentation.main.model.MenuItemEnum;
import com.torbelor.tismartcab.client.presentation.main.model.NearDriver;
import com.torbelor.tismartcab.client.presentation.main.presenter.MainPresenter;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IMainView;
import com.torbelor.tismartcab.client.presentation.profile.view.activities.ProfileActivity;
import com.torbelor.tismartcab.client.presentation.utils.AnalyticsUtils;
import com.torbelor.tismartcab.client.presentation.utils.SoundUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class MainPresenterImpl implements MainPresenter{

    public static final int ANIMATE_CAMERA = 1;
    /**
     * Zoom level used by every camera move and animation in this presenter.
     */
    private static final float ZOOM = 16;
    /**
     * Half-width, in degrees, of the square box sent to the view with each origin or destination
     * position. A centre at (-12.05, -77.04) gives roughly (-12.15, -77.14) to (-11.95, -76.94).
     */
    private final double radiusDegreesArea = 0.100000;

    private IMainView view;

    /**
     * Pins drawn by positionMarkerAddress for the end of the trip that is not being edited. Which
     * field receives a pin depends on pageSelected, and removeMarkerOrigin or removeMarkerDestiny
     * set the field back to null.
     */
    private Marker markerOrigin = null;
    private Marker markerDestiny = null;
    /**
     * Places sent with a request or reserve. Null means the place was never set. onClearOrigin
     * keeps the origin object but empties its direction, while onClearDestiny sets the destination
     * to null.
     */
    private PlaceEntity placeOrigin = null;
    private PlaceEntity placeDestiny = null;
    /**
     * 0 while the origin is being edited and 1 for the destination. The camera-idle listener and
     * positionMarkerAddress branch on it, and any other value falls through their checks
     * untouched.
     */
    private int pageSelected = 0;
    /**
     * Driver phone passed to the view by onToolbarCall. It is set from the service or from the
     * selected driver, and set to null when there is no service, a payment is pending or the
     * status call fails.
     */
    private String telephone;
    /**
     * Id of the service in progress, 0 when there is none. A nonzero value stops the camera-idle
     * listener and the nearby-driver refresh, so the map stays on the ride.
     */
    private int idService = 0;
    /**
     * Id kept for transferRequest. onNoDriversFound sets idRequest back to 0 but stores the
     * request id here, so the request can still be transferred after it stops counting as current.
     */
    private int idRequestTransfer = 0;

    /**
     * Starts true and is applied once to the map in onMapReady; canScrollMap(boolean) changes the
     * map's gesture setting directly and leaves this field as it is.
     */
    private boolean canScrollMap = true;
    /**
     * Latest service snapshot from a status callback, or null when no service is held.
     * onArriveTaxi reads the previous snapshot before replacing it to decide whether to play the
     * arrival alert.
     */
    private ServiceEntity serviceEntity = null;
    /**
     * Id of the request in progress, 0 when none. Callbacks use it to unsubscribe, and
     * cancelRequest and onDriverInService send it to the server.
     */
    private int idRequest;
    private GoogleMap googleMap;
    /**
     * Becomes true on the first no-service status after a busy state, so onNoCurrentService resets
     * ids and UI only once. Every ride or payment handler sets it back to false.
     */
    private boolean isAvailable = false;
    /**
     * Set in onDriverInService to block a second selection while one is in progress. The status
     * handlers and onResumePayment set it back to false, and NoDriversAppliedToRequest stays
     * silent while it is true.
     */
    private boolean selectingDriver = false;
    /**
     * Markers for nearby free drivers, each paired with the driver id so updateNearDriver can move
     * a marker when a new position arrives.
     */
    private List<NearDriver> mLstNearDriver = new ArrayList<>();
    /**
     * Coordinates rounded to 7 decimals and sent to the distance-matrix interactor. The
     * destination value stays null until page 1 has been priced once, and that null steers
     * setAddress and refreshTarifario.
     */
    private LatLng mLatlngOriginLast;
    private LatLng mLatlngDestinyLast;
    private Polygon mPolygon = null;

    //INTERACTORS
    private SelectDriverToRideInteractor selectDriverToRideInteractor;
    private ClientStatusInteractor clientStatusInteractor;
    private RequestInteractor mInteractor;
    private ReferenceAddressInteractor mReferenceAddressInteractor;
    private GetDriversAppliedToRequestInteractor getDriversAppliedToRequestInteractor;
    private RemoveAccountInteractor removeAccountInteractor;
    private ExistAccountInteractor mExistAccountInteractor;
    private GetListNearestClientInteractor getListNearestClientInteractor;
    private CancelServiceInteractor cancelServiceInteractor;
    private GetCurrentReserveInformationInteractor mGetCurrentReserveInformationInteractor;
    private GeneratePanicInteractor generatePanicInteractor;
    private GeneratePaymentInteractor mGeneratePaymentInteractor;
    private CancelRequestInteractor mCancelRequestInteractor;
    private GetCurrentRequestInteractor mGetCurrentRequestInteractor;
    private GetCurrentPeakHourInteractor mGetCurrentPeakHourInteractor;
    private TransferRequestInteractor mTransferRequestInteractor;
    private GetTinyUrlInteractor mGetTinyUrlInteractor;

    private ConfigurationInteractor configurationInteractor;
    private DistanceMatrixInteractor distanceMatrixInteractor;
    /**
     * Raw camera targets taken when the camera stops on page 0 or 1; they are rounded only when a
     * price is requested.
     */
    private LatLng mLatLngOrigin;
    private LatLng mLatLngDestiny;
    /**
     * True after the user drags the map, jumps to GPS or picks a place, and false after a price
     * outcome. It is sent to haveToSetPoint, and it decides whether setAddress also updates the
     * destination.
     */
    private boolean userScrolledInMap = false;
    private Context context;
    private AnalyticsUtils mAnalyticsUtils;

    /**
     * Builds the whole object graph eagerly. There is one repository per data area, and all
     * interactors share the application's worker and main-thread executors. The context must be a
     * MainActivity, because the analytics helper is created from the cast application; any other
     * context throws ClassCastException here.
     */
    public MainPresenterImpl(Context context) {
        this.context = context;

        ServiceDataRepository serviceDataRepository = new ServiceDataRepository(new ServiceDataStoreFactory(),new ServiceDataMapper());
        GoogleDataRepository googleDataRepository = new GoogleDataRepository(new GoogleDataStoreFactory());
        PaymentDataRepository paymentDataRepository = new PaymentDataRepository(new PaymentDataStoreFactory(context),new PaymentDataMapper());
        AccountDataRepository accountDataRepository = new AccountDataRepository(new AccountDataStoreFactory(context),new AccountDataMapper());
        DriverDataRepository driverDataRepository = new DriverDataRepository(new DriverDataStoreFactory(context),new DriverDataMapper());
        ReserveDataRepository reserveDataRepository = new ReserveDataRepository(new ReserveDataStoreFactory(), new ReserveDataMapper());

        selectDriverToRideInteractor = new SelectDriverToRideInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,serviceDataRepository);
        clientStatusInteractor = new ClientStatusInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository,paymentDataRepository);
        mInteractor = new RequestInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mReferenceAddressInteractor = new ReferenceAddressInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,googleDataRepository);
        getDriversAppliedToRequestInteractor = new GetDriversAppliedToRequestInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        removeAccountInteractor = new RemoveAccountInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,accountDataRepository);
        mExistAccountInteractor = new ExistAccountInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,accountDataRepository);
        getListNearestClientInteractor = new GetListNearestClientInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor,driverDataRepository);
        cancelServiceInteractor = new CancelServiceInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mGetCurrentReserveInformationInteractor = new GetCurrentReserveInformationInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,reserveDataRepository);
        generatePanicInteractor = new GeneratePanicInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, serviceDataRepository);
        mGeneratePaymentInteractor = new GeneratePaymentInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,paymentDataRepository);
        mCancelRequestInteractor = new CancelRequestInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mGetCurrentRequestInteractor = new GetCurrentRequestInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mGetCurrentPeakHourInteractor = new GetCurrentPeakHourInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mTransferRequestInteractor = new TransferRequestInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);
        mGetTinyUrlInteractor = new GetTinyUrlInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository);

        configurationInteractor = new ConfigurationInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor);
        distanceMatrixInteractor = new DistanceMatrixInteractorImpl(ClientApplication.threadExecutor,ClientApplication.mainThreadExecutor,serviceDataRepository,googleDataRepository);
        mAnalyticsUtils =new AnalyticsUtils((ClientApplication) ((MainActivity)context).getApplication());
    }

    @Override
    public void initialize(IMainView view) {
        this.view = view;
        // Starts the GPS service by class name built from the app package, so whichever
        // GpsServiceFlavor class the build contains is started. The view is stored first so later
        // callbacks can reach it.
        context.startService(new Intent().setClassName(context, context.getPackageName() + ".data.datasource.services.GpsServiceFlavor"));
    }

    @Override
    public void deattach() {
        // After this, every callback that checks view returns early or changes only fields, so
        // interactors that finish late do not touch a destroyed screen.
        view = null;
    }

    @Override
    public PlaceEntity getPlaceOrigin(){
        return placeOrigin;
    }

    @Override
    public int getIdRequest(){
        return idRequest;
    }

    @Override
    public void checkStatus(final int serviceId) {
    }

    @Override
    public int getIdService() {
        return idService;
    }

    @Override
    public void validateStatus() {
        try {
            // Without a signed-in account nothing is queried and the screen keeps its current
            // state.
            AccountDataEntity account = ClientApplication.getAccount();

            if (account == null) {
                return;
            }

            // Each status callback maps to one private handler that rebuilds fields, map and
            // subscriptions for that stage. The email and account id identify the client.
            clientStatusInteractor.execute(new ClientStatusInteractor.Callback() {
                @Override
                public void onNotCurrentService() {
                    onNoCurrentService();
                }

                @Override
                public void onWaitingTaxi(ServiceEntity serviceEntity) {
                    MainPresenterImpl.this.onWaitingTaxi(serviceEntity);
                    // Only the waiting stage hides the courtesy views.
                    hideProgressViews();
                }

                @Override
                public void onArrivedTaxi(ServiceEntity serviceEntity) {
                    MainPresenterImpl.this.onArriveTaxi(serviceEntity);
                    // Arrival sets the stored minutes preference to 0.
                    ShareAppPreferences.getInstance(context).setTimeMinutes(0);
                }

                @Override
                public void onOnboardTaxi(ServiceEntity serviceEntity) {
                    MainPresenterImpl.this.onOnBoardTaxi(serviceEntity);
                }

                @Override
                public void onPendingPayment(int idService) {
                    MainPresenterImpl.this.onPendingPayment(idService);
                }

                @Override
                public void onGetStatusError(String error) {
                    // Selection and menu are reset here because onGetStatusError itself changes
                    // only the phone, the availability flag and the toolbar.
                    selectingDriver = false;
                    if (view != null) {
                        view.invalidateMenu(false);
                    }

                    MainPresenterImpl.this.onGetStatusError(error);
                }

                @Override
                public void onResumePayment(ServiceEntity serviceEntity) {
                    // Both resume-payment answers go to the same handler, which keeps the service
                    // and shows the waiting-cost screen.
                    MainPresenterImpl.this.onWaitingResumePayment(serviceEntity);
                }

                @Override
                public void onWaitingResumePayment(ServiceEntity serviceEntity) {
                    MainPresenterImpl.this.onWaitingResumePayment(serviceEntity);
                }
            }, account.getEmail(), account.getAccountId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgressViews() {
        if (view != null) {
            view.hideCourtesyViews();
        }
    }

    /**
     * Handles the idle client: clears the service, resets the UI once per busy-to-idle change,
     * then asks whether a request is still open so a pending search can be resumed.
     */
    private void onNoCurrentService() {
        serviceEntity = null;
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
            view.hideCourtesyCounter();
            view.showChatIcon(false);
        }

        // isAvailable makes the reset run once. Repeated idle polls skip it, so an address the
        // user is editing is not cleared again.
        if (!isAvailable) {
            isAvailable = true;
            idService = 0;
            idRequest = 0;

            canScrollMap(true);
            if (view != null) {
                view.hideToolbarCall();
            }

            telephone = null;
            if (view != null) {
                view.onPreviewCancel();
            }
        }

        // An open request resumes its countdown; a finished one loads the drivers that applied to
        // it.
        mGetCurrentRequestInteractor.execute(new GetCurrentRequestInteractor.Callback() {
            @Override
            public void onGetCurrentRequestSuccess(int idRequest, int timerSeconds) {
                if (view == null) {
                    return;
                }

                view.subscribeToRequest(idRequest);
                MainPresenterImpl.this.idRequest = idRequest;
                // The timer is restarted with the seconds left reported by the server, not the
                // full configured time.
                view.setTimer(MainPresenterImpl.this.idRequest, timerSeconds);
                view.hideFavorites();
            }

            @Override
            public void onNoCurrentRequest() {
                // serviceEntity was set to null at the top of onNoCurrentService, so this preview
                // cancel runs only if another status handler stored a service before this answer
                // arrived.
                if (serviceEntity == null) {
                    return;
                }

                if (view != null) {
                    view.onPreviewCancel();
                }
            }

            @Override
            public void onCurrentRequestFinished(final int idRequest) {
                if (view == null) {
                    return;
                }

                // The request id is stored before getDrivers, so a later driver selection sends
                // this id.
                MainPresenterImpl.this.idRequest = idRequest;
                getDrivers(idRequest);
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }

                view.onGetCurrentRequestError(error);
            }
        });
    }

    /**
     * Fields are filled before the view check, so a detached presenter still holds the current
     * service, phone and places for when a view attaches again.
     */
    private void onWaitingTaxi(final ServiceEntity serviceEntity) {
        idService = serviceEntity.getIdService();
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
            view.showChatIcon(true);
        }

        isAvailable = false;

        Log.d("Maquina", "onWaitingTaxi");
        this.serviceEntity = serviceEntity;
        telephone = serviceEntity.getCellphone();

        placeOrigin = new PlaceEntity(serviceEntity.getInitialAddress(), serviceEntity.getInitialLatitude(), serviceEntity.getInitialLongitude());
        placeDestiny = new PlaceEntity(serviceEntity.getFinalAddress(), serviceEntity.getFinalLatitude(), serviceEntity.getFinalLongitude());

        if (view == null) {
            return;
        }

        // Nearby free drivers are removed and unsubscribed; from now on only the assigned driver
        // is tracked through subscribeToUpdateGeolocation.
        removeNearDriver();

        view.subscribeToService(serviceEntity.getIdService());
        view.subscribeToUpdateGeolocation(serviceEntity.getIdDriver());
        view.showToolbarCall();
        view.addMarkersInitial(placeOrigin, serviceEntity.getDriverLatitude(), serviceEntity.getDriverLongitude(), serviceEntity.getRotation());
        view.hideOriginAndDestiny();
        view.showDriverInformation(getDriverEntity(serviceEntity), R.string.text_arrival);
        view.visiblePin(View.GONE);
        // The map is locked on the ride: camera-idle tracking already stops because idService is
        // nonzero, and scrolling is turned off as well.
        canScrollMap(false);
        view.showCancelServiceBubble();
        view.hideGPSPosition();
        view.hideFavorites();
    }

    /**
     * Copies the driver fields of a service into a DriverEntity, last name first. A time delay of
     * 5 becomes "5 min" and a null delay stays null.
     */
    private DriverEntity getDriverEntity(ServiceEntity driver) {
        DriverEntity driverEntity = new DriverEntity(driver.getLastNameDriver(),driver.getFirstNameDriver(), driver.getIdDriver(), driver.getModel(),
                driver.getMarca(), driver.getPlate(),driver.getColor(),driver.getUrlPhotoCar(),driver.getUrlPhotoDriver(),
                driver.getTimeDelay()== null ? null : driver.getTimeDelay() + " min",
                driver.getRateDriver(),driver.getBid(), driver.getIdServiceType());

        return driverEntity;
    }

    private void onArriveTaxi(ServiceEntity serviceEntity) {
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
            view.showChatIcon(true);
        }
        isAvailable = false;
        Log.d("Maquina", "onArrivedTaxi");


        // The sound and arrival dialog play only when no service was held or the held one had
        // status 16. The snapshot is replaced below, so the condition looks at the state before
        // this callback.
        if (this.serviceEntity != null) {

            if(this.serviceEntity.getIdStatus() == 16){
                SoundUtil.play();
                if (view != null) {
                    view.showCourtesyCounter(serviceEntity.getWaitingTime(), serviceEntity.isReserve(), serviceEntity.getReserveDate());
                    view.showDriverArrivedDialog();
                }
                Log.d("Maquina", "llego el taxi y estaba en camino");
            }

        } else {
            SoundUtil.play();
            if (view != null) {
                view.showCourtesyCounter(serviceEntity.getWaitingTime(), serviceEntity.isReserve(), serviceEntity.getReserveDate());
                view.showDriverArrivedDialog();
                Log.d("Maquina", "llego el taxi y era null");
            }
        }

        // The origin is stored here for every arrival, even one with an empty address; the block
        // further down rebuilds it only when the address is not empty.
        this.serviceEntity = serviceEntity;
        telephone = serviceEntity.getCellphone();
        placeOrigin = new PlaceEntity(serviceEntity.getInitialAddress(), serviceEntity.getInitialLatitude(), serviceEntity.getInitialLongitude());
        idService = serviceEntity.getIdService();

        if (view == null) {
            return;
        }

        view.subscribeToService(serviceEntity.getIdService());
        view.subscribeToUpdateGeolocation(serviceEntity.getIdDriver());
        view.showToolbarCall();

        // The origin marker is deleted first, then markers are re-added only for places that have
        // an address and coordinates.
        view.deleteMarkerOrigin();
        view.hideOriginAndDestiny();
        view.showDriver(serviceEntity.getDriverLatitude(), serviceEntity.getDriverLongitude(), serviceEntity.getRotation());

        if (!TextUtils.isEmpty(serviceEntity.getInitialAddress())) {
            placeOrigin = new PlaceEntity(serviceEntity.getInitialAddress(), serviceEntity.getInitialLatitude(), serviceEntity.getInitialLongitude());
            // Both coordinates must be nonzero. For example, (0.0, -77.04) is skipped as well as
            // (0.0, 0.0).
            if (placeOrigin.getLatitude() != 0.0 && placeOrigin.getLongitude() != 0.0) {
                view.addMarkersInitial(placeOrigin, serviceEntity.getDriverLatitude(), serviceEntity.getDriverLongitude(), serviceEntity.getRotation());
            }
        }
        if (!TextUtils.isEmpty(serviceEntity.getFinalAddress())) {
            placeDestiny = new PlaceEntity(serviceEntity.getFinalAddress(), serviceEntity.getFinalLatitude(), serviceEntity.getFinalLongitude());
            if (placeDestiny.getLatitude() != 0.0 && placeDestiny.getLongitude() != 0.0) {
                view.addMarkerDestiny(placeDestiny);
            }
        }

        view.showDriverInformation(getDriverEntity(serviceEntity), R.string.text_arrival);
        view.visiblePin(View.GONE);
        canScrollMap(false);
        view.showCancelServiceBubble();
        // The destination address is passed to the panic header so an alert can show it.
        view.addressTextPanic(serviceEntity.getFinalAddress());
        view.hideGPSPosition();
        view.showPanicAlert();
        view.hideFavorites();
    }

    /**
     * Onboard is the only stage that calls invalidateMenu(true); every other handler passes false.
     */
    private void onOnBoardTaxi(ServiceEntity serviceEntity) {
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(true);
            view.showChatIcon(true);
        }
        isAvailable = false;
        Log.d("Maquina", "onOnboardTaxi");


        this.serviceEntity = serviceEntity;
        telephone = serviceEntity.getCellphone();
        placeOrigin = new PlaceEntity(serviceEntity.getInitialAddress(), serviceEntity.getInitialLatitude(), serviceEntity.getInitialLongitude());
        idService = serviceEntity.getIdService();

        // With an empty final address, placeDestiny keeps whatever value it had before.
        if (!TextUtils.isEmpty(serviceEntity.getFinalAddress())) {
            placeDestiny = new PlaceEntity(serviceEntity.getFinalAddress(), serviceEntity.getFinalLatitude(), serviceEntity.getFinalLongitude());

            if (placeDestiny.getLatitude() != 0.0 && placeDestiny.getLongitude() != 0.0) {
                if (view != null) {
                    view.addMarkerDestiny(placeDestiny);
                }
            }
        }

        if (view == null) {
            return;
        }

        view.subscribeToService(serviceEntity.getIdService());
        view.subscribeToUpdateGeolocation(serviceEntity.getIdDriver());

        // After pickup the courtesy waiting counter no longer applies.
        view.hideCourtesyCounter();
        view.showToolbarCall();
        view.deleteMarkerOrigin();
        view.hideOriginAndDestiny();
        view.showDriver(serviceEntity.getDriverLatitude(), serviceEntity.getDriverLongitude(), serviceEntity.getRotation());

        view.addMarkerDestiny(placeDestiny);
        view.showDriverInformation(getDriverEntity(serviceEntity), R.string.text_llegada);
        view.hideGPSPosition();
        view.visiblePin(View.GONE);
        canScrollMap(false);
        view.hideGoneCancelServiceBubble();
        view.visibleHeaderPanic(View.VISIBLE);
        view.hideFavorites();
    }

    /**
     * Unlike the private resume handler, this one works from ids alone. It clears the service
     * snapshot and leaves the phone and places as they were before.
     */
    @Override
    public void onResumePayment(int idService, int idDriver) {
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
            view.showChatIcon(false);
        }

        isAvailable = false;
        serviceEntity = null;

        if (view == null) {
            return;
        }

        // Service and driver-position subscriptions end here because the ride is over and only the
        // cost is awaited.
        view.unsubscribeFromService(idService);
        view.unsubscribeFromUpdateGeolocation(idDriver);
        canScrollMap(false);
        view.showToolbarCall();
        view.showWaitingCostBlur(idService);
        view.hideFavorites();
    }

    /**
     * Keeps the service snapshot, so the phone and places stay available while the waiting-cost
     * screen is shown.
     */
    private void onWaitingResumePayment(ServiceEntity serviceEntity) {
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
        }

        isAvailable = false;

        this.serviceEntity = serviceEntity;
        telephone = serviceEntity.getCellphone();
        placeOrigin = new PlaceEntity(serviceEntity.getInitialAddress(), serviceEntity.getInitialLatitude(), serviceEntity.getInitialLongitude());
        placeDestiny = new PlaceEntity(serviceEntity.getFinalAddress(), serviceEntity.getFinalLatitude(), serviceEntity.getFinalLongitude());
        idService = serviceEntity.getIdService();

        if (view == null) {
            return;
        }

        view.unsubscribeFromService(serviceEntity.getIdService());
        view.unsubscribeFromUpdateGeolocation(serviceEntity.getIdDriver());
        canScrollMap(false);
        view.showToolbarCall();
        view.showWaitingCostBlur(serviceEntity.getIdService());
        view.hideFavorites();
    }

    /**
     * Clears service and phone and unlocks the map; the view shows the pending-payment prompt for
     * idService, which payPendingRide later settles.
     */
    private void onPendingPayment(int idService) {
        serviceEntity = null;
        selectingDriver = false;
        if (view != null) {
            view.invalidateMenu(false);
        }

        isAvailable = false;
        telephone = null;

        if (view == null) {
            return;
        }

        view.showPendingPayment(idService);
        canScrollMap(true);

        view.hideToolbarCall();
        view.hideFavorites();
    }

    /**
     * The error text is not shown; the client is only marked not available and the call toolbar is
     * hidden.
     */
    private void onGetStatusError(String error) {
        isAvailable = false;
        telephone = null;

        if (view == null) {
            return;
        }

        view.hideToolbarCall();
        view.hideFavorites();
    }

    @Override
    public void onPageSelected(int pageIdx) {
        pageSelected = pageIdx;
    }

    @Override
    public void initService(int idService) {
        // Stores the id only; subscriptions and map changes come from the status handlers.
        this.idService = idService;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map is accepted, so listeners and settings are not registered twice when
        // the view delivers the map again.
        if (this.googleMap != null) {
            return;
        }

        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // setMyLocationEnabled throws SecurityException when location permission is missing; the
        // map then works without the blue dot.
        try {
            this.googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // Finds the first GPS fix off the main thread, then centres the camera on it when the task
        // finishes.
        new AsyncTask<Void, Void, LatLng>() {
            @Override
            protected LatLng doInBackground(Void... params) {
                Location myPosition = null;

                // The loop polls GpsService with no pause until a location exists, so the task
                // holds a thread-pool thread until the first fix arrives.
                while (true) {
                    myPosition = GpsService.getDisplayLocation();

                    if (myPosition != null) {
                        break;
                    }
                }

                return new LatLng(myPosition.getLatitude(), myPosition.getLongitude());
            }

            @Override
            protected void onPostExecute(LatLng latLng) {
                super.onPostExecute(latLng);

                if (googleMap != null) {

                    // The origin is seeded from the fix, so getListDrivers and price lookups have
                    // a point before the first camera-idle event.
                    mLatLngOrigin = new LatLng(latLng.latitude, latLng.longitude);
                    Log.d("GOOGLE_MAP", "onPostExecute myPosition()");
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
                    userScrolledInMap = true;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        this.googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // Only user gestures count. moveCamera and animateCamera from this class do not
                // set the flag through this listener.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    // The user gestured on the map.
                    userScrolledInMap = true;

                    if (view != null) {
                        view.haveToSetPoint(true);
                    }
                }
            }
        });

        // Applies the scroll flag as it stands now; later changes go through
        // canScrollMap(boolean).
        this.googleMap.getUiSettings().setScrollGesturesEnabled(canScrollMap);
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // While a service is in progress, camera stops do not change the trip ends or the
                // nearby drivers.
                if (idService != 0)
                    return;

                Log.d("GOOGLE_MAP", "onCameraIdle() userScrolledInMap ="+userScrolledInMap);

                // The camera centre becomes the origin on page 0 or the destination on page 1, and
                // the view then receives the matching bounds box.
                switch (pageSelected) {
                    case 0:
                        mLatLngOrigin = googleMap.getCameraPosition().target;

                        notificateOriginPosition();

                        break;
                    case 1:
                        mLatLngDestiny = googleMap.getCameraPosition().target;
                        notificateDestinyPosition();
                        break;
                }

                if (view != null) {
                    view.haveToSetPoint(userScrolledInMap);
                }

                // Nearby drivers are always looked up around the origin, even when the destination
                // page moved the camera.
                executeGetListDriver(mLatLngOrigin);
            }
        });
    }


    @Override
    public void showChatActivity() {
        // Chat needs a service snapshot because the driver is taken from it.
        if(view != null && serviceEntity != null)
            view.showChatActivity(getDriverEntity(serviceEntity));
    }


    @Override
    public boolean hasEmptyOriginAndDestinyDirection() {
        // True when a place exists but its direction is empty, as after onClearOrigin. A null
        // place does not count, so no places at all gives false.
        return (placeOrigin != null && placeOrigin.getDirection().equals(""))
                || (placeDestiny != null && placeDestiny.getDirection().equals(""));
    }

    /**
     * Fetches drivers near a point and replaces the map's driver markers with them, then
     * subscribes to their positions.
     */
    private void executeGetListDriver(LatLng latLng) {
        if (idService != 0)
            return;

        getListNearestClientInteractor.execute(new GetListNearestClientInteractor.Callback() {
            @Override
            public void onGetNearestSuccess(final List<DriverEntity> nearestDrivers) {
                Log.d("executeGetListDriver", "onGetNearestSuccess "+idService);
                // A service may start while the lookup is in flight; the result is then dropped so
                // the ride map is not cleared.
                if (idService != 0)
                    return;

                removeNearDriver();
                // clear removes everything drawn on the map, including pins kept in markerOrigin
                // and markerDestiny, after removeNearDriver has unsubscribed the old drivers.
                googleMap.clear();

                List<Integer> driverIds = new ArrayList<>();
                for (int i = 0; i < nearestDrivers.size(); i++) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(nearestDrivers.get(i).getCurrentLocationLatitude(),
                                    nearestDrivers.get(i).getCurrentLocationLongitude()))
                            .anchor(0.5f, 0.5f)
                            .title(nearestDrivers.get(i).getFirstName() + " " + nearestDrivers.get(i).getLastName())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_car))
                            .rotation(nearestDrivers.get(i).getRotation());

                    Marker marker = googleMap.addMarker(markerOptions);

                    // Each marker is stored with its driver id so later position updates can move
                    // it.
                    mLstNearDriver.add(new NearDriver(nearestDrivers.get(i).getIdPerson(), marker));
                    driverIds.add(nearestDrivers.get(i).getIdPerson());
                }

                if (view != null) {
                    view.subscribeToNearDriversGeolocation(driverIds);
                }
            }

            @Override
            public void onNotNearestEmpty() {
                Log.d("executeGetListDriver", "onNotNearestEmpty");
            }

            @Override
            public void onGetNearestError(String error) {
                Log.d("executeGetListDriver", "onGetNearestError");
            }
        }, latLng.latitude, latLng.longitude, 0);
    }

    @Override
    public boolean updateNearDriver(int driverId, double latitude, double longitude, float rotation) {
        for (NearDriver nearDriver : mLstNearDriver) {
            if (nearDriver.getIdDriver() == driverId) {
                nearDriver.getMarker().setPosition(new LatLng(latitude, longitude));
                nearDriver.getMarker().setRotation(rotation);
                return true;
            }
        }

        return false;
    }

    @Override
    public void removeNearDriver() {
        List<Integer> driverIds = new ArrayList<>();

        // Ids are collected before marker removal, so a marker that throws on remove is still
        // unsubscribed.
        for (NearDriver nearDriver : mLstNearDriver) {
            driverIds.add(nearDriver.getIdDriver());
            try {
                if (nearDriver.getMarker() != null) {
                    nearDriver.getMarker().remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is emptied even when some removals failed, so stale entries are never updated.
        mLstNearDriver.clear();

        if (view != null) {
            view.unsubscribeFromNearDriversGeolocation(driverIds);
        }
    }

    @Override
    public void getListDrivers(){
        // Repeats the lookup around the last known origin.
        executeGetListDriver(mLatLngOrigin);
    }


    @Override
    public void moveCamera(int page) {
        // positionMarkerAddress picks its marker field and colour from pageSelected, not from
        // page, so onPageSelected must already hold the same index for the pin to land in the
        // intended field.
        switch (page) {
            case 0:
                //Si se ingreso la direccion de manera manual
                if (markerDestiny == null && mLatLngDestiny != null) {
                        positionMarkerAddress(mLatLngDestiny);//Pintamos el modal de la marca
                }

                //Si se consulta la direccion
                if (placeOrigin != null) {
                    if (view != null) {
                        String direction = placeOrigin.getDirection() != null ? placeOrigin.getDirection() : "";
                        view.onAddressReference(page, direction);

                        //Centramos la posicion del marker
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(placeOrigin.getLatitude(), placeOrigin.getLongitude()), ZOOM));
                        // The origin pin is removed because the camera centre now stands for the
                        // origin being edited.
                        removeMarkerOrigin(); //Borramos el marker
                    }
                } else {
                    //Notificar origen
                    notificateOriginPosition();
                }
                break;
            case 1:
                //Si se ingreso la direccion de manera manual
                if (markerOrigin == null && mLatLngOrigin != null) {
                    positionMarkerAddress(mLatLngOrigin);//Pintamos el modal de la marca
                }

                if (placeDestiny != null) {
                    if (view != null) {
                        String direction = placeDestiny.getDirection() != null ? placeDestiny.getDirection() : "";
                        view.onAddressReference(page, direction);

                        //Centramos la posicion del marker
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(placeDestiny.getLatitude(), placeDestiny.getLongitude()), ZOOM));
                        // Same as the origin case: the camera centre now represents the
                        // destination, so its separate pin is removed.
                        removeMarkerDestiny();
                    }
                } else {
                    //Notificar destino
                    notificateDestinyPosition();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGpsPosition(final int pageIdx) {
        // Does nothing without a fix. With one, it jumps the camera there; the camera-idle
        // listener then takes that point as the current page's place.
        Location myLocation = GpsService.getDisplayLocation();

        if (myLocation != null) {
            Log.d("onGpsPosition", " location:" + myLocation.getLatitude() + "," + myLocation.getLongitude()+" lastLocationOrigin : "+mLatlngOriginLast);
            LatLng location = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM));
            // Setting the flag makes setAddress also refresh the destination when the jump leads
            // to a price lookup.
            userScrolledInMap = true;

            if (view != null) {
                view.haveToSetPoint(true);
            }
        }
    }

    @Override
    public void referenceAddressAndPriceReferential(final int pageIdx, final boolean refresh) {
        // Without an origin there is nothing to price, and the request button and progress state
        // stay as they are.
        if (mLatLngOrigin == null) {
            return;
        }

        switch (pageIdx) {
            case 0:
                // Rounding keeps request coordinates stable: -12.04637451 becomes -12.0463745
                // (CEILING moves toward positive infinity).
                mLatlngOriginLast = new LatLng(roundLatOrLng(mLatLngOrigin.latitude),
                        roundLatOrLng(mLatLngOrigin.longitude));
                break;
            case 1:
                mLatlngDestinyLast = new LatLng(roundLatOrLng(mLatLngDestiny.latitude), roundLatOrLng(mLatLngDestiny.longitude));
                break;
        }

        // The request button stays disabled until one of the four price outcomes re-enables it;
        // setAddress alone does not.
        view.setEnableRequestTaxi(false);
        view.showProgressBarStartService();

        distanceMatrixInteractor.execute(new DistanceMatrixInteractor.Callback() {
            @Override
            public void setAddress(PlaceEntity placeEntityOrigin, PlaceEntity placeEntityDestiny) {
                if (view == null) {
                    return;
                }

                if (pageIdx == 0) {
                    // The stored origin is replaced only when it has no usable address or its
                    // coordinates differ, so an address the user picked survives a lookup at the
                    // same point.
                    if (placeOrigin == null || placeOrigin.getDirection() == null || placeOrigin.getDirection().trim().isEmpty() ||
                            placeOrigin.getLatitude() != placeEntityOrigin.getLatitude() || placeOrigin.getLongitude() != placeEntityOrigin.getLongitude()) {
                        placeOrigin = placeEntityOrigin;
                    }

                    // If the user did not move the map or no destination was ever priced, only the
                    // origin text is updated. Otherwise the destination is refreshed too, and both
                    // texts are shown together.
                    if (!userScrolledInMap || mLatlngDestinyLast == null) {
                        view.onAddressReference(pageIdx, placeOrigin.getDirection());
                    } else {
                        if (placeDestiny == null || placeDestiny.getDirection() == null || placeDestiny.getDirection().trim().isEmpty() ||
                                placeDestiny.getLatitude() != placeEntityDestiny.getLatitude() || placeDestiny.getLongitude() != placeEntityDestiny.getLongitude()) {
                            placeDestiny = placeEntityDestiny;
                            view.onAddressReference(pageIdx, placeOrigin.getDirection(), placeDestiny.getDirection());
                        }
                    }

                    // The flag is cleared before moveToDestiny, so the destination page opens as a
                    // fresh edit.
                    userScrolledInMap = false;

                    view.moveToDestiny();
                } else {
                    // On page 1 only the destination is compared and updated, and the view hears
                    // of it only when it changed.
                    if (placeDestiny == null || placeDestiny.getDirection() == null || placeDestiny.getDirection().trim().isEmpty() ||
                            placeDestiny.getLatitude() != placeEntityDestiny.getLatitude() || placeDestiny.getLongitude() != placeEntityDestiny.getLongitude()) {
                        placeDestiny = placeEntityDestiny;
                        view.onAddressReference(pageIdx, placeDestiny.getDirection());
                    }
                }
            }

            @Override
            public void onDistanceMatrixNoPrice() {
                if (view == null) {
                    return;
                }

                view.setEnableRequestTaxi(true);
                view.hideProgressBarStartService();

                view.onEmptyPrifeTarifario();
                userScrolledInMap = false;
                view.haveToSetPoint(false);
            }

            // A price is shown only when neither place has an emptied address; otherwise the view
            // gets the empty-price state and the scroll flag is kept.
            @Override
            public void onDistanceMatrixSuccess(double price) {
                if (view == null) {
                    return;
                }

                view.setEnableRequestTaxi(true);
                view.hideProgressBarStartService();

                if (hasEmptyOriginAndDestinyDirection()) {
                    view.onEmptyPrifeTarifario();
                } else {
                    view.onPriceTarifario(price);
                    userScrolledInMap = false;
                    view.haveToSetPoint(false);
                }
            }

            @Override
            public void onDistanceMatrixEmpty() {
                if (view == null) {
                    return;
                }

                view.setEnableRequestTaxi(true);
                view.hideProgressBarStartService();
                view.showToast("Ingrese destino para saber el precio referencial");
                userScrolledInMap = false;
                view.haveToSetPoint(false);
            }

            @Override
            public void onDistanceMatrixrError(String error) {
                if (view == null) {
                    return;
                }

                view.setEnableRequestTaxi(true);
                view.hideProgressBarStartService();
                view.showToast("No se ha podido obtener la dirección");
                userScrolledInMap = false;
                view.haveToSetPoint(false);
            }
        }, mLatlngOriginLast, mLatlngDestinyLast, ShareAppPreferences.getInstance(context).getServiceTypeId(),
                ShareAppPreferences.getInstance(context).getVehicleTypeId(),
                ShareAppPreferences.getInstance(context).getPaymentTypeId());
    }

    @Override
    public void onPositionMarkerPlaceOrigin(PlaceEntity placeEntity) {
        placeOrigin = placeEntity;

        placeOrigin.setLatitude(roundLatOrLng(placeOrigin.getLatitude()));
        placeOrigin.setLongitude(roundLatOrLng(placeOrigin.getLongitude()));

        userScrolledInMap = true;
        if (view != null) {
            view.haveToSetPoint(true);
        }

        // The camera moves only when the origin page is showing; that move then fires the
        // camera-idle listener, which reads the new centre.
        if (pageSelected == 0) {
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(placeOrigin.getLatitude(), placeOrigin.getLongitude()), ZOOM));
            }
        }
    }

    @Override
    public void onPositionMarkerPlaceDestiny(PlaceEntity placeEntity) {
        // Destination counterpart of onPositionMarkerPlaceOrigin; the camera follows only on page
        // 1.
        placeDestiny = placeEntity;

        placeDestiny.setLatitude(roundLatOrLng(placeDestiny.getLatitude()));
        placeDestiny.setLongitude(roundLatOrLng(placeDestiny.getLongitude()));

        userScrolledInMap = true;
        if (view != null) {
            view.haveToSetPoint(true);
        }

        if (pageSelected == 1) {
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(placeDestiny.getLatitude(), placeDestiny.getLongitude()), ZOOM));
            }
        }
    }

    /**
     * Draws a pin at a point for the end not being edited. On page 0 it replaces markerDestiny
     * with a red pin; on any other page it replaces markerOrigin with a blue pin.
     */
    private void positionMarkerAddress(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(pageSelected == 0 ? R.drawable.ic_pin_red : R.drawable.ic_pin_blue));

        if (pageSelected == 0) {
            if (markerDestiny != null) {
                markerDestiny.remove();
            }

            markerDestiny = googleMap.addMarker(markerOptions);
        } else {
            if (markerOrigin != null) {
                markerOrigin.remove();
            }

            markerOrigin = googleMap.addMarker(markerOptions);
        }
    }

    /**
     * Safe to call repeatedly; the field is set to null so a second call does nothing.
     */
    public void removeMarkerOrigin() {
        if (markerOrigin != null) {
            markerOrigin.remove();
            markerOrigin = null;
        }
    }

    public void removeMarkerDestiny() {
        if (markerDestiny != null) {
            markerDestiny.remove();
            markerDestiny = null;
        }
    }

    @Override
    public void validateRequestService(final HashMap<String, Integer> configurations, final int idDeliveryRequest, final String centerCostCode) {
        if (view == null) {
            return;
        }

        // Destination is required unless configuration entry 14 has a nonzero value; see
        // isDestinyMandatory.
        if (isDestinyMandatory()) {
            if (placeDestiny == null || TextUtils.isEmpty(placeDestiny.getDirection())) {
                view.dissmissLookingForDriver();
                view.showDialogErrorDestiny();
                return;
            }
        }

        AccountDataEntity account = ClientApplication.getAccount();

        if (account == null) {
            return;
        }

        // A missing or empty origin stops the request and shows the destination-empty error
        // string.
        if (placeOrigin == null || TextUtils.isEmpty(placeOrigin.getDirection())) {
            view.dissmissLookingForDriver();
            view.showDialogError(context.getString(R.string.main_destiny_empty_error));
            return;
        }

        mGetCurrentPeakHourInteractor.execute(new GetCurrentPeakHourInteractor.Callback() {
            @Override
            public void onIsPeakHourDisabled() {
                // isFinishing is checked as well, so a dialog is never opened on a closing
                // activity.
                if (view == null || view.isFinishing()) {
                    return;
                }

                // requestService repeats the same checks, because it can also be called directly,
                // for example after the peak-hour dialog.
                requestService(configurations, idDeliveryRequest, centerCostCode);
            }

            @Override
            public void onIsPeakHourEnabled(double value) {
                if (view == null || view.isFinishing()) {
                    return;
                }

                view.dissmissLookingForDriver();
                // The request stops here; the user must accept the surcharge value shown in the
                // dialog.
                view.showPeakHourDialog(value);
            }

            @Override
            public void onGetCurrentPeakHourError(String error) {
                if (view == null || view.isFinishing()) {
                    return;
                }

                view.dissmissLookingForDriver();
                view.showDialogError(error);
            }
        });
    }

    @Override
    public void onClearOrigin() {
        if (placeOrigin != null) {
            placeOrigin.setDirection("");
        }

        if (view != null) {
            view.onEmptyPrifeTarifario();
        }

    }

    @Override
    public void onClearDestiny() {
        placeDestiny = null;

        if (view != null) {
            view.onEmptyPrifeTarifario();
        }
    }

    @Override
    public void requestService(final HashMap<String, Integer> configurations, int deliveryId, String centerCostCode) {
        if (view == null) {
            return;
        }

        if (isDestinyMandatory()) {
            if (placeDestiny == null || TextUtils.isEmpty(placeDestiny.getDirection())) {
                view.dissmissLookingForDriver();
                view.showDialogErrorDestiny();
                return;
            }
        }

        AccountDataEntity account = ClientApplication.getAccount();

        if (account == null) {
            return;
        }

        if (placeOrigin == null || TextUtils.isEmpty(placeOrigin.getDirection())) {
            view.dissmissLookingForDriver();
            view.showDialogError(context.getString(R.string.main_destiny_empty_error));
            return;
        }

        mInteractor.execute(new RequestInteractor.Callback() {
            @Override
            public void onRequestSuccess(final int idRequest) {
                // An id of 0 means no request was created; it is handled like onNoDriversFound,
                // except that idRequestTransfer stays as before.
                if (idRequest == 0) {
                    if (view == null) {
                        return;
                    }

                    view.unsubscribeFromRequest(idRequest);
                    MainPresenterImpl.this.idRequest = 0;
                    view.cancelTimer();
                    view.showOriginAndDestiny();
                    view.dissmissLookingForDriver();
                    view.noDriversAvailable(idRequest);
                    mAnalyticsUtils.sendHit(null, "SERVICE", "SERVICIO NO ATENDIDO", null);
                } else {
                    mAnalyticsUtils.sendHit(null, "SERVICE", "SERVICIO SOLICITADO", null);
                    MainPresenterImpl.this.idRequest = idRequest;
                    // Kept apart from idRequest so transferRequest still has an id after the
                    // search ends.
                    idRequestTransfer = idRequest;

                    // The countdown defaults to 10 seconds. Each configuration entry with id 27
                    // overrides it, so the last one wins; for example, a value "30" gives a
                    // 30-second timer.
                    int timerSeconds = 10;
                    for (ConfigurationEntity configurtionSearch : ClientApplication.configuration) {
                        if (configurtionSearch.getConfigurationID() == 27) {
                            timerSeconds = Integer.parseInt(configurtionSearch.getValue());
                        }
                    }

                    Answers.getInstance().logCustom(new CustomEvent("Request Service"));
                    if (view == null) {
                        return;
                    }

                    view.subscribeToRequest(idRequest);
                    view.setTimer(idRequest, timerSeconds);
                }
            }

            @Override
            public void onRequestError(String error) {
                if (view == null) {
                    return;
                }

                view.dissmissLookingForDriver();
                view.showDialogError(error);
                idRequest = 0;
            }

            @Override
            public void onPendingPayment(int idService) {
                if (view == null) {
                    return;
                }

                view.dissmissLookingForDriver();

                // A pending-payment answer with service id 0 means the card was refused; any other
                // id opens the pending-payment state for that service.
                if (idService == 0) {
                    view.showDialogError("La plataforma de pagos ha rechazado su tarjeta");
                } else {
                    MainPresenterImpl.this.onPendingPayment(idService);
                }

                idRequest = 0;
            }

            @Override
            public void onUserNotEnterprise() {
                if (view == null) {
                    return;
                }
                view.dissmissLookingForDriver();
                idRequest = 0;
                view.showDialogError("Su usuario no tiene asignado el tipo de pago empresarial");
            }

            @Override
            public void onNoDriversFound(final int idRequest) {
                if (view == null) {
                    return;
                }

                view.unsubscribeFromRequest(idRequest);
                MainPresenterImpl.this.idRequest = 0;
                // The request id is kept for transfer while idRequest is set to 0, so the view can
                // offer to pass the request on.
                idRequestTransfer = idRequest;
                view.cancelTimer();
                view.showOriginAndDestiny();
                view.dissmissLookingForDriver();
                view.noDriversAvailable(idRequest);
                mAnalyticsUtils.sendHit(null, "SERVICE", "SERVICIO NO ATENDIDO", null);
            }
        }, idRequest, account.getEmail(), placeOrigin, placeDestiny, configurations.get(BlockType.SERVICE_TYPE.name()),
                configurations.get(BlockType.PAYMENT_TYPE.name()), 3, configurations.get(BlockType.VEHICLE.name()), deliveryId, centerCostCode);
    }

    @Override
    public void requestReserve() {
        if (view == null) {
            return;
        }

        if (placeOrigin != null) {
            if (ClientApplication.configuration != null) {
                for (ConfigurationEntity configuration : ClientApplication.configuration) {
                    // Every entry with id 14 is checked here, unlike isDestinyMandatory, which
                    // stops at the first one.
                    if (configuration.getConfigurationID() == 14) {
                        if (Integer.valueOf(configuration.getValue()) == 0) {
                            if (placeDestiny == null || TextUtils.isEmpty(placeDestiny.getDirection())) {
                                if (view == null) {
                                    return;
                                }

                                view.dissmissLookingForDriver();
                                view.showDialogErrorDestiny();
                                return;
                            }
                        }
                    }
                }
                view.showDateReserveDialog(placeOrigin, placeDestiny);
            }
        } else {
            view.showDialogError(context.getString(R.string.main_destiny_empty_error));
        }
    }

    @Override
    public void deliveryView() {
        if (view == null) {
            return;
        }

        if (placeDestiny != null) {
            view.deliveryViewDelivery();
        } else {
            view.showDialogError(context.getString(R.string.main_destiny_empty_error_2));
        }
    }

    @Override
    public void validateDestinySubasta(HashMap<String, Integer> services, int paymentId) {
        if (view == null) {
            return;
        }

        if (placeDestiny != null) {
            view.requestAmountSubasta();
        } else {
            view.showDialogError(context.getString(R.string.main_destiny_empty_error_2));
        }
    }

    @Override
    public void validateDestinyCentrocosto(HashMap<String, Integer> services) {
        if (view == null) {
            return;
        }

        view.requestCenterCost();
    }

    @Override
    public void getDrivers(final int idRequest) {
        if (idRequest == 0) {
            return;
        }

        getDriversAppliedToRequestInteractor.execute(new GetDriversAppliedToRequestInteractor.Callback() {
            @Override
            public void GetDriversAppliedToRequestSuccess(List<DriverEntity> drivers) {
                if (view == null) {
                    return;
                }

                view.subscribeToRequest(idRequest);
                view.hideOriginAndDestiny();
                // A null origin is sent as 0,0.
                view.showDriversApplied(drivers, idRequest, placeOrigin == null ? 0 : placeOrigin.getLatitude(), placeOrigin != null ? placeOrigin.getLongitude() : 0);
            }

            @Override
            public void NoDriversAppliedToRequest() {
                if (view == null) {
                    return;
                }

                view.unsubscribeFromRequest(idRequest);
                // The no-driver message is skipped while a service exists or a driver is being
                // selected, since the list is then out of date.
                if (serviceEntity == null && !selectingDriver) {
                    view.showOriginAndDestiny();
                    view.showDriverNoAvailable();
                }
            }

            @Override
            public void GetDriversAppliedToRequestError(String error) {
                if (view == null) {
                    return;
                }

                view.unsubscribeFromRequest(idRequest);
                view.showOriginAndDestiny();
                view.showDialogError(error);
            }
        }, idRequest);
    }

    @Override
    public void onDriverInService(final DriverEntity driverEntity, final HashMap<String, Integer> configurations) {
        if (!selectingDriver) {
            view.setProgressMessage("Enviando solicitud");
            view.showProgress();

            selectingDriver = true;

            // ETA text is parsed leniently: " 7 " gives 7, while "7 min" or null leave 0.
            int eTA = 0;

            try {
                eTA = Integer.valueOf(driverEntity.getEta().trim());
            } catch (Exception ex) { }

            selectDriverToRideInteractor.execute(new SelectDriverToRideInteractor.Callback() {
                @Override
                public void selectDriverToRideSuccess(int idService) {
                    if (view == null) {
                        return;
                    }

                    view.dismissProgress();
                    // The request subscription ends and the service and driver subscriptions
                    // begin, in that order, before the screen switches to the ride.
                    view.unsubscribeFromRequest(idRequest);
                    view.subscribeToService(idService);
                    view.subscribeToUpdateGeolocation(driverEntity.getIdDriver());

                    view.removeDriversApplyFragment();

                    Answers.getInstance().logCustom(new CustomEvent("Start Service"));
                    view.onDriverSelectedToRideReady();
                    MainPresenterImpl.this.idService = idService;
                    view.hideOriginAndDestiny();
                    view.addMarkersInitial(placeOrigin,
                            driverEntity.getCurrentLocationLatitude(),
                            driverEntity.getCurrentLocationLongitude(),
                            driverEntity.getRotation());
                    view.showCancelServiceBubble();
                    view.showDriverInformation(driverEntity, R.string.text_arrival);
                    telephone = driverEntity.getCellphone();
                    view.showToolbarCall();
                    // Status is fetched right away so the fields and UI match the server's view of
                    // the new service.
                    validateStatus();
                }

                @Override
                public void selectDriverToRideError(String error) {
                    if (view == null) {
                        return;
                    }

                    view.dismissProgress();
                    view.onDriverSelectedToRideError(error);
                    // Selection errors, including loss of network, end by cancelling the request
                    // on the view.
                    view.onCancelRequest(true);
                }

                @Override
                public void onNetworkConnection() {
                    if (view == null) {
                        return;
                    }

                    view.dismissProgress();
                    view.onDriverSelectedToRideError(context.getString(R.string.error_internet));
                    view.onCancelRequest(true);
                }
            }, driverEntity.getIdDriver(), idRequest, eTA);
        }
    }

    @Override
    public void inRoute() {
        serviceEntity.setIdStatus(ServiceStatus.ARRIVED_TAXI.value);

        if (view == null) {
            return;
        }

        view.deleteMarkerOrigin();
        view.addMarkerDestiny(placeDestiny);
        view.hideGoneCancelServiceBubble();
    }

    @Override
    public void validateAccount() {
        mExistAccountInteractor.execute(new ExistAccountInteractor.Callback() {
            @Override
            public void onNotExistAccount() {
                if (view == null) {
                    return;
                }

                view.goToSplash();
            }

            @Override
            public void onExistAccount() { }
        });
    }

    @Override
    public void onMenuItemClicked(MenuItemEnum menuItemSelected) {
        Intent intent;

        switch (menuItemSelected) {
            case HOME:
                updateMenuItemSelection(menuItemSelected);
                view.changeToInstant();
                break;
            case BUZON:
                intent = new Intent(context, InboxActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case PROFILE:
                intent = new Intent(context, ProfileActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case HISTORY:
                intent = new Intent(context, HistoricActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case CARDS:
                intent = new Intent(context, CardsActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case RESERVE:
                updateMenuItemSelection(menuItemSelected);
                break;
            case CONTACT:
                intent = new Intent(context, ContactUsActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case SHARE:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is a string resource, a URL resource and the package name joined
                // together.
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_with_us) + context.getString(R.string.share_url) + context.getPackageName());
                view.onShareClicked(intent);
                break;
            case ABOUT_US:
                intent = new Intent(context, AboutActivity.class);
                view.startActivityFromMenu(intent);
                break;
            case LOGOUT:
                view.setProgressMessage(context.getString(R.string.logout_progress_message));
                view.showProgress();

                // Background services are found by name relative to the package; a build that
                // lacks one is skipped and the logout goes on.
                try {
                    Class<?> gpsServiceClass = Class.forName(context.getPackageName() + ".data.datasource.services.GpsServiceFlavor");
                    context.stopService(new Intent(context, gpsServiceClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    Class<?> mqttServiceClass = Class.forName(context.getPackageName() + ".data.datasource.services.MqttServiceFlavor");
                    context.stopService(new Intent(context, mqttServiceClass));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                view.cancelServiceXmpp();

                // The account is removed after the services stop, so they stop before the
                // signed-in state goes away.
                removeAccountInteractor.execute(new RemoveAccountInteractor.Callback() {
                    @Override
                    public void onRemoveAccountSuccess() {
                        try {
                            // Deleting the instance id runs before the view check, so it happens
                            // even if the screen has gone.
                            FirebaseInstanceId.getInstance().deleteInstanceId();
                        } catch (IOException ioException) {
                            ioException.printStackTrace();
                        }
                        if (view == null) {
                            return;
                        }

                        view.dismissProgress();
                        view.goToSplash();
                    }

                    @Override
                    public void onRemoveAccountError(String error) {
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                        view.onLogoutError(error);
                    }
                });
                break;
        }
    }

    @Override
    public void cancelService() {
        cancelServiceInteractor.execute(new CancelServiceInteractor.Callback() {
            @Override
            public void onServiceCancelled() {
                if (view == null) {
                    return;
                }

                mAnalyticsUtils.sendHit(null, "SERVICE", "SERVICIO CANCELADO", null);
                onServiceCanceled();
                view.hideCourtesyCounter();
                validateStatus();
            }

            @Override
            public void onError(String error) {
                if (view == null) {
                    return;
                }

                view.onCancelServiceError(error);
                validateStatus();
            }
        }, idService);
    }

    @Override
    public void onServiceCanceled() {
        if (view == null) {
            return;
        }

        if (serviceEntity != null) {
            view.unsubscribeFromUpdateGeolocation(serviceEntity.getIdDriver());
            view.unsubscribeFromService(serviceEntity.getIdService());
        }

        view.unsubscribeFromRequest(idRequest);
        serviceEntity = null;

        Answers.getInstance().logCustom(new CustomEvent("Cancel Service"));

        idRequest = 0;

        view.onPreviewCancel();
        // Stopping a service that is not running has no effect, so this is safe after any kind of
        // cancellation.
        context.stopService(new Intent(context, GetDriverPosition.class));

        setDefaultValuesOptions();
    }

    @Override
    public void transferRequest(final boolean toCancel) {
        if (view != null) {
            view.showProgress();
            view.setProgressMessage(toCancel ? "Cancelando solicitud" : "Transifierndo solicitud a un operador");
        }

        mTransferRequestInteractor.execute(new TransferRequestInteractor.Callback() {
            @Override
            public void onTransferRequestSuccess() {
                idRequest = 0;
                if (view == null) {
                    return;
                }

                view.dismissProgress();
                view.onTransferRequestSuccess();
            }

            @Override
            public void onTransferRequestError(String error) {
                idRequest = 0;
                if (view == null) {
                    return;
                }

                view.dismissProgress();
                view.onTransferRequestError(error);
            }

            @Override
            public void onTransferRequestCancelled() {
                idRequest = 0;
                if (view == null) {
                    return;
                }

                view.dismissProgress();
            }
        }, idRequestTransfer, toCancel);
    }

    @Override
    public void shareRoute() {
        if (idService == 0 || view == null) {
            return;
        }

        try {
            AccountDataEntity account = ClientApplication.getAccount();

            if (account == null) {
                return;
            }

            // Id and encrypted phone form the link's tail, with "/" changed to "*" so the phone
            // stays one path segment. For service 42 and cipher text "ab/c" the tail is "42/ab*c".
            final String longUrl = ApiClient.getUrlShareRoute() + String.valueOf(idService) + "/" +
                    MyKeystoreProvider.encrypt(account.getPhone()).replace("/", "*");
            view.showProgress();
            view.setProgressMessage("Generando URL de la ruta");

            mGetTinyUrlInteractor.execute(new GetTinyUrlInteractor.Callback() {
                @Override
                public void onGetTinyUrl(TinyUrlEntity tinyUrlEntity) {
                    if (view == null) {
                        return;
                    }

                    view.dismissProgress();

                    // A null or blank short URL falls back to the long one, as does a short-URL
                    // error.
                    if (tinyUrlEntity == null || tinyUrlEntity.getShortUrl() == null || tinyUrlEntity.getShortUrl().trim().isEmpty()) {
                        view.shareRoute(longUrl);
                    } else {
                        view.shareRoute(tinyUrlEntity.getShortUrl());
                    }
                }

                @Override
                public void onGetTinyUrlError() {
                    if (view == null) {
                        return;
                    }

                    view.dismissProgress();
                    view.shareRoute(longUrl);
                }
            }, longUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of Home and Reserve is highlighted when called with either of them.
     */
    private void updateMenuItemSelection(MenuItemEnum menuItemSelected) {
        view.updateHomeMenuItem(menuItemSelected == MenuItemEnum.HOME);
        view.updateReserveMenuItem(menuItemSelected == MenuItemEnum.RESERVE);
    }

    @Override
    public void showWaitingCost() {
        view.showWaitingCostBlur(idService);
        view.visibleHeaderPanic(View.GONE);
    }

    @Override
    public void validateReseve() {
        mGetCurrentReserveInformationInteractor.execute(new GetCurrentReserveInformationInteractor.Callback() {
            @Override
            public void onHaveReserve(ServiceEntity serviceEntity) {
                if (view != null) {
                    view.showReserve(serviceEntity);
                }
            }

            @Override
            public void onNotHaveReserve() {
                if (view != null) {
                    view.changeToReserve();
                }
            }

            @Override
            public void onReserveError(String error) {
                if (view != null) {
                    view.onReserveError(error);
                    view.changeToInstant();
                    view.updateHomeMenuItem(true);
                    view.updateReserveMenuItem(false);
                }
            }
        });
    }


    @Override
    public void generateAlertPanic() {
        generatePanicInteractor.execute(new GeneratePanicInteractor.Callback() {
            @Override
            public void generatePanicSuccess() {
                if (view == null) {
                    return;
                }
                view.generatePanicSuccess();
            }

            @Override
            public void generatePaniceError(String error) {
                if (view == null) {
                    return;
                }

                view.showDialogError(error);
            }
        }, idService);
    }

    @Override
    public void payPendingRide(int idService) {
        if (view != null) {
            view.showProgress();
            view.setProgressMessage("Procesando pago");
        }

        mGeneratePaymentInteractor.excute(new GeneratePaymentInteractor.Callback() {
            @Override
            public void onPaymentSuccess() {
                if (view == null) {
                    return;
                }

                view.dismissProgress();
                view.onServicePaidOut();
            }

            @Override
            public void onPaymentError(int code, String error) {
                if (view == null) {
                    return;
                }

                view.dismissProgress();
                view.onPaymentError(code, error);
            }
        }, idService);
    }

    @Override
    public void canScrollMap(boolean canScroll) {
        if (googleMap != null) {
            googleMap.getUiSettings().setScrollGesturesEnabled(canScroll);
        }
    }

    @Override
    public void cancelRequest() {
        if (view != null) {
            view.onPreviewCancel();
        }

        mCancelRequestInteractor.execute(new CancelRequestInteractor.Callback() {
            @Override
            public void onCancelRequestSuccess() {
                if (view == null) {
                    return;
                }

                view.unsubscribeFromRequest(idRequest);
                view.showOriginAndDestiny();
                idRequest = 0;
            }

            @Override
            public void onCancelRequestError() {
                if (view == null) {
                    return;
                }

                view.unsubscribeFromRequest(idRequest);
                view.showOriginAndDestiny();
                idRequest = 0;
            }
        }, idRequest);
    }

    @Override
    public void setDefaultValuesOptions(){
        ConfigurationEntity paymentSelected = new ConfigurationEntity();
        ConfigurationEntity vehicleSelected = new ConfigurationEntity();
        ConfigurationEntity serviceSelected = new ConfigurationEntity();

        int serviceId = ShareAppPreferences.getInstance(context).getServiceTypeId();
        int vehicleId = ShareAppPreferences.getInstance(context).getVehicleTypeId();
        int paymentId = ShareAppPreferences.getInstance(context).getPaymentTypeId();

        if (ClientApplication.configuration != null) {
            // With configuration present but no view, neither preferences nor view change.
            if (view == null) {
                return;
            }

            ConfigurationEntity serviceTypePreferece = null;
            ConfigurationEntity vehicleTypePreference = null;
            ConfigurationEntity paymentTypePreference = null;

            for (ConfigurationEntity configurationEntity : ClientApplication.configuration) {
                // An entry is taken as the fallback only while the placeholder still has no block
                // type, so the first entry of each type wins.
                if (configurationEntity.getBlockType() == BlockType.PAYMENT_TYPE) {
                    if(paymentSelected.getBlockType() == null)
                        paymentSelected = configurationEntity;
                }
                if (configurationEntity.getBlockType() == BlockType.VEHICLE) {
                    if(vehicleSelected.getBlockType() == null)
                        vehicleSelected = configurationEntity;
                }
                if(configurationEntity.getBlockType() == BlockType.SERVICE_TYPE) {
                    if(serviceSelected.getBlockType() == null)
                        serviceSelected = configurationEntity;
                }
                // Entry 45 in the general block shows the radio search control when its text value
                // is "True", case ignored.
                if(configurationEntity.getBlockType() == BlockType.GENERAL && configurationEntity.getConfigurationID()==45 &&
                        configurationEntity.getValueText().equalsIgnoreCase("True")){
                    view.visibleRadioSearch();
                }
                if(configurationEntity.getBlockType() == BlockType.GENERAL &&
                        configurationEntity.getConfigurationID()==1 ){
                    // The value of general entry 1 is stored as the referential price id, which
                    // refreshTarifario compares with "2".
                    ShareAppPreferences.getInstance(context).setReferentialPriceId(configurationEntity.getValue());
                }
                if(configurationEntity.getBlockType() == BlockType.SERVICE_TYPE &&
                        serviceId== configurationEntity.getConfigurationID()){
                    serviceTypePreferece = configurationEntity;
                }
                if(configurationEntity.getBlockType() == BlockType.VEHICLE &&
                        vehicleId== configurationEntity.getConfigurationID()){
                    vehicleTypePreference = configurationEntity;
                }
                if(configurationEntity.getBlockType() == BlockType.PAYMENT_TYPE &&
                        paymentId== configurationEntity.getConfigurationID()){
                    // The payment entry is copied, so the card description and image set below
                    // change only the copy, not the shared configuration.
                    paymentTypePreference = new ConfigurationEntity(configurationEntity);

                    String cardDescription = ShareAppPreferences.getInstance(context).getPaymentCardSelected();
                    if(cardDescription != null && !cardDescription.trim().isEmpty()){
                        // The stored card is "description,image". For example, "My card,5" sets
                        // description "My card" and image 5.
                        StringTokenizer cardData = new StringTokenizer(cardDescription, ",");
                        paymentTypePreference.setDescription(cardData.nextToken());
                        paymentTypePreference.setImage(Integer.parseInt(cardData.nextToken()));
                    }
                }
            }

            // A matching preference wins over the first-of-type fallback.
            serviceSelected = serviceTypePreferece != null ? serviceTypePreferece : serviceSelected;
            vehicleSelected = vehicleTypePreference != null ? vehicleTypePreference : vehicleSelected;
            paymentSelected = paymentTypePreference != null ? paymentTypePreference : paymentSelected;

            // The chosen ids are saved back, so an outdated stored id is replaced by a valid one.
            ShareAppPreferences.getInstance(context).setServiceTypeId(serviceSelected.getConfigurationID());
            ShareAppPreferences.getInstance(context).setVehicleTypeId(vehicleSelected.getConfigurationID());
            ShareAppPreferences.getInstance(context).setPaymentTypeId(paymentSelected.getConfigurationID());

            ShareAppPreferences.getInstance(ClientApplication.context).setReferentialPrice("0");
            view.setDefaultValuesOptions(serviceSelected, paymentSelected, vehicleSelected);
        } else {
            // Configuration is fetched and this method runs again on success; on error nothing
            // changes.
            configurationInteractor.execute(new ConfigurationInteractor.Callback() {
                @Override
                public void onGetConfiguartionSuccess() {
                    setDefaultValuesOptions();
                }

                @Override
                public void onGetConfigurationError(String error) {

                }
            });
        }
    }

    @Override
    public void getConfiguration() {
        configurationInteractor.execute(new ConfigurationInteractor.Callback() {
            @Override
            public void onGetConfiguartionSuccess() {
                setDefaultValuesOptions();
                onClearDestiny();
            }

            @Override
            public void onGetConfigurationError(String error) {

            }
        });
    }

    @Override
    public void onToolbarCall() {
        String serviceStatus = "";
        if(serviceEntity != null){
            serviceStatus = serviceEntity.getStatus();
        }
        Log.d("service", serviceStatus);
        view.callDriver( telephone);
    }

    @Override
    public void refreshTarifario() {
        //Refrescar el tarifario
        if (mLatLngOrigin != null &&
                ShareAppPreferences.getInstance(context).getReferentialPriceId().equalsIgnoreCase("2") && mLatlngDestinyLast != null) {
            Log.d("TipoTarifa->", "tarifario - refreshTarifario userScrolledInMap =" + userScrolledInMap);
            if (!userScrolledInMap) {
                referenceAddressAndPriceReferential(pageSelected, true);
            }
        }
    }

    private void setLatLngToPlaceEntity(PlaceEntity placeEntity, LatLng latLng) {
        // A null place is ignored; otherwise both coordinates are overwritten without rounding.
        if (placeEntity == null) {
            return;
        }


        placeEntity.setLatitude(latLng.latitude);
        placeEntity.setLongitude(latLng.longitude);
    }

    private void notificateOriginPosition() {
        // Takes the camera centre as the origin and sends the view a box 0.1 degrees around it in
        // each direction.
        if (googleMap == null || view == null) {
            return;
        }

        mLatLngOrigin = googleMap.getCameraPosition().target;

        LatLng northEastMap = new LatLng(mLatLngOrigin.latitude + radiusDegreesArea, mLatLngOrigin.longitude + radiusDegreesArea);
        LatLng southWestMap = new LatLng(mLatLngOrigin.latitude - radiusDegreesArea, mLatLngOrigin.longitude - radiusDegreesArea);

        // The builder accepts the corners in any order, and the box comes out the same as the
        // destination's.
        LatLngBounds latLngBoundsOrigin = LatLngBounds.builder().include(northEastMap).include(southWestMap).build();
        view.notificateOriginPosition(latLngBoundsOrigin);
    }

    private void notificateDestinyPosition() {
        if (googleMap == null || view == null) {
            return;
        }

        mLatLngDestiny = googleMap.getCameraPosition().target;

        LatLng northEastMap = new LatLng(mLatLngDestiny.latitude + radiusDegreesArea,
                mLatLngDestiny.longitude + radiusDegreesArea);
        LatLng southWestMap = new LatLng(mLatLngDestiny.latitude - radiusDegreesArea,
                mLatLngDestiny.longitude - radiusDegreesArea);

        // The constructor is given the south-west corner first, as LatLngBounds requires.
        LatLngBounds latLngBoundsDestiny = new LatLngBounds(southWestMap, northEastMap);

        view.notificateDestinyPosition(latLngBoundsDestiny);
    }

    private boolean isDestinyMandatory() {
        // No configuration means the destination is required.
        if (ClientApplication.configuration == null) {
            return true;
        }

        for (ConfigurationEntity configuration : ClientApplication.configuration) {
            if (configuration.getConfigurationID() != 14) {
                continue;
            }

            // Only the first entry with id 14 counts: value 0 requires a destination, any other
            // number does not. With no such entry it is required.
            return Integer.valueOf(configuration.getValue()) == 0;
        }

        return true;
    }

    @Override
    public boolean isUserScrolling() {
        return userScrolledInMap;
    }

    /**
     * Rounds to 7 decimals toward positive infinity, on the exact binary value of the double.
     * 77.12345671 becomes 77.1234568, and 0.1 becomes 0.1000001 because its binary form is just
     * above 0.1.
     */
    public Double roundLatOrLng(double toRound) {
        return new BigDecimal(toRound).setScale(7, RoundingMode.CEILING).doubleValue();
    }
}
