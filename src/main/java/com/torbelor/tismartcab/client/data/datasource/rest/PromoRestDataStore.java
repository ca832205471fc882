/*
 * Validates a promotion code for the client, fetches a promotion's details and charges a promotion
 * to the client through the remote API. Each call builds a key-value request, logs it at debug
 * level and runs it synchronously. After an HTTP 200 it switches on the mapped error code: SUCCESS
 * returns the payload, one further code per method gets its own message from string resources, and
 * every other code gets the general error. A non-200 status appends the numeric status to the
 * general message, and transport failures become a fixed connectivity message. Messages are read
 * through ClientApplication.context, so it must be set before these methods run.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PromoDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.data.model.response.promo.ChargePromotionClientResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.GetPromotionResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.GetValidatePromotionResponse;
import com.torbelor.tismartcab.client.data.model.response.promo.data.GetPromotionResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class PromoRestDataStore implements PromoDataStore {

    /**
     * Class.getName gives the package-qualified name, so log lines carry the full class path as
     * their tag.
     */
    private static final String TAG = PromoRestDataStore.class.getName();

    @Override
    public int getValidatePromotion(String promotionCode) throws PromoException {

        HashMap<String, Object> getValidatePromotionRequest = new HashMap<>();
        getValidatePromotionRequest.put("promotionCode", promotionCode);
        getValidatePromotionRequest.put("idClient", ClientApplication.getAccount().getAccountId());

        // Logs the whole request map, including the promotion code and the client id, as its
        // toString form.
        Log.d(TAG, "getValidatePromotion -> " + getValidatePromotionRequest.toString());

        try {
            Response<GetValidatePromotionResponse> response = ApiClient.getApiClient().getValidatePromotion(getValidatePromotionRequest).execute();

            // Only 200 exactly passes here, not the wider 2xx range; other statuses skip reading
            // the body entirely.
            if (response.code() == 200) {
                switch (ErrorCodeEnum.getError(response.body().getGetValidatePromotionResult().getErrorCode())) {
                    case SUCCESS:
                        // On SUCCESS the int result from the wrapper is handed back unchanged.
                        return response.body().getGetValidatePromotionResult().getResult();
                    case REGISTER_NO_VALID:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_get_validate_promotion_promo_not_valid));
                    default:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                // Example: a 500 reply yields the general error text followed by " : 500", so the
                // status reaches whoever shows the message.
                throw new PromoException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PromoException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public GetPromotionResultData getPromotion(int idPromotion) throws PromoException {

        HashMap<String, Object> getPromotionRequest = new HashMap<>();
        // Only the promotion id is sent, so this lookup does not depend on the current account.
        getPromotionRequest.put("idPromotion", idPromotion);

        Log.d(TAG, "getPromotion -> " + getPromotionRequest.toString());

        try {
            Response<GetPromotionResponse> response = ApiClient.getApiClient().getPromotion(getPromotionRequest).execute();

            if (response.code() == 200) {
                switch (ErrorCodeEnum.getError(response.body().getGetPromotionResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetPromotionResult().getResult();
                    // OPERATION_TRUNCATE maps to a database-error string specific to reading a
                    // promotion, separate from the one used when charging.
                    case OPERATION_TRUNCATE:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_get_promotion_bd_error));
                    default:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                throw new PromoException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PromoException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public int chargePromotionClient(int idPromotion) throws PromoException {

        HashMap<String, Object> chargePromotionClientRequest = new HashMap<>();
        // Charging sends both the account's client id and the promotion id, so an account must be
        // present in ClientApplication.
        chargePromotionClientRequest.put("idClient", ClientApplication.getAccount().getAccountId());
        chargePromotionClientRequest.put("idPromotion", idPromotion);

        Log.d(TAG, "chargePromotionClient -> " + chargePromotionClientRequest.toString());

        try {
            Response<ChargePromotionClientResponse> response = ApiClient.getApiClient().chargePromotionClient(chargePromotionClientRequest).execute();

            if (response.code() == 200) {
                switch (ErrorCodeEnum.getError(response.body().getChargePromotionClientResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getChargePromotionClientResult().getResult();
                    case OPERATION_TRUNCATE:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_charge_promotion_client_bd_error));
                    default:
                        throw new PromoException(ClientApplication.context.getString(R.string.error_general));
                }
            } else {
                throw new PromoException(ClientApplication.context.getString(R.string.error_general) + " : " + response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PromoException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
