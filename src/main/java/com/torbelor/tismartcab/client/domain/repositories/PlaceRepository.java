/*
 * Declares favorite-address operations: list them, remove one by place id, add one with type,
 * alias, address and coordinates, and list addresses from past services. Every failure throws
 * PlaceException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.List;

public interface PlaceRepository {
    List<PlaceFavoriteEntity> getAddressFavorites() throws PlaceException;
    void removeAddressFavorites(int idPlace) throws PlaceException;
    void addAddressFavorites(int idAddressType, String aliasAddress, String address, double latitude, double longitude) throws PlaceException;
    /**
     * This signature takes no address or coordinates, so only the address type and alias can be
     * changed through it.
     */
    void updateAddressFavorites(int idPlace, int idAddressType, String aliasAddress) throws PlaceException;
    List<PlaceFavoriteEntity> getLastServicesAddresses() throws PlaceException;
}
