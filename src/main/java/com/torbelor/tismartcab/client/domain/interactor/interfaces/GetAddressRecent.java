/*
 * Contract for loading recent addresses, delivered as PlaceFavoriteEntity items, the same type
 * used for favorites, or as an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;

import java.util.List;

public interface GetAddressRecent {

    void execute(Callback callback);

    public interface Callback{
        void onGetAddressRecentSuccess(List<PlaceFavoriteEntity> favoriteEntityList);
        void onGetAddressRecentError(String message);
    }
}
