/*
 * Converts server response data objects into the client's domain entities by copying values field
 * by field, with a small amount of reshaping for the cost, center-cost, driver and short-link
 * cases. The class holds no state, so any method can be called at any time, in any order, from any
 * number of callers. Each single-object method returns null for a null input. The two list methods
 * treat null differently: the cost list method returns null, while the driver list method returns
 * an empty list and builds each element through the single-driver method.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.delivery.DeliverySecurityCode;
import com.torbelor.tismartcab.client.data.model.response.service.GetTinyUrlResponse;
import com.torbelor.tismartcab.client.data.model.response.service.data.CenterCostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostReferentialResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CostResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.CurrentServiceInformationResultData;
import com.torbelor.tismartcab.client.data.model.response.service.data.DriverAppliedToRequestResultData;
import com.torbelor.tismartcab.client.domain.entities.CenterCostEntity;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceDataMapper {

    /**
     * Returns a new entity whose values come straight from the response, with no conversion or
     * validation. Getter and setter names do not always match (getWaintingTime feeds
     * setWaitingTime), so a new field must be wired by hand on both sides. Fields left out here
     * keep whatever default ServiceEntity gives them.
     */
    public ServiceEntity transformCurrentServiceInformationResultDataToServiceEntity(
            CurrentServiceInformationResultData currentServiceInformationResultData){
        if (currentServiceInformationResultData == null){
            return null;
        }

        ServiceEntity serviceEntity = new ServiceEntity();
        serviceEntity.setCalificationClient(currentServiceInformationResultData.getCalificationClient());
        serviceEntity.setCalificationService(currentServiceInformationResultData.getCalificationService());
        serviceEntity.setCellphone(currentServiceInformationResultData.getCellphone());
        serviceEntity.setClient(currentServiceInformationResultData.getClient());
        serviceEntity.setColor(currentServiceInformationResultData.getColor());
        serviceEntity.setDateService(currentServiceInformationResultData.getDateService());
        serviceEntity.setDriver(currentServiceInformationResultData.getDriver());
        serviceEntity.setDriverLatitude(currentServiceInformationResultData.getDriverLatitude());
        serviceEntity.setDriverLongitude(currentServiceInformationResultData.getDriverLongitude());
        serviceEntity.setFavorite(currentServiceInformationResultData.isFavorite());
        serviceEntity.setFinalAddress(currentServiceInformationResultData.getFinalAddress());
        serviceEntity.setFinalLatitude(currentServiceInformationResultData.getFinalLatitude());
        serviceEntity.setFinalLongitude(currentServiceInformationResultData.getFinalLongitude());
        serviceEntity.setFirstNameClient(currentServiceInformationResultData.getFirstNameClient());
        serviceEntity.setFirstNameDriver(currentServiceInformationResultData.getFirstNameDriver());
        serviceEntity.setIdClient(currentServiceInformationResultData.getIdClient());
        serviceEntity.setIdDriver(currentServiceInformationResultData.getIdDriver());
        serviceEntity.setIdPayType(currentServiceInformationResultData.getIdPayType());
        serviceEntity.setIdService(currentServiceInformationResultData.getIdService());
        serviceEntity.setIdServiceType(currentServiceInformationResultData.getIdServiceType());
        serviceEntity.setIdStatus(currentServiceInformationResultData.getIdStatus());
        serviceEntity.setIdTaxi(currentServiceInformationResultData.getIdTaxi());
        serviceEntity.setInitialAddress(currentServiceInformationResultData.getInitialAddress());
        serviceEntity.setInitialLatitude(currentServiceInformationResultData.getInitialLatitude());
        serviceEntity.setInitialLongitude(currentServiceInformationResultData.getInitialLongitude());
        serviceEntity.setLastModification(currentServiceInformationResultData.getLastModification());
        serviceEntity.setLastNameClient(currentServiceInformationResultData.getLastNameClient());
        serviceEntity.setLastNameDriver(currentServiceInformationResultData.getLastNameDriver());
        serviceEntity.setMarca(currentServiceInformationResultData.getMarca());
        serviceEntity.setModel(currentServiceInformationResultData.getModel());
        serviceEntity.setPayType(currentServiceInformationResultData.getPayType());
        serviceEntity.setPlate(currentServiceInformationResultData.getPlate());
        serviceEntity.setReference(currentServiceInformationResultData.getReference());
        serviceEntity.setReputation(currentServiceInformationResultData.getReputation());
        serviceEntity.setServicePrice(currentServiceInformationResultData.getServicePrice());
        serviceEntity.setServiceType(currentServiceInformationResultData.getServiceType());
        serviceEntity.setStatus(currentServiceInformationResultData.getStatus());
        serviceEntity.setTimeDelay(currentServiceInformationResultData.getTimeDelay());
        serviceEntity.setTimeService(currentServiceInformationResultData.getTimeService());
        serviceEntity.setUrlPhotoDriver(currentServiceInformationResultData.getUrlPhotoDriver());
        serviceEntity.setUrlPhotoCar(currentServiceInformationResultData.getUrlPhotoCar());
        serviceEntity.setRotation(currentServiceInformationResultData.getRotation());
        serviceEntity.setWaitingTime(currentServiceInformationResultData.getWaintingTime());
        serviceEntity.setRateDriver(currentServiceInformationResultData.getRateDriver());
        serviceEntity.setReserve(currentServiceInformationResultData.isReserve());
        serviceEntity.setReserveDate(currentServiceInformationResultData.getReserveDate());
        return serviceEntity;
    }

    /**
     * The referential response supplies only an id and a value. The description is therefore set
     * to an empty string rather than copied, which gives callers a non-null text in that slot.
     */
    public CostEntity transformCostReferentialResultDataToCostEntity(
            CostReferentialResultData costReferentialResultData){
        if (costReferentialResultData == null) {
            return null;
        }

        CostEntity costEntity = new CostEntity();
        costEntity.setIdCost(costReferentialResultData.getId());
        costEntity.setCostValue(costReferentialResultData.getValue());
        costEntity.setDescription("");

        return costEntity;
    }

    /**
     * The response's name field is stored as the entity's code name, and its code goes to
     * setCodeCentercost. The setter's spelling differs from the getter's, so keep both in mind
     * when renaming.
     */
    public CenterCostEntity transformCenterCostResultDataToCenterCostEntity(CenterCostResultData centerCostResultData){
        if(centerCostResultData == null){
            return null;
        }

        CenterCostEntity centerCostEntity = new CenterCostEntity();
        centerCostEntity.setCodeCentercost(centerCostResultData.getCodeCenterCost());
        centerCostEntity.setCodeName(centerCostResultData.getNameCenterCost());

        return centerCostEntity;
    }

    /**
     * A null list yields null, not an empty list, so callers must check for it. Unlike the driver
     * list method, elements are not routed through a single-item method and are dereferenced
     * directly, so every element must be non-null. Order is preserved, and duplicates are copied
     * as separate entities.
     */
    public List<CostEntity> transformCostResultDataToCostEntityList(List<CostResultData> costResultDataList){
        if (costResultDataList == null){
            return null;
        }

        List<CostEntity> costEntityList = new ArrayList<>();
        for (final CostResultData costResultData : costResultDataList){
            CostEntity costEntity = new CostEntity();
            costEntity.setIdCost(costResultData.getId());
            costEntity.setCostValue(costResultData.getValue());
            costEntity.setDescription(costResultData.getDescription());
            costEntityList.add(costEntity);
        }

        return costEntityList;
    }

    /**
     * Never returns null: a null input list gives an empty list. Each element goes through the
     * single-driver method, so a null element becomes a null entry at the same position rather
     * than being skipped.
     */
    public List<DriverEntity> transformLstDriverAppliedToRequestResultDataToLstDriverEntity(
            final List<DriverAppliedToRequestResultData> driverAppliedToRequestResultDataList){

        final List<DriverEntity> driverEntityList = new ArrayList<>();
        if (driverAppliedToRequestResultDataList != null){
            for (DriverAppliedToRequestResultData item : driverAppliedToRequestResultDataList){
                driverEntityList.add(transformDriverAppliedToRequestResultDataToDriverEntity(item));
            }
        }

        return driverEntityList;
    }

    public DriverEntity transformDriverAppliedToRequestResultDataToDriverEntity(
            final DriverAppliedToRequestResultData driverAppliedToRequestResultData){
        if (driverAppliedToRequestResultData == null){
            return null;
        }

        DriverEntity driverEntity = new DriverEntity();
        driverEntity.setCalification(driverAppliedToRequestResultData.getCalification());
        driverEntity.setCarBrand(driverAppliedToRequestResultData.getCarBrand());
        driverEntity.setCarModel(driverAppliedToRequestResultData.getCarModel());
        driverEntity.setCarPlate(driverAppliedToRequestResultData.getCarPlate());
        driverEntity.setCellphone(driverAppliedToRequestResultData.getCellphone());
        driverEntity.setCurrentLocationLatitude(driverAppliedToRequestResultData.getCurrentLocationLatitude());
        driverEntity.setCurrentLocationLongitude(driverAppliedToRequestResultData.getCurrentLocationLongitude());
        driverEntity.setEmail(driverAppliedToRequestResultData.getEmail());
        driverEntity.setExpirationLicense(driverAppliedToRequestResultData.getExpirationLicense());
        driverEntity.setFavorite(driverAppliedToRequestResultData.isFavorite());
        driverEntity.setFirstName(driverAppliedToRequestResultData.getFirstName());
        driverEntity.setIdDriver(driverAppliedToRequestResultData.getIdDriver());
        driverEntity.setIdLicenseType(driverAppliedToRequestResultData.getIdLicenseType());
        driverEntity.setIdService(driverAppliedToRequestResultData.getIdService());
        driverEntity.setIdTaxi(driverAppliedToRequestResultData.getIdTaxi());
        driverEntity.setLastName(driverAppliedToRequestResultData.getLastName());
        // The int cast drops any fractional part of the rate; a rate of 4.7 is stored as 4.
        driverEntity.setRate((int) driverAppliedToRequestResultData.getRate());
        driverEntity.setRotation(driverAppliedToRequestResultData.getRotation());
        driverEntity.setTotalCash(driverAppliedToRequestResultData.getTotalCash());
        driverEntity.setUrlPhotoDriver(driverAppliedToRequestResultData.getUrlPhotoDriver());
        driverEntity.setUrlPhotoCar(driverAppliedToRequestResultData.getUrlPhotoCar());
        // The ETA becomes text in three cases. A value of 0 gives null. Any other value at or
        // below 1, negative values included, is clamped to "1". Larger values are converted by
        // string concatenation, so an integer ETA of 12 becomes "12".
        driverEntity.setEta(driverAppliedToRequestResultData.getEta() != 0 ?
                driverAppliedToRequestResultData.getEta() <= 1 ? "1" :
                        driverAppliedToRequestResultData.getEta()+"" : null);
        driverEntity.setBid(driverAppliedToRequestResultData.getBid());
        driverEntity.setIdServiceType(driverAppliedToRequestResultData.getIdServiceType());

        return driverEntity;
    }

    /**
     * Keeps only the delivery request id and its security code from the response.
     */
    public DeliveryEntity transformDeliveryEntity(final DeliverySecurityCode deliverySecurityCode){
        if (deliverySecurityCode == null){
            return null;
        }

        DeliveryEntity deliveryEntity = new DeliveryEntity();
        deliveryEntity.setIdDeliveryRequest(deliverySecurityCode.getIdDeliveryRequest());
        deliveryEntity.setSecurityCode(deliverySecurityCode.getSecurityCode());

        return deliveryEntity;
    }

    /**
     * The response's getLongurl and getShorturl values move into the entity's long and short URL
     * fields unchanged.
     */
    public TinyUrlEntity transformGetTinyUrlResponseToTinyUrlEntity(final GetTinyUrlResponse getTinyUrlResponse){
        if (getTinyUrlResponse == null){
            return null;
        }

        TinyUrlEntity tinyUrlEntity = new TinyUrlEntity();
        tinyUrlEntity.setLongUrl(getTinyUrlResponse.getLongurl());
        tinyUrlEntity.setShortUrl(getTinyUrlResponse.getShorturl());

        return tinyUrlEntity;
    }
}
