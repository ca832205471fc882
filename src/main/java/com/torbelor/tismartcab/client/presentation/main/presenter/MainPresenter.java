/*
 * Declares the presenter contract for the main screen, bound to an IMainView through
 * BasePresenter. The view hands it pager and menu selections, map readiness, GPS and camera moves
 * (with a width in dp), and origin and destiny places. Other calls cover driver lists and
 * per-driver position updates, service and reserve requests, cancellation, payment, status checks
 * and the panic alert. Several request and validation calls share one parameter shape, a HashMap
 * from String keys to Integer values. The contract fixes no call order, so that rule lives only in
 * the implementation.
 */
package com.torbelor.tismartcab.client.presentation.main.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.main.model.MenuItemEnum;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IMainView;

import java.util.HashMap;

/**
 * Because it extends BasePresenter<IMainView>, an implementation also gets the base attach and
 * detach calls, initialize(view) and deattach(), which RadiusPresenterImpl shows for its own view
 * type.
 */
public interface MainPresenter extends BasePresenter<IMainView> {
    void onPageSelected(int position);

    void onMenuItemClicked(MenuItemEnum menuItem);

    void onMapReady(GoogleMap googleMap);

    void showWaitingCost();

    void onPositionMarkerPlaceOrigin(PlaceEntity placeEntity);

    void onPositionMarkerPlaceDestiny(PlaceEntity placeEntity);

    void onGpsPosition(int widthDp);

    void onClearOrigin();

    void onClearDestiny();

    void onResumePayment(int idService, int idPayment);

    void onToolbarCall();

    void onDriverInService(DriverEntity driverEntity, HashMap<String, Integer> parameters);

    void onServiceCanceled();

    void getConfiguration();

    void getListDrivers();

    void showChatActivity();

    void removeNearDriver();

    void moveCamera(int widthDp);

    void refreshTarifario();

    void getDrivers(int idCategory);

    void canScrollMap(boolean enabled);

    boolean isUserScrolling();

    void cancelRequest();

    /**
     * Takes the same HashMap<String, Integer> shape as onDriverInService, validateDestinySubasta,
     * validateDestinyCentrocosto and requestService, plus a category id and a free-text comment.
     */
    void validateRequestService(HashMap<String, Integer> parameters, int idCategory, String comment);

    void validateDestinySubasta(HashMap<String, Integer> parameters, int offer);

    void validateDestinyCentrocosto(HashMap<String, Integer> parameters);

    void initService(int idClient);

    int getIdRequest();
    void cancelService();
    /**
     * Takes a driver id with a latitude, longitude and bearing, and reports a boolean outcome
     * whose meaning is up to the implementation.
     */
    boolean updateNearDriver(int driverId, double latitude, double longitude, float bearing);

    void requestReserve();

    /**
     * The first argument is a String-to-Integer map despite its name, matching the other request
     * calls.
     */
    void requestService(HashMap<String, Integer> driverId, int typePayment, final String comment);
    int getIdService();

    void validateReseve();

    void inRoute();

    void shareRoute();

    void deliveryView();

    void payPendingRide(int idService);

    void checkStatus(int status);

    void validateStatus();

    void validateAccount();

    void transferRequest(boolean isRequested);

    void referenceAddressAndPriceReferential(int priceReferential, boolean isRequestService);

    void generateAlertPanic();

    void setDefaultValuesOptions();

    boolean hasEmptyOriginAndDestinyDirection();

    PlaceEntity getPlaceOrigin();
}
