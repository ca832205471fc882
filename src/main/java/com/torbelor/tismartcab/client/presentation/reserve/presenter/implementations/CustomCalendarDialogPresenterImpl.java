/*
 * Runs a two-step reservation picker: the first accepted onNextPressed call checks a date and
 * switches the dialog to a clock, and later calls check a time and submit the reservation. init
 * must come first, since it stores the view and reads the trip details (pay, service and vehicle
 * ids, both addresses and coordinates) from the dialog's arguments. The only state shared between
 * the steps is dateSelected, and nothing here resets it. Interactor results are turned into view
 * calls, returning early if no view is set.
 */
package com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations;

import android.content.Context;
import android.os.Bundle;

import com.torbelor.tismartcab.client.data.datasource.factory.ReserveDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.ReserveDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ReserveDataRepository;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ReserveTaxiInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ReserveTaxiInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.CustomCalendarDialogPresenter;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.CustomCalendarDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;
import com.torbelor.tismartcab.client.presentation.utils.DateConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomCalendarDialogPresenterImpl implements CustomCalendarDialogPresenter {

    private Context context;
    private CustomCalendarDialogView view;

    /**
     * False until a date passes the range check; then onNextPressed treats each call as the time
     * step.
     */
    private boolean dateSelected;

    private SimpleDateFormat sdf;
    private SimpleDateFormat sdfTime;
    private int idServiceType;
    private int idVehicleType;
    private int idPayType;
    private String initialAddress;
    private double initialLatitude;
    private double initialLongitude;
    private String finalAddress;
    private double finalLatitude;
    private double finalLongitude;

    private ReserveTaxiInteractor reserveTaxiInteractor;

    public CustomCalendarDialogPresenterImpl(Context context) {
        this.context = context;
        dateSelected = false;
        // sdf and sdfTime give the date and time strings that are sent to the interactor.
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

        ReserveDataRepository dataRepository = new ReserveDataRepository(new ReserveDataStoreFactory(), new ReserveDataMapper());
        // The interactor gets the application's two executors and a reserve repository built just
        // above.
        reserveTaxiInteractor = new ReserveTaxiInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, dataRepository);

}

    @Override
    public void init(Bundle arguments, CustomCalendarDialogView view) {
        this.view = view;

        // Keys missing from the bundle read as 0, 0.0 or null.
        idPayType = arguments.getInt(CustomCalendarDialog.ID_PAY_TYPE);
        idServiceType = arguments.getInt(CustomCalendarDialog.ID_SERVICE_TYPE);
        idVehicleType = arguments.getInt(CustomCalendarDialog.ID_VEHICLE_TYPE);
        initialLatitude = arguments.getDouble(CustomCalendarDialog.INITIAL_LATITUDE);
        initialLongitude = arguments.getDouble(CustomCalendarDialog.INITIAL_LONGITUDE);
        finalLatitude = arguments.getDouble(CustomCalendarDialog.FINAL_LATITUDE);
        finalLongitude = arguments.getDouble(CustomCalendarDialog.FINAL_LONGITUDE);
        initialAddress = arguments.getString(CustomCalendarDialog.INITIAL_ADDRESS);
        finalAddress = arguments.getString(CustomCalendarDialog.FINAL_ADDRESS);
    }

    @Override
    public void onNextPressed(Date selectedTime, String formatTime) {

        if (dateSelected) {

            // The string parsed here is selectedTime's day in dd/MM/yyyy, a space and formatTime,
            // so formatTime must follow HH:mm, for example "14:30", for the parse to succeed.
            SimpleDateFormat mainSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

            Date date = null;
            try {
                // The picked time and the current time (below) go through the same convertGmtToUtc
                // step, so both sides are compared on the same basis.
                date = mainSdf.parse(DateConverter.convertGmtToUtc(sdf.format(selectedTime) + " " + formatTime));
            } catch (ParseException e) {
                e.printStackTrace();
                view.timeInvalid();
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Subtracting the seconds field zeroes it, for example 14:30:42 becomes 14:30:00, so
            // the check works in whole minutes.
            cal.add(Calendar.SECOND, cal.get(Calendar.SECOND) * -1);

            // earliest allowed reservation time: now plus 30 minutes
            Calendar calC = Calendar.getInstance();
            try {
                // Formatting now with mainSdf and parsing it back drops the seconds and applies
                // the same conversion as the picked time.
                calC.setTime(mainSdf.parse(DateConverter.convertGmtToUtc(mainSdf.format(calC.getTime()))));
            } catch (ParseException e) {
                e.printStackTrace();
                view.timeInvalid();
            }
            calC.add(Calendar.SECOND, calC.get(Calendar.SECOND) * -1);
            calC.add(Calendar.MINUTE, 30);

            // Example: now 14:05 gives an earliest time of 14:35; 14:30 is rejected, and 14:35
            // passes because before() is strict.
            if (cal.getTime().before(calC.getTime())) {
                view.timeInvalid();
            } else {

                // The date and time sent are re-formatted from cal, so the converted time is
                // submitted rather than the raw pick.
                reserveTaxiInteractor.execute(new ReserveTaxiInteractor.Callback() {
                    @Override
                    public void onReserveTaxiSuccess(int idServiceReserved) {
                        // Each callback returns silently when no view is set.
                        if (view == null) {
                            return;
                        }
                        view.onReserveTaxiSuccess(idServiceReserved);
                    }

                    @Override
                    public void onError(String error) {
                        if (view == null) {
                            return;
                        }
                        view.onReserveTaxiError(error);
                    }

                    @Override
                    public void onPendingPayment(int code) {
                        if (view == null) {
                            return;
                        }
                        // A code of 0 reports that the payment platform rejected the card; any
                        // other code reports a pending payment.
                        if(code==0){
                            view.onReserveTaxiError("La plataforma de pagos ha rechazado su tarjeta");
                        }else{
                            view.onReserveTaxiError("No puede realizar su reserva porque tiene un pago pendiente");
                        }
                    }

                    @Override
                    public void onUserNotEnterprise() {
                        if (view == null) {
                            return;
                        }
                        view.onReserveTaxiError("Su usuario no tiene asignado el tipo de pago empresarial");
                    }
                }, idPayType, idServiceType, idVehicleType, initialLatitude, initialLongitude, finalLatitude,
                        finalLongitude, initialAddress, finalAddress, sdf.format(cal.getTime()), sdfTime.format(cal.getTime()));

            }

        } else {
            // the selected date must lie between yesterday and eight days from now
            Calendar yesterday = Calendar.getInstance();
            // Both bounds keep the current time of day. Example: at 10:00 on day D, yesterday is
            // D-1 10:00 and max is D+8 10:00, so a pick at midnight of D+8 passes and one at
            // midnight of D+9 fails.
            yesterday.add(Calendar.DAY_OF_MONTH, -1);

            Calendar max = Calendar.getInstance();
            max.add(Calendar.DAY_OF_MONTH, 8);

            if (selectedTime.before(yesterday.getTime())) {
                view.dateInvalidBefore();
            } else if (selectedTime.after(max.getTime())) {
                view.dateInvalidAfter();
            } else {
                // The view changes to the clock before the flag flips, so the next press is
                // handled as the time step.
                view.changeToClock();
                dateSelected = true;
            }
        }
    }

}
