package com.torbelor.tismartcab.client.presentation.ride;

import static com.torbelor.tismartcab.client.AppHarness.waitUntil;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.alertMessage;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.app;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.click;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.errorOf;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.recorder;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.show;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.signIn;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.stored;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.text;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.type;
import static com.torbelor.tismartcab.client.presentation.ride.RideTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.presentation.main.view.dialog.DialogFragmentRadius;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.CustomCalendarDialogPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.presenter.implementations.ReserveDetailPresenterImpl;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.CustomCalendarDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.ReserveDetailDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.CustomCalendarDialogView;
import com.torbelor.tismartcab.client.presentation.reserve.view.interfaces.IReserveDetailView;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.StartServicePresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.AddNewCardDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.CentercostDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DeliveryDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.SubastaDialog;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IStartServiceView;
import com.torbelor.tismartcab.client.presentation.utils.customviews.CustomTimePicker;
import com.torbelor.tsmviews.views.CustomCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer;

/** Issue 7: the ride options (cards, promo code, cost centre, delivery, reservation, search radius, auction). */
@RunWith(RobolectricTestRunner.class)
public class RideOptionsTest {

    private BackendServer backend;
    private Activity host;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        backend = RideTestSupport.backend();
        host = RideTestSupport.host();
    }

    @Test
    public void aNewCardIsRegisteredWithItsCountry() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        boolean[] added = {false};
        AddNewCardDialog dialog = show(host, AddNewCardDialog.newInstance(host, () -> added[0] = true));
        type(dialog, R.id.etAddNewCardOwner, "Ana Flores");
        type(dialog, R.id.etAddNewCardDNI, "45678912");
        type(dialog, R.id.etAddNewCardCardNumber, "4111111111111111");
        type(dialog, R.id.etAddNewCardCVV, "123");
        ((Spinner) view(dialog, R.id.spAddNewCardMonth)).setSelection(12);
        ((Spinner) view(dialog, R.id.spAddNewCardYear)).setSelection(3);
        ((Spinner) view(dialog, R.id.spAddNewCardCountry)).setSelection(1);
        type(dialog, R.id.etAddNewCardCity, "Lima");
        type(dialog, R.id.etAddNewCardAddress, "Av. Larco 1232");
        click(dialog, R.id.btAddNewCardAddCard);

        assertEquals(app().getString(R.string.add_new_card_register_new_card_success), alertMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RideTestSupport.idle();
        assertTrue(added[0]);
        assertFalse(dialog.isAdded());

        Map<?, ?> cards = (Map<?, ?>) stored(backend, "store", "cards");
        Object card = null;
        for (Object each : cards.values()) {
            if ((int) stored(each, "payerId") == client.getAccountId()) card = each;
        }
        assertEquals("4111111111111111", stored(card, "number"));
        assertEquals("VISA", stored(card, "paymentMethod"));
        assertEquals("PE", stored(card, "countryCode"));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 2) + "/12", stored(card, "expirationDate"));
    }

    @Test
    public void aCardWithMissingFieldsOrANumberOfAnotherTypeIsRefused() throws Exception {
        signIn("correo.example", "tok-" + System.nanoTime());
        AddNewCardDialog dialog = show(host, AddNewCardDialog.newInstance(host, () -> calls.add("added")));
        click(dialog, R.id.btAddNewCardAddCard);
        assertEquals(app().getString(R.string.add_new_card_card_owner_empty), errorOf(dialog, R.id.etAddNewCardOwner));
        assertEquals(app().getString(R.string.add_new_card_card_number_empty), errorOf(dialog, R.id.etAddNewCardCardNumber));
        assertEquals(app().getString(R.string.add_new_card_card_city_empty), errorOf(dialog, R.id.etAddNewCardCity));
        assertEquals(app().getString(R.string.add_new_card_no_country_selected), alertMessage());

        // the number must fit the card type chosen (VISA first)
        String[][] cases = {
                {"5500000000000004", null, "invalid"}, {"5500000000000004", "tvAddNewCardMaster", null},
                {"378282246310005", "tvAddNewCardAmex", null}, {"4111111111111111", "tvAddNewCardAmex", "invalid"},
                {"2221000000000009", "tvAddNewCardMaster", null}, {"411111111111", "tvAddNewCardVisa", "invalid"}};
        for (String[] c : cases) {
            if (c[1] != null) click(dialog, app().getResources().getIdentifier(c[1], "id", app().getPackageName()));
            type(dialog, R.id.etAddNewCardCardNumber, c[0]);
            ((android.widget.EditText) view(dialog, R.id.etAddNewCardCardNumber)).setError(null);
            click(dialog, R.id.btAddNewCardAddCard);
            assertEquals(c[0] + " " + c[1], c[2] == null ? null : app().getString(R.string.add_new_card_card_number_invalid),
                    errorOf(dialog, R.id.etAddNewCardCardNumber));
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aPromoCodeIsValidatedConfirmedAndChargedOnce() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        StartServicePresenterImpl presenter = new StartServicePresenterImpl(host);
        presenter.initialize(recorder(IStartServiceView.class, calls));

        presenter.onAddPromoClicked("");
        assertTrue(calls.toString(), calls.contains("onPromoCodeEmpty:" + app().getString(R.string.startservice_charge_promotion_client_promotion_code_empty)));
        for (String refused : new String[]{"NOEXISTE", "VERANO2020"}) {
            calls.clear();
            presenter.onAddPromoClicked(refused);
            waitUntil("the promo check", () -> calls.contains("onChargePromoError:" + app().getString(R.string.startservice_charge_promotion_client_promotion_code_not_valid)));
        }

        calls.clear();
        presenter.onAddPromoClicked("BIENVENIDO");
        waitUntil("the promo offer", () -> calls.stream().anyMatch(c -> c.startsWith("onValidatePromoSuccess:")));
        assertTrue(calls.toString(), calls.contains("onValidatePromoSuccess:" + app().getString(R.string.startservice_charge_promotion_client_confirm_percentage).replace("XXX", "10.00")));
        presenter.onAddPromoConfirm();
        waitUntil("the charge", () -> calls.contains("onChargePromoSuccess:" + app().getString(R.string.startservice_charge_promotion_client_success)));
        Object user = ((Map<?, ?>) stored(backend, "store", "users")).get(client.getAccountId());
        assertEquals(1, stored(user, "chargedPromotion"));

        calls.clear();
        presenter.onAddPromoClicked("BIENVENIDO");
        waitUntil("the promo check", () -> calls.contains("onChargePromoError:" + app().getString(R.string.startservice_charge_promotion_client_promotion_code_not_valid)));
    }

    @Test
    public void theRequestButtonLeadsToReserveDeliveryCostCentreOrRequest() {
        StartServicePresenterImpl presenter = new StartServicePresenterImpl(host);
        presenter.initialize(recorder(IStartServiceView.class, calls));
        ShareAppPreferences prefs = ShareAppPreferences.getInstance(app());
        int[][] cases = {{1, 1}, {1, 4}, {4, 4}, {1, 2}};
        String[] expected = {"startServiceRequest", "startCentrocostoView", "startDeliveryView", "startServiceRequest"};
        for (int i = 0; i < cases.length; i++) {
            prefs.setServiceTypeId(cases[i][0]);
            prefs.setPaymentTypeId(cases[i][1]);
            calls.clear();
            presenter.onStartServiceRequestPressed();
            assertEquals(expected[i], calls.get(calls.size() - 1));
        }
        presenter.changeToReserve();
        presenter.onStartServiceRequestPressed();
        assertEquals("startReserveRequest", calls.get(calls.size() - 1));
    }

    @Test
    public void aBusinessClientPicksACostCentreOfItsCompany() throws Exception {
        AccountDataEntity client = signIn("andinalogistica.example", "tok-" + System.nanoTime());
        CentercostDialog dialog = CentercostDialog.newInstance(client.getAccountId());
        dialog.setCallback(recorder(CentercostDialog.PaymentCentercostDialogCallback.class, calls));
        show(host, dialog);
        waitUntil("the default cost centre", () -> text(dialog, R.id.et_centercost_code).equals("ADM-01"));
        assertTrue(view(dialog, R.id.btn_request).isEnabled());

        type(dialog, R.id.et_centercost_code, "XYZ-99");
        click(dialog, R.id.tv_validate);
        waitUntil("the refusal", () -> text(dialog, R.id.tv_message).equals(app().getString(R.string.tv_message_center_cost_incorrect)));
        assertFalse(view(dialog, R.id.btn_request).isEnabled());

        type(dialog, R.id.et_centercost_code, "ven-02");
        click(dialog, R.id.tv_validate);
        waitUntil("the cost centre", () -> text(dialog, R.id.tv_area_centercost).equals(app().getString(R.string.tv_area_center_cost_name, "Ventas")));
        click(dialog, R.id.btn_request);
        assertEquals("[onServiceCentercostAccept:VEN-02]", calls.toString());
    }

    @Test
    public void aParcelIsRegisteredAndItsSecurityCodeShownBeforeTheRequest() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        DeliveryDialog dialog = DeliveryDialog.newInstance(host);
        dialog.setCallback(recorder(DeliveryDialog.DeliveryDialogCallback.class, calls));
        show(host, dialog);
        click(dialog, R.id.bt_send);
        assertEquals(app().getString(R.string.hint_empty_sender), errorOf(dialog, R.id.et_sender_name));

        type(dialog, R.id.et_sender_name, "Ana Flores");
        type(dialog, R.id.et_receiver_name, "Luis Rojas");
        type(dialog, R.id.et_receiver_dni, "41234567");
        click(dialog, R.id.tv_package);
        assertEquals(View.VISIBLE, view(dialog, R.id.rg_option).getVisibility());
        assertTrue(((RadioButton) view(dialog, R.id.rb_option1)).isChecked());
        assertEquals("Paquete pequeño (Hasta 5Kg)", text(dialog, R.id.rb_option1));
        click(dialog, R.id.bt_send);
        waitUntil("the security code", () -> view(dialog, R.id.rl_content_code).getVisibility() == View.VISIBLE);
        String code = text(dialog, R.id.tv_code_security);
        assertTrue(code, code.matches("\\d{4}"));
        assertEquals(code, ShareAppPreferences.getInstance(app()).getCodeSegurityEncomienda());

        click(dialog, R.id.bt_request_delivery);
        int id = Integer.parseInt(calls.get(0).substring("requestDelivery:".length()));
        Object delivery = ((Map<?, ?>) stored(backend, "store", "deliveries")).get(id);
        assertEquals(client.getAccountId(), stored(delivery, "idClient"));
        assertEquals(2, stored(delivery, "idDeliveryType"));
        assertEquals(code, stored(delivery, "securityCode"));
    }

    @Test
    public void aReservationIsMadeForThePickedAfternoonTime() throws Exception {
        signIn("correo.example", "tok-" + System.nanoTime());
        CustomCalendarDialog dialog = show(host, CustomCalendarDialog.newInstance(host, 1, 1, 1, -12.1211, -77.0297, -12.0464, -77.0428,
                "Av. Larco 1232", "Plaza San Martín", recorder(CustomCalendarDialog.CustomCalendarDialogListener.class, calls)));
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.DAY_OF_MONTH, 1);
        pickup.set(Calendar.HOUR_OF_DAY, 15);
        pickup.set(Calendar.MINUTE, 30);
        ((CustomCalendarView) view(dialog, R.id.custom_calendar)).setSelectedDate(pickup.getTime());
        click(dialog, R.id.bt_accept);
        assertEquals(View.VISIBLE, view(dialog, R.id.custom_time_picker).getVisibility());
        ((CustomTimePicker) view(dialog, R.id.custom_time_picker)).setCalendar(pickup);
        click(dialog, R.id.bt_accept);

        waitUntil("the reservation", () -> !calls.isEmpty());
        int id = Integer.parseInt(calls.get(0).substring("onReserveDateAndTimeSelected:".length()));
        Object reserve = ((Map<?, ?>) stored(backend, "store", "reserves")).get(id);
        SimpleDateFormat utc = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(utc.format(pickup.getTime()), stored(reserve, "date") + " " + stored(reserve, "time"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aReservationMustBeFromTodayToEightDaysAheadAndThirtyMinutesFromNow() {
        CustomCalendarDialogPresenterImpl presenter = new CustomCalendarDialogPresenterImpl(host);
        presenter.init(new Bundle(), recorder(CustomCalendarDialogView.class, calls));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 9);
        presenter.onNextPressed(day.getTime(), null);
        day.add(Calendar.DAY_OF_MONTH, -12);
        presenter.onNextPressed(day.getTime(), null);
        presenter.onNextPressed(Calendar.getInstance().getTime(), null);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 10);
        presenter.onNextPressed(Calendar.getInstance().getTime(), new SimpleDateFormat("HH:mm").format(soon.getTime()));
        assertEquals("[dateInvalidAfter, dateInvalidBefore, changeToClock, timeInvalid]", calls.toString());
    }

    @Test
    public void myReservationIsShownAndCanBeCancelledOnce() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        int id = RideTestSupport.reserve(host, 3);

        ServiceEntity reserve = new ServiceEntity();
        reserve.setIdService(id);
        reserve.setDateService("05/03/2031");
        reserve.setTimeService("15:30");
        reserve.setInitialAddress("Av. Larco 1232");
        reserve.setServiceType("Económico");
        ReserveDetailDialog detail = show(host, ReserveDetailDialog.newInstance(host, reserve));
        assertEquals("15:30 HRS", text(detail, R.id.tvReserveDetailTime));
        assertEquals("Av. Larco 1232", text(detail, R.id.tvReserveDetailOriginAddress));
        assertEquals("-", text(detail, R.id.tvReserveDetailDestinationAddress));
        assertEquals("ECONÓMICO", text(detail, R.id.tvReserveDetailServiceType));

        calls.clear();
        ReserveDetailPresenterImpl presenter = new ReserveDetailPresenterImpl(host);
        presenter.initialize(recorder(IReserveDetailView.class, calls));
        presenter.cancelReserve(id);
        waitUntil("the cancellation", () -> calls.contains("onCancelReserve"));
        assertEquals("CANCELLED", String.valueOf(stored(((Map<?, ?>) stored(backend, "store", "reserves")).get(id), "state")).toUpperCase());
        presenter.cancelReserve(id);
        waitUntil("the refusal", () -> calls.size() == 2);
        assertTrue(calls.toString(), calls.get(1).startsWith("onError:"));
        assertEquals(client.getAccountId(), stored(((Map<?, ?>) stored(backend, "store", "reserves")).get(id), "idClient"));
    }

    @Test
    public void theSearchRadiusIsChosenAmongTheCompanyRadii() throws Exception {
        AccountDataEntity client = signIn("correo.example", "tok-" + System.nanoTime());
        DialogFragmentRadius dialog = show(host, DialogFragmentRadius.newInstance(host,
                recorder(DialogFragmentRadius.DialogFragmentRadiusCallBack.class, calls)));
        RadioGroup group = view(dialog, R.id.radio_group);
        waitUntil("the radii", () -> group.getChildCount() == 3);
        assertTrue(((RadioButton) group.findViewById(2)).isChecked());
        group.check(3);
        click(dialog, R.id.btn_radius_accept);
        waitUntil("the new radius", () -> !calls.isEmpty());
        assertEquals("[onClickAcceptKm:5 km]", calls.toString());
        Object user = ((Map<?, ?>) stored(backend, "store", "users")).get(client.getAccountId());
        assertEquals(3, stored(user, "idSearchRadius"));
    }

    @Test
    public void theAuctionBidBecomesTheReferentialPriceOfTheRequest() {
        ShareAppPreferences prefs = ShareAppPreferences.getInstance(app());
        prefs.setReferentialPrice("12.5");
        SubastaDialog dialog = show(host, SubastaDialog.newInstance(host, recorder(SubastaDialog.SubastaListener.class, calls)));
        assertEquals("12.5", text(dialog, R.id.etSubastaAmount));
        type(dialog, R.id.etSubastaAmount, "0");
        click(dialog, R.id.btSubastaAccept);
        assertEquals(app().getString(R.string.subasta_amount_invalid), errorOf(dialog, R.id.etSubastaAmount));
        assertTrue(calls.isEmpty());
        type(dialog, R.id.etSubastaAmount, "20,50");
        click(dialog, R.id.btSubastaAccept);
        assertEquals("[onSubastaAccept]", calls.toString());
        assertEquals(20.5f, prefs.getReferentialPrice(), 0.001);
        assertNull(dialog.getDialog());
    }
}
