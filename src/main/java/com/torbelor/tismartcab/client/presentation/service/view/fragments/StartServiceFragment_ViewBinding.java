/*
 * Binds StartServiceFragment's view fields to an inflated layout and wires six clickable views to
 * its handler methods. Each required lookup fails with an exception naming the field or method
 * when the id is missing or has the wrong type, so layout mismatches surface at bind time. The
 * request, add-promo and add-credit-card views back fragment fields, while the service-type,
 * car-type and payment-type buttons have no field and are kept only here. Every clickable view is
 * stored privately so unbind can detach its listener. unbind clears all fragment fields, then the
 * listeners, and throws if called twice.
 */
package com.torbelor.tismartcab.client.presentation.service.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class StartServiceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the fields; unbind sets it to null, which marks the binding as cleared.
     */
    private StartServiceFragment target;

    /**
     * Clickable views kept so unbind can remove their listeners; the last three exist only in this
     * class.
     */
    private View ivStartServiceRequestView;
    private View ivAddPromoView;
    private View ivAddCreditCardView;
    private View btStartServiceServiceTypeView;
    private View btStartServiceCarTypeView;
    private View btStartServicePaymentTypeView;

    public StartServiceFragment_ViewBinding(final StartServiceFragment target, View source) {
        this.target = target;

        // Each call finds the id under source and checks its class. For example, if this view were
        // not an ImageView, binding fails here instead of at a later cast.
        target.ivStartServiceServiceType = Utils.findRequiredViewAsType(source, R.id.ivStartServiceServiceType, "field 'ivStartServiceServiceType'", ImageView.class);
        target.tvStartServiceServiceType = Utils.findRequiredViewAsType(source, R.id.tvStartServiceServiceType, "field 'tvStartServiceServiceType'", CustomTextView.class);
        target.rlStartOptionContainer = Utils.findRequiredViewAsType(source, R.id.rlStartOptionContainer, "field 'rlStartOptionContainer'", RelativeLayout.class);
        target.ivStartServiceCarType = Utils.findRequiredViewAsType(source, R.id.ivStartServiceCarType, "field 'ivStartServiceCarType'", ImageView.class);
        target.tvStartServiceCarType = Utils.findRequiredViewAsType(source, R.id.tvStartServiceCarType, "field 'tvStartServiceCarType'", CustomTextView.class);
        target.ivStartServicePaymentType = Utils.findRequiredViewAsType(source, R.id.ivStartServicePaymentType, "field 'ivStartServicePaymentType'", ImageView.class);
        target.tvStartServicePaymentType = Utils.findRequiredViewAsType(source, R.id.tvStartServicePaymentType, "field 'tvStartServicePaymentType'", CustomTextView.class);
        target.rlStartServiceRequest = Utils.findRequiredViewAsType(source, R.id.rlStartServiceRequest, "field 'rlStartServiceRequest'", RelativeLayout.class);

        View view;
        // The plain View is kept for the listener, and castView stores the typed reference on the
        // fragment; the message names both field and method for the error text.
        view = Utils.findRequiredView(source, R.id.ivStartServiceRequest, "field 'ivStartServiceRequest' and method 'requestService'");
        target.ivStartServiceRequest = Utils.castView(view, R.id.ivStartServiceRequest, "field 'ivStartServiceRequest'", ImageView.class);
        ivStartServiceRequestView = view;
        // Debounced so a rapid second tap does not call requestService twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestService();
            }
        });


        // Bound as a RelativeLayout; the class passed here must match both the layout's view and
        // the fragment field's declared type.
        target.llStartSecondOptionContainer = Utils.findRequiredViewAsType(source, R.id.llStartSecondOptionContainer, "field 'llStartSecondOptionContainer'", RelativeLayout.class);
        target.rvStartOptionContainer = Utils.findRequiredViewAsType(source, R.id.rvStartOptionContainer, "field 'rvStartOptionContainer'", RecyclerView.class);
        target.rvStartSecondOptionContainer = Utils.findRequiredViewAsType(source, R.id.rvStartSecondOptionContainer, "field 'rvStartSecondOptionContainer'", RecyclerView.class);
        target.llAddPromo = Utils.findRequiredViewAsType(source, R.id.llAddPromo, "field 'llAddPromo'", LinearLayout.class);
        target.etPromo = Utils.findRequiredViewAsType(source, R.id.etPromo, "field 'etPromo'", CustomEditText.class);

        // Same field-plus-handler pattern as the request icon: one lookup serves the ivAddPromo
        // field and the onAddPromoClicked listener.
        view = Utils.findRequiredView(source, R.id.ivAddPromo, "field 'ivAddPromo' and method 'onAddPromoClicked'");
        target.ivAddPromo = Utils.castView(view, R.id.ivAddPromo, "field 'ivAddPromo'", ImageView.class);
        ivAddPromoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPromoClicked();
            }
        });

        // Credit-card icon, bound the same way and routed to onAddCreditCardClicked.
        view = Utils.findRequiredView(source, R.id.ivAddCreditCard, "field 'ivAddCreditCard' and method 'onAddCreditCardClicked'");
        target.ivAddCreditCard = Utils.castView(view, R.id.ivAddCreditCard, "field 'ivAddCreditCard'", ImageView.class);
        ivAddCreditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCreditCardClicked();
            }
        });

        target.llCreditCard = Utils.findRequiredViewAsType(source, R.id.llCreditCard, "field 'llCreditCard'", LinearLayout.class);
        // The layout ids use underscores while the fields are camelCase; the quoted name only
        // appears in the error message.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvStartServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tvStartServiceTypeName, "field 'tvStartServiceTypeName'", CustomTextView.class);
        target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.llPriceContent, "field 'llPriceContent'", LinearLayout.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", CustomTextView.class);
        target.tvPriceDecimals = Utils.findRequiredViewAsType(source, R.id.tv_price_decimals, "field 'tvPriceDecimals'", CustomTextView.class);
        target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.llPriceContainer, "field 'llPriceContainer'", LinearLayout.class);
        target.progressBarStartService = Utils.findRequiredViewAsType(source, R.id.progressBarStartService, "field 'progressBarStartService'", ProgressBar.class);


        // Only a method is bound here, so the message names just onServiceTypeClick and no
        // fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.btStartServiceServiceType, "method 'onServiceTypeClick'");
        btStartServiceServiceTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServiceTypeClick();
            }
        });


        // Car-type button, handler-only like the service-type button.
        view = Utils.findRequiredView(source, R.id.btStartServiceCarType, "method 'onCarTypeClick'");
        btStartServiceCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarTypeClick();
            }
        });

        // Payment-type button, also handler-only; its reference lives only in this binding.
        view = Utils.findRequiredView(source, R.id.btStartServicePaymentType, "method 'onPaymentTypeClick'");
        btStartServicePaymentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentTypeClick();
            }
        });
    }

    @Override
    public void unbind() {
        StartServiceFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from referencing views after its view hierarchy
        // is gone.
        target.ivStartServiceServiceType = null;
        target.tvStartServiceServiceType = null;
        target.rlStartOptionContainer = null;
        target.ivStartServiceCarType = null;
        target.tvStartServiceCarType = null;
        target.ivStartServicePaymentType = null;
        target.tvStartServicePaymentType = null;
        target.rlStartServiceRequest = null;
        target.ivStartServiceRequest = null;
        target.llStartSecondOptionContainer = null;
        target.rvStartOptionContainer = null;
        target.rvStartSecondOptionContainer = null;
        target.llAddPromo = null;
        target.etPromo = null;
        target.ivAddPromo = null;
        target.ivAddCreditCard = null;
        target.llCreditCard = null;
        target.tvPrice = null;
        target.ivCar = null;
        target.tvStartServiceTypeName = null;
        target.llPriceContent = null;
        target.tvCurrency = null;
        target.tvPriceDecimals = null;
        target.llPriceContainer = null;
        target.progressBarStartService = null;

        // The six listeners are removed in constructor order before each reference is dropped, so
        // no view keeps the fragment alive.
        ivStartServiceRequestView.setOnClickListener(null);
        ivStartServiceRequestView = null;
        ivAddPromoView.setOnClickListener(null);
        ivAddPromoView = null;
        ivAddCreditCardView.setOnClickListener(null);
        ivAddCreditCardView = null;
        btStartServiceServiceTypeView.setOnClickListener(null);
        btStartServiceServiceTypeView = null;
        btStartServiceCarTypeView.setOnClickListener(null);
        btStartServiceCarTypeView = null;
        btStartServicePaymentTypeView.setOnClickListener(null);
        btStartServicePaymentTypeView = null;
    }
}
