/*
 * Converts driver responses into domain DriverEntity objects from two sources: the current
 * position of one driver and the list of nearest drivers around a client request. The two methods
 * fill different subsets of DriverEntity, so code reading an entity must know which path built it.
 * Only the single-driver path sets the driver ID, cellphone, email, license fields and the service
 * and status IDs. Only the list path sets person ID, device fields and notification code. Both
 * return null for null input.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.driver.data.GetCurrentPositionDriverResultData;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetListNearestRequestClientResultData;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

import java.util.ArrayList;
import java.util.List;

public class DriverDataMapper {

    public DriverDataMapper() {

    }

    /**
     * The location, name and photo URL are filled by both methods, so these are the fields
     * available whichever path built the entity.
     */
    public DriverEntity transformGetCurrentPositionDriverResultDataToDriverEntity(GetCurrentPositionDriverResultData data) {
        if (data == null) return null;
        DriverEntity driverEntity = new DriverEntity();
        driverEntity.setCellphone(data.getCellphone());
        driverEntity.setCurrentLocationLatitude(data.getCurrentLocationLatitude());
        driverEntity.setCurrentLocationLongitude(data.getCurrentLocationLongitude());
        driverEntity.setEmail(data.getEmail());
        driverEntity.setExpirationLicense(data.getExpirationLicense());
        driverEntity.setFirstName(data.getFirstName());
        driverEntity.setIdDriver(data.getIdDriver());
        driverEntity.setIdLicenseType(data.getIdLicenseType());
        driverEntity.setLastName(data.getLastName());
        driverEntity.setUrlPhotoDriver(data.getUrlPhoto());
        // The cast narrows the rotation to an int; a fractional heading such as 179.9 is cut to
        // 179, not rounded.
        driverEntity.setRotation((int) data.getRotation());
        driverEntity.setIdService(data.getIdService());
        driverEntity.setIdStatusService(data.getIdStatusService());

        return driverEntity;
    }

    public List<DriverEntity> transformGetListNearestRequestClientResultDataListToDriverEntityList(List<GetListNearestRequestClientResultData> getListNearestRequestClientResultDataList) {
        // Null input gives null, while an empty list gives an empty list, and entities follow the
        // input order.
        if (getListNearestRequestClientResultDataList == null) return null;
        List<DriverEntity> driverEntities = new ArrayList<>();

        for (GetListNearestRequestClientResultData getListNearestRequestClientResultData : getListNearestRequestClientResultDataList) {
            DriverEntity driverEntity = new DriverEntity();
            driverEntity.setCurrentLocationLatitude(getListNearestRequestClientResultData.getCurrentLatitude());
            driverEntity.setCurrentLocationLongitude(getListNearestRequestClientResultData.getCurrentLongitude());
            driverEntity.setFirstName(getListNearestRequestClientResultData.getFirstName());
            driverEntity.setIdDevicePerPerson(getListNearestRequestClientResultData.getIdDevicePerPerson());
            driverEntity.setIdDeviceType(getListNearestRequestClientResultData.getIdDeviceType());
            driverEntity.setIdPerson(getListNearestRequestClientResultData.getIdPerson());
            driverEntity.setLastName(getListNearestRequestClientResultData.getLastName());
            driverEntity.setNotificationCode(getListNearestRequestClientResultData.getNotificationCode());
            driverEntity.setUrlPhotoDriver(getListNearestRequestClientResultData.getUrlPhoto());
            // Here the rotation is passed without a cast, so this response already supplies a
            // value that setRotation accepts.
            driverEntity.setRotation(getListNearestRequestClientResultData.getRotation());
            driverEntities.add(driverEntity);
        }

        return driverEntities;
    }


}
