/*
 * Declares driver calls: list the nearest entries around a latitude, longitude and int radius, add
 * a favorite by driver code and service id, rate a ride, and read a driver's current position by
 * code. Each declares DriverException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetCurrentPositionDriverResultData;
import com.torbelor.tismartcab.client.data.model.response.driver.data.GetListNearestRequestClientResultData;

import java.util.List;

/**
 * Interfaz DriverDataStore.
 */
public interface DriverDataStore {
    List<GetListNearestRequestClientResultData> getListNearestRequestClient(Double latitude, Double longitude, int radius) throws DriverException;
    void addDriverFavorites(String driverCode, int serviceId) throws DriverException;
    void rateRide(int driverId, String code, int serviceId, int scurity) throws DriverException;
    GetCurrentPositionDriverResultData getCurrentPositionDriver(String code) throws DriverException;
}
