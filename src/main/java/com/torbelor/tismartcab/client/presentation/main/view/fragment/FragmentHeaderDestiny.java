/*
 * Header fragment with an autocomplete field for entering a trip destination. Typing at least
 * three characters shows suggestions from PlaceAutocompleteAdapter, and the search key forces a
 * filter. Choosing a suggestion fetches the place's address and coordinates through the Places SDK
 * and delivers them as a PlaceEntity to the statically held EventAddresPlaces listener. Each text
 * change also reports emptiness to FragmentHeaderCallback. The cancel icon notifies
 * onDestinyPlaceCancel, and the origin icon calls moveToOrigin.
 */
package com.torbelor.tismartcab.client.presentation.main.view.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.presentation.main.view.adapter.PlaceAutocompleteAdapter;
import com.torbelor.tismartcab.client.presentation.main.view.callbacks.FragmentHeaderCallback;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

import java.util.Arrays;
import java.util.List;

public class FragmentHeaderDestiny extends Fragment {

    /**
     * Static, so all instances share it and each newInstance call overwrites it; every use checks
     * it for null.
     */
    private static EventAddresPlaces mAddresPlaces;

    private PlaceAutocompleteAdapter adapter;

    PlacesClient placesClient;

    private Unbinder unbinder;

    /**
     * Set through setFragmentHeaderCallback; while it is null, text changes are not reported.
     */
    private FragmentHeaderCallback mFragmentHeaderCallback;

    @BindView(R.id.placesAutocompleteDestiny)
    PlacesAutocomplete placesAutocompleteDestiny;

    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    @BindView(R.id.ivOrigin)
    ImageView ivOrigin;

    public void setFragmentHeaderCallback(FragmentHeaderCallback fragmentHeaderCallback) {
        mFragmentHeaderCallback = fragmentHeaderCallback;
    }

    /**
     * Null text is ignored; the view must already be bound, because the field is used without a
     * check.
     */
    public void setText(String text) {
        if (text != null) placesAutocompleteDestiny.setText(text);
    }

    /**
     * True only when the field is bound and holds non-whitespace text; for example, "  " gives
     * false.
     */
    public boolean isAddressWrote(){
        return placesAutocompleteDestiny != null && !placesAutocompleteDestiny.getText().toString().trim().isEmpty();
    }

    /**
     * The listener is stored statically rather than in the arguments, then the fragment is created
     * by class name.
     */
    public static Fragment newInstance(Context context, EventAddresPlaces addresPlaces){
        mAddresPlaces = addresPlaces;
        return Fragment.instantiate(
                context, FragmentHeaderDestiny.class.getName()
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_header_address_destiny, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Places must be initialized with the API key before createClient; this runs every time
        // the view is created.
        Places.initialize(getActivity().getApplicationContext(), getActivity().getString(R.string.google_api_key));
        placesClient = Places.createClient(getActivity());
        return view;
    }

    /**
     * A tap shows the cursor again after a suggestion has hidden it; focus changes show or hide
     * the cursor along with focus.
     */
    @OnClick(R.id.placesAutocompleteDestiny)
    protected void onCursorActive() {
        placesAutocompleteDestiny.setCursorVisible(true);
    }

    @OnFocusChange(R.id.placesAutocompleteDestiny)
    protected void onCursorActive(View v, boolean hasFocus) {
        placesAutocompleteDestiny.setCursorVisible(hasFocus);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        placeAutocompleteSetupDestino();
        placesAutocompleteDestiny.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is the IME search action. On empty input it shows a toast; otherwise
                // it runs the filter and opens the dropdown, and either way the event is consumed.
                // Other actions return false, so default handling applies.
                if (actionId == 3) {
                    if (TextUtils.isEmpty(placesAutocompleteDestiny.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Debe ingresar la dirección de destino", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    placesAutocompleteDestiny.performFilterAction();
                    placesAutocompleteDestiny.showDropDown();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the views bound in onCreateView; setText and the other field users must not run
        // after this.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void placeAutocompleteSetupDestino() {
        // Suggestions start only after three characters, matching the cancel-icon rule in
        // onTextChanged.
        placesAutocompleteDestiny.setThreshold(3);
        adapter = new PlaceAutocompleteAdapter(getActivity());
        placesAutocompleteDestiny.setAdapter(adapter);
        // ivCancel is handed to the field, and its click comes back through OnCancelViewListener
        // to the static listener.
        placesAutocompleteDestiny.setCancelView(ivCancel);
        placesAutocompleteDestiny.setOnCancelViewListener(new PlacesAutocomplete.OnCancelViewListener() {
            @Override
            public void onCancelViewClick() {
                if (mAddresPlaces != null) mAddresPlaces.onDestinyPlaceCancel();
            }
        });

        placesAutocompleteDestiny.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports true when the trimmed text is empty, so a field holding only spaces
                // counts as empty.
                if (mFragmentHeaderCallback != null) mFragmentHeaderCallback.onHeaderTextChangeShowFavorites(s.toString().trim().isEmpty());
                // Uses the untrimmed length: "ab " (3 chars) shows the cancel icon while "ab"
                // hides it. INVISIBLE keeps the icon's space in the layout.
                if (s.length() >= 3) {
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    ivCancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        placesAutocompleteDestiny.setOnItemClickListener(adapterOnClickDestiny);
    }

    /**
     * The field initializer runs at construction, but getActivity and placesClient are only read
     * when a suggestion is clicked, after the view exists.
     */
    private final AdapterView.OnItemClickListener adapterOnClickDestiny = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
            // Hides the keyboard from whichever view has focus, then requests focus on ivCancel to
            // take focus off the field.
            View viewTemp = getActivity().getCurrentFocus();
            if (viewTemp != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow( viewTemp.getWindowToken(), 0 );
            }
            ivCancel.requestFocus();

            // Get the place ID from PlaceAutocomplete
            final PlaceEntity item = (PlaceEntity) adapterView.getItemAtPosition(position);
            // The suggestion's PlaceEntity carries the Places id used for the detail request.
            final String placeBaseAddress = String.valueOf(item.getPlacesId());

            // Shows the direction and reference, separated by a space, while the full details
            // load.
            placesAutocompleteDestiny.setText(item.getDirection()+" "+item.getReference());
            placesAutocompleteDestiny.setCursorVisible(false);

            // Specify the fields to return
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

            // Construct a request object, passing the place ID and fields array
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeBaseAddress, placeFields).build();

            // Add a listener to handle response
            placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse response) {
                    Place place = response.getPlace();

                    Log.i("places", "Place found: " + place.getName());

                    PlaceEntity placeEntity = new PlaceEntity();
                    // A missing address becomes an empty string; the coordinates are read without
                    // a null check, relying on LAT_LNG having been requested.
                    placeEntity.setDirection(place.getAddress() != null ? place.getAddress():"");
                    placeEntity.setLatitude(place.getLatLng().latitude);
                    placeEntity.setLongitude(place.getLatLng().longitude);

                    // The suggestion's reference is not copied; the entity carries only the
                    // address, latitude and longitude.
                    if (mAddresPlaces != null) mAddresPlaces.onAddressPlacesDestiny(placeEntity);

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Failures are only logged, and only for ApiException; the listener is not
                    // notified, so this code sets no destination.
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        apiException.getStatusCode();
                        Log.e("places", "Place not found: " + exception.getMessage());
                    }
                }
            });
        }
    };

    /**
     * Forwards the area bounds to the adapter; before onViewCreated creates the adapter, the call
     * is ignored.
     */
    public void setAreaBounds(LatLngBounds areaBounds) {
        if (adapter != null) adapter.setAreaBounds(areaBounds);
    }

    @OnClick(R.id.ivOrigin)
    protected void goToOrigin() {
        if (mAddresPlaces != null) mAddresPlaces.moveToOrigin();
    }


    /**
     * Implemented by the host to receive the chosen destination, the cancel click and the
     * origin-icon request.
     */
    public  interface EventAddresPlaces{
        void onAddressPlacesDestiny(PlaceEntity placeEntity);

        void onDestinyPlaceCancel();

        void moveToOrigin();
    }
}
