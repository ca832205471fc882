/*
 * Maps search-radius configuration responses to RadiusEntity objects, copying the active flag,
 * configuration id and radius for each item in order.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.radius.data.RadioSearchClientResultData;
import com.torbelor.tismartcab.client.domain.entities.RadiusEntity;

import java.util.ArrayList;
import java.util.List;

public class RadiusDataMapper {

    //Transform RadioSearchClientResultData List into RadiusEntity list
    public List<RadiusEntity> transformRadioSearchClientResponseDatatoRadiusEntity(List<RadioSearchClientResultData> dataList){

        // Unlike the other list mappers, both a null and an empty list return null, so callers
        // must check for null before iterating.
        if(dataList==null|| dataList.size()<=0)return null;

        List<RadiusEntity> entityList=new ArrayList<>();
        RadiusEntity entity;

        for (RadioSearchClientResultData item:dataList) {

            entity=new RadiusEntity();
            entity.setActiveRadio(item.isActiveRadio());
            entity.setIdConfiguration(item.getIdConfiguration());
            entity.setRadio(item.getRadio());

            entityList.add(entity);
        }

        return entityList;

    }

}
