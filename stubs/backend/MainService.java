// Part of the stand-in for the company backend (see BackendServer): MainService.svc (terms, configuration, cards,
// promotions, payments), as Account/Configuration/Card/Promo/PaymentRestDataStore call it.
package backend;

import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers the MainService.svc handlers in the shared route map and keeps their state in Store. A
 * client's first card becomes the default, and setDefaultCard clears the flag on every other card.
 * Deleting the default card hands the flag to the first card that cardsOf still returns. A card
 * number must be 13 to 19 digits once spaces and dashes are removed. The decrypted Cvv, less a run
 * of 12 or 13 leading zeros, must be 3 or 4 digits, and a repeated number is refused. A promotion
 * is usable only while today, in the company's time zone, is not after its dd/MM/yyyy expiry, and
 * only if the client has neither used it nor already charged it. generatePayment needs an unpaid
 * PAYMENT or FINISHED ride of that client, a session token the client owns and a default card. It
 * then only sets the ride's paid flag and charges no amount.
 */
final class MainService {

    private final Store store;

    MainService(Store store) {
        this.store = store;
    }

    void addRoutes(Map<String, Wcf> routes) {
        routes.put("MainService.svc/getTerms", call -> Wcf.Reply.ok(store.data.company.termsHtml));
        routes.put("MainService.svc/GetConfigurationApp", call -> Wcf.Reply.ok(store.data.configuration));
        routes.put("MainService.svc/RegisterCard", this::registerCard);
        routes.put("MainService.svc/CardList", this::cardList);
        routes.put("MainService.svc/SetDefaultCard", this::setDefaultCard);
        routes.put("MainService.svc/DeleteCard", this::deleteCard);
        routes.put("MainService.svc/GetValidatePromotion", this::getValidatePromotion);
        routes.put("MainService.svc/GetPromotion", this::getPromotion);
        routes.put("MainService.svc/ChargePromotionClient", this::chargePromotionClient);
        routes.put("MainService.svc/GetPaymentPending", this::getPaymentPending);
        routes.put("MainService.svc/GeneratePayment", this::generatePayment);
    }

    // ---------------------------------------------------------------------------------------------------------
    // cards
    // ---------------------------------------------------------------------------------------------------------

    /**
     * {"card": RegisterCardRequestData}. The Cvv comes AES-encrypted and zero-padded to 16 characters; it is
     * checked, not kept. The first card of a client becomes the default one.
     */
    private Wcf.Reply registerCard(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "card");
        int payerId = Json.integer(data, "PayerId");
        if (!store.users.containsKey(payerId)) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        String number = Json.str(data, "CardNumber") == null ? "" : Json.str(data, "CardNumber").replaceAll("[ -]", "");
        String cvv = Store.decrypt(Json.str(data, "Cvv"));
        if (!number.matches("\\d{13,19}") || cvv == null || !cvv.replaceFirst("^0{12,13}", "").matches("\\d{3,4}")) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        for (Store.Card card : store.cardsOf(payerId)) {
            if (card.number.equals(number)) {
                return Wcf.Reply.error(ErrorCodeEnum.REGISTER_EXIST);
            }
        }
        Store.Card card = new Store.Card();
        card.tokenId = UUID.randomUUID().toString();
        card.payerId = payerId;
        card.name = Json.str(data, "Name");
        card.paymentMethod = Json.str(data, "PaymentMethod");
        card.number = number;
        card.expirationDate = Json.str(data, "ExpirationDate");
        card.identificationNumber = Json.str(data, "IdentificationNumber");
        card.countryCode = Json.str(data, "CountryCode");
        card.city = Json.str(data, "AddressCity");
        card.address = Json.str(data, "Address");
        card.isDefault = store.defaultCard(payerId) == null;
        store.cards.put(card.tokenId, card);
        return Wcf.Reply.ok();
    }

    /** {"userId"} -> the client's cards (the number masked but for its last four digits). */
    private Wcf.Reply cardList(Wcf.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Card card : store.cardsOf(Json.integer(call.body, "userId"))) {
            list.add(Json.obj(
                    "TokenId", card.tokenId,
                    "PayerId", card.payerId,
                    "Name", card.name,
                    "PaymentMethod", card.paymentMethod,
                    "CardNumber", "**** " + card.number.substring(card.number.length() - 4),
                    "ExpirationDate", card.expirationDate,
                    "IdentificationNumber", card.identificationNumber,
                    "IsDefault", card.isDefault));
        }
        return Wcf.Reply.ok(Json.array(list));
    }

    /** {"tokenId"} */
    private Wcf.Reply setDefaultCard(Wcf.Call call) {
        Store.Card chosen = store.cards.get(Json.str(call.body, "tokenId"));
        if (chosen == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        for (Store.Card card : store.cardsOf(chosen.payerId)) {
            card.isDefault = card == chosen;
        }
        return Wcf.Reply.ok();
    }

    /** {"tokenId"}; when the default card goes, the oldest remaining one becomes the default. */
    private Wcf.Reply deleteCard(Wcf.Call call) {
        Store.Card removed = store.cards.remove(Json.str(call.body, "tokenId"));
        if (removed == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        List<Store.Card> left = store.cardsOf(removed.payerId);
        if (removed.isDefault && !left.isEmpty()) {
            left.get(0).isDefault = true;
        }
        return Wcf.Reply.ok();
    }

    // ---------------------------------------------------------------------------------------------------------
    // promotions (company.json): a code is valid until its expiry day, once per client
    // ---------------------------------------------------------------------------------------------------------

    /** {"promotionCode", "idClient"} -> the promotion's id, or REGISTER_NO_VALID. */
    private Wcf.Reply getValidatePromotion(Wcf.Call call) {
        Data.Promotion promotion = store.data.promotionByCode(Json.str(call.body, "promotionCode"));
        if (!usable(promotion, store.users.get(Json.integer(call.body, "idClient")))) {
            return Wcf.Reply.error(ErrorCodeEnum.REGISTER_NO_VALID);
        }
        return Wcf.Reply.ok(promotion.id);
    }

    /** {"idPromotion"} -> GetPromotionResultData */
    private Wcf.Reply getPromotion(Wcf.Call call) {
        Data.Promotion promotion = store.data.promotion(Json.integer(call.body, "idPromotion"));
        if (promotion == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        return Wcf.Reply.ok(Json.obj(
                "IdPromotion", promotion.id,
                "Description", promotion.description,
                "ExpirationDate", promotion.expires,
                "IdPromotionType", promotion.type,
                "PromotionType", promotion.typeName,
                "Value", promotion.value));
    }

    /** {"idClient", "idPromotion"}: the promotion applies to the client's next ride -> its id. */
    private Wcf.Reply chargePromotionClient(Wcf.Call call) {
        Data.Promotion promotion = store.data.promotion(Json.integer(call.body, "idPromotion"));
        Store.User user = store.users.get(Json.integer(call.body, "idClient"));
        if (!usable(promotion, user)) {
            return Wcf.Reply.error(ErrorCodeEnum.REGISTER_NO_VALID);
        }
        user.chargedPromotion = promotion.id;
        return Wcf.Reply.ok(promotion.id);
    }

    private boolean usable(Data.Promotion promotion, Store.User user) {
        if (promotion == null || user == null || user.usedPromotions.contains(promotion.id) || user.chargedPromotion == promotion.id) {
            return false;
        }
        LocalDate today = LocalDate.now(ZoneId.of(store.data.company.timeZone));
        return !today.isAfter(LocalDate.parse(promotion.expires, DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    }

    // ---------------------------------------------------------------------------------------------------------
    // payments: a card ride whose client had no card when it closed stays owed until paid here
    // ---------------------------------------------------------------------------------------------------------

    /** {"userId"} -> the id of the ride the client owes, or EMPTY_DATA. */
    private Wcf.Reply getPaymentPending(Wcf.Call call) {
        Store.Ride ride = store.unpaidRide(Json.integer(call.body, "userId"));
        return ride == null ? Wcf.Reply.error(ErrorCodeEnum.EMPTY_DATA) : Wcf.Reply.ok(ride.id);
    }

    /** {"serviceId", "userId", "tokenId" (the session's TokenHeader)}: charges the owed ride to the default card. */
    private Wcf.Reply generatePayment(Wcf.Call call) {
        int idClient = Json.integer(call.body, "userId");
        Store.Ride ride = store.rides.get(Json.integer(call.body, "serviceId"));
        if (ride == null || ride.idClient != idClient || ride.paid || !(ride.status == Store.Ride.PAYMENT || ride.status == Store.Ride.FINISHED)) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        Integer sessionOwner = store.sessions.get(Json.str(call.body, "tokenId"));
        if (sessionOwner == null || sessionOwner != idClient) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        if (store.defaultCard(idClient) == null) {
            return Wcf.Reply.error(ErrorCodeEnum.DONT_HAVE_CARD);
        }
        ride.paid = true;
        return Wcf.Reply.ok(ride.id);
    }
}
