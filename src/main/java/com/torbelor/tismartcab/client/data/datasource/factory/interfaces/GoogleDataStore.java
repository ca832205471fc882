/*
 * Declares location queries that take coordinates as primitive doubles. They return a reference
 * address for one point, a single double between two points, or a DistanceMatrixResponse for an
 * origin and destination. Each declares GoogleException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;

/**
 * Interfaz GoogleDataStore.
 */
public interface GoogleDataStore {
    String getReferenceAddress(double latitude, double longitude) throws GoogleException;

    double getDistanceTime(double currentLatitude, double currentLongitude, double destinationLatitude,
                           double destinationLongitude) throws GoogleException;

    DistanceMatrixResponse getDistanceMatrix(double originLatitude, double originLongitude, double destinationLatitude,
                                             double destinationLongitude) throws GoogleException;
}
