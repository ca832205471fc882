/*
 * Fetches the client's recent service addresses and lists, adds, updates and removes favourite
 * addresses through the remote API. Every method follows the same path: build a key-value request,
 * run it synchronously through ApiClient, then require HTTP 200 and an error code that maps to
 * SUCCESS. On success it either returns the payload from the result wrapper or finishes quietly.
 * Any other outcome becomes a PlaceException carrying a user-facing message. Calls scoped to the
 * client read its id from the account held by ClientApplication, so that account must be set
 * before they run.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PlaceDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.data.model.request.place.AddAddressFavoritesRequest;
import com.torbelor.tismartcab.client.data.model.response.place.AddAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.GetAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.GetLastServicesAddressesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.RemoveAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.UpdateAddressFavoritesResponse;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetAddressFavoritesResponseData;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetLastServicesAddressesResponseData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Holds no fields of its own; everything it reads comes from ClientApplication's account and the
 * shared ApiClient.
 */
public class PlaceRestDataStore implements PlaceDataStore {

    @Override
    public List<GetLastServicesAddressesResponseData> getLastServicesAddresses() throws PlaceException {
        // The map's keys become the request fields the endpoint reads, so a renamed key changes
        // what the server receives.
        HashMap<String, Object> getLastServicesAddressesRequest = new HashMap<>();
        getLastServicesAddressesRequest.put("idClient", ClientApplication.getAccount().getAccountId());

        try {
            // execute() blocks the calling thread until the reply arrives. It throws IOException
            // only for transport failures; HTTP error statuses come back as a Response and are
            // checked on the next line.
            Response<GetLastServicesAddressesResponse> response = ApiClient.getApiClient().getLastServicesAddresses(getLastServicesAddressesRequest).execute();
            // The && short-circuits, so the body is only read after a 200. Any other status, even
            // a 201 or 204, goes to the else branch. The wrapper's error code must also map to
            // SUCCESS before the list is returned.
            if (response.code() == 200 && ErrorCodeEnum.getError(response.body().getLstGetLastServicesAddressesResult().getErrorCode()).equals(ErrorCodeEnum.SUCCESS)) {
                // Returns the list held in the result wrapper as the reply was parsed, without
                // copying it.
                return response.body().getLstGetLastServicesAddressesResult().getResult();
            } else {
                throw new PlaceException("No se ha podido obtener sus lugares recientes");
            }
        } catch (IOException e) {
            // The stack trace is printed here because the PlaceException thrown next is built from
            // a message alone and does not carry the IOException as its cause.
            e.printStackTrace();
            throw new PlaceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void removeAddressFavorites(int idFavoriteAddress) throws PlaceException {
        HashMap<String, Object> removeAddressFavoritesRequest = new HashMap<>();
        removeAddressFavoritesRequest.put("idFavoriteAddress", idFavoriteAddress);

        try {
            Response<RemoveAddressFavoritesResponse> response = ApiClient.getApiClient().removeAddressFavorites(removeAddressFavoritesRequest).execute();
            // Removal returns nothing, so the success branch is empty and only the failure path
            // acts, by throwing.
            if (response.code() == 200 && ErrorCodeEnum.getError(response.body().getRemoveAddressFavoritesResult().getErrorCode()).equals(ErrorCodeEnum.SUCCESS)) {
            } else {
                throw new PlaceException("No se ha podido remover de sus favoritos");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PlaceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    /**
     * Sends the favourite's id with its new type and description. Unlike adding, no client id is
     * sent, so the favourite is identified by idFavoriteAddress alone.
     */
    @Override
    public void updateAddressFavorites(int idFavoriteAddress, int idFavoriteAddressType, String description) throws PlaceException {
        HashMap<String, Object> updateAddressFavoritesRequest = new HashMap<>();
        updateAddressFavoritesRequest.put("idFavoriteAddress", idFavoriteAddress);
        updateAddressFavoritesRequest.put("idFavoriteAddressType", idFavoriteAddressType);
        updateAddressFavoritesRequest.put("description", description);

        try {
            Response<UpdateAddressFavoritesResponse> response = ApiClient.getApiClient().updateAddressFavorites(updateAddressFavoritesRequest).execute();
            if (response.code() == 200 && ErrorCodeEnum.getError(response.body().getUpdateAddressFavoritesResult().getErrorCode()).equals(ErrorCodeEnum.SUCCESS)) {
            } else {
                throw new PlaceException("No se ha podido actualizar su favorito");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PlaceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void addAddressFavorites(int idFavoriteAddressType, String address, String description, double latitud, double longitud) throws PlaceException {
        // Unlike the other calls, this one builds a typed request object. The client id comes from
        // the current account, and the coordinates come from the latitud and longitud arguments.
        AddAddressFavoritesRequest addressDC = new AddAddressFavoritesRequest();
        addressDC.setIdClient(ClientApplication.getAccount().getAccountId());
        addressDC.setAddress(address);
        addressDC.setDescription(description);
        addressDC.setIdFavoriteAddressType(idFavoriteAddressType);
        addressDC.setLatitude(latitud);
        addressDC.setLongitude(longitud);

        HashMap<String, AddAddressFavoritesRequest> addAddressFavoritesRequest = new HashMap<>();
        // The object is nested under the key addressDC, so the body wraps the address as one field
        // rather than sending its fields flat.
        addAddressFavoritesRequest.put("addressDC", addressDC);

        try {
            Response<AddAddressFavoritesResponse> response = ApiClient.getApiClient().addAddressFavorites(addAddressFavoritesRequest).execute();
            if (response.code() == 200 && ErrorCodeEnum.getError(response.body().getAddAddressFavoritesResult().getErrorCode()).equals(ErrorCodeEnum.SUCCESS)) {
            } else {
                throw new PlaceException("No se ha podido agregar a sus favoritos");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PlaceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public List<GetAddressFavoritesResponseData> getAddressFavorites() throws PlaceException {
        HashMap<String, Object> getAddressFavoritesRequest = new HashMap<>();
        getAddressFavoritesRequest.put("idClient", ClientApplication.getAccount().getAccountId());

        try {
            Response<GetAddressFavoritesResponse> response = ApiClient.getApiClient().GetAddressFavoritesResponse(getAddressFavoritesRequest).execute();
            // Follows the same rule as the recent-addresses call: a 200 status and SUCCESS are
            // both required before the favourites list is returned.
            if (response.code() == 200 && ErrorCodeEnum.getError(response.body().getLstGetAddressFavoritesResult().getErrorCode()).equals(ErrorCodeEnum.SUCCESS)) {
                return response.body().getLstGetAddressFavoritesResult().getResult();
            } else {
                throw new PlaceException("No se ha podido obtener sus favoritos");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new PlaceException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
