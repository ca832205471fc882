/*
 * Full-screen, non-cancelable dialog that asks for a code when the service URL is not valid. The
 * accept button passes the typed text to InitWsPopupPresenter, which receives this view in
 * onViewCreated. onCodeEmpty shows an error on the field, and onCodeInputSuccess notifies the
 * listener and closes the dialog. The listener is normally set by newInstance, with the host
 * activity as a fallback.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.dialog;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.splash.presenter.InitWsPopupPresenter;
import com.torbelor.tismartcab.client.presentation.splash.presenter.implementations.InitWsPopupPresenterImpl;
import com.torbelor.tismartcab.client.presentation.splash.view.interfaces.IInitWsPopupView;
import com.torbelor.tsmviews.views.CustomEditText;

public class InitWsPopupDialog extends DialogFragment implements IInitWsPopupView {

    /**
     * The class name serves both as the fragment manager tag and as the class name given to
     * Fragment.instantiate.
     */
    public static final String TAG = InitWsPopupDialog.class.getName();
    private InitWsPopupDialogListener initWsPopupDialogListener;

    private InitWsPopupPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.etInitWsPopupCode)
    CustomEditText etInitWsPopupCode;

    public static InitWsPopupDialog newInstance(Context context, InitWsPopupDialogListener listener) {
        // Instantiating by class name relies on the no-argument constructor. The listener is
        // assigned straight to the field, so it is not part of saved state and is gone if the
        // fragment is recreated.
        InitWsPopupDialog dialog = (InitWsPopupDialog) Fragment.instantiate(context, TAG);
        dialog.initWsPopupDialogListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new InitWsPopupPresenterImpl(getActivity());
        // Fallback when no listener is set, for example after recreation: the host activity is
        // used if it implements the listener interface.
        if (initWsPopupDialogListener == null && getActivity() instanceof InitWsPopupDialogListener) {
            initWsPopupDialogListener = (InitWsPopupDialogListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_init_ws_popup, container, false);
        // The unbinder is kept so onDestroy can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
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
        // Together with setCanceledOnTouchOutside(false), this makes the code entry mandatory,
        // because neither Back nor a tap outside closes the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the window background with the colorDialogBackgroundDefault color.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
        presenter.init(this);
    }

    @OnClick(R.id.btInitWsPopupAccept)
    public void onAcceptClicked() {
        presenter.onAcceptClicked(etInitWsPopupCode.getText().toString());
    }

    @Override
    public void onCodeEmpty(String errorMessage) {
        etInitWsPopupCode.setError(errorMessage);
    }

    @Override
    public void onCodeInputSuccess() {
        // The null check covers the case where neither newInstance nor the host activity supplied
        // a listener. dismissAllowingStateLoss lets the dialog close even after the activity's
        // state has been saved.
        if (initWsPopupDialogListener != null) {
            initWsPopupDialogListener.onCodeInputSuccess();
        }
        dismissAllowingStateLoss();
    }

    public interface InitWsPopupDialogListener {
        void onCodeInputSuccess();
    }
}
