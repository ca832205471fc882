/*
 * Calls the main screen's view offers to the code that drives it: progress and dialogs, map
 * markers and the driver's position, origin and destination panels, timers, menu items, and
 * subscribing to or unsubscribing from updates. It holds no state, and each implementer decides
 * how a call is shown. Several methods come in pairs with matching parameters. For example,
 * subscribeToService and unsubscribeFromService both take a service id, and subscribeToRequest and
 * unsubscribeFromRequest both take a request id.
 */
package com.torbelor.tismartcab.client.presentation.main.view.interfaces;

import android.animation.Animator;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

import java.util.List;

public interface IMainView {
    void showProgress();

    void visibleRadioSearch();


    void visibleHeaderPanic(int visible);

    void updateReserveMenuItem(boolean visible);

    void showProgressBarStartService();

    void hideProgressBarStartService();

    void dismissProgress();

    void showPanicAlert();

    void updateHomeMenuItem(boolean visible);

    void invalidateMenu(boolean visible);

    void goToSplash();

    void setProgressMessage(String message);

    /**
     * Overloaded with the next method, which also carries a reference text.
     */
    void onAddressReference(int id, String companyName);

    void onAddressReference(int id, String companyName, String reference);

    void onPriceTarifario(double price);

    void visiblePin(int visible);

    void showOriginAndDestiny();

    void changeToReserve();

    void showFavorites();

    void hideFavorites();

    void showDialogError(String message);

    /**
     * The origin comes as raw coordinates, while the destination comes as a PlaceEntity.
     */
    void addMarkersInitial(PlaceEntity destiny, double latitudeOrigin, double longitudeOrigin, float nearDrivers);

    void addMarkerDestiny(PlaceEntity place);

    void deleteMarkerDestiny();

    void showToast(String message);

    void showLookingForDriver();

    void startActivityFromMenu(Intent intent);

    void unsubscribeFromService(int idService);

    void hideOriginAndDestiny();

    void hideGPSPosition();

    void showGPSPosition();

    void showDriver(double latitude, double longitude, float bearing);

    void hideCourtesyViews();

    void showDriverInformation(DriverEntity driver,int status);

    void showReserve(ServiceEntity service);

    void changeToInstant();

    void requestAmountSubasta();

    /**
     * Takes LatLngBounds, the same type FragmentHeaderOrigin.setAreaBounds accepts for its
     * suggestion adapter.
     */
    void notificateOriginPosition(LatLngBounds bounds);

    void notificateDestinyPosition(LatLngBounds bounds);

    void haveToSetPoint(boolean isSetPoint);

    void showWaitingCostBlur(int cost);

    void deleteMarkerOrigin();

    void dissmissLookingForDriver();

    void cancelServiceXmpp();

    void showDialogErrorDestiny();

    void onReserveError(String message);

    void showDateReserveDialog(PlaceEntity origin, PlaceEntity destiny);

    boolean isShowNoDriversAvailable();

    void removeDriversApplyFragment();

    void setEnableRequestTaxi(boolean enableRequestTaxi);

    void unsubscribeFromUpdateGeolocation(int idService);

    void callDriver(String phone);

    void setDefaultValuesOptions(ConfigurationEntity config_instant, ConfigurationEntity config_reservation, ConfigurationEntity defaultConfiguration);

    void showChatActivity(DriverEntity driverEntity);

    void showChatIcon(boolean isFromHabitualPlace);

    void generatePanicSuccess();

    void showPendingPayment(int serviceId);

    void shareRoute(String url);

    void onExecuteReferencePrice(LatLng origin, LatLng destiny);

    void onEmptyPrifeTarifario();

    void hideGoneCancelServiceBubble();

    /**
     * The time is passed as separate minutes and seconds; cancelTimer takes no arguments.
     */
    void setTimer(int minutes,int seconds);
    void cancelTimer();

    void noDriversAvailable(int visible);

    void showCancelServiceBubble();

    /**
     * Returns the Animator instead of running it, so the caller decides when to start it.
     */
    Animator showCancel();
    Animator hideCancel();
    void onCancelRequest(boolean success);
    void onPreviewCancel();

    void showDriverNoAvailable();

    void moveToDestiny();

    void onCancelServiceError(String errorMessage);

    /**
     * Takes a list of ids, so several entries are unsubscribed in one call; the matching subscribe
     * method also takes a list.
     */
    void unsubscribeFromNearDriversGeolocation(List<Integer> clientIds);

    void subscribeToRequest(int requestId);

    void unsubscribeFromRequest(int requestId);

    void onDriverSelectedToRideError(String message);

    void onDriverSelectedToRideReady();

    void onGetCurrentRequestError(String message);

    /**
     * Carries the applying drivers with the user's offer and the original and new prices.
     */
    void showDriversApplied(List<DriverEntity> listDriversApplies,int myOffer,double original_price, double new_price);

    void onPaymentError(int error_type, String message);

    void showPeakHourDialog(double peakPercentage);

    void subscribeToService(int idService);

    void subscribeToUpdateGeolocation(int idService);

    void onTransferRequestError(String message);

    void onTransferRequestSuccess();

    void onServicePaidOut();

    void callCentral();

    void requestCenterCost();

    void showCancelServiceAlert(String message);

    void subscribeToNearDriversGeolocation(List<Integer> clientIds);
    void onShareClicked(Intent intentShare);

    void onLogoutError(String message);

    /**
     * Has the same signature as Activity.isFinishing, so an Activity implementing this interface
     * already satisfies it through inheritance.
     */
    boolean isFinishing();

    void showCourtesyCounter(int courtesy,boolean isDestinyChoosed,String idPlace);
    void hideCourtesyCounter();
    void hideToolbarCall();
    void showToolbarCall();
    void addressTextPanic(String address);
    void showDriverArrivedDialog();
    void deliveryViewDelivery();
}
