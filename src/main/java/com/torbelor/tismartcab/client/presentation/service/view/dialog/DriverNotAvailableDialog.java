/*
 * Shows a full-screen, non-cancellable dialog saying no nearby driver is available, optionally
 * naming a service type from the arguments, with Cancel and Retry buttons. ButterKnife binds the
 * views in onCreateView, and onStart fills the version label. Each button dismisses the dialog and
 * then calls the matching DriverNotAvailableListener method. That listener is the one passed to
 * newInstance, or the host activity when none is held.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

public class DriverNotAvailableDialog extends DialogFragment {

    public static final String TAG = DriverNotAvailableDialog.class.getName();
    private DriverNotAvailableListener driverNotFoundListener;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    @BindView(R.id.tvDriverNoAvailable)
    protected CustomTextView tvDriverNoAvailable;
    private Unbinder unbinder;

    /**
     * Public and empty because Fragment.instantiate and the framework's recreation of the fragment
     * go through the no-argument constructor.
     */
    public DriverNotAvailableDialog() {
    }

    /**
     * args must not be null, because onCreateView reads "serviceType" through getArguments()
     * without a check. The listener lives only in a field, so it is not restored when the system
     * recreates the dialog.
     */
    public static DriverNotAvailableDialog newInstance(Context context, DriverNotAvailableListener listener, Bundle args) {
        DriverNotAvailableDialog dialog = (DriverNotAvailableDialog) Fragment.instantiate(context, TAG, args);
        dialog.driverNotFoundListener = listener;
        return dialog;
    }

    private DriverNotAvailableListener getListener() {
        // Falls back to the host activity when no listener was supplied or it was lost on
        // recreation, and caches the result in the field.
        if (driverNotFoundListener == null && getActivity() instanceof DriverNotAvailableListener) {
            driverNotFoundListener = (DriverNotAvailableListener) getActivity();
        }
        return driverNotFoundListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_driver_not_available, container, false);
        unbinder = ButterKnife.bind(this, view);
        String serviceType = getArguments().getString("serviceType", "");
        // A missing or empty "serviceType" gives the generic message. A value such as "X" is
        // inserted into the service-specific sentence instead.
        if (TextUtils.isEmpty(serviceType)) {
            tvDriverNoAvailable.setText("No hay conductores cercanos disponibles");
        } else {
            tvDriverNoAvailable.setText("No hay conductores del servicio " + serviceType + " cercanos disponibles");
        }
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
        // Any failure in the package lookup leaves the label as "v -".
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
        // With cancelable false, Back and outside taps do not close the dialog, so only the two
        // buttons dismiss it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    }

    @OnClick(R.id.btDriverNotAvailableCancel)
    public void cancelDriverSearch() {
        // dismissAllowingStateLoss does not throw if the state was already saved. Dismissal
        // happens before the listener runs.
        dismissAllowingStateLoss();
        DriverNotAvailableListener listener = getListener();
        if (listener != null) {
            listener.onCancelDriverSearchClick();
        }
    }

    @OnClick(R.id.btDriverNotAvailableRetry)
    public void retryDriverSearch() {
        dismissAllowingStateLoss();
        DriverNotAvailableListener listener = getListener();
        if (listener != null) {
            listener.onRetryDriverSearchClick();
        }
    }

    public interface DriverNotAvailableListener {
        void onCancelDriverSearchClick();

        void onRetryDriverSearchClick();
    }

}
