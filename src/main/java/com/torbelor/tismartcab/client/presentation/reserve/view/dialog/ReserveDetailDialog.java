/*
 * Shows the details of one reserved service in a full-screen, non-cancellable dialog and lets the
 * user confirm it or cancel the reservation. The ServiceEntity travels as a Parcelable in the
 * arguments. onCreateView binds the views, creates the presenter, reads the entity and fills the
 * text views at once, and onStart gives the presenter this view. OK reports to the host activity's
 * callback and closes. Cancel asks the presenter to cancel by service id. The dialog closes only
 * when onCancelReserve runs, after it notifies the callback, while onError opens a separate error
 * dialog instead.
 */
package com.torbelor.tismartcab.client.presentation.reserve.view.dialog;

import android.app.Activity;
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
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.reserve.callback.ReserveDetailDialogCallback;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.ReserveDetailPresenter;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.ReserveDetailPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.IReserveDetailView;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ReserveDetailDialog extends DialogFragment implements IReserveDetailView {
    /**
     * Key under which newInstance stores the ServiceEntity and onCreateView reads it back.
     */
    private static final String ARG_SERVICE = "arg_service";
    public static final String TAG = ReserveDetailDialog.class.getName();


    @BindView(R.id.tvReserveDetailDate)
    protected CustomTextView tvReserveDetailDate;
    @BindView(R.id.tvReserveDetailTime)
    protected CustomTextView tvReserveDetailTime;
    @BindView(R.id.tvReserveDetailOriginAddress)
    protected CustomTextView tvReserveDetailOriginAddress;
    @BindView(R.id.tvReserveDetailDestinationAddress)
    protected CustomTextView tvReserveDetailDestinationAddress;
    @BindView(R.id.tvReserveDetailServiceType)
    protected CustomTextView tvReserveDetailServiceType;
    @BindView(R.id.tvReserveDetailCarType)
    protected CustomTextView tvReserveDetailCarType;
    @BindView(R.id.tvReserveDetailPaymentType)
    protected CustomTextView tvReserveDetailPaymentType;
    @BindView(R.id.btReserveDetailOk)
    protected CustomButton btReserveDetailOk;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private ReserveDetailPresenter mReserveDetailPresenter;
    /**
     * Set in onAttach only when the host is MainActivity, which is cast to
     * ReserveDetailDialogCallback; for any other host it stays null.
     */
    private ReserveDetailDialogCallback mReserveDetailDialogCallback;
    private ServiceEntity mServiceEntity;
    private Unbinder unbinder;

    /**
     * displayDateFormat writes the day, the full month name in the default locale and the year;
     * serviceDateFormat reads the entity's day/month/year string.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMMM yyyy");
    private SimpleDateFormat serviceDateFormat = new SimpleDateFormat("dd/MM/yyyy");


    /**
     * Fragment.instantiate needs this public no-argument constructor.
     */
    public ReserveDetailDialog() {
        // required
    }

    /**
     * Both onAttach overloads assign the same callback, so the field is set whichever one the
     * platform calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mReserveDetailDialogCallback = (ReserveDetailDialogCallback) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mReserveDetailDialogCallback = (ReserveDetailDialogCallback) context;
        }
    }

    public static ReserveDetailDialog newInstance(Context context, ServiceEntity serviceEntity) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, serviceEntity);
        // Fragment.instantiate builds the class named by TAG and attaches args as its arguments.
        return (ReserveDetailDialog) Fragment.instantiate(
                context,
                TAG,
                args
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Back press and outside taps do not close the dialog; only onOkClick and onCancelReserve
        // dismiss it.
        setCancelable(false);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_reserve_detail, container, false);
        // Binding must come first because setData below writes to the bound text views.
        unbinder = ButterKnife.bind(this, rootView);
        mReserveDetailPresenter = new ReserveDetailPresenterImpl(getActivity());
        // Reads the entity that newInstance stored under ARG_SERVICE.
        mServiceEntity = getArguments().getParcelable(ARG_SERVICE);
        setData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    }

    private void setData() {
        try {
            // Parses the dd/MM/yyyy string and reformats it: 05/03 with a four-digit year shows as
            // 05, the locale's name for the third month and the year. A string that does not parse
            // shows "-".
            tvReserveDetailDate.setText(displayDateFormat.format(serviceDateFormat.parse(mServiceEntity.getDateService())));
        } catch (ParseException e) {
            e.printStackTrace();
            tvReserveDetailDate.setText("-");
        }

        // The time is shown as stored, with " HRS" appended.
        tvReserveDetailTime.setText(mServiceEntity.getTimeService() + " HRS");
        // A null text field shows "-". Service and vehicle types are upper-cased, and the payment
        // type is shown as is.
        tvReserveDetailOriginAddress.setText(mServiceEntity.getInitialAddress() == null ? "-" : mServiceEntity.getInitialAddress());
        tvReserveDetailDestinationAddress.setText(mServiceEntity.getFinalAddress() == null ? "-" : mServiceEntity.getFinalAddress());
        tvReserveDetailServiceType.setText(mServiceEntity.getServiceType() == null ? "-" : mServiceEntity.getServiceType().toUpperCase());
        tvReserveDetailCarType.setText(mServiceEntity.getVehicleType() == null ? "-" : mServiceEntity.getVehicleType().toUpperCase());
        tvReserveDetailPaymentType.setText(mServiceEntity.getPayType() == null ? "-" : mServiceEntity.getPayType());
    }

    @OnClick(R.id.tvReserveDetailCancel)
    protected void onCancelClick() {
        // Only asks the presenter; the dialog stays open until onCancelReserve runs.
        mReserveDetailPresenter.cancelReserve(mServiceEntity.getIdService());
    }

    @OnClick(R.id.btReserveDetailOk)
    protected void onOkClick() {
        // Notifies the host first; dismissAllowingStateLoss lets the dismiss go through even after
        // the activity has saved its state.
        mReserveDetailDialogCallback.onReserveDetailOK();
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;

            tvVersionApp.setText("v "+version);

        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }

        // Runs on every start, after the version label is set, and hands the presenter this view.
        mReserveDetailPresenter.initialize(this);
    }

    @Override
    public void onDestroy() {
        // Releases the bound views and detaches the presenter from this view.
        unbinder.unbind();
        mReserveDetailPresenter.deattach();
        super.onDestroy();
    }

    @Override
    public void onCancelReserve() {
        mReserveDetailDialogCallback.onCancelService();
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onError(String error) {
        // Shows an error dialog with the BAD image, the message and an "Aceptar" button on the
        // activity's fragment manager, so it opens over this dialog, which stays open.
        GenericConfirmationDialog genericConfirmationDialog = GenericConfirmationDialog.newInstance(getActivity(), GenericConfirmationDialog.ImageStateEnum.BAD
                , error
                , "Aceptar"
                , null
                , null);
        genericConfirmationDialog.show(getActivity().getFragmentManager(), GenericConfirmationDialog.TAG);

    }
}
