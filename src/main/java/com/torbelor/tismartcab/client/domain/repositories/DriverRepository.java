/*
 * Declares driver data access: one driver's position by string id, drivers near a point within an
 * integer radius, rating a service with an integer score, and adding a favorite driver for a
 * client. All of these throw DriverException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.DriverException;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;

import java.util.List;

public interface DriverRepository {

    DriverEntity getCurrentPositionDriver(String idDriver)throws DriverException;
    List<DriverEntity> getListNearestRequestClient(double latitude, double longitude, int radius)throws DriverException;
    void rateRide(int idService, String commentClient, int scoreClient)throws DriverException;
    void addDriverFavorites(String idDriver, int idClient) throws DriverException;
}
