/*
 * Fetches the client's RadioSearch options and sets the chosen one through the remote API. Both
 * calls run synchronously, first reject any unsuccessful status or missing body, then switch on
 * the error code mapped from the result wrapper. EMPTY_DATA is handled differently by the two
 * calls: the list call returns null for it, while the update treats it as a failure. Transport
 * failures become a fixed connectivity message.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.RadiusDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.data.model.response.radius.RadioSearchClientResponse;
import com.torbelor.tismartcab.client.data.model.response.radius.UpdateRadioSearchResponse;
import com.torbelor.tismartcab.client.data.model.response.radius.data.RadioSearchClientResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class RadiusRestDataStore implements RadiusDataStore {

    @Override
    public List<RadioSearchClientResultData> getListRadioKm(int idClient) throws RadiusException {
        HashMap<String, Integer> getRadioSearchClient = new HashMap<>();
        // The id sent is read from the current account in ClientApplication.
        getRadioSearchClient.put("idClient", ClientApplication.getAccount().getAccountId());
        try {
            Response<RadioSearchClientResponse> response = ApiClient.getApiClient().getRadioSearchResponse(getRadioSearchClient).execute();
            // isSuccessful accepts any 2xx status, so a 204 with no body is caught by the null
            // check before the body is dereferenced.
            if (!response.isSuccessful() || response.body() == null) {
                throw new RadiusException(ClientApplication.context.getString(R.string.error_general));
            }
            switch (ErrorCodeEnum.getError(response.body().getGetRadioSearchClientList().getErrorCode())) {
                case SUCCESS:
                    return response.body().getGetRadioSearchClientList().getResult();
                case EMPTY_DATA:
                    // EMPTY_DATA yields null rather than an empty list, so callers must null-check
                    // the result before iterating.
                    return null;
                default:
                    throw new RadiusException(ClientApplication.context.getString(R.string.error_general));
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RadiusException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public String updateRadio(int idClient, int idRadioSearch) throws RadiusException {
        HashMap<String, Integer> updateRadio = new HashMap<>();
        // Both ids come from the arguments here, so the caller decides which client and which
        // option are sent.
        updateRadio.put("idClient", idClient);
        updateRadio.put("idRadioSearch", idRadioSearch);
        try {
            Response<UpdateRadioSearchResponse> response = ApiClient.getApiClient().updateRadioSearchResponse(updateRadio).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new RadiusException(ClientApplication.context.getString(R.string.error_general));
            }
            switch (ErrorCodeEnum.getError(response.body().getVoidResponseData().getErrorCode())) {
                case SUCCESS:
                    // SUCCESS returns a fixed confirmation string rather than data from the reply.
                    return "Actualizado";
                case EMPTY_DATA:
                    throw new RadiusException(ClientApplication.context.getString(R.string.error_general));
                default:
                    throw new RadiusException(ClientApplication.context.getString(R.string.error_general));
            }
        } catch (IOException e) {
            // The IOException is printed before being replaced, because the RadiusException keeps
            // only the message.
            e.printStackTrace();
            throw new RadiusException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
