/*
 * Shows a full-screen, non-cancellable peak-hour dialog that displays a numeric amount and offers
 * Accept and Cancel. newInstance stores the amount in the arguments and keeps the listener in a
 * field. onViewCreated reads the amount back, falls back to the host activity for the listener,
 * and formats the amount into the percentage label. Each button dismisses first and then calls the
 * listener.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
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
import com.torbelor.tsmviews.views.CustomTextView;

public class PeakHourDialog extends DialogFragment {

    public static final String TAG = PeakHourDialog.class.getName();
    /**
     * Bundle key under which newInstance stores the amount and onViewCreated reads it back.
     */
    private static final String ARG_AMOUNT = "amount";
    private PeakHourListener mPeakHourListener = null;
    /**
     * Starts at 0.0 and stays there if no arguments are present, so the label then shows the
     * format applied to 0.0.
     */
    private double mAmount;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    @BindView(R.id.tv_dialog_peak_hour_percentage)
    protected CustomTextView tvPercentage;
    private Unbinder unbinder;

    public PeakHourDialog() {
    }

    /**
     * The amount survives recreation because it lives in the arguments Bundle, but the listener
     * does not. onViewCreated covers that by using the activity.
     */
    public static PeakHourDialog newInstance(Context context, PeakHourListener listener, double pAmount) {
        Bundle args = new Bundle();
        args.putDouble(ARG_AMOUNT, pAmount);
        PeakHourDialog dialog = (PeakHourDialog) Fragment.instantiate(context, TAG, args);
        dialog.mPeakHourListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_peak_hour, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            tvVersionApp.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
        if (getArguments() != null) {
            // Passing mAmount as the default keeps its current value when the key is missing.
            mAmount = getArguments().getDouble(ARG_AMOUNT, mAmount);
        }
        // Only applies when no listener is held and the host implements PeakHourListener.
        // Otherwise the buttons just dismiss.
        if (mPeakHourListener == null && getActivity() instanceof PeakHourListener) {
            mPeakHourListener = (PeakHourListener) getActivity();
        }
        // For newInstance(ctx, l, 15.0), the resource format receives 15.0 as its argument.
        tvPercentage.setText(getString(R.string.tv_dialog_peak_percentage_format, mAmount));
    }

    @OnClick(R.id.bt_dialog_peak_hour_accept)
    protected void handleAcceptClick() {
        // Dismissal comes first, allowing state loss so a tap after onSaveInstanceState does not
        // throw.
        dismissAllowingStateLoss();
        if (mPeakHourListener != null) {
            mPeakHourListener.onAccept();
        }
    }

    @OnClick(R.id.bt_dialog_peak_hour_cancel)
    protected void handleAcceptCancel() {
        dismissAllowingStateLoss();
        if (mPeakHourListener != null) {
            mPeakHourListener.onCancel();
        }
    }


    public interface PeakHourListener {
        void onAccept();

        void onCancel();
    }
}
