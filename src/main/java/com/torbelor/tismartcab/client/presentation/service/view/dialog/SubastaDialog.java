/*
 * Full-screen dialog with no title that takes the auction amount. It starts from the stored
 * referential price when that is above zero. Accept parses the text, with a comma taken as the
 * decimal point. A missing, unparsable or non-positive amount gets an error on the field;
 * otherwise the amount is stored, the dialog closes and onSubastaAccept runs. Cancel closes it and
 * runs onSubastaCancel. The listener sits in a static field that newInstance overwrites, so every
 * instance calls the one set by the latest newInstance.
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

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

/**
 * Auction (subasta, service type 5): asks the amount the client offers
 * ({@code IMainView.requestAmountSubasta()}). The request carries the bid as the stored referential price.
 */
public class SubastaDialog extends DialogFragment {

    public static final String TAG = SubastaDialog.class.getName();
    /**
     * Fragment.instantiate builds the dialog through its empty constructor with no arguments, so
     * the listener reaches the instance through this static field instead.
     */
    private static SubastaListener subastaListener;
    private CustomEditText etSubastaAmount;
    private CustomTextView tvVersionApp;

    /**
     * Fragment.instantiate and the system's re-creation of the fragment both need this public
     * no-argument constructor.
     */
    public SubastaDialog() {
    }

    public static SubastaDialog newInstance(Context context, SubastaListener listener) {
        subastaListener = listener;
        // TAG is the class name, which Fragment.instantiate uses to build the instance.
        return (SubastaDialog) Fragment.instantiate(context, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_subasta, container, false);
        etSubastaAmount = view.findViewById(R.id.etSubastaAmount);
        tvVersionApp = view.findViewById(R.id.tvVersionApp);
        // A stored price of 12.5 shows as "12.5"; a stored 0 or less leaves the field empty.
        float price = ShareAppPreferences.getInstance(getActivity()).getReferentialPrice();
        if (price > 0) {
            etSubastaAmount.setText(String.valueOf(price));
        }
        view.findViewById(R.id.btSubastaAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptPressed();
            }
        });
        view.findViewById(R.id.btSubastaCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the activity has saved its state; the
                // listener is told only after the dismissal.
                dismissAllowingStateLoss();
                if (subastaListener != null) {
                    subastaListener.onSubastaCancel();
                }
            }
        });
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With setCancelable(false) on the fragment and touch-outside off, only the two buttons
        // close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window exists only once onCreateDialog has built the dialog, so its background
        // colour is set here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    }

    private void acceptPressed() {
        float amount;
        try {
            // Example: " 15,5 " trims to "15,5", becomes "15.5" and parses to 15.5. "abc" or
            // "1.2.3" throw, become 0 and are rejected by the check below.
            amount = Float.parseFloat(etSubastaAmount.getText().toString().trim().replace(",", "."));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            etSubastaAmount.setError(getString(R.string.subasta_amount_invalid));
            return;
        }
        // The amount is saved as text, e.g. 15.5 as "15.5". It is written before the listener
        // runs, so onSubastaAccept already reads the new price.
        ShareAppPreferences.getInstance(getActivity()).setReferentialPrice(String.valueOf(amount));
        dismissAllowingStateLoss();
        if (subastaListener != null) {
            subastaListener.onSubastaAccept();
        }
    }

    /**
     * Implemented by the caller of newInstance; exactly one of the two methods runs for each close
     * done by the buttons.
     */
    public interface SubastaListener {
        void onSubastaAccept();

        void onSubastaCancel();
    }
}
