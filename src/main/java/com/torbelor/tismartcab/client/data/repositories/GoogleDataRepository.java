/*
 * Answers travel-time, reference-address and distance-matrix queries, each through a store the
 * factory builds for a different GoogleDataStoreEnum value. Only travel time is reshaped here,
 * into a whole-minute text label; the other two results are returned as the store gives them.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.GoogleDataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.GoogleDataStoreFactory;
import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;
import com.torbelor.tismartcab.client.domain.repositories.GoogleRepository;

public class GoogleDataRepository implements GoogleRepository {

    private final GoogleDataStoreFactory googleDataStoreFactory;

    public GoogleDataRepository(GoogleDataStoreFactory googleDataStoreFactory) {
        this.googleDataStoreFactory = googleDataStoreFactory;
    }

    @Override
    public String getDistanceTime(double originLatitude, double originLongitude, double destinyLatitude, double destinyLongitude) throws GoogleException {

        // the store reports seconds; convert to whole minutes
        int distanceMinutes = (int)(this.googleDataStoreFactory.create(GoogleDataStoreEnum.DIRECTION)
                .getDistanceTime(originLatitude, originLongitude, destinyLatitude, destinyLongitude)/60.0);
        // The cast truncates toward zero, so 150 seconds gives 2.5 and then 2, while anything
        // under 60 seconds gives 0. Values below 1 are raised to 1, so the label never reads 0
        // min.
        if(distanceMinutes<1){
            distanceMinutes = 1;
        }
        // For example, 150 seconds yields "2 min" and 30 seconds yields "1 min".
        return distanceMinutes + " min";
    }

    @Override
    public String getReferenceAddress(double latitude, double longitude) throws GoogleException {

        // The address text from the REFERENCE_ADDRESS store is returned unchanged.
        String referenceAddress = this.googleDataStoreFactory.create(GoogleDataStoreEnum.REFERENCE_ADDRESS).getReferenceAddress(latitude, longitude);

        return referenceAddress;
    }

    @Override
    public DistanceMatrixResponse getDistanceMatrix(double originLatitude, double originLongitude, double destinyLatitude, double destinyLongitude) throws GoogleException {
        // Returns the DISTANCE_MATRIX store's response object directly, without mapping.
        return this.googleDataStoreFactory.create(GoogleDataStoreEnum.DISTANCE_MATRIX).getDistanceMatrix(originLatitude, originLongitude, destinyLatitude, destinyLongitude);
    }

}
