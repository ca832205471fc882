/*
 * Implements the card data source over the REST API: listing, deleting, setting as default and
 * registering payment cards. Every method sends a small request map through a synchronous Retrofit
 * execute() call and treats a non-2xx status or an empty body as failure. It then passes the
 * body's error code through ErrorCodeEnum.getError, and only SUCCESS counts as success. Failures
 * surface as a CardException with a user-facing message, and an IOException becomes a
 * CardException with the connection message. Cards are addressed by tokenId for deletion and
 * default selection, and the list is requested by the current account's id.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.CardDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.CardException;
import com.torbelor.tismartcab.client.data.model.request.card.RegisterCardRequestData;
import com.torbelor.tismartcab.client.data.model.response.card.DeleteCardResponse;
import com.torbelor.tismartcab.client.data.model.response.card.GetCardListResponse;
import com.torbelor.tismartcab.client.data.model.response.card.RegisterCardResponse;
import com.torbelor.tismartcab.client.data.model.response.card.SetDefaultCardResponse;
import com.torbelor.tismartcab.client.data.model.response.card.data.GetCardListResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class CardRestDataStore implements CardDataStore {

    private static final String TAG = CardRestDataStore.class.getName();

    @Override
    public List<GetCardListResultData> getCardList() throws CardException {
        Map<String, Integer> request=new HashMap<>();
        // The list is keyed on the id of the account held by ClientApplication, so an account must
        // be loaded first; no token header is sent.
        request.put("userId", ClientApplication.getAccount().getAccountId());
        Log.d("getCardList",   request.toString() );
        try {
            Response<GetCardListResponse>  response =
                    ApiClient.getApiClient().getCardList(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new CardException(ClientApplication.context.getString(R.string.error_general));
            }
            // Any error code other than SUCCESS, including one ErrorCodeEnum does not list, gives
            // the general error string.
            switch (ErrorCodeEnum.getError(response.body().getCardListResult().getErrorCode())){
                case SUCCESS:
                    return response.body().getCardListResult().getResult();
                default:
                    throw new CardException(ClientApplication.context.getString(R.string.error_general));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new CardException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void deleteCard(String tokenId) throws CardException {
        Map<String, String> request=new HashMap<>();
        // The card is identified only by its tokenId; setDefaultCard sends the same single-entry
        // map shape.
        request.put("tokenId", tokenId);
        Log.d("deleteCard",   request.toString() );
        try {
            Response<DeleteCardResponse> response = ApiClient.getApiClient().deleteCard(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new CardException("No se ha podido eliminar su tarjeta");
            }

            // A code other than SUCCESS yields the same deletion-failure message as an HTTP
            // failure, so the message alone does not tell the two cases apart.
            switch (ErrorCodeEnum.getError(response.body().getDeleteCardResult().getErrorCode())){
                case SUCCESS:
                    return;
                default:
                    throw new CardException("No se ha podido eliminar su tarjeta");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new CardException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void setDefaultCard(String tokenId) throws CardException {
        Map<String, String> request=new HashMap<>();
        request.put("tokenId", tokenId);
        Log.d("setDefaultCard",   request.toString() );
        try {
            Response<SetDefaultCardResponse> response =
                    ApiClient.getApiClient().setDefaultCard(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new CardException("No se ha podido configurar su tarjeta como predeterminada.");
            }
            // Same pattern as deleteCard: only SUCCESS returns normally, and every other code
            // reuses the failure message above.
            switch (ErrorCodeEnum.getError(response.body().getSetDefaultCardResult().getErrorCode())){
                case SUCCESS:
                    return;
                default:
                    throw new CardException("No se ha podido configurar su tarjeta como predeterminada.");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new CardException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void registerCard(RegisterCardRequestData request) throws CardException {
        Map<String, RegisterCardRequestData> data=new HashMap<>();
        // The card data is wrapped under the key "card".
        data.put("card", request);
        Log.d("registerDevice",  data.toString() );

        try {
            Response<RegisterCardResponse> response =
                    ApiClient.getApiClient().registerCard(data).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new CardException("No se ha podido registrar su tarjeta");
            }
            switch (ErrorCodeEnum.getError(response.body().getRegisterCardResult().getErrorCode())){
                case SUCCESS:
                    return;
                // REGISTER_EXIST is the only code with its own message, telling the user the card
                // is already registered; every other code except SUCCESS gets the generic message.
                case REGISTER_EXIST:
                    throw new CardException("La tarjeta ingresada ya está registrada.");
                default:
                    throw new CardException("No se ha podido registrar su tarjeta");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new CardException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
