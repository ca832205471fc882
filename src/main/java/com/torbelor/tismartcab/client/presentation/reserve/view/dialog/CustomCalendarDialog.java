/*
 * Shows a full-screen, non-cancellable dialog where the user picks a reservation date and a time,
 * then hands both to a presenter to check. newInstance packs the trip details into the fragment
 * arguments and stores the listener in a static field. onCreate builds the presenter, onCreateView
 * binds the views, and onViewCreated passes the arguments and this view to the presenter's init,
 * so the presenter exists and the views are bound before init runs. The accept button sends the
 * current calendar date and time string to the presenter. The remaining CustomCalendarDialogView
 * methods swap the calendar for the time picker, show alerts for bad dates, times or errors, or
 * report success to the listener and close.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.CustomCalendarDialogPresenter;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.CustomCalendarDialogPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tismartcab.client.presentation.utils.customviews.CustomTimePicker;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomCalendarView;
import com.torbelor.tsmviews.views.CustomTextView;

public class CustomCalendarDialog extends DialogFragment implements CustomCalendarDialogView {

    /**
     * Holds the class name; newInstance passes it to Fragment.instantiate as the class to create,
     * so it must match this class's name.
     */
    public static String TAG = CustomCalendarDialog.class.getName();

    /**
     * Bundle keys for the trip details that newInstance writes; the presenter receives the whole
     * Bundle in init.
     */
    public static String ID_PAY_TYPE = "args_pay_type";
    public static String ID_SERVICE_TYPE = "args_service_type";
    public static String ID_VEHICLE_TYPE = "args_vehicle_type";
    public static String INITIAL_LATITUDE = "args_initial_latitude";
    public static String INITIAL_LONGITUDE = "args_initial_longitude";
    public static String FINAL_LATITUDE = "args_final_latitude";
    public static String FINAL_LONGITUDE = "args_final_longitude";
    public static String INITIAL_ADDRESS = "args_initial_address";
    public static String FINAL_ADDRESS = "args_final_address";

    @BindView(R.id.custom_calendar)
    CustomCalendarView customCalendar;

    @BindView(R.id.custom_time_picker)
    CustomTimePicker customTimePicker;

    @BindView(R.id.bt_accept)
    CustomButton btAccept;

    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private CustomCalendarDialogPresenter customCalendarDialogPresenter;

    private Unbinder unbinder;

    /**
     * Static, so every instance shares one listener and each newInstance call replaces it; it is
     * not stored in the arguments Bundle.
     */
    private static CustomCalendarDialogListener customCalendarDialogListener;

    /**
     * Numbers are stored as given, and the addresses may be null because putString accepts null
     * values.
     */
    public static CustomCalendarDialog newInstance(Context context, int pay_type, int service_type, int vehicle_type, double initial_lat, double initial_lon, double final_lat, double final_lon, String initial_address, String final_address, CustomCalendarDialogListener listener) {
        customCalendarDialogListener = listener;

        Bundle args = new Bundle();
        args.putInt(ID_PAY_TYPE,pay_type);
        args.putInt(ID_SERVICE_TYPE,service_type);
        args.putInt(ID_VEHICLE_TYPE,vehicle_type);
        args.putDouble(INITIAL_LATITUDE,initial_lat);
        args.putDouble(INITIAL_LONGITUDE,initial_lon);
        args.putDouble(FINAL_LATITUDE,final_lat);
        args.putDouble(FINAL_LONGITUDE,final_lon);
        args.putString(INITIAL_ADDRESS,initial_address);
        args.putString(FINAL_ADDRESS,final_address);

        // instantiate creates the class named by TAG through its no-argument constructor and sets
        // args as its arguments.
        CustomCalendarDialog fragment = (CustomCalendarDialog) Fragment.instantiate(context, TAG, args);
        return fragment;
    }

    @Override
    public void onStart() {

        super.onStart();

        // Any failure while reading the package info, including a null activity, lands in the
        // catch and shows "v -".
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;

            tvVersionApp.setText("v "+version);

        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }

    }

    @Override
    public void changeToClock() {

        // Puts the time picker in the calendar's place and relabels the accept button with the
        // accept string.
        customCalendar.setVisibility(View.GONE);
        customTimePicker.setVisibility(View.VISIBLE);

        btAccept.setText(getString(R.string.accept));
    }

    @Override
    public void onReserveTaxiSuccess(int white) {
        // Without a listener this method neither reports nor dismisses, so the dialog stays open.
        if ( null != customCalendarDialogListener ) {
            customCalendarDialogListener.onReserveDateAndTimeSelected(white);
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onReserveTaxiError(String msg) {
        // Alerts use the app name as title and a single accept button with no action, so this
        // dialog stays open for another try.
        AlertUtils.showMessageAccept(getActivity(),R.string.app_name, msg, R.string.accept, null);
    }

    @Override
    public void dateInvalidBefore() {
        AlertUtils.showMessageAccept(getActivity(),R.string.app_name, R.string.alert_reservecustomcalendardialog_date_before_today, R.string.accept, null);
    }

    @Override
    public void dateInvalidAfter() {
        AlertUtils.showMessageAccept(getActivity(),R.string.app_name,R.string.alert_reservecustomcalendardialog_date_after_today,R.string.accept,null);
    }

    @Override
    public void timeInvalid() {
        AlertUtils.showMessageAccept(getActivity(),R.string.app_name,R.string.alert_reservecustomcalendardialog_time_before_today,R.string.accept,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView and onViewCreated run, so init in onViewCreated always
        // finds a presenter.
        customCalendarDialogPresenter = new CustomCalendarDialogPresenterImpl(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_custom_calendar, container, false);
        // The Unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields and click listeners; a second unbind on the same binding
        // throws.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and taps outside do not close the dialog; it closes only through the
        // dismissAllowingStateLoss calls in this class.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window background is set once the dialog exists, using the default dialog background
        // colour.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
        customCalendarDialogPresenter.init(getArguments(),this);
    }

    @OnClick(R.id.bt_accept)
    public void onAcceptClicked () {
        // Reads both pickers on every press, whether the calendar or the time picker is showing,
        // and leaves all checks to the presenter.
        customCalendarDialogPresenter.onNextPressed(customCalendar.getDate(), customTimePicker.getTimeString());
    }

    @OnClick(R.id.bt_cancel)
    public void onCancelClicked () {
        // Both branches dismiss; when a listener is set, it is told about the cancel first.
        if ( null != customCalendarDialogListener ) {
            customCalendarDialogListener.onNegativeButtonClick();
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Callbacks to the caller: the value from onReserveTaxiSuccess on success, or a notice that
     * the user cancelled.
     */
    public interface CustomCalendarDialogListener {
        void onReserveDateAndTimeSelected(int white);
        void onNegativeButtonClick();
    }
}
