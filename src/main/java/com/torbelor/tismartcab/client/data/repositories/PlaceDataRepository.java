/*
 * Manages favorite and recently used addresses through the REST place store, which it asks the
 * factory for on every call. The two list queries go through PlaceDataMapper to become
 * PlaceFavoriteEntity lists, while add, update and remove forward their arguments and return
 * nothing.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.PlaceDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PlaceDataStore;
import com.torbelor.tismartcab.client.data.exception.PlaceException;
import com.torbelor.tismartcab.client.data.mapper.PlaceDataMapper;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.repositories.PlaceRepository;

import java.util.List;

public class PlaceDataRepository implements PlaceRepository {

    private final PlaceDataMapper placeDataMapper;
    private final PlaceDataStoreFactory placeDataStoreFactory;

    public PlaceDataRepository(PlaceDataMapper placeDataMapper, PlaceDataStoreFactory placeDataStoreFactory) {
        this.placeDataMapper = placeDataMapper;
        this.placeDataStoreFactory = placeDataStoreFactory;
    }

    @Override
    public List<PlaceFavoriteEntity> getLastServicesAddresses() throws PlaceException {

        final PlaceDataStore placeDataStore = this.placeDataStoreFactory.create(DataStoreEnum.REST);
        // The last-services addresses are mapped to the same PlaceFavoriteEntity type as
        // favorites, through a separate mapper method.
        return placeDataMapper.transformListGetLastServicesAddressesResponseDataToListPlaceFavoriteEntity(placeDataStore.getLastServicesAddresses());
    }

    @Override
    public void removeAddressFavorites(int placeFavoriteId) throws PlaceException {

        final PlaceDataStore placeDataStore = this.placeDataStoreFactory.create(DataStoreEnum.REST);
        // Removes by favorite id only; any PlaceException from the store reaches the caller.
        placeDataStore.removeAddressFavorites(placeFavoriteId);
    }

    @Override
    public void updateAddressFavorites(int placeFavoriteId, int placeFavoriteType, String address) throws PlaceException {

        final PlaceDataStore placeDataStore = this.placeDataStoreFactory.create(DataStoreEnum.REST);
        // The id, the type and the new address text are forwarded unchanged.
        placeDataStore.updateAddressFavorites(placeFavoriteId, placeFavoriteType, address);
    }

    @Override
    public void addAddressFavorites(int placeFavoriteType, String addressName, String address, double latitude, double longitude) throws PlaceException {

        final PlaceDataStore placeDataStore = this.placeDataStoreFactory.create(DataStoreEnum.REST);
        // Coordinates are passed as the given doubles, with no range check here.
        placeDataStore.addAddressFavorites(placeFavoriteType, addressName, address, latitude, longitude);

    }

    @Override
    public List<PlaceFavoriteEntity> getAddressFavorites() throws PlaceException {

        final PlaceDataStore placeDataStore = this.placeDataStoreFactory.create(DataStoreEnum.REST);
        // The favorites response is mapped to a PlaceFavoriteEntity list.
        return placeDataMapper.transformListGetAddressFavoritesResponseDataToListPlaceFavoriteEntity(placeDataStore.getAddressFavorites());
    }
}
