// Stand-in for the Google Places SDK (com.google.android.libraries.places) entry point. Its client answers from a
// small list of places in a text file instead of Google's servers: the file named by the system property
// "places.file", by default stubs/com/google/android/libraries/places/api/places.txt (one place a line:
// id|name|address|latitude|longitude|TYPE,TYPE). Autocomplete returns the places (at most 5) whose name and address
// hold every word typed (case and accents ignored); fetchPlace returns the fields asked for.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the place list afresh on each createClient call and answers autocomplete and fetch
 * requests from it with tasks that are already complete, where the SDK's tasks finish after a
 * network request.
 */
public final class Places {

    private static final String DEFAULT_FILE = "stubs/com/google/android/libraries/places/api/places.txt";
    private static final int MAX_PREDICTIONS = 5;
    private static final int STATUS_NOT_FOUND = 9012;

    private static boolean initialized;

    private Places() {
    }

    /**
     * The context and API key are ignored; only the flag that createClient checks is set.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlaceListClient(load(new File(System.getProperty("places.file", DEFAULT_FILE))));
    }

    private static List<String[]> load(File file) {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\\|", -1);
                if (fields.length == 6) {
                    places.add(fields);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file is only printed. The client then has no places, so
            // every query finds nothing and every fetch fails with the not-found status.
            e.printStackTrace();
        }
        return places;
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static List<Place.Type> types(String[] place) {
        List<Place.Type> types = new ArrayList<>();
        for (String type : place[5].split(",")) {
            if (!type.trim().isEmpty()) {
                types.add(Place.Type.valueOf(type.trim()));
            }
        }
        return types;
    }

    private static final class PlaceListClient implements PlacesClient {
        private final List<String[]> places;

        PlaceListClient(List<String[]> places) {
            this.places = places;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            // Only the query is read: the request's country and session token are ignored, so
            // results are not restricted to a country as they are in the SDK.
            String query = request.getQuery() == null ? "" : normalize(request.getQuery()).trim();
            if (!query.isEmpty()) {
                for (String[] place : places) {
                    String text = normalize(place[1] + " " + place[2]);
                    boolean matches = true;
                    for (String word : query.split("\\s+")) {
                        if (!text.contains(word)) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches) {
                        predictions.add(new AutocompletePrediction(place[0], place[1], place[2], types(place)));
                        if (predictions.size() == MAX_PREDICTIONS) {
                            break;
                        }
                    }
                }
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (String[] place : places) {
                if (place[0].equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    Place result = new Place(
                            fields.contains(Place.Field.ID) ? place[0] : null,
                            fields.contains(Place.Field.NAME) ? place[1] : null,
                            fields.contains(Place.Field.ADDRESS) ? place[2] : null,
                            fields.contains(Place.Field.LAT_LNG)
                                    ? new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4])) : null,
                            fields.contains(Place.Field.TYPES) ? types(place) : null);
                    return Tasks.forResult(FetchPlaceResponse.newInstance(result));
                }
            }
            return Tasks.forException(new ApiException(new Status(STATUS_NOT_FOUND, "NOT_FOUND")));
        }
    }
}
