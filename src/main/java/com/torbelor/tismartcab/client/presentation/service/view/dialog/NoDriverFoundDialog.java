/*
 * A full-screen dialog with a cancel button and a retry button for the driver search, plus the
 * app's version name. newInstance keeps the listener in a static field and creates the fragment by
 * class name. Each button first dismisses the dialog and then reports the choice to that listener,
 * if one is set. Back presses and outside touches do not close it, so the user leaves through one
 * of the two buttons.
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

public class NoDriverFoundDialog extends DialogFragment {

    public static final String TAG = NoDriverFoundDialog.class.getName();
    /**
     * Static, so every instance shares it and it outlives recreation of the fragment. Each
     * newInstance call replaces it.
     */
    private static NoDriverFoundListener noDriverFoundListener;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    private Unbinder unbinder;

    public NoDriverFoundDialog() {
    }

    public static NoDriverFoundDialog newInstance(Context context, NoDriverFoundListener listener) {
        noDriverFoundListener = listener;
        // Fragment.instantiate builds the fragment through the public no-argument constructor,
        // which is why the empty one must stay.
        return (NoDriverFoundDialog) Fragment.instantiate(context, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_driver_found, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows "v " followed by versionName. If the package info can't be read, the text is "v -"
        // instead.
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
        // setCancelable on the fragment blocks the back button, and the next line blocks outside
        // touches.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the dialog's window exists by now. It replaces the window background
        // with the dialog background color.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    }

    @OnClick(R.id.btNoDriverFoundCancel)
    public void cancelDriverSearch() {
        // Allowing state loss lets the click work even after the activity has saved its state. The
        // listener is called only after the dismissal.
        dismissAllowingStateLoss();
        if (noDriverFoundListener != null) {
            noDriverFoundListener.onCancelDriverSearchClick();
        }
    }

    @OnClick(R.id.btNoDriverFoundRetry)
    public void retryDriverSearch() {
        dismissAllowingStateLoss();
        if (noDriverFoundListener != null) {
            noDriverFoundListener.onRetryDriverSearchClick();
        }
    }

    public interface NoDriverFoundListener {
        void onCancelDriverSearchClick();

        void onRetryDriverSearchClick();
    }

}
