/*
 * Drives the ride-ordering panel: it shows the chosen service type, vehicle type and payment type,
 * lets the user pick each from a horizontal option list, shows a reference price, handles promo
 * codes and saved cards, and passes the final request to the host activity. Taps go to a
 * StartServicePresenter, which calls back into the view methods here, such as showOptions,
 * setTypeService and setTextPrice. Each choice is kept in the three mConfiguration fields and
 * reported to the host through RequestServiceCallback.saveOption. The presenter is created in
 * onCreate, views are bound in onCreateView, and the presenter is initialized and asked for
 * options in onViewCreated, so its callbacks arrive after binding. Once onDestroyView unbinds, the
 * bound fields are null, which is why many methods check them first.
 */
package com.torbelor.tismartcab.client.presentation.service.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.presentation.BaseFragment;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.StartServicePresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.StartServicePresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.RVCardOptionAdapter;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.RVOptionAdapter;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.AddNewCardDialog;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IStartServiceView;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.StartServiceChangeServiceType;
import com.torbelor.tismartcab.client.presentation.service.view.model.PaymentTypeEnum;
import com.torbelor.tismartcab.client.presentation.service.view.model.TypeEnum;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receives reserve/instant switches through
 * StartServiceChangeServiceType, and receives option taps from RVOptionAdapter.
 */
public class StartServiceFragment extends BaseFragment
        implements IStartServiceView, StartServiceChangeServiceType, RVOptionAdapter.OnClickOption {

    /**
     * Configuration ID of the GENERAL entry that getPaymentCharge reads to find the card surcharge
     * percentage.
     */
    public static final int PAYMENT_CHARGE = 62;

    @BindView(R.id.ivStartServiceRequest)
    ImageView ivStartServiceRequest;
    @BindView(R.id.tvStartServiceTypeName)
    CustomTextView tvStartServiceTypeName;
    @BindView(R.id.ivStartServiceServiceType)
    ImageView ivStartServiceServiceType;
    @BindView(R.id.tvStartServiceServiceType)
    CustomTextView tvStartServiceServiceType;
    @BindView(R.id.ivStartServiceCarType)
    ImageView ivStartServiceCarType;
    @BindView(R.id.tvStartServiceCarType)
    CustomTextView tvStartServiceCarType;
    @BindView(R.id.ivStartServicePaymentType)
    ImageView ivStartServicePaymentType;
    @BindView(R.id.tvStartServicePaymentType)
    CustomTextView tvStartServicePaymentType;
    @BindView(R.id.rlStartOptionContainer)
    RelativeLayout rlStartOptionContainer;
    @BindView(R.id.llStartSecondOptionContainer)
    RelativeLayout llStartSecondOptionContainer;
    @BindView(R.id.rvStartOptionContainer)
    RecyclerView rvStartOptionContainer;
    @BindView(R.id.rvStartSecondOptionContainer)
    RecyclerView rvStartSecondOptionContainer;
    @BindView(R.id.etPromo)
    CustomEditText etPromo;
    @BindView(R.id.progressBarStartService)
    ProgressBar progressBarStartService;
    @BindView(R.id.tv_price)
    CustomTextView tvPrice;
    @BindView(R.id.tv_currency)
    CustomTextView tvCurrency;
    @BindView(R.id.tv_price_decimals)
    CustomTextView tvPriceDecimals;
    @BindView(R.id.llPriceContainer)
    LinearLayout llPriceContainer;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.rlStartServiceRequest)
    RelativeLayout rlStartServiceRequest;
    @BindView(R.id.llPriceContent)
    LinearLayout llPriceContent;
    @BindView(R.id.llAddPromo)
    LinearLayout llAddPromo;
    @BindView(R.id.llCreditCard)
    LinearLayout llCreditCard;
    @BindView(R.id.ivAddCreditCard)
    ImageView ivAddCreditCard;
    @BindView(R.id.ivAddPromo)
    ImageView ivAddPromo;
    /**
     * Text that the scale-down animation's end listener writes into tvStartServiceTypeName;
     * onCreateView and updateViewToInstant set it to the ask text, and updateViewToReserve sets it
     * to the reserve text.
     */
    private String serviceTypeName = "";

    /**
     * Set in onAttach only when the host implements RequestServiceCallback; otherwise it stays
     * null.
     */
    private RequestServiceCallback requestServiceCallback;

    private StartServicePresenter presenter;
    private Unbinder unbinder;
    private RVCardOptionAdapter cardAdapter;
    private RVOptionAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The four animators scale rlStartServiceRequest on both axes; they are grouped into scaleDown
     * and scaleUp in onCreateView.
     */
    private ObjectAnimator scaleDownX;
    private ObjectAnimator scaleDownY;
    private ObjectAnimator scaleUpX;
    private ObjectAnimator scaleUpY;

    private AnimatorSet scaleDown;
    private AnimatorSet scaleUp;

    /**
     * Mantiene el ultimo bloque seleccionado al mostrar opciones.
     */
    private BlockType mLastBlockType = BlockType.SERVICE_TYPE;

    /**
     * The current service, vehicle and payment choices; setExecuteReferencePrice sends their IDs
     * for a price only when all three are set.
     */
    private ConfigurationEntity mConfigurationServiceType;
    private ConfigurationEntity mConfigurationVehicleType;
    private ConfigurationEntity mConfigurationPaymentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before any view exists, but initialize(this) is called in
        // onViewCreated.
        presenter = new StartServicePresenterImpl(getActivity());
        // Blocking, non-cancelable dialog that the presenter shows and hides through showProgress
        // and dismissProgress.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.startservice_charge_promotion_client_loading_text));
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_startservice, container, false);


        // The label starts in instant mode; updateViewToReserve and updateViewToInstant switch
        // this text later.
        serviceTypeName = getString(R.string.text_ask);

        // Binding must come before the RecyclerView setup and the animators, because both use the
        // bound view fields.
        unbinder = ButterKnife.bind(this, view);
        setUpOptionRecyclerView();
        setUpCardOptionRecyclerView();

        // Shrink to scale 0 and grow back to 1 over 250 ms each, on both axes at once, targeting
        // the request button container.
        scaleDownY = ObjectAnimator.ofFloat(rlStartServiceRequest, View.SCALE_Y.getName(), 0f);
        scaleDownX = ObjectAnimator.ofFloat(rlStartServiceRequest, View.SCALE_X.getName(), 0f);
        scaleDownY.setDuration(250);
        scaleDownX.setDuration(250);

        scaleUpY = ObjectAnimator.ofFloat(rlStartServiceRequest, View.SCALE_Y.getName(), 1f);
        scaleUpX = ObjectAnimator.ofFloat(rlStartServiceRequest, View.SCALE_X.getName(), 1f);
        scaleUpY.setDuration(250);
        scaleUpX.setDuration(250);

        scaleDown = new AnimatorSet();
        scaleUp = new AnimatorSet();

        scaleDown.play(scaleDownY).with(scaleDownX);
        scaleUp.play(scaleUpY).with(scaleUpX);
        // Only the grow step bounces; the shrink is linear by default.
        scaleUp.setInterpolator(new BounceInterpolator());
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Stops a grow still running from an earlier switch, so it does not fight the new
                // shrink.
                scaleUp.cancel();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The label is swapped while the container is at scale 0, so the text change is
                // hidden; the null check covers an end that comes after unbinding.
                if (tvStartServiceTypeName != null) {
                    tvStartServiceTypeName.setText(serviceTypeName);
                }
                // Chains the grow after the shrink, so one scaleDown.start() plays the full
                // shrink, swap and bounce back.
                scaleUp.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        return view;
    }

    @Override
    public void setUpOptionsDefault(final ConfigurationEntity cePayment, final ConfigurationEntity ceService,
                                    final ConfigurationEntity ceCar) {
        // The fields are stored before the view checks, so the price request can use them even if
        // views are not bound.
        mConfigurationServiceType = ceService;
        mConfigurationVehicleType = ceCar;
        mConfigurationPaymentType = cePayment;

        // Each block also calls the matching setter, which reports the choice to the host through
        // saveOption and closes the option lists.
        if (ivStartServiceServiceType != null && tvStartServiceServiceType != null) {
            ivStartServiceServiceType.setImageResource(ceService.getImage());
            tvStartServiceServiceType.setText(ceService.getDescription());
            setTypeService(ceService);
        }
        if (ivStartServiceCarType != null && tvStartServiceCarType != null) {
            ivStartServiceCarType.setImageResource(ceCar.getImage());
            tvStartServiceCarType.setText(ceCar.getDescription());
            setVehicle(ceCar);
        }
        if (ivStartServicePaymentType != null && tvStartServicePaymentType != null) {
            ivStartServicePaymentType.setImageResource(cePayment.getImage());
            tvStartServicePaymentType.setText(cePayment.getDescription());
            setTypePayment(cePayment);
        }
        // Gives the presenter the default IDs and marks the default service type in the option
        // list.
        if (presenter != null && adapter != null) {
            int serviceType = mConfigurationServiceType.getConfigurationID();
            int carType = mConfigurationVehicleType.getConfigurationID();
            int typePayment = mConfigurationPaymentType.getConfigurationID();

            presenter.setSelectedServiceTypeId(serviceType);
            presenter.setSelectedCarTypeId(carType);
            presenter.setSelectedPaymentTypeId(typePayment);

            adapter.updateSelected(serviceType);
        }
    }

    @Override
    public void showProgressStartService() {
        if (progressBarStartService != null) {
            progressBarStartService.setVisibility(View.VISIBLE);
        }
        if (llPriceContainer != null) {
            llPriceContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgressStartService() {
        if (progressBarStartService != null) {
            progressBarStartService.setVisibility(View.GONE);
        }
        if (llPriceContainer != null) {
            llPriceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards to the host activity, which holds the origin and destination addresses.
     */
    @Override
    public boolean hasEmptyOriginOrDestinyDirection() {
        return requestServiceCallback.hasEmptyOriginOrDestinyDirection();
    }

    //<editor-fold desc="OPTIONS RECYCLERVIEWS">
    private void setUpOptionRecyclerView() {
        // The option list scrolls horizontally; this fragment is the click listener, so taps reach
        // onOptionClicked.
        adapter = new RVOptionAdapter(getActivity(), this);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutmanager.setAutoMeasureEnabled(true);
        rvStartOptionContainer.setLayoutManager(layoutmanager);
        rvStartOptionContainer.setAdapter(adapter);
        rvStartOptionContainer.setHasFixedSize(true);
    }

    private void setUpCardOptionRecyclerView() {
        // A card tap sends the payment configuration that showSecondOption stored as the tag of
        // the card container, together with the card and the default-card flag.
        cardAdapter = new RVCardOptionAdapter(getActivity(), new RVCardOptionAdapter.RVCardOptionAdapterListener() {
            @Override
            public void onCardClicked(CardEntity ce, boolean defaultCard) {
                presenter.onPaymentCreditCardSelected(ce, (ConfigurationEntity) llStartSecondOptionContainer.getTag(), defaultCard);
            }
        });

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        layoutmanager.setAutoMeasureEnabled(true);
        rvStartSecondOptionContainer.setLayoutManager(layoutmanager);
        rvStartSecondOptionContainer.setAdapter(cardAdapter);
        rvStartSecondOptionContainer.setHasFixedSize(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize must run before setUpOptions so the presenter has this view to call back
        // into.
        presenter.initialize(this);
        presenter.setUpOptions();
    }

    @Override
    public void onDestroyView() {
        // After this, every ButterKnife-bound field is null until the next onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btStartServiceServiceType)
    public void onServiceTypeClick() {
        // Clears the highlight on the other two selectors before the presenter opens the service
        // type list.
        onPaymentTypeSelected(false);
        onCarTypeSelected(false);
        presenter.onTypeClicked(TypeEnum.SERVICETYPE);
    }

    @OnClick(R.id.btStartServiceCarType)
    public void onCarTypeClick() {
        // Clears the highlight on the payment and service selectors before the presenter opens the
        // vehicle list.
        onPaymentTypeSelected(false);
        onServiceTypeSelected(false);
        presenter.onTypeClicked(TypeEnum.CARTYPE);
    }

    @OnClick(R.id.btStartServicePaymentType)
    public void onPaymentTypeClick() {
        // Only forwards the tap; the other selectors keep their current highlight state.
        presenter.onTypeClicked(TypeEnum.PAYMENTTYPE);
    }

    @Override
    public void onServiceTypeSelected(boolean selected) {
        ivStartServiceServiceType.setSelected(selected);
        tvStartServiceServiceType.setSelected(selected);
    }

    @Override
    public void onCarTypeSelected(boolean selected) {
        ivStartServiceCarType.setSelected(selected);
        tvStartServiceCarType.setSelected(selected);
    }

    @Override
    public void onPaymentTypeSelected(boolean selected) {
        ivStartServicePaymentType.setSelected(selected);
        tvStartServicePaymentType.setSelected(selected);
    }

    @Override
    public void addOption(View optionView) {
        rlStartOptionContainer.addView(optionView);
    }

    @Override
    public void clearOptions() {
        rlStartOptionContainer.removeAllViews();
    }

    /**
     * Fills the option list with every global configuration entry of the given block, with no
     * reserve-mode filter and no preselected item.
     */
    @Override
    public void showOptions(BlockType type) {
        rlStartOptionContainer.setVisibility(View.VISIBLE);
        List<ConfigurationEntity> options = new ArrayList<>();
        for (ConfigurationEntity element : ClientApplication.configuration) {
            if (element.getBlockType() == type) {
                options.add(element);
            }
        }
        adapter.updateOptions(options);
    }

    @Override
    public void showOptions(BlockType blockType, int optionSelected) {
        // Kept before the null check, so the last requested block is recorded even when no
        // configuration is loaded yet.
        mLastBlockType = blockType;
        rlStartOptionContainer.setVisibility(View.VISIBLE);
        if (ClientApplication.configuration == null) {
            return;
        }
        List<ConfigurationEntity> options = new ArrayList<>();
        for (ConfigurationEntity element : ClientApplication.configuration) {
            if (element.getBlockType() == blockType) {
                // An element is dropped only when all three hold: reserve mode is on, the block is
                // SERVICE_TYPE and its ID is 4. For example, in instant mode the ID 4 entry is
                // listed; in reserve mode it is not.
                if (!presenter.isReserveMode() || blockType != BlockType.SERVICE_TYPE || element.getConfigurationID() != 4) {
                    options.add(element);
                }
            }
        }

        adapter.updateOptions(options, optionSelected);
    }

    @Override
    public void hideOptions() {
        rlStartOptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSecondOption(ConfigurationEntity element, int optionSelected) {
        // The tag set here is read back by the card list listener in setUpCardOptionRecyclerView
        // as the payment configuration for a chosen card.
        adapter.updateSelected(optionSelected);
        llStartSecondOptionContainer.setVisibility(View.VISIBLE);
        llStartSecondOptionContainer.setTag(element);
    }

    @Override
    public void hideSecondOption() {
        llStartSecondOptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void setTypeService(ConfigurationEntity ce) {
        mConfigurationServiceType = ce;
        // Reports the choice to the host first, then updates the request icon: the ID 4 service
        // type gets its own drawable, other types use the set-point or request drawable depending
        // on showSetPoint.
        requestServiceCallback.saveOption(BlockType.SERVICE_TYPE, ce.getConfigurationID());
        if (ce.getConfigurationID() == 4) {
            ivCar.setImageResource(R.drawable.ic_pedir_encomienda);
        } else {
            ivCar.setImageResource(showSetPoint ? R.drawable.ic_fijar : R.drawable.ic_pedir);
        }
        ivStartServiceServiceType.setImageResource(ce.getImage());
        tvStartServiceServiceType.setText(ce.getDescription());
        // Clears the highlight and closes both the option list and the card list.
        onServiceTypeSelected(false);
        hideOptions();
        hideSecondOption();
    }

    @Override
    public void setVehicle(ConfigurationEntity ce) {
        mConfigurationVehicleType = ce;
        // Unlike setTypeService, this leaves the card list as it is.
        requestServiceCallback.saveOption(BlockType.VEHICLE, ce.getConfigurationID());
        ivStartServiceCarType.setImageResource(ce.getImage());
        tvStartServiceCarType.setText(ce.getDescription());
        onCarTypeSelected(false);
        hideOptions();
    }

    @Override
    public void setTypePayment(ConfigurationEntity ce) {
        mConfigurationPaymentType = ce;
        requestServiceCallback.saveOption(BlockType.PAYMENT_TYPE, ce.getConfigurationID());
        ivStartServicePaymentType.setImageResource(ce.getImage());
        tvStartServicePaymentType.setText(ce.getDescription());
        onPaymentTypeSelected(false);
        hideOptions();
    }

    /**
     * Same as the other setTypePayment, but the icon and text come from the caller, and the option
     * list stays open when showOptions is true.
     */
    @Override
    public void setTypePayment(ConfigurationEntity ce, int image, String description, boolean showOptions) {
        mConfigurationPaymentType = ce;
        requestServiceCallback.saveOption(BlockType.PAYMENT_TYPE, ce.getConfigurationID());
        ivStartServicePaymentType.setImageResource(image);
        tvStartServicePaymentType.setText(description);
        onPaymentTypeSelected(false);
        if(!showOptions) {
            hideOptions();
        }
    }
//</editor-fold>

    @Override
    public void updateDefaultCard(String cardSelected) {
        cardAdapter.updateDefaultCard(cardSelected);
    }

    /**
     * Swaps the promo entry area for the card list and passes the selected card to the adapter.
     */
    @Override
    public void showListCreditCards(List<CardEntity> cards, String cardSelected) {
        if (llAddPromo != null) {
            llAddPromo.setVisibility(View.GONE);
        }
        if (llCreditCard != null) {
            llCreditCard.setVisibility(View.VISIBLE);
        }
        cardAdapter.updateCards(cards, cardSelected);
    }

    /**
     * The reverse of showListCreditCards: shows the promo entry and hides the card list.
     */
    @Override
    public void showAddPromo() {
        llAddPromo.setVisibility(View.VISIBLE);
        llCreditCard.setVisibility(View.GONE);
    }

    @Override
    public void onPromoCodeEmpty(String message) {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                message,
                R.string.accept,
                null);
    }

    @Override
    public void onValidatePromoSuccess(String message) {
        // The presenter continues to onAddPromoConfirm only on accept; cancel has no listener.
        AlertUtils.showMessageAcceptNegative(getActivity(),
                R.string.startservice_charge_promotion_client_confirm_title,
                message,
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onAddPromoConfirm();
                    }
                },
                R.string.cancel,
                null);
    }

    @Override
    public void onChargePromoSuccess(String message) {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.startservice_charge_promotion_client_confirm_title,
                message,
                R.string.accept,
                null);
        // Clears the entered code, closes both lists and stores the current payment type ID in
        // shared preferences.
        etPromo.setText("");
        hideSecondOption();
        hideOptions();

        ShareAppPreferences.getInstance(getActivity()).setPaymentTypeId(mConfigurationPaymentType.getConfigurationID());
    }

    @Override
    public void onChargePromoError(String message) {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.startservice_charge_promotion_client_error_title,
                message,
                R.string.accept,
                null);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onSetDefaultCardError(String message) {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                message,
                R.string.accept,
                null);
    }

    /**
     * Called by RVOptionAdapter; the presenter works out which block the element belongs to and
     * calls back the matching setter.
     */
    @Override
    public void onOptionClicked(ConfigurationEntity element) {
        presenter.selectOption(element);
    }

    @Override
    public void onRefreshTarifario() {
        requestServiceCallback.refreshTarifario();
    }

    @OnClick(R.id.ivStartServiceRequest)
    protected void requestService() {
        // In set-point mode the button asks the host to refresh the point instead of starting a
        // request.
        if (showSetPoint) {
            if (requestServiceCallback != null) {
                requestServiceCallback.refreshPoint();
            }
        } else {
            presenter.onStartServiceRequestPressed();
        }
    }

    /**
     * Both onAttach overloads exist so the callback is picked up whichever one the framework
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RequestServiceCallback) {
            requestServiceCallback = (RequestServiceCallback) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RequestServiceCallback) {
            requestServiceCallback = (RequestServiceCallback) context;
        }
    }

    @OnClick(R.id.ivAddCreditCard)
    public void onAddCreditCardClicked() {
        // After a card is added the presenter reloads the cards, which come back through
        // showListCreditCards.
        AddNewCardDialog.newInstance(getActivity(), new AddNewCardDialog.AddNewCardDialogListener() {
            @Override
            public void addNewCardSuccess() {
                presenter.loadCards();
            }
        }).show(getFragmentManager(), AddNewCardDialog.TAG);
    }

    @OnClick(R.id.ivAddPromo)
    public void onAddPromoClicked() {
        // Hides the keyboard before the presenter checks the promo code.
        hideKeyboarIfNeeded();
        presenter.onAddPromoClicked(etPromo.getText().toString());
    }

    @Override
    public void changeToReserve() {
        presenter.changeToReserve();
    }

    @Override
    public void changeToInstant() {
        presenter.changeToInstant();
    }

    /**
     * Ejecuta el precio referencial
     *
     * @param startPoint Punto de inicio
     * @param endPoint   Punto de destino
     */
    public void setExecuteReferencePrice(LatLng startPoint, LatLng endPoint) {
        // Does nothing if called before onCreate, when no presenter exists yet.
        if (presenter == null) {
            return;
        }

        // If any of the three choices is still unset, no price is requested and the panel keeps
        // what it showed.
        if (mConfigurationServiceType != null &&
                mConfigurationVehicleType != null &&
                mConfigurationPaymentType != null) {
            presenter.getPriceReferencial(startPoint, endPoint,
                    mConfigurationServiceType.getConfigurationID(), mConfigurationVehicleType.getConfigurationID(),
                    mConfigurationPaymentType.getConfigurationID());
        }

    }

    @Override
    public void setTextPrice(double price) {
        // Does nothing after unbinding; otherwise swaps the car image for the price display.
        if (llPriceContent == null || ivCar == null) {
            return;
        }
        llPriceContent.setVisibility(View.VISIBLE);
        ivCar.setVisibility(View.GONE);

        //se obtiene el porcentaje de la configuración.
        if (mConfigurationPaymentType.getConfigurationID() == PaymentTypeEnum.CREDIT_CARD.id) {
            double chargePercentage = getPaymentCharge();
            if (chargePercentage > 0) {
                double percentage = chargePercentage / 100;
                price = price * (1 + percentage);
            }
        }
        String currencyFormat = CurrencyUtils.formatAmount(price);
        // The formatted price, with any surcharge, is stored as the referential price in shared
        // preferences.
        ShareAppPreferences prefs = ShareAppPreferences.getInstance(ClientApplication.context);
        prefs.setReferentialPrice(currencyFormat);

        tvCurrency.setText(CurrencyUtils.getCurrencySimbol());
        // Whole and decimal parts go to separate text views, both taken from the adjusted price.
        tvPrice.setText(CurrencyUtils.formatIntPart(price));
        tvPriceDecimals.setText(CurrencyUtils.formatDecimalPart(price));
        // Having a price counts as enabling the request, subject to the rule in enableRequestTaxi.
        enableRequestTaxi(true);
    }

    /**
     * Returns the percentage from the first GENERAL entry with ID PAYMENT_CHARGE only when its
     * value is "True" in any letter case; otherwise -1. If the text is missing or not a number,
     * the percentage stays 0, so an enabled entry with bad text returns 0.
     */
    private double getPaymentCharge() {
        boolean percentageConfigurationEnabled = false;
        double percentage = 0;
        for (ConfigurationEntity entity : ClientApplication.configuration) {
            if (entity.getBlockType() == BlockType.GENERAL && entity.getConfigurationID() == PAYMENT_CHARGE) {
                if (entity.getValue() != null && entity.getValue().equalsIgnoreCase("True")) {
                    percentageConfigurationEnabled = true;
                }
                try {
                    if (!(entity.getValueText() == null)) {
                        percentage = Double.parseDouble(entity.getValueText());
                    }
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }
                // Only the first matching entry is read.
                break;
            }
        }
        if (percentageConfigurationEnabled) {
            return percentage;
        } else {
            return -1;
        }
    }

    /**
     * Puts the panel back to showing the request drawable instead of a price.
     */
    @Override
    public void visibleDrawable() {
        if (tvPrice != null) {
            llPriceContent.setVisibility(View.GONE);
        }
        if (ivCar != null) {
            ivCar.setVisibility(View.VISIBLE);
            ivCar.setImageResource(R.drawable.ic_pedir);
        }
    }

    /**
     * Habilitar o deshabilitar la opción solicitar taxi. Este valor depende de la
     * configuración.
     *
     * @param enable Deshabilitar o Habilitar
     */
    public void enableRequestTaxi(boolean enable) {
        // Without configuration, or without an entry whose ID is 14, the button's clickable state
        // is left as it is.
        if (ClientApplication.configuration == null) {
            return;
        }
        ConfigurationEntity ce = null;
        for (ConfigurationEntity entity : ClientApplication.configuration) {
            if (entity.getConfigurationID() == 14) {
                ce = entity;
                break;
            }
        }
        if (ce == null) {
            return;
        }
        int value = Integer.valueOf(ce.getValue());
        // Only a value of 0 lets enable decide; any other value keeps the button clickable. For
        // example, value 0 with enable false makes it unclickable, while value 1 with enable false
        // keeps it clickable.
        if (value == 0) {
            if (enable) {
                if (ivStartServiceRequest != null) {
                    ivStartServiceRequest.setClickable(true);
                }
            } else {
                if (ivStartServiceRequest != null) {
                    ivStartServiceRequest.setClickable(false);
                }
            }
        } else {
            if (ivStartServiceRequest != null) {
                ivStartServiceRequest.setClickable(true);
            }
        }
    }

    @Override
    public void updateViewToReserve() {

        serviceTypeName = getString(R.string.text_reserve);

        // Starts the shrink, swap label, bounce back sequence with the reserve text.
        scaleDown.start();

        hideOptions();
        hideSecondOption();


        // If the current service type is ID 4, which the reserve list hides, or none was chosen
        // before, the first SERVICE_TYPE entry with another ID is saved, selected through the
        // presenter and used to refresh the fare list.
        if (presenter.getServiceType() == 4 || !presenter.hasPreviousServiceTypeSelected()) {
            for (ConfigurationEntity ce : ClientApplication.configuration) {
                if (ce.getBlockType() == BlockType.SERVICE_TYPE &&
                        ce.getConfigurationID() != 4) {
                    ShareAppPreferences.getInstance(getActivity().getApplicationContext())
                            .setServiceTypeId(ce.getConfigurationID());
                    onOptionClicked(ce);
                    onRefreshTarifario();
                    break;
                }
            }
        }
    }

    @Override
    public void updateViewToInstant() {

        // Sets the ask text back, then plays the same label animation and closes both lists.
        serviceTypeName = getString(R.string.text_ask);

        scaleDown.start();

        hideOptions();
        hideSecondOption();
    }

    /**
     * The final request, reservation, delivery and cost-center actions are all passed to the host
     * activity.
     */
    @Override
    public void startServiceRequest() {
        requestServiceCallback.requestService();
    }

    @Override
    public void startReserveRequest() {
        requestServiceCallback.requestReserve();
    }

    @Override
    public void startDeliveryView() {
        requestServiceCallback.deliveryView();
    }

    @Override
    public void startCentrocostoView() {
        requestServiceCallback.requestCenterCost();
    }

    /**
     * Implemented by the host activity; the fragment uses it to start requests, refresh fares or
     * the map point, save each chosen option and check the addresses.
     */
    public interface RequestServiceCallback {
        void requestService();

        void requestReserve();

        void deliveryView();

        void requestCenterCost();

        void refreshTarifario();

        void refreshPoint();

        void saveOption(BlockType blockType, int optionID);

        boolean hasEmptyOriginOrDestinyDirection();
    }

    /**
     * Any NullPointerException, for example when there is no activity or view, is swallowed, so
     * the keyboard is simply left as it is.
     */
    private void hideKeyboarIfNeeded() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (NullPointerException e) {
        }
    }

    /**
     * When true, the request button refreshes the map point instead of requesting, and
     * setTypeService shows the set-point drawable for non-4 service types.
     */
    private boolean showSetPoint = false;

    public void setButtonService(boolean showSetPoint) {
        // Returns before storing the flag when views are unbound, so showSetPoint keeps its old
        // value then.
        if (ivCar == null || llPriceContainer == null || llPriceContent == null) {
            return;
        }
        Log.d("StartServiceFrag", "setButtonService = " + showSetPoint);
        this.showSetPoint = showSetPoint;
        // Set-point mode hides the price and shows the set-point label; otherwise the request
        // drawable and the current serviceTypeName come back.
        if (showSetPoint) {
            llPriceContent.setVisibility(View.GONE);
            ivCar.setVisibility(View.VISIBLE);
            ivCar.setImageResource(R.drawable.ic_fijar);
            tvStartServiceTypeName.setText(R.string.text_set);
        } else {
            ivCar.setImageResource(R.drawable.ic_pedir);
            tvStartServiceTypeName.setVisibility(View.VISIBLE);
            tvStartServiceTypeName.setText(serviceTypeName);
        }
    }

}
