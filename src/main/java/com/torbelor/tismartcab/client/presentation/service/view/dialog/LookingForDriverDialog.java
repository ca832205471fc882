/*
 * Shows a full-screen, non-cancellable "looking for driver" dialog with a looping animation, the
 * app version and a cancel control. The callback is taken from the host in either onAttach
 * overload, but only when the host is a MainActivity. Cancelling reports to that callback and then
 * dismisses. ButterKnife binds the views in onCreateView and releases them in onDestroy.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.main.view.activities.MainActivity;
import com.torbelor.tismartcab.client.presentation.service.view.callback.DriversAppliedFragmentCallback;
import com.torbelor.tsmviews.views.CustomTextView;

public class LookingForDriverDialog extends DialogFragment {

    public static final String TAG = LookingForDriverDialog.class.getName();
    @BindView(R.id.ivLookingForDriverMainAnimation)
    ImageView ivLookingForDriverMainAnimation;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    private Unbinder unbinder;
    private DriversAppliedFragmentCallback mDriversAppliedFragmentCallback;

    public LookingForDriverDialog() {
    }

    /**
     * No arguments are passed. The class name in TAG lets Fragment.instantiate build the dialog
     * through the public no-argument constructor.
     */
    public static LookingForDriverDialog newInstance(Context context) {
        return (LookingForDriverDialog) Fragment.instantiate(context, TAG);
    }

    /**
     * Older platform versions call only this overload, so both overloads set the callback. Where
     * both run, the second assignment stores the same host again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            // The cast expects MainActivity to implement DriversAppliedFragmentCallback. Any other
            // host leaves the callback null.
            mDriversAppliedFragmentCallback = (DriversAppliedFragmentCallback) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mDriversAppliedFragmentCallback = (DriversAppliedFragmentCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_looking_for_driver, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any exception from the package lookup falls back to "v -".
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
        // Back and outside taps cannot close the dialog, so the cancel control is the way out for
        // the user.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
        ((AnimationDrawable) ivLookingForDriverMainAnimation.getBackground()).start();
    }

    @OnClick(R.id.ivLookingForDriverCancel)
    public void cancelDriverSearch() {
        // Unlike the other dialogs, the host is told first and the dialog is dismissed afterwards.
        // With no callback, the tap only dismisses.
        if (mDriversAppliedFragmentCallback != null) {
            mDriversAppliedFragmentCallback.onCancelRequest(true);
        }
        dismissAllowingStateLoss();
    }
}
