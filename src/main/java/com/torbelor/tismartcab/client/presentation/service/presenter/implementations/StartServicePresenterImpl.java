/*
 * Keeps the start-service screen's choices of service type, vehicle and payment method, and
 * forwards each choice to the IStartServiceView callback. Work that needs data runs through
 * interactors built in the constructor on the application's shared executors: loading cards,
 * validating and confirming promos, setting a default card and estimating a price. Their callbacks
 * report results back to the view. initialize must run before the other methods, since nearly
 * every path uses callback. setUpOptions matches stored preferences against
 * ClientApplication.configuration and writes the resolved ids back, while the selection fields
 * hold the in-memory ids that showOptions and showListCreditCards use to mark the current choice.
 */
package com.torbelor.tismartcab.client.presentation.service.presenter.implementations;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.CardDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.PromoDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.ServiceDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.mapper.CardDataMapper;
import com.torbelor.tismartcab.client.data.mapper.PromoDataMapper;
import com.torbelor.tismartcab.client.data.mapper.ServiceDataMapper;
import com.torbelor.tismartcab.client.data.repositories.CardDataRepository;
import com.torbelor.tismartcab.client.data.repositories.PromoDataRepository;
import com.torbelor.tismartcab.client.data.repositories.ServiceDataRepository;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.PromoEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.domain.interactor.implementations.CalculePriceInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ConfirmPromotionInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetCardsInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.SetDefaultCardInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.ValidatePromoInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.CalculePriceInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ConfirmPromotionInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCardsInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.SetDefaultCardInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ValidatePromoInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.StartServicePresenter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IStartServiceView;
import com.torbelor.tismartcab.client.presentation.service.view.model.PaymentTypeEnum;
import com.torbelor.tismartcab.client.presentation.service.view.model.PromotionTypeEnum;
import com.torbelor.tismartcab.client.presentation.service.view.model.TypeEnum;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tismartcab.client.presentation.utils.creditcard.enums.CreditCardTypeEnum;

import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * One instance holds the view reference and all selection state for the screen, and changes it
 * from view events and interactor callbacks.
 */
public class StartServicePresenterImpl implements StartServicePresenter {

    /**
     * Used to read string resources and ShareAppPreferences, and handed to the promo and card
     * store factories.
     */
    private Context context;
    /**
     * Set in initialize; only the price callbacks check it for null before use.
     */
    private IStartServiceView callback;
    /**
     * Switched by changeToReserve and changeToInstant; when true, onStartServiceRequestPressed
     * takes the reserve route before any other check.
     */
    private boolean reserveMode;
    /**
     * Selector panel that is open now, or null when none is; onTypeClicked toggles it and
     * selectOption resets it.
     */
    private TypeEnum type;
    /**
     * Set only by a successful promo validation; onAddPromoConfirm reads its promotion id.
     */
    private PromoEntity promoSelected;

    private ValidatePromoInteractor validatePromoInteractor;
    private ConfirmPromotionInteractor confirmPromotionInteractor;
    private GetCardsInteractor getCardsInteractor;
    private SetDefaultCardInteractor setDefaultCardInteractor;
    private CalculePriceInteractor mPriceInteractor;

    /**
     * The initializer value is replaced with 1 in the constructor.
     */
    private int selectedServiceTypeConfId = 0;
    /**
     * Only selectOption sets this, on a SERVICE_TYPE entry; setSelectedServiceTypeId leaves it
     * unchanged.
     */
    private boolean hasPreviousServiceTypeSelected = false;
    /**
     * Passed to showOptions to mark the current payment entry, and stored to preferences when the
     * payment selector opens.
     */
    private int selectedPaymentTypeConfId;
    private int selectedCarTypeConfId;
    /**
     * Token id of the chosen card, passed to showListCreditCards to mark it; set to "" when a
     * payment without a card is chosen.
     */
    private String selectedCardConfigId;

    public StartServicePresenterImpl(Context context) {
        this.context = context;

        // Each repository pairs a store factory with a mapper; only the promo and card factories
        // take the context.
        ServiceDataRepository serviceRepository = new ServiceDataRepository(
                new ServiceDataStoreFactory(), new ServiceDataMapper());

        PromoDataRepository promoRepository = new PromoDataRepository(
                new PromoDataStoreFactory(context), new PromoDataMapper());

        CardDataRepository cardRepository = new CardDataRepository(
                new CardDataStoreFactory(context), new CardDataMapper());

        // All five interactors share ClientApplication.threadExecutor and mainThreadExecutor.
        validatePromoInteractor = new ValidatePromoInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, promoRepository);

        confirmPromotionInteractor = new ConfirmPromotionInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, promoRepository);

        getCardsInteractor = new GetCardsInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, cardRepository);

        setDefaultCardInteractor = new SetDefaultCardInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, cardRepository);

        mPriceInteractor = new CalculePriceInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, serviceRepository);

        // Each selection starts at id 1 until setUpOptions, a selection or a setter replaces it.
        selectedPaymentTypeConfId = 1;
        selectedCarTypeConfId = 1;
        selectedServiceTypeConfId = 1;
        selectedCardConfigId = "";
    }

    @Override
    public void initialize(IStartServiceView callback) {
        // Stored before the cards request so the success callback can reach the view.
        this.callback = callback;
        getCardsInteractor.execute(new GetCardsInteractor.Callback() {
            @Override
            public void onGetCardsSuccess(List<CardEntity> cards) {
                // Marks the card whose token equals selectedCardConfigId; errors and the no-card
                // case leave the view unchanged.
                StartServicePresenterImpl.this.callback.showListCreditCards(cards, selectedCardConfigId);
            }

            @Override
            public void onGetCardsError(String message) {
                // do nothing
            }

            @Override
            public void onNotHaveCards() {
                // do nothing
            }
        });
    }

    @Override
    public void onStartServiceRequestPressed() {
        // Routing order matters: reserve mode wins, then stored service type id 4 opens the
        // delivery view, then the BUSINESS payment id opens the cost-center view, and anything
        // else starts a normal request. The last two checks read ShareAppPreferences, not the
        // in-memory fields.
        if (reserveMode) {
            callback.startReserveRequest();
        } else if (ShareAppPreferences.getInstance(context).getServiceTypeId() == 4)
            callback.startDeliveryView();
        else if (ShareAppPreferences.getInstance(context).getPaymentTypeId() == PaymentTypeEnum.BUSINESS.id)
            callback.startCentrocostoView();
        else {
            callback.startServiceRequest();
        }
    }

    @Override
    public void onTypeClicked(TypeEnum type) {

        // Clicking the type that is already open closes it. For example, PAYMENTTYPE clicked twice
        // opens the selector, then unselects it, hides both option panels and clears type.
        if (this.type != null && this.type.equals(type)) {
            unselectType(this.type);
            callback.hideOptions();
            callback.hideSecondOption();
            this.type = null;
        } else {
            // A different type, or no open type, goes to selectType, which opens the new one and
            // unselects the old.
            selectType(type);
        }
    }

    @Override
    public void selectOption(ConfigurationEntity confEntity) {

        // Block types other than these three change nothing here, but type is still cleared below.
        switch (confEntity.getBlockType()) {
            case SERVICE_TYPE:
                selectedServiceTypeConfId = confEntity.getConfigurationID();
                // Records that the user picked a service type, which
                // hasPreviousServiceTypeSelected reports later.
                hasPreviousServiceTypeSelected = true;
                callback.setTypeService(confEntity);
                callback.hideSecondOption();
                break;

            case PAYMENT_TYPE:
                // Payment entries are handled apart because some ids open a second panel instead
                // of applying at once.
                showPaymentConfiguration(confEntity);
                break;
            case VEHICLE:
                selectedCarTypeConfId = confEntity.getConfigurationID();
                callback.setVehicle(confEntity);
                callback.hideSecondOption();
                break;
        }
        // Clearing type means the next onTypeClicked opens a selector instead of treating the
        // click as a toggle-close.
        type = null;
    }

    @Override
    public void onAddPromoClicked(String codePromo) {
        // The progress indicator is dismissed on every outcome: empty input, valid, not valid and
        // error.
        callback.showProgress();
        // TextUtils.isEmpty is true for both null and "", so neither reaches the interactor.
        if (TextUtils.isEmpty(codePromo)) {
            callback.dismissProgress();
            callback.onPromoCodeEmpty(context.getString(R.string.startservice_charge_promotion_client_promotion_code_empty));
        } else {

            validatePromoInteractor.execute(new ValidatePromoInteractor.Callback() {
                @Override
                public void onValidatePromoSuccess(PromoEntity promo) {
                    String promoConfirmMessage;
                    // A percentage promo puts the value with two decimals in place of XXX, so 15
                    // becomes "15.00". Locale.US keeps the point as the decimal separator. Other
                    // types are formatted by CurrencyUtils.fullCurrencyFormat.
                    if (PromotionTypeEnum.getById(promo.getIdPromotionType()) == PromotionTypeEnum.PERCENTAGE) {
                        promoConfirmMessage = context.getString(R.string.startservice_charge_promotion_client_confirm_percentage)
                                .replace("XXX", String.format(Locale.US, "%.2f", promo.getValue()));
                    } else {
                        promoConfirmMessage = context.getString(R.string.startservice_charge_promotion_client_confirm_money)
                                .replace("XXX", CurrencyUtils.fullCurrencyFormat(promo.getValue().doubleValue()));
                    }

                    // Logged as an Answers custom event on each successful validation, before the
                    // user confirms.
                    Answers.getInstance().logCustom(new CustomEvent("Coupon Used"));

                    // Validation only remembers the promo; it is applied when onAddPromoConfirm
                    // sends this promo's id.
                    StartServicePresenterImpl.this.promoSelected = promo;
                    StartServicePresenterImpl.this.callback.dismissProgress();
                    StartServicePresenterImpl.this.callback.onValidatePromoSuccess(promoConfirmMessage);
                }

                @Override
                public void onPromoCodeNotValid() {
                    StartServicePresenterImpl.this.callback.dismissProgress();
                    // A rejected code shows a localized message, while onError shows the
                    // interactor's message as given.
                    StartServicePresenterImpl.this.callback.onChargePromoError(context.getString(R.string.startservice_charge_promotion_client_promotion_code_not_valid));
                }

                @Override
                public void onError(String message) {
                    StartServicePresenterImpl.this.callback.dismissProgress();
                    StartServicePresenterImpl.this.callback.onChargePromoError(message);
                }
            }, codePromo);
        }
    }

    @Override
    public void onAddPromoConfirm() {
        // Relies on an earlier successful onAddPromoClicked, because promoSelected is set nowhere
        // else.
        confirmPromotionInteractor.execute(new ConfirmPromotionInteractor.Callback() {
            @Override
            public void onConfirmPromotionSuccess() {
                // Success and failure both go through the charge-promo view methods, with
                // localized strings.
                callback.onChargePromoSuccess(context.getString(R.string.startservice_charge_promotion_client_success));
            }

            @Override
            public void onConfirmPromotionError() {
                callback.onChargePromoError(context.getString(R.string.startservice_charge_promotion_client_error));
            }

            @Override
            public void onError(String message) {
                callback.onChargePromoError(message);
            }
        }, promoSelected.getIdPromotion());
    }

    @Override
    public void onPaymentCreditCardSelected(final CardEntity cardEntity, final ConfigurationEntity configurationEntity, boolean havePaymentSelected) {
        // With havePaymentSelected true the card is applied locally with no interactor call and
        // the flag true. Otherwise the card is first made the default through the interactor, and
        // the view is updated only on success.
        if (havePaymentSelected) {
            CreditCardTypeEnum cardType = CreditCardTypeEnum.getEnumByName(cardEntity.getPaymentMethod());
            // An unrecognised payment method returns before any selection field changes.
            if (cardType == null) return;
            // Stays 0 for any brand other than MASTERCARD, AMEX and VISA.
            int imageId = 0;
            selectedCardConfigId = cardEntity.getTokenId();
            selectedPaymentTypeConfId = configurationEntity.getConfigurationID();
            switch (cardType) {
                case MASTERCARD:
                    imageId = R.drawable.ic_master;
                    break;

                case AMEX:
                    imageId = R.drawable.ic_amex;
                    break;

                case VISA:
                    imageId = R.drawable.ic_visa;
                    break;
            }
            callback.setTypePayment(configurationEntity, imageId, cardEntity.getCardNumber(), true);

        } else {
            // In this path the selection fields keep the previous card until the default change
            // succeeds, and on error they are not touched.
            setDefaultCardInteractor.execute(new SetDefaultCardInteractor.Callback() {
                @Override
                public void onSetDefaultCardSuccess(String message) {
                    int imageId = 0;
                    CreditCardTypeEnum cardType = CreditCardTypeEnum.getEnumByName(cardEntity.getPaymentMethod());
                    // This check runs after the default change succeeded, so an unrecognised brand
                    // leaves the view and the selection fields untouched.
                    if (cardType == null) return;
                    selectedCardConfigId = cardEntity.getTokenId();
                    selectedPaymentTypeConfId = configurationEntity.getConfigurationID();
                    switch (cardType) {
                        case MASTERCARD:
                            imageId = R.drawable.ic_master;
                            break;

                        case AMEX:
                            imageId = R.drawable.ic_amex;
                            break;

                        case VISA:
                            imageId = R.drawable.ic_visa;
                            break;
                    }
                    // Also refreshes the default-card display and closes the card panel, which the
                    // local path does not do.
                    callback.setTypePayment(configurationEntity, imageId, cardEntity.getCardNumber(), false);
                    callback.updateDefaultCard(message);
                    callback.hideSecondOption();
                }

                @Override
                public void onSetDefaultCardError(String message) {
                    callback.onSetDefaultCardError(message);
                }
            }, cardEntity.getTokenId());
        }
    }

    /**
     * Configuration id 3 opens the second panel with promo entry, and id 2 opens it with the card
     * list. Any other id is applied at once as a payment without a card.
     */
    private void showPaymentConfiguration(final ConfigurationEntity configurationEntity) {
        switch (configurationEntity.getConfigurationID()) {
            case 3:
                callback.showSecondOption(configurationEntity, configurationEntity.getConfigurationID());
                callback.showAddPromo();
                break;

            case 2:
                callback.showSecondOption(configurationEntity, configurationEntity.getConfigurationID());
                // Uses the cached ClientApplication.creditCards when present; otherwise loadCards
                // fetches them and shows the list once they arrive.
                if (ClientApplication.creditCards == null) {
                    loadCards();
                } else {
                    callback.showListCreditCards(ClientApplication.creditCards, selectedCardConfigId);
                }
                break;

            default:
                // The card token is cleared so a later card list marks no card as chosen.
                selectedCardConfigId = "";
                selectedPaymentTypeConfId = configurationEntity.getConfigurationID();
                callback.setTypePayment(configurationEntity);
                callback.hideSecondOption();
                break;
        }
    }

    @Override
    public void deattach() {

    }

    /**
     * Opens the new selector before unselecting the old one. For example, with CARTYPE open,
     * clicking SERVICETYPE turns the service type on, shows its options, unselects the car type,
     * then stores SERVICETYPE.
     */
    private void selectType(TypeEnum type) {

        switch (type) {
            case PAYMENTTYPE:
                callback.onPaymentTypeSelected(true);
                callback.showOptions(BlockType.PAYMENT_TYPE, selectedPaymentTypeConfId);
                // Saves the current in-memory payment id when the selector opens, which is the
                // value onStartServiceRequestPressed later checks against BUSINESS.
                ShareAppPreferences.getInstance(context).setPaymentTypeId(selectedPaymentTypeConfId);
                break;
            case CARTYPE:
                callback.onCarTypeSelected(true);
                callback.showOptions(BlockType.VEHICLE, selectedCarTypeConfId);
                // The vehicle and service branches close the second panel, but the payment branch
                // leaves it open.
                callback.hideSecondOption();
                break;
            case SERVICETYPE:
                callback.onServiceTypeSelected(true);
                callback.showOptions(BlockType.SERVICE_TYPE, selectedServiceTypeConfId);
                callback.hideSecondOption();
                break;
        }

        if (this.type != null) {
            unselectType(this.type);
        }
        this.type = type;
    }

    /**
     * Only tells the view to unhighlight; callers hide the panels themselves.
     */
    private void unselectType(TypeEnum type) {
        switch (type) {
            case PAYMENTTYPE:
                callback.onPaymentTypeSelected(false);
                break;
            case CARTYPE:
                callback.onCarTypeSelected(false);
                break;
            case SERVICETYPE:
                callback.onServiceTypeSelected(false);
                break;
        }
    }

    @Override
    public void getPriceReferencial(LatLng origin, LatLng destination,
                                    int serviceTypeId, int idVehicle, int paymentTypeId) {
        // The ids come from the arguments, not from the selection fields. Progress is hidden in
        // all three callbacks.
        callback.showProgressStartService();
        mPriceInteractor.execute(new CalculePriceInteractor.Callback() {
            @Override
            public void onCalculePriceSuccess(final CostEntity costEntity) {
                // The price callbacks return early if no view is attached.
                if (callback == null) return;
                callback.hideProgressStartService();
                // A price shows only when it is above zero and the view has both addresses; a cost
                // of 0.0 or a missing address shows the drawable instead.
                if (costEntity.getCostValue() > 0.0 && !callback.hasEmptyOriginOrDestinyDirection()) {
                    callback.setTextPrice(costEntity.getCostValue());
                } else {
                    callback.visibleDrawable();
                }
            }

            @Override
            public void onCalculePriceError(String error) {
                if (callback == null) return;
                callback.hideProgressStartService();
                callback.visibleDrawable();
            }

            @Override
            public void onVisibleCarDrawable() {
                if (callback == null) return;
                callback.hideProgressStartService();
                callback.visibleDrawable();
            }
        }, origin, destination, serviceTypeId, idVehicle, paymentTypeId);
    }

    @Override
    public void changeToReserve() {
        // Only switches the flag and the view; the selection fields are kept.
        reserveMode = true;
        callback.updateViewToReserve();
    }

    @Override
    public void changeToInstant() {
        reserveMode = false;
        callback.updateViewToInstant();
    }

    /**
     * Same request as in initialize, and again only success changes the view.
     */
    @Override
    public void loadCards() {
        getCardsInteractor.execute(new GetCardsInteractor.Callback() {
            @Override
            public void onGetCardsSuccess(List<CardEntity> cards) {
                StartServicePresenterImpl.this.callback.showListCreditCards(cards, selectedCardConfigId);
            }

            @Override
            public void onGetCardsError(String message) {
                // do nothing
            }

            @Override
            public void onNotHaveCards() {
                // do nothing
            }
        });
    }

    @Override
    public void setUpOptions() {
        ConfigurationEntity selectedHomePayment = new ConfigurationEntity();
        ConfigurationEntity selectedHomeService = new ConfigurationEntity();
        ConfigurationEntity selectedHomeVehicle = new ConfigurationEntity();

        int serviceTypeId = ShareAppPreferences.getInstance(context).getServiceTypeId();
        int vehicleTypeId = ShareAppPreferences.getInstance(context).getVehicleTypeId();
        int paymentTypeId = ShareAppPreferences.getInstance(context).getPaymentTypeId();

        ConfigurationEntity selectedServiceType = null;
        ConfigurationEntity selectedVehicleType = null;
        ConfigurationEntity selectedPaymentType = null;

        // With no configuration loaded, all three stay as new empty ConfigurationEntity objects
        // and their ids are stored and sent to the view.
        if (ClientApplication.configuration != null) {
            for (ConfigurationEntity entity : ClientApplication.configuration) {
                // Find One Of Each as Default
                if (entity.getBlockType() == BlockType.PAYMENT_TYPE && selectedHomePayment.getBlockType() == null) {
                    selectedHomePayment = entity;
                }
                if (entity.getBlockType() == BlockType.VEHICLE && selectedHomeVehicle.getBlockType() == null) {
                    selectedHomeVehicle = entity;
                }
                if (entity.getBlockType() == BlockType.SERVICE_TYPE && selectedHomeService.getBlockType() == null) {
                    selectedHomeService = entity;
                }
                // Entries matching the stored preferences
                if (entity.getBlockType() == BlockType.SERVICE_TYPE && serviceTypeId == entity.getConfigurationID()) {
                    selectedServiceType = entity;
                }
                if (entity.getBlockType() == BlockType.VEHICLE && vehicleTypeId == entity.getConfigurationID()) {
                    selectedVehicleType = entity;
                }
                if (entity.getBlockType() == BlockType.PAYMENT_TYPE && paymentTypeId == entity.getConfigurationID()) {

                    // The payment match is built with new ConfigurationEntity(entity) and then
                    // given the stored card's description and image.
                    selectedPaymentType = new ConfigurationEntity(entity);

                    String selectedCard = ShareAppPreferences.getInstance(context).getPaymentCardSelected();
                    if (selectedCard != null && !selectedCard.trim().isEmpty()) {
                        // The stored card is read as "name,image"; for example "MyCard,12" gives
                        // description "MyCard" and image 12.
                        StringTokenizer tokenizer = new StringTokenizer(selectedCard, ",");
                        String name = tokenizer.nextToken();
                        int image = Integer.parseInt(tokenizer.nextToken());
                        selectedPaymentType.setDescription(name);
                        selectedPaymentType.setImage(image);
                    }
                }
            }
        }

        // A preference match takes the place of the first-entry fallback.
        selectedHomeService = selectedServiceType != null ? selectedServiceType : selectedHomeService;
        selectedHomeVehicle = selectedVehicleType != null ? selectedVehicleType : selectedHomeVehicle;
        selectedHomePayment = selectedPaymentType != null ? selectedPaymentType : selectedHomePayment;

        // The resolved ids are written back so preferences point at entries the current
        // configuration actually has.
        ShareAppPreferences.getInstance(context).setServiceTypeId(selectedHomeService.getConfigurationID());
        ShareAppPreferences.getInstance(context).setVehicleTypeId(selectedHomeVehicle.getConfigurationID());
        ShareAppPreferences.getInstance(context).setPaymentTypeId(selectedHomePayment.getConfigurationID());

        callback.setUpOptionsDefault(selectedHomePayment, selectedHomeService, selectedHomeVehicle);
    }

    @Override
    public boolean isReserveMode() {
        return reserveMode;
    }

    /**
     * Returns the in-memory id, which can differ from the stored service type that
     * onStartServiceRequestPressed reads.
     */
    @Override
    public int getServiceType() {
        return selectedServiceTypeConfId;
    }

    @Override
    public boolean hasPreviousServiceTypeSelected() {
        return hasPreviousServiceTypeSelected;
    }

    /**
     * These setters change only the in-memory ids, with no preference write and no view update.
     */
    @Override
    public void setSelectedServiceTypeId(int serviceTypeId) {
        this.selectedServiceTypeConfId = serviceTypeId;

    }

    @Override
    public void setSelectedCarTypeId(int selectedCarTypeConfId) {
        this.selectedCarTypeConfId = selectedCarTypeConfId;

    }

    @Override
    public void setSelectedPaymentTypeId(int selectedPaymentTypeConfId) {
        this.selectedPaymentTypeConfId = selectedPaymentTypeConfId;
    }
}
