/*
 * Shows a full-screen, non-cancelable summary of a finished ride: fare lines, payment method and
 * optional rows, followed by a star rating and a comment that the rider submits to close it. The
 * dialog acts as the passive view for a ServiceSummaryPresenter, which it creates in onCreate and
 * hands the arguments bundle and itself to in onViewCreated; the presenter then pushes amounts,
 * labels and visibility back through the IServiceSummaryView setters. When the user taps finish
 * with a rating, the presenter receives the rating and comment and later calls onServiceFinished,
 * which notifies a callback held in a static field and dismisses the dialog. Lifecycle order
 * matters: views are bound in onCreateView, used from onViewCreated on, and released with the
 * presenter in onDestroy.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.ServiceSummaryPresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.ServiceSummaryPresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IServiceSummaryView;
import com.torbelor.tismartcab.client.presentation.service.view.model.PaymentTypeEnum;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tismartcab.client.presentation.utils.AnalyticsUtils;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

/**
 * Fragment that renders the ride summary for the presenter and reports completion through
 * ServiceSummaryDialogCallback.
 */
public class ServiceSummaryDialog extends DialogFragment implements IServiceSummaryView {

    /**
     * Holds the fully qualified class name, which Fragment.instantiate in newInstance needs to
     * find this class by reflection; it can also serve as a fragment transaction tag.
     */
    public static final String TAG = ServiceSummaryDialog.class.getName();
    /**
     * Bundle key for the service id that newInstance stores and the presenter reads from
     * getArguments() during init.
     */
    public static String ARG_SERVICE_ID = "args_service_id";

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * True only while the rating bar holds a value above zero; the rating listener sets it, and
     * onFinishPressed reads it to decide between submitting and showing a toast.
     */
    private boolean isRating = false;

    @BindView(R.id.tvServiceSummaryBaseRate)
    CustomTextView tvServiceSummaryBaseRate;
    @BindView(R.id.tvServiceSummaryToll)
    CustomTextView tvServiceSummaryToll;
    @BindView(R.id.tvServiceSummarySubTotal)
    CustomTextView tvServiceSummarySubTotal;
    @BindView(R.id.tvServiceSummaryTotal)
    CustomTextView tvServiceSummaryTotal;
    @BindView(R.id.tvServiceSummaryDiscount)
    CustomTextView tvServiceSummaryDiscount;
    @BindView(R.id.tvServiceSummaryWaitingTime)
    CustomTextView tvServiceSummaryWaitingTime;
    @BindView(R.id.tvServiceSummaryParkings)
    CustomTextView tvServiceSummaryParkings;
    @BindView(R.id.tvServiceSummaryDiscountValue)
    CustomTextView tvServiceSummaryDiscountValue;

    @BindView(R.id.rl_monto_data_penalidad)
    RelativeLayout rlMontoDataPenalidad;
    @BindView(R.id.rl_view_monto_penalidad)
    RelativeLayout rlViewMontoPenalidad;
    @BindView(R.id.rl_discount_taximetro)
    RelativeLayout rlDiscountTaximetro;
    @BindView(R.id.rl_insurance_delivery)
    RelativeLayout rlInsuranceDelivery;

    @BindView(R.id.tvDescriptionDiscountTaximetro)
    CustomTextView tvDescriptionDiscountTaximetro;
    @BindView(R.id.tvDescriptionDiscountTaximetroValue)
    CustomTextView tvDescriptionDiscountTaximetroValue;
    @BindView(R.id.tvServiceSummaryBaseRateValue)
    CustomTextView tvServiceSummaryBaseRateValue;
    @BindView(R.id.tvServiceSummarySubTotalValue)
    CustomTextView tvServiceSummarySubTotalValue;
    @BindView(R.id.tvServiceSummaryTotalValue)
    CustomTextView tvServiceSummaryTotalValue;
    @BindView(R.id.tvServiceSummaryTollValue)
    CustomTextView tvServiceSummaryTollValue;
    @BindView(R.id.tvServiceSummaryWaitingTimeValue)
    CustomTextView tvServiceSummaryWaitingTimeValue;
    @BindView(R.id.tvServiceSummaryParkingsValue)
    CustomTextView tvServiceSummaryParkingsValue;
    @BindView(R.id.tvServiceSummaryInsuranceDeliveryValue)
    CustomTextView tvServiceSummaryInsuranceDeliveryValue;
    @BindView(R.id.tvServiceSummaryMontoPenalidadValue)
    CustomTextView tvServiceSummaryMontoPenalidadValue;
    @BindView(R.id.tvServiceSummaryCardNumberValue)
    CustomTextView tvServiceSummaryCardNumberValue;
    @BindView(R.id.tvServiceSummaryCardNumber)
    CustomTextView tvServiceSummaryCardNumber;

    @BindView(R.id.rbServiceSummaryRating)
    RatingBar rbServiceSummaryRating;
    @BindView(R.id.etServiceSummaryComment)
    CustomEditText etServiceSummaryComment;
    @BindView(R.id.btServiceSummaryFinish)
    CustomButton btServiceSummaryFinish;
    @BindView(R.id.tv_encomienda_title)
    CustomTextView tvEncomiendaTitle;
    @BindView(R.id.tv_encomienda_subtitle)
    CustomTextView tvEncomiendaSubtitle;

    @BindView(R.id.llServiceSummaryPlaceholder)
    LinearLayout llServiceSummaryPlaceholder;
    @BindView(R.id.llServiceSummaryInfo)
    LinearLayout llServiceSummaryInfo;
    /**
     * Shows the installed app version name, filled in each time onStart runs.
     */
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    /**
     * Created in onCreate and detached in onDestroy, so it exists for the whole span in which
     * views can call it.
     */
    private ServiceSummaryPresenter serviceSummaryPresenter;
    /**
     * Static, so it is shared by every instance and outlives any single fragment; newInstance sets
     * it, and onAttach replaces it when the host implements the interface.
     */
    private static ServiceSummaryDialogCallback serviceSummaryDialogCallback;

    /**
     * Stores the callback before the fragment exists, then builds the fragment with the service id
     * in its arguments so the id survives recreation by the framework.
     */
    public static ServiceSummaryDialog newInstance(Context context, int serviceId, ServiceSummaryDialogCallback callback) {
        serviceSummaryDialogCallback = callback;
        Bundle args = new Bundle();
        args.putInt(ARG_SERVICE_ID, serviceId);
        // Creates the fragment by reflection from TAG and attaches args, which is why TAG must
        // stay the real class name.
        return (ServiceSummaryDialog) Fragment.instantiate(
                context,
                ServiceSummaryDialog.TAG,
                args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Older attach path; a host that implements the callback takes precedence over the one
        // passed to newInstance.
        if(activity instanceof ServiceSummaryDialogCallback) serviceSummaryDialogCallback = (ServiceSummaryDialogCallback) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same override for the Context-based attach; a host that does not implement the interface
        // leaves the earlier callback in place.
        if(context instanceof ServiceSummaryDialogCallback) serviceSummaryDialogCallback = (ServiceSummaryDialogCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; it is only given the view and arguments later in
        // onViewCreated.
        serviceSummaryPresenter = new ServiceSummaryPresenterImpl(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Reads versionName from the package manager for this app's own package, giving text
            // like "v 1.2.3" for a version name of 1.2.3.
            tvVersionApp.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure, such as the package info being unavailable, falls back to a dash
            // so the label is never left blank.
            tvVersionApp.setText("v -");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_service_summary, container, false);
        // Binds every @BindView field and the @OnClick handler to the inflated layout; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before unbinding, so the presenter is cut off from this view
        // before the bound view references are cleared.
        serviceSummaryPresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a full-screen style, and removing the title bar lets the inflated layout fill the
        // window.
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line this keeps the summary open until onServiceFinished
        // dismisses it; neither the back key nor an outside touch can close it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the window background with the app's default dialog color once the dialog
        // window exists, which is why it runs here and not in onCreateDialog.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));

        // The progress dialog is built before presenter.init, so showProgress and dismissProgress
        // have an instance to act on once the presenter holds this view; it cannot be cancelled by
        // the user.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getActivity().getString(R.string.text_progress_dialog_finish_service_service_summary));

        // Hands the arguments bundle, which carries ARG_SERVICE_ID, and this view to the
        // presenter; from here on the presenter drives the setters below.
        serviceSummaryPresenter.init(getArguments(), this);

        /*
         * Rating Bar Custom
         */

        final LayerDrawable layerDrawable = (LayerDrawable) rbServiceSummaryRating.getProgressDrawable();
        // Tints the standard RatingBar layers: index 2 is the filled progress, 1 the secondary
        // progress and 0 the background.
        layerDrawable.getDrawable(2)
                .setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(1)
                .setColorFilter(Color.parseColor("#AAAAAA"), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0)
                .setColorFilter(Color.parseColor("#99AAAAAA"), PorterDuff.Mode.SRC_ATOP);
        // Keeps isRating and the finish button's clickability in step with the bar, so clearing
        // the rating back to zero turns submission off again.
        rbServiceSummaryRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    isRating = true;
                    btServiceSummaryFinish.setClickable(true);
                } else {
                    isRating = false;
                    btServiceSummaryFinish.setClickable(false);
                }
            }
        });

        // Seeds five amount fields with a formatted zero so they show a currency value before the
        // presenter supplies real figures; the other amount rows keep their layout text.
        tvServiceSummaryBaseRateValue.setText(stringFormatWithSymbol(0));
        tvServiceSummaryDiscountValue.setText(stringFormatWithSymbol(0));
        tvServiceSummaryTollValue.setText(stringFormatWithSymbol(0));
        tvServiceSummaryParkingsValue.setText(stringFormatWithSymbol(0));
        tvServiceSummaryTotalValue.setText(stringFormatWithSymbol(0));
    }

    /*
     * Butterknife Callback
     */
    @OnClick(R.id.btServiceSummaryFinish)
    public void onFinishPressed() {
        // Without a rating the click only shows a toast, which also covers a tap that arrives
        // before the listener has ever run.
        if (isRating) {
            serviceSummaryPresenter.onFinishPressed(rbServiceSummaryRating.getRating(), etServiceSummaryComment.getText().toString());
            // Hides the soft keyboard left open by the comment field, using the token of this
            // fragment's root view.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } else {
            // Shows a short toast asking the user to rate before finishing.
            Toast.makeText(getActivity(),
                    getString(R.string.message_toast_rating),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Dialog
     */
    @Override
    public void showMessage(String message) {
        AlertUtils.showMessageAccept(getActivity(), R.string.app_name, message, R.string.accept, null);
    }

    /*
     * Summary
     */

    @Override
    public void setBaseRate(String baseRate, double value) {
        // Returns early when the views are not bound, for example if the presenter calls back
        // after onDestroy has unbound them.
        if (tvServiceSummaryBaseRate == null || tvServiceSummaryBaseRateValue == null) {
            return;
        }
        // A null, empty or whitespace-only label falls back to the fixed "Tarifa base" text; the
        // other setters fall back only on null.
        if(baseRate==null || baseRate.trim().equals("")){
            tvServiceSummaryBaseRate.setText("Tarifa base");
        }else{
            tvServiceSummaryBaseRate.setText(baseRate);
        }

        tvServiceSummaryBaseRateValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setWaitingTime(String waitingTime, double value) {
        // Each row setter checks its label and value views separately, so one missing view does
        // not stop the other from updating.
        if (tvServiceSummaryWaitingTime != null)
            tvServiceSummaryWaitingTime.setText(waitingTime == null ? "Tiempo de espera" : waitingTime);
        if (tvServiceSummaryWaitingTimeValue != null)
            tvServiceSummaryWaitingTimeValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setToll(String toll,
                        double value) {
        if (tvServiceSummaryToll != null)
            tvServiceSummaryToll.setText(toll == null ? "Peajes" : toll);
        if (tvServiceSummaryTollValue != null)
            tvServiceSummaryTollValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setParkings(String parking, double value) {
        if (tvServiceSummaryParkings != null)
            tvServiceSummaryParkings.setText(parking == null ? "Estacionamientos" : parking);
        if (tvServiceSummaryParkingsValue != null)
            tvServiceSummaryParkingsValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setTotal(String total, double value) {
        if (tvServiceSummaryTotal != null)
            tvServiceSummaryTotal.setText(total == null ? "Total" : total);
        if (tvServiceSummaryTotalValue != null)
            tvServiceSummaryTotalValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setVisibleSubTotal(String subTotal, double value) {
        if (tvServiceSummarySubTotal != null)
            tvServiceSummarySubTotal.setText(subTotal == null ? "Sub-Total" : subTotal);
        if (tvServiceSummarySubTotalValue != null)
            tvServiceSummarySubTotalValue.setText(stringFormatWithSymbol(value));
    }

    @Override
    public void setDiscount(String discount, double value) {
        if (tvServiceSummaryDiscount != null)
            tvServiceSummaryDiscount.setText(discount == null ? "Descuento" : discount);
        if (tvServiceSummaryDiscountValue != null)
            if (value > 0) {
                tvServiceSummaryDiscountValue.setText(stringFormatWithSymbolNegative(value));
            } else {
                tvServiceSummaryDiscountValue.setText(stringFormatWithSymbol(value));
            }
    }

    @Override
    public void setInsuranceDelivery(String insuranceDelivery, double value) {
        // The insurance row is revealed only when the presenter calls this setter; otherwise it
        // keeps its layout visibility.
        if (rlInsuranceDelivery != null)
            rlInsuranceDelivery.setVisibility(View.VISIBLE);
        if (tvServiceSummaryInsuranceDeliveryValue != null)
            tvServiceSummaryInsuranceDeliveryValue.setText(stringFormatWithSymbol(value));

    }

    @Override
    public void showPaymentMethod(String panPaymentMethod, PaymentTypeEnum paymentType) {
        // paymentType must not be null, because a Java switch on a null enum throws
        // NullPointerException; a value with no case leaves the row unchanged.
        switch (paymentType) {
            case BUSINESS:
                if (tvServiceSummaryCardNumber != null)
                    tvServiceSummaryCardNumber.setText(getString(R.string.tv_payment_method_service_summary_dialog) + " " + getString(R.string.business));
                // Logs an analytics event for the payment type; each case sets the label, the
                // shown value and a matching icon at the start of the value text.
                Answers.getInstance().logCustom(new CustomEvent("Payment Enterprise"));
                if (tvServiceSummaryCardNumberValue != null) {
                    tvServiceSummaryCardNumberValue.setText(panPaymentMethod);
                    tvServiceSummaryCardNumberValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empresarial, 0, 0, 0);
                }
                break;
            case CREDIT_CARD:
                if (tvServiceSummaryCardNumber != null)
                    tvServiceSummaryCardNumber.setText(getString(R.string.tv_payment_method_service_summary_dialog) + " " + getString(R.string.credit_card));
                Answers.getInstance().logCustom(new CustomEvent("Payment Card"));
                if (tvServiceSummaryCardNumberValue != null) {
                    tvServiceSummaryCardNumberValue.setText(panPaymentMethod);
                    tvServiceSummaryCardNumberValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tarjeta, 0, 0, 0);
                }
                break;
            case CASH:
                if (tvServiceSummaryCardNumber != null)
                    tvServiceSummaryCardNumber.setText(getString(R.string.tv_payment_method_service_summary_dialog) + " " + getString(R.string.cash));
                Answers.getInstance().logCustom(new CustomEvent("Payment Cash"));
                if (tvServiceSummaryCardNumberValue != null) {
                    tvServiceSummaryCardNumberValue.setText(panPaymentMethod);
                    tvServiceSummaryCardNumberValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_efectivo, 0, 0, 0);
                }
                break;
        }
    }

    @Override
    public void setViewMontoPenalidad(String label, double montoPenalidad) {
        // Both the data row and its container are made visible so the amount appears only when the
        // presenter supplies one.
        if (rlMontoDataPenalidad != null)
            rlMontoDataPenalidad.setVisibility(View.VISIBLE);
        if (rlViewMontoPenalidad != null)
            rlViewMontoPenalidad.setVisibility(View.VISIBLE);
        if (tvServiceSummaryMontoPenalidadValue != null)
            tvServiceSummaryMontoPenalidadValue.setText(stringFormatWithSymbol(montoPenalidad));

    }

    @Override
    public void setVisibleTaximetro(String label, double montoPenalidad) {
        // Reveals the row and shows the presenter's label next to the amount.
        if (rlDiscountTaximetro != null)
            rlDiscountTaximetro.setVisibility(View.VISIBLE);

        if (tvDescriptionDiscountTaximetro != null)
            tvDescriptionDiscountTaximetro.setText(label);

        // The amount always goes through the negative format, so the row always reads as a
        // deduction whatever the sign passed in.
        if (tvDescriptionDiscountTaximetroValue != null)
            tvDescriptionDiscountTaximetroValue.setText(stringFormatWithSymbolNegative(montoPenalidad));


    }

    /*
     * Util
     */
    private String stringFormatWithSymbol(double value) {
        // Every amount in the dialog is formatted through CurrencyUtils, which gives the summary a
        // single consistent currency style.
        return CurrencyUtils.fullCurrencyFormat(value);
    }

    private String stringFormatWithSymbolNegative(double value) {
        return CurrencyUtils.fullCurrencyFormatNegative(value);
    }

    /*
     * Layout
     */
    @Override
    public void hidePlaceholder() {
        // Guards against calls that arrive when the views are not bound.
        if (llServiceSummaryPlaceholder == null) return;

        llServiceSummaryPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void showInfo() {

        try {
            // Tracking runs inside a try block so a failed cast or analytics error cannot stop the
            // summary from being shown.
            ClientApplication cApp = (ClientApplication) getActivity().getApplication();
            AnalyticsUtils mAnalyticsUtils = new AnalyticsUtils(cApp);
            mAnalyticsUtils.sendHit(null, "SERVICE", "SERVICIO FINALIZADO", null);
            Answers.getInstance().logCustom(new CustomEvent("Service Ends"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The visibility change is skipped when the views are not bound, while the tracking above
        // has already run.
        if (llServiceSummaryInfo == null) return;

        llServiceSummaryInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServiceFinished() {
        // Requires the static callback to have been set, either by newInstance or by a host
        // implementing the interface, before the presenter reports completion.
        serviceSummaryDialogCallback.onFinishService();
        // Allows dismissal even after the host has saved its state, avoiding the exception a plain
        // dismiss would throw in that case.
        this.dismissAllowingStateLoss();

    }

    @Override
    public void visibleEncomienda(int visibility) {
        // Applies the same visibility constant, such as View.VISIBLE or View.GONE, to both the
        // title and subtitle.
        tvEncomiendaTitle.setVisibility(visibility);
        tvEncomiendaSubtitle.setVisibility(visibility);
    }

    /*
     * Progress
     */
    @Override
    public void onError(String message) {
        // Unlike showMessage, this uses the AlertUtils overload that takes an extra leading int
        // argument, passed here as 0.
        AlertUtils.showMessageAccept(getActivity(), 0, R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void showProgress() {
        // Relies on progressDialog having been created in onViewCreated.
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    /*
     * Interface
     */
    public interface ServiceSummaryDialogCallback {
        /**
         * Called once the presenter reports that the service is finished, just before this dialog
         * dismisses itself.
         */
        void onFinishService();
    }
}
