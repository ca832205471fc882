/*
 * Converts favourite-address and recent-service-address responses into the same
 * PlaceFavoriteEntity type, so both kinds of place travel as one entity. Each single mapper copies
 * six fields: latitude, longitude, address, description and the two favourite-address ids. It
 * returns null for null input. The list mappers call the single mappers once per element, keeping
 * order, and return an empty list, not null, when the input list is null. A null element becomes a
 * null entry in the result.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.place.data.GetAddressFavoritesResponseData;
import com.torbelor.tismartcab.client.data.model.response.place.data.GetLastServicesAddressesResponseData;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.ArrayList;
import java.util.List;

public class PlaceDataMapper {

    public PlaceFavoriteEntity transformGetAddressFavoritesResponseDataToPlaceFavoriteEntity(GetAddressFavoritesResponseData responseData) {
        if (responseData == null) return null;
        PlaceFavoriteEntity placeFavoriteEntity = new PlaceFavoriteEntity();

        placeFavoriteEntity.setLatitude(responseData.getLatitude());
        placeFavoriteEntity.setIdFavoriteAddressType(responseData.getIdFavoriteAddressType());
        placeFavoriteEntity.setIdFavoriteAddress(responseData.getIdFavoriteAddress());
        placeFavoriteEntity.setAddress(responseData.getAddress());
        placeFavoriteEntity.setDescription(responseData.getDescription());
        placeFavoriteEntity.setLongitude(responseData.getLongitude());

        return placeFavoriteEntity;
    }

    public List<PlaceFavoriteEntity> transformListGetAddressFavoritesResponseDataToListPlaceFavoriteEntity(List<GetAddressFavoritesResponseData> responseDataList) {
        List<PlaceFavoriteEntity> placeFavoriteEntityList = new ArrayList<>();

        // Skipping the loop on null leaves the list empty, so callers can iterate without a null
        // check.
        if (responseDataList != null) {
            for (GetAddressFavoritesResponseData responseData : responseDataList) {
                placeFavoriteEntityList.add(transformGetAddressFavoritesResponseDataToPlaceFavoriteEntity(responseData));
            }
        }

        return placeFavoriteEntityList;
    }

    /**
     * Copies the same six fields as the favourites mapper above; the two mappings stay in step
     * only if both are edited together.
     */
    public PlaceFavoriteEntity transformGetLastServicesAddressesResponseDataToPlaceFavoriteEntity(GetLastServicesAddressesResponseData responseData) {
        if (responseData == null) return null;
        PlaceFavoriteEntity placeFavoriteEntity = new PlaceFavoriteEntity();

        placeFavoriteEntity.setLatitude(responseData.getLatitude());
        placeFavoriteEntity.setIdFavoriteAddressType(responseData.getIdFavoriteAddressType());
        placeFavoriteEntity.setIdFavoriteAddress(responseData.getIdFavoriteAddress());
        placeFavoriteEntity.setAddress(responseData.getAddress());
        placeFavoriteEntity.setDescription(responseData.getDescription());
        placeFavoriteEntity.setLongitude(responseData.getLongitude());

        return placeFavoriteEntity;
    }

    public List<PlaceFavoriteEntity> transformListGetLastServicesAddressesResponseDataToListPlaceFavoriteEntity(List<GetLastServicesAddressesResponseData> responseDataList) {
        List<PlaceFavoriteEntity> placeFavoriteEntityList = new ArrayList<>();

        // Same null handling as the favourites list mapper: null input gives an empty list.
        if (responseDataList != null) {
            for (GetLastServicesAddressesResponseData responseData : responseDataList) {
                placeFavoriteEntityList.add(transformGetLastServicesAddressesResponseDataToPlaceFavoriteEntity(responseData));
            }
        }

        return placeFavoriteEntityList;
    }

}
