/*
 * Places a reservation through the reserve repository, with a service date and time, and reports
 * the result on the main-thread executor. execute copies the payment, service and vehicle type
 * ids, both coordinate pairs, both addresses and the date and time strings into fields, then
 * passes this object to the interactor executor. run reads them back, calls reserveTaxi once, and
 * posts one callback. Success carries the id returned by the repository, and each of three caught
 * exception types maps to its own callback. The fields are shared between execute and run, so the
 * instance should not be executed again until its callback has arrived.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.PaymentException;
import com.torbelor.tismartcab.client.data.exception.ReserveException;
import com.torbelor.tismartcab.client.data.exception.UserEnterpriseException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ReserveTaxiInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ReserveRepository;

public class ReserveTaxiInteractorImpl extends AbstractInteractor implements ReserveTaxiInteractor {

    private ReserveTaxiInteractor.Callback callback;
    private ReserveRepository repository;
    private int idPayType, idServiceType, idVehicleType;
    private double initialLatitude, initialLongitude, finalLatitude, finalLongitude;
    /**
     * dateService and timeService are forwarded as given; nothing here parses or validates them,
     * so their format is whatever reserveTaxi expects.
     */
    private String initialAddress, finalAddress, dateService, timeService;

    public ReserveTaxiInteractorImpl( InteractorExecutor lInteractorExecutor, MainThreadExecutor mainThreadExecutor, ReserveRepository repository ) {
        super(lInteractorExecutor, mainThreadExecutor);
        this.repository = repository;
    }


    @Override
    public void execute(Callback callback, int idPayType, int idServiceType, int idVehicleType, double initialLatitude, double initialLongitude, double finalLatitude, double finalLongitude, String initialAddress, String finalAddress, String dateService, String timeService) {
        this.callback = callback;
        this.idPayType = idPayType;
        this.idServiceType = idServiceType;
        this.idVehicleType = idVehicleType;
        this.initialLatitude = initialLatitude;
        this.initialLongitude = initialLongitude;
        this.finalLatitude = finalLatitude;
        this.finalLongitude = finalLongitude;
        this.initialAddress = initialAddress;
        this.finalAddress = finalAddress;
        this.dateService = dateService;
        this.timeService = timeService;
        // Called last, so every field above is set before run can read it.
        getInteractorExecutor().run(this);

    }


    @Override
    public void run() {
        // Both coordinate pairs are primitive doubles, so there is no missing-destination branch
        // here; final addresses and coordinates are always sent as stored.
        try {
            final int idRequest = repository.reserveTaxi(idPayType, idServiceType, idVehicleType, initialLatitude,
                    initialLongitude, finalLatitude, finalLongitude, initialAddress, finalAddress, dateService, timeService);
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onReserveTaxiSuccess( idRequest );
                }
            } );
        } catch ( final ReserveException ex ) {
            // The exception message becomes the error text, and ReserveException is not logged,
            // unlike the two cases below.
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onError( ex.getMessage() );
                }
            } );
        } catch ( final  PaymentException pex ) {
            pex.printStackTrace();
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    // The pending-payment callback receives the service id held by the exception.
                    callback.onPendingPayment( pex.getIdService() );
                }
            } );
        } catch ( final UserEnterpriseException e ) {
            e.printStackTrace();
            getMainThreadExecutor().execute( new Runnable() {
                @Override
                public void run() {
                    callback.onUserNotEnterprise();
                }
            } );
        }
    }
}
