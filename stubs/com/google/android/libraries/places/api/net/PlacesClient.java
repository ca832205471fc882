// Stand-in for the Google Places SDK (com.google.android.libraries.places) interface of the same name.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Fewer methods than SDK.
 */
public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
