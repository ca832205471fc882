/*
 * Builds one PlaceEntity per element of a place result list through a static method and keeps the
 * input order. A null list throws NullPointerException in the loop instead of returning null as
 * the other mappers do.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.google.data.PlaceResultData;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;

import java.util.ArrayList;
import java.util.List;

public class GoogleDataMapper {

    public static List<PlaceEntity> transformPlaceResultDataToPlaceEntity(List<PlaceResultData> placeResultDataList){
        List<PlaceEntity> placeEntityList = new ArrayList<>();
        for (PlaceResultData placeResultData : placeResultDataList){
            PlaceEntity placeEntity = new PlaceEntity();

            placeEntityList.add(placeEntity);
        }

        return placeEntityList;
    }
}
