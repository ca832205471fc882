/*
 * Declares saved-place operations: list, add, update by id and remove by id favorite addresses,
 * and separately list recent service addresses. Each declares PlaceException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetAddressFavoritesResponseData;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetLastServicesAddressesResponseData;

import java.util.List;

/**
 * Interfaz PlaceDataStore.
 */
public interface PlaceDataStore {
    List<GetAddressFavoritesResponseData> getAddressFavorites() throws PlaceException;
    void addAddressFavorites(int type, String address, String reference, double latitude, double longitude) throws PlaceException;
    /**
     * Takes no reference or coordinates, so through this call only the type and address of an
     * existing favorite can change.
     */
    void updateAddressFavorites(int id, int type, String address) throws PlaceException;
    void removeAddressFavorites(int id) throws PlaceException;
    List<GetLastServicesAddressesResponseData> getLastServicesAddresses() throws PlaceException;
}
