/*
 * Backs an address autocomplete dropdown with place predictions from the Google Places SDK. The
 * constructor initialises Places with the app's API key and creates a client. Typing drives
 * getFilter, whose performFiltering calls getPredictions; that method builds a request limited to
 * Peru, waits up to sixty seconds for the result and maps each prediction to a PlaceEntity.
 * publishResults swaps the new list into resultList, which getCount, getItem and getView all read,
 * and each row is drawn from the item_places layout through a cached ViewHolder. Blank input,
 * failed requests and zero matches leave resultList unchanged and mark the data set invalid.
 */
package com.torbelor.tismartcab.client.presentation.main.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlaceAutocompleteAdapter extends BaseAdapter implements Filterable{

    private static final String TAG = "PlaceArrayAdapter";

    /**
     * Replaced as a whole on each non-empty filter pass, never edited in place; it starts empty,
     * so getCount is 0 before the first search.
     */
    private List<PlaceEntity> resultList = new ArrayList<>();
    private LatLngBounds mLatLngBounds = null;
    private Context context;
    PlacesClient client;

    public PlaceAutocompleteAdapter(Context context){
        this.context = context;
        // Initialisation runs on every construction, with the key read from the google_api_key
        // string resource.
        Places.initialize(context,context.getString(R.string.google_api_key));
        client = Places.createClient(context);
    }

    public void setAreaBounds(LatLngBounds bounds){
        this.mLatLngBounds = bounds;
    }

    public int getCount() {
        return resultList.size();
    }

    public PlaceEntity getItem(int pos) {
        // Positions outside resultList throw IndexOutOfBoundsException, so callers must stay below
        // getCount.
        return resultList.get(pos);
    }


    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different place after the result list
        // is swapped.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row is reused only when it carries a ViewHolder tag; otherwise a fresh row is
        // inflated and tagged, so later calls skip the findViewById lookups.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder =  (ViewHolder) convertView.getTag();
        } else {

            // Sets the initial resource Id to use as the layout for the
            // row View.
            int layoutResource;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutResource = R.layout.item_places;

            convertView = inflater.inflate(layoutResource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The direction is the main line, the reference is the second line, and the icon resource
        // id is stored on the entity.
        holder.tvPlace.setText(getItem(position).getDirection());
        holder.tvReference.setText(getItem(position).getReference());
        holder.ivPlace.setImageResource(getItem(position).getIcon());

        return convertView;
    }

    /**
     * Guarda las vistas de una fila para reutilizarlas
     */
    static class ViewHolder {

        CustomTextView tvPlace;
        CustomTextView tvReference;
        ImageView ivPlace;

        ViewHolder(View view) {
            tvPlace = view.findViewById(R.id.tvPlace);
            tvReference = view.findViewById(R.id.tvReference);
            ivPlace = view.findViewById(R.id.ivPlace);
        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Null or whitespace-only input such as "   " skips the request and returns
                // FilterResults with count 0, which publishResults treats as no results.
                if (constraint != null && !constraint.toString().trim().isEmpty()) {
                    // Query the autocomplete API for the entered constraint
                    try {
                        // Filter runs performFiltering on a worker thread, which is why
                        // getPredictions may block here while waiting on the Places task.
                        List<PlaceEntity> resultList = getPredictions(constraint);
                        if (resultList != null) {
                            // The API successfully returned results.
                            results.values = resultList;
                            results.count = resultList.size();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces resultList; an empty search keeps the previous
                // suggestions and tells the attached list that the data set is invalid.
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    resultList = (List<PlaceEntity>) results.values;
                    notifyDataSetChanged();
                } else {
                    // The API did not return any results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }
        };

    }

    private ArrayList<PlaceEntity> getPredictions(CharSequence constraint)  {

        ArrayList<PlaceEntity> resultList = new ArrayList<>();

        // Create a new token for the autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry("PE")
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .build();


        // findAutocompletePredictions returns a pending Task at once; the await below blocks the
        // filter thread until it completes or sixty seconds pass.
        Task<FindAutocompletePredictionsResponse> resultsTask =  client.findAutocompletePredictions(request);

        try {
            // A timeout, interruption or task failure is only printed; the isSuccessful check
            // below then decides whether any result is read.
            Tasks.await(resultsTask, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        // A failed task, or one still pending after the timeout, is not successful, so the method
        // returns an empty list.
        if (resultsTask.isSuccessful()) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = resultsTask.getResult();
            if (findAutocompletePredictionsResponse != null) {
                for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    int iconId = 0;
                    List<Place.Type> placeTypes = prediction.getPlaceTypes();
                    for (Place.Type placeType : placeTypes) {
                        iconId = getIconResourceId(placeType);
                        if (iconId > 0)
                            break;
                    }
                    // Logs each prediction's place id at info level under the PlaceArrayAdapter
                    // tag.
                    Log.i(TAG, prediction.getPlaceId());

                    // The entity takes the place id, the primary text (the place name) and the
                    // full text; passing null to the text getters returns plain text without style
                    // spans.
                    resultList.add(new PlaceEntity(prediction.getPlaceId(),
                            prediction.getPrimaryText(null).toString(),  // Get place name
                            prediction.getFullText(null).toString()));
                }
            }
        }
        return resultList;
    }


    /**
     * Maps predictions in list order, one entity each; a null list yields an empty list instead of
     * null.
     */
    private ArrayList<PlaceEntity> transformLstAutocompletePredictionToLstPlaceEntity(ArrayList<AutocompletePrediction> autocompletePredictionsList) {
        ArrayList<PlaceEntity> placeEntityList = new ArrayList<>();
        if (autocompletePredictionsList == null) {
            return placeEntityList;
        }
        for (AutocompletePrediction obj : autocompletePredictionsList) {
            placeEntityList.add(transformAutocompletePredictionToPlaceEntity(obj));
        }
        return placeEntityList;
    }

    /**
     * Returns null for null input. The icon is the first place type with a positive id, falling
     * back to ic_locality. For example, types [POINT_OF_INTEREST, ESTABLISHMENT] skip the first
     * (0) and stop at ic_establishment.
     */
    private PlaceEntity transformAutocompletePredictionToPlaceEntity(AutocompletePrediction auto) {
        if (auto == null) {
            return null;
        }
        PlaceEntity place = new PlaceEntity();
        place.setPlacesId(auto.getPlaceId());
        place.setDirection(auto.getPrimaryText(null).toString());
        place.setReference(auto.getSecondaryText(null).toString());
        int iconId = 0;
        List<Place.Type> placeTypes = auto.getPlaceTypes();
        for (Place.Type placeType : placeTypes) {
            iconId = getIconResourceId(placeType);
            if (iconId > 0)
                break;
        }
        if (iconId == 0) {
            iconId = R.drawable.ic_locality;
        }
        place.setIcon(iconId);
        return place;
    }

    /**
     * Maps one place type to a drawable and returns 0 for any type without a case; callers treat 0
     * as keep looking and stop at the first positive id. PREMISE and SUBPREMISE share the
     * political icon.
     */
    private int getIconResourceId(Place.Type placeType) {
        int iconId = 0;
        switch (placeType) {
            case ADMINISTRATIVE_AREA_LEVEL_1:
            case ADMINISTRATIVE_AREA_LEVEL_2:
            case ADMINISTRATIVE_AREA_LEVEL_3:
            case COLLOQUIAL_AREA:
                iconId = R.drawable.ic_administrative;
                break;
            case COUNTRY:
                iconId = R.drawable.ic_country;
                break;
            case ESTABLISHMENT:
                iconId = R.drawable.ic_establishment;
                break;
            case FINANCE:
                iconId = R.drawable.ic_finance;
                break;
            case FLOOR:
                iconId = R.drawable.ic_floor;
                break;
            case FOOD:
                iconId = R.drawable.ic_food;
                break;
            case GENERAL_CONTRACTOR:
                iconId = R.drawable.ic_contractor;
                break;
            case GEOCODE:
            case LOCALITY:
                iconId = R.drawable.ic_locality;
                break;
            case HEALTH:
                iconId = R.drawable.ic_health;
                break;
            case INTERSECTION:
                iconId = R.drawable.ic_intersection;
                break;
            case NATURAL_FEATURE:
                iconId = R.drawable.ic_natural;
                break;
            case NEIGHBORHOOD:
                iconId = R.drawable.ic_neighborhood;
                break;
            case PLACE_OF_WORSHIP:
                iconId = R.drawable.ic_worship;
                break;
            case POLITICAL:
                iconId = R.drawable.ic_political;
                break;
            case POST_BOX:
            case POSTAL_CODE:
            case POSTAL_CODE_PREFIX:
            case POSTAL_TOWN:
                iconId = R.drawable.ic_post;
                break;
            case PREMISE:
            case SUBPREMISE:
                iconId = R.drawable.ic_political;
                break;
            case ROOM:
                iconId = R.drawable.ic_room;
                break;
            case ROUTE:
                iconId = R.drawable.ic_route;
                break;
            case STREET_ADDRESS:
                iconId = R.drawable.ic_street;
                break;
            case SUBLOCALITY:
            case SUBLOCALITY_LEVEL_1:
            case SUBLOCALITY_LEVEL_2:
            case SUBLOCALITY_LEVEL_3:
            case SUBLOCALITY_LEVEL_4:
            case SUBLOCALITY_LEVEL_5:
                iconId = R.drawable.ic_sublocality;
                break;
            default:
                break;
        }
        return iconId;
    }
}
