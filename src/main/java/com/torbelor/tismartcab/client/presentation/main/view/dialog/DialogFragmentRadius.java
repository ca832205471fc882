/*
 * Full-screen, non-cancelable dialog in which the current account picks a search radius from radio
 * buttons. On creation it attaches a radius presenter and asks it for the account's radius data.
 * The presenter answers through showRadiusKm, which adds buttons to the group, and setIdRadius,
 * which preselects an id and label. Checking a button records its id and label, and Accept sends
 * that id to the presenter. Only when the presenter reports success through updateRadioSuccess
 * does the dialog close and hand the label to the callback registered in newInstance.
 */
package com.torbelor.tismartcab.client.presentation.main.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.main.presenter.RadiusPresenter;
import com.torbelor.tismartcab.client.presentation.main.presenter.implementations.RadiusPresenterImpl;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IRadiusView;
import com.torbelor.tsmviews.views.CustomRadioButton;

public class DialogFragmentRadius extends DialogFragment implements IRadiusView {

    /**
     * Static, so every instance shares it and each newInstance call replaces it; it is not stored
     * in the fragment's arguments.
     */
    private static DialogFragmentRadiusCallBack mDialogFragmentRadiusCallback;

    private Unbinder unbinder;

    private ProgressDialog progressDialog;

    /**
     * Id of the chosen radio button, or of the radius set by the presenter; 0 means nothing is
     * chosen, and Accept then does nothing.
     */
    private int idRadioSearch = 0;

    /**
     * Label text of the chosen option; this is the value passed to the callback on success.
     */
    private String radioKm;

    @BindView(R.id.radio_group)
    protected RadioGroup radioGroup;

    private RadiusPresenter radiusPresenter;

    /**
     * Stores the callback statically before creating the fragment by class name, so the callback
     * is in place before any lifecycle method runs.
     */
    public static DialogFragmentRadius newInstance(Context context, DialogFragmentRadiusCallBack dialogFragmentRadiusInterface){
        mDialogFragmentRadiusCallback = dialogFragmentRadiusInterface;
        return (DialogFragmentRadius) Fragment.instantiate(
                context, DialogFragmentRadius.class.getName()
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radiusPresenter = new RadiusPresenterImpl(getActivity());
        radiusPresenter.initialize(this);
        // The request starts in onCreate, before the view exists; showRadiusKm checks radioGroup
        // for null, so views that arrive before binding are dropped.
        radiusPresenter.getRadiusClientByID(ClientApplication.getAccount().getAccountId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With setCancelable(false) and the outside-touch flag, neither back press nor taps
        // outside close the dialog; only Cancel or a successful update dismiss it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_radius_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window background is set here because the dialog window only exists once
        // onCreateDialog has returned.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat
                .getColor(
                        getActivity(),
                        R.color.colorDialogBackgroundDefault
                )
        ));
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the group was not bound, no selection listener is attached.
        if (radioGroup==null) return;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is stored even when no label is found, so a cleared check (-1) makes
                // Accept a no-op.
                idRadioSearch = checkedId;
                // The label is read only when a view with that id exists in the group and its text
                // is non-null.
                if (radioGroup.findViewById(checkedId)!=null &&
                        ((CustomRadioButton) radioGroup.findViewById(checkedId)).getText() != null) {
                    radioKm = ((CustomRadioButton) radioGroup.findViewById(checkedId)).getText().toString();
                    Log.d("customRadioButton", " "+ radioKm);
                }
            }
        } );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view, then releases the ButterKnife bindings created in
        // onViewCreated.
        radiusPresenter.deattach();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_radius_accept)
    protected void onClickAccept() {
        // Only positive ids are sent; the dialog stays open until the presenter calls
        // updateRadioSuccess.
        if (idRadioSearch>0) radiusPresenter.updateRadiusClienteById(ClientApplication.getAccount().getAccountId(),idRadioSearch);
    }

    @OnClick(R.id.btn_radius_cancel)
    protected void onClickCancel() {
        dismissAllowingStateLoss();
    }

    @Override
    public void showRadiusKm(View view) {
        if (radioGroup!=null && view != null) radioGroup.addView(view);
    }

    @Override
    public void showProgress() {
        // Indeterminate, non-cancelable progress dialog, kept in a field so dismissProgress can
        // close it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Cargando...", true, false);
    }

    @Override
    public void dismissProgress() {
        if (progressDialog!=null) progressDialog.dismiss();
    }

    @Override
    public void setIdRadius(int idRadius, String radiusKm) {
        // Lets the presenter preselect the stored radius so Accept works without a new choice; no
        // radio button is checked here.
        idRadioSearch = idRadius;
        this.radioKm = radiusKm;
    }

    @Override
    public void updateRadioSuccess() {
        // Dismisses with state loss allowed, then passes the chosen label, which is null if no
        // label was ever set.
        dismissAllowingStateLoss();
        if (mDialogFragmentRadiusCallback != null) mDialogFragmentRadiusCallback.onClickAcceptKm(radioKm);
    }

    public interface DialogFragmentRadiusCallBack{
        void onClickAcceptKm(String radio);
    }
}
