/*
 * Shows a full-screen dialog that cannot be cancelled with back or an outside touch. In it the
 * user enters a cost-center code for a client, a presenter checks the code, and the accepted code
 * is handed to a callback. The client id travels in the fragment arguments, and onViewCreated asks
 * the presenter for the client's default code. The presenter answers through onGetCenterCost or
 * onGetError, or through onAlertError, which closes the dialog. lastCenterCostCode holds the last
 * code the presenter accepted, and the text watcher enables the request button only while the
 * field matches it. Codes are sent upper-cased both for validation and to the callback.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.presentation.service.presenter.CentrocostoPresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.CentrocostoPresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.ICentrocostoView;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class CentercostDialog extends DialogFragment implements ICentrocostoView {

    public static final String TAG = DeliveryDialog.class.getName();
    /**
     * The key is read with getInt in onViewCreated and handleValidateClick. Both calls dereference
     * getArguments() without a null check, so the dialog must be built through newInstance.
     */
    private static final String ARGUMENT_IDCLIENT = "arg_idclient";
    private CentrocostoPresenter mCentrocostoPresenter;
    /**
     * Stays null until a code is accepted and is reset by onGetError. While it is null, no typed
     * text can re-enable the request button through the watcher.
     */
    private String lastCenterCostCode = null;

    /**
     * Puts the client id in the arguments bundle rather than a constructor, because the framework
     * re-creates fragments through the empty constructor and restores only the arguments.
     */
    public static CentercostDialog newInstance(int idclient) {
        CentercostDialog fragment = new CentercostDialog();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_IDCLIENT, idclient);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onGetError(String message) {
        // Forgetting the accepted code means the watcher will not treat the current text as valid
        // again until a new validation succeeds.
        lastCenterCostCode = null;
        setEnableRequestButton(false);

        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessageInsertCenterCost.setVisibility(View.VISIBLE);
        areCenterCost.setVisibility(View.INVISIBLE);
        // Emptying the area text keeps the name from an earlier accepted code from showing up
        // later.
        areCenterCost.setText("");
    }

    @Override
    public void onGetCenterCost(CenterCostEntity centercost) {
        setEnableRequestButton(true);
        tvMessage.setText(getString(R.string.tv_message_center_cost_correct));
        tvMessage.setVisibility(View.VISIBLE);
        tvMessageInsertCenterCost.setVisibility(View.INVISIBLE);

        // When the entity has no code, the field and the remembered code stay as they were. The
        // button is still enabled.
        if (centercost.getCodeCentercost() != null) {
            // The code is remembered before setText on purpose. setText fires the text watcher,
            // which then finds a match and keeps the request button enabled. In the other order
            // the watcher would disable it again.
            lastCenterCostCode = centercost.getCodeCentercost();
            etCentercostCode.setText(centercost.getCodeCentercost());
            // Puts the cursor after the last character of the code that was just set.
            etCentercostCode.setSelection(etCentercostCode.getText().toString().length());
        }

        String codeName = getString(
                        R.string.tv_area_center_cost_name,
                        centercost.getCodeName());

        // Bold the trailing code name inside the formatted text
        SpannableString content = new SpannableString(codeName);
        // The bold span starts at the full length minus the name's length, so it assumes the
        // formatted string ends with the code name, and getCodeName() must be non-null. For
        // example, with the text "Area: Sales" (11 chars) and the name "Sales" (5 chars),
        // characters 6 to 11 are bolded.
        content.setSpan(new StyleSpan(Typeface.BOLD), codeName.length() - centercost.getCodeName().length(), codeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        areCenterCost.setText(content);
        areCenterCost.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host. onServiceCentercostAccept receives the upper-cased code when the
     * request button is used, and onServiceCentercostCancel is called from the cancel button.
     */
    public interface PaymentCentercostDialogCallback {
        void onServiceCentercostAccept(String codeCenterCost);

        void onServiceCentercostCancel();
    }

    @BindView(R.id.et_centercost_code)
    CustomEditText etCentercostCode;

    @BindView(R.id.tv_message)
    CustomTextView tvMessage;

    @BindView(R.id.tv_area_centercost)
    CustomTextView areCenterCost;

    @BindView(R.id.tv_message_insert_center_cost)
    CustomTextView tvMessageInsertCenterCost;

    @BindView(R.id.btn_request)
    CustomButton btnRequest;

    @BindView(R.id.tv_validate)
    CustomTextView tvValidate;

    @BindView(R.id.btn_cancel)
    CustomButton btnCancel;

    @BindView(R.id.btn_edit)
    ImageView btnEdit;

    @BindView(R.id.progress)
    FrameLayout progress;

    Unbinder unbinder;

    /**
     * May stay null. In that case the request button neither closes the dialog nor reports
     * anything, and cancel only closes the dialog.
     */
    PaymentCentercostDialogCallback callback;

    public void setCallback(PaymentCentercostDialogCallback callback) {
        this.callback = callback;
    }

    public CentercostDialog() {
        // Require empty public constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created and attached to this view once per fragment instance. It is
        // paired with deattach in onDestroyView.
        mCentrocostoPresenter = new CentrocostoPresenterImpl(getActivity());
        mCentrocostoPresenter.initialize(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // In this class the dialog closes only through the cancel button, the request button with
        // a callback set, or onAlertError.
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // Keeps the soft keyboard hidden when the dialog first appears. The edit button opens
            // it on demand.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dialog_centercost, container, false);

        // Binding fills every @BindView field. It has to happen here, before onViewCreated and the
        // presenter callbacks use those views.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));

        // The default code is requested only when the client id was supplied. Its result arrives
        // later through onGetCenterCost or onGetError.
        if (getArguments().containsKey(ARGUMENT_IDCLIENT)) {
            mCentrocostoPresenter.getDefaultCenterCost(getArguments().getInt(ARGUMENT_IDCLIENT));
        }

        etCentercostCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison ignores case because codes go out upper-cased. After "AB12" has
                // been accepted, typing "ab12" still counts as a match and re-enables the request
                // button.
                if (lastCenterCostCode != null && lastCenterCostCode.equalsIgnoreCase(s.toString())) {
                    setEnableRequestButton(true);
                    tvMessage.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                    tvValidate.setVisibility(View.GONE);
                    areCenterCost.setVisibility(View.VISIBLE);
                    // Once the text matches the accepted code there is nothing left to type, so
                    // the keyboard is hidden.
                    showKeyboardFrom(false, getActivity(), etCentercostCode);
                } else {
                    // Any other text, empty text included, puts the dialog back into the state
                    // that needs validation: request disabled, validate control shown, area name
                    // hidden.
                    setEnableRequestButton(false);
                    tvMessage.setVisibility(View.INVISIBLE);
                    btnEdit.setVisibility(View.GONE);
                    tvMessageInsertCenterCost.setVisibility(View.GONE);
                    areCenterCost.setVisibility(View.GONE);
                    tvValidate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCentercostCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action works like tapping validate and is consumed. Other
                // actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handleValidateClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Besides toggling the button, this sets the message color: white when enabling, the error
     * color when disabling. Disabling also shows the insert hint, but enabling does not hide it,
     * so callers such as onGetCenterCost hide it themselves.
     */
    private void setEnableRequestButton(boolean value) {
        if (value) {
            btnRequest.setEnabled(true);
            btnRequest.setAlpha(1f);
            tvMessage.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        } else {
            btnRequest.setEnabled(false);
            btnRequest.setAlpha(.5f);
            tvMessageInsertCenterCost.setVisibility(View.VISIBLE);
            tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorErrorMessageCenterCost));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ui
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.et_centercost_code)
    protected void onClickEtCenterCost() {
        // Tapping the field disables the request button but keeps lastCenterCostCode. Editing the
        // text back to the accepted code therefore re-enables the button through the watcher.
        btnEdit.setVisibility(View.GONE);
        tvValidate.setVisibility(View.VISIBLE);
        btnRequest.setAlpha(.5f);
        btnRequest.setEnabled(false);
    }

    @OnClick(R.id.tv_validate)
    protected void handleValidateClick() {
        showKeyboardFrom(false, getActivity(), etCentercostCode);
        btnEdit.setVisibility(View.VISIBLE);
        tvValidate.setVisibility(View.GONE);
        // The result comes back later through onGetCenterCost, onGetError or onAlertError. The
        // edit button is shown right away.
        mCentrocostoPresenter.validateCode(getArguments().getInt(ARGUMENT_IDCLIENT), etCentercostCode.getText().toString().toUpperCase());
    }

    @OnClick(R.id.btn_cancel)
    protected void handleRequestCancelClick() {
        if (callback != null) {
            callback.onServiceCentercostCancel();
        }
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btn_edit)
    protected void handleEditClick() {
        showKeyboardFrom(true, getActivity(), etCentercostCode);
        btnEdit.setVisibility(View.GONE);
        tvValidate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAlertError(String message) {
        // This dialog is closed first, and then a confirmation dialog with the message and a
        // single accept button is shown through this fragment's fragment manager.
        dismissAllowingStateLoss();

        GenericConfirmationDialog
                .newInstance(
                        getActivity(),
                        GenericConfirmationDialog.ImageStateEnum.BAD,
                        message,
                        getString(R.string.accept),
                        null,
                        null).show(getFragmentManager(), GenericConfirmationDialog.TAG);
    }

    @OnClick(R.id.btn_request)
    protected void onClickRequest(View view) {
        if (callback != null) {
            // The dialog is closed before the callback runs, so the host gets the code after the
            // dismissal has been requested.
            dismissAllowingStateLoss();
            callback.onServiceCentercostAccept(etCentercostCode.getText().toString().toUpperCase());
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released from this view before the views go away, which mirrors
        // initialize in onCreate.
        mCentrocostoPresenter.deattach();

        super.onDestroyView();
    }

    /**
     * show opens the keyboard with SHOW_IMPLICIT, and hide closes it using the view's window
     * token. Any exception, for example from a null context while the fragment is detached, is
     * swallowed, so callers never see a failure here.
     */
    public static void showKeyboardFrom(boolean show, Context context,
                                        View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (show) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

}
