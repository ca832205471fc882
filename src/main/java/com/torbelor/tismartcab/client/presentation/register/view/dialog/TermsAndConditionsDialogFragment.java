/*
 * Shows a full-screen dialog that loads terms-and-conditions text through a presenter and renders
 * it as HTML. onCreateView binds the views, creates the presenter, hands it this fragment as its
 * view and asks for the text. The answer comes back through onGetTermsAndConditions or onError,
 * and both hide the progress bar and reveal the close button. onDestroy detaches the presenter and
 * clears the bound fields.
 */
package com.torbelor.tismartcab.client.presentation.register.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.register.presenter.TermsAndContidionsPresenter;
import com.torbelor.tismartcab.client.presentation.register.presenter.implementations.TermsAndConditionsPresenterImpl;
import com.torbelor.tismartcab.client.presentation.register.view.interfaces.ITermsAndConditionsView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

public class TermsAndConditionsDialogFragment extends DialogFragment implements ITermsAndConditionsView {

    @BindView(R.id.tvTermsAndConditionsDialog)
    protected CustomTextView tvTermsAndConditionsDialog;

    @BindView(R.id.pgbTermsAndConditionsDialog)
    protected ProgressBar pgbTermsAndConditionsDialog;

    @BindView(R.id.btTermsAndConditionsDialog)
    protected CustomButton btTermsAndConditionsDialog;

    private TermsAndContidionsPresenter mTermsAndContidionsPresenter;

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built with the app's fullscreen register style instead of the default
        // dialog theme.
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable is set on the fragment, so the back key does not dismiss it; with outside
        // touches also ignored, the button is the only way to close.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_termsandconditions, container, false);
        // Binding must happen before the presenter is started, because its callbacks write to the
        // bound fields; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        mTermsAndContidionsPresenter = new TermsAndConditionsPresenterImpl(getActivity());
        // initialize must precede getTermsAndConditions so the presenter already has a view to
        // report the result to.
        mTermsAndContidionsPresenter.initialize(this);
        mTermsAndContidionsPresenter.getTermsAndConditions();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    }

    @OnClick(R.id.btTermsAndConditionsDialog)
    protected void onClick() {
        // This variant does not throw if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Detach before unbinding so the presenter stops holding this fragment; after unbind the
        // view fields are null.
        mTermsAndContidionsPresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onGetTermsAndConditions(String termsAndConditions) {
        pgbTermsAndConditionsDialog.setVisibility(View.GONE);
        btTermsAndConditionsDialog.setVisibility(View.VISIBLE);
        // Html.fromHtml(String) is deprecated from API 24 (N), and FROM_HTML_MODE_LEGACY keeps the
        // older rendering on newer devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tvTermsAndConditionsDialog.setText(Html.fromHtml(termsAndConditions));
        } else {
            tvTermsAndConditionsDialog.setText(Html.fromHtml(termsAndConditions, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public void onError(String error) {
        pgbTermsAndConditionsDialog.setVisibility(View.GONE);
        btTermsAndConditionsDialog.setVisibility(View.VISIBLE);
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                error,
                getString(R.string.accept),
                null,
                null);
    }
}
