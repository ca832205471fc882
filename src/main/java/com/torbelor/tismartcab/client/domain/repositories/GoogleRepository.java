/*
 * Declares lookups between coordinate pairs: a full DistanceMatrixResponse, a distance/time value
 * as a string, and a reference address string for a single point. All of them fail with
 * GoogleException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;

public interface GoogleRepository {
    DistanceMatrixResponse getDistanceMatrix(double m_latitude, double m_longitude, double destinationLatitude, double destinationLongitude)throws GoogleException;
    String getDistanceTime(double latOrigin, double longOrigin, double latDestination, double longDestination)throws GoogleException;
    String getReferenceAddress(double latitude, double longitude) throws GoogleException;
}
