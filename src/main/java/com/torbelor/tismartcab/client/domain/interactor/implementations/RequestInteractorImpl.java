/*
 * Sends a taxi request to the service repository and reports the outcome through a callback.
 * execute copies every argument into fields and passes this object to the interactor executor. run
 * then reads those fields, calls requestTaxi once, and posts at most one callback through the
 * main-thread executor: one for success, or one for each of four caught exception types. The
 * inputs live in fields shared by execute and run, so a second execute on the same instance before
 * run finishes would overwrite the values the first request reads.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import android.util.Log;

import com.torbelor.tismartcab.client.data.exception.NoDriversFoundException;
import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.RequestInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;

public class RequestInteractorImpl extends AbstractInteractor implements RequestInteractor {

    /**
     * Held from execute until run posts a result; the posted Runnables read this field at the
     * moment they run.
     */
    private Callback callback;
    private ServiceRepository repository;
    private PlaceEntity placeOrigin, placeDestiny;
    private String email;
    /**
     * idDeliveryRequest starts at zero, but execute overwrites it on every call, so that default
     * only holds before the first execute.
     */
    private int serviceType, vehicleType, lastIdRequest, payType,idDeliveryRequest=0,searchDistannce;
    private String centerCostCode;

    public RequestInteractorImpl(InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, ServiceRepository repository) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.repository = repository;
    }


    @Override
    public void execute(Callback callback,int lastIdRequest, String email, PlaceEntity placeOrigin, PlaceEntity placeDestiny, int serviceType, int payType,int searchDistannce, int vehicleType,int idDeliveryRequest,String centerCostCode) {
        this.callback = callback;
        this.email = email;
        this.placeOrigin = placeOrigin;
        this.placeDestiny = placeDestiny;
        this.serviceType = serviceType;
        this.payType = payType;
        this.searchDistannce=searchDistannce;
        this.vehicleType=vehicleType;
        this.lastIdRequest=lastIdRequest;
        this.idDeliveryRequest=idDeliveryRequest;
        this.centerCostCode=centerCostCode;
        getInteractorExecutor().run(this);
    }


    @Override
    public void run() {
        // Only the four exception types below are caught; anything else thrown by requestTaxi
        // leaves run without posting any callback.
        try {
            final int requestID;
            // With no destination, the destination address, latitude and longitude are passed as
            // null instead of dereferencing placeDestiny. placeOrigin is dereferenced in both
            // branches, so it must not be null.
            if (placeDestiny == null) {
                requestID = repository.requestTaxi(lastIdRequest,placeOrigin.getDirection(), null,
                        placeOrigin.getLatitude(), null, placeOrigin.getLongitude(), null, serviceType, payType,vehicleType,searchDistannce,idDeliveryRequest,centerCostCode);

            } else {
                // The arguments interleave origin and destination: the address pair, then the
                // latitude pair, then the longitude pair, followed by the request options in the
                // same order as the other branch.
                requestID = repository.requestTaxi(lastIdRequest,placeOrigin.getDirection(), placeDestiny.getDirection(), placeOrigin.getLatitude(), placeDestiny.getLatitude(),
                        placeOrigin.getLongitude(), placeDestiny.getLongitude(), serviceType, payType,vehicleType,searchDistannce,idDeliveryRequest,centerCostCode);
            }
            Log.d("requestID", requestID + "");
            // The result is handed to the main-thread executor rather than passed to the callback
            // directly from run.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRequestSuccess(requestID);
                }
            });
        } catch (final ServiceException ex) {
            // The catch parameter is final so the anonymous Runnable can capture it; the callback
            // receives only the message text.
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onRequestError(ex.getMessage());
                }
            });
        } catch (final PaymentException pex) {
            // A payment problem is logged with its stack trace and reported with the service id
            // carried by the exception, not with a request id.
            pex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onPendingPayment( pex.getIdService() );
                }
            });
        } catch ( final UserEnterpriseException e ) {
            e.printStackTrace();
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onUserNotEnterprise();
                }
            } );
        } catch (final NoDriversFoundException nde){
            // The request id carried by the exception is forwarded, so the caller still learns
            // which request found no drivers.
            nde.printStackTrace();
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onNoDriversFound(nde.getIdRequest());
                }
            } );
        }
    }
}
