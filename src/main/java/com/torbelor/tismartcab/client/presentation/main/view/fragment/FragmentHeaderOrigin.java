/*
 * Fragment for the origin-address field of a ride header. The user types into a place-autocomplete
 * text box and picks a suggestion; the fragment then fetches that place's address and coordinates
 * and hands them to the listener given to newInstance. Views and the Places client are set up in
 * onCreateView, and the adapter and listeners are wired in onViewCreated, so setText needs a bound
 * view and setAreaBounds has no effect until onViewCreated has run. A second callback, set with
 * setFragmentHeaderCallback, is told on each edit whether the field is blank. The event listener
 * sits in a static field, so all instances share it and the latest newInstance call replaces it.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class FragmentHeaderOrigin extends Fragment {

    @BindView(R.id.placesAutocompleteOrigin)
    PlacesAutocomplete placesAutocompleteOrigin;
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.ivDestiny)
    ImageView ivDestiny;

    private Unbinder unbinder;

    /**
     * Created in onCreateView and used by the suggestion click to fetch place details.
     */
    PlacesClient placesClient;
    private FragmentHeaderCallback mFragmentHeaderCallback;
    /**
     * Static, so it is shared by every instance and replaced by each newInstance call; each use
     * below checks it for null first.
     */
    private static EventAddresPlaces mAddresPlaces;
    /**
     * Null until onViewCreated builds it, which is why setAreaBounds checks it.
     */
    private PlaceAutocompleteAdapter adapter;

    public void setFragmentHeaderCallback(FragmentHeaderCallback mFragmentHeaderCallback) {
        this.mFragmentHeaderCallback = mFragmentHeaderCallback;
    }

    /**
     * Null leaves the current text as it is; a non-null value needs the view to be bound, that is,
     * between onCreateView and onDestroyView.
     */
    public void setText(String text) {
        if (text != null) {
            placesAutocompleteOrigin.setText(text);
        }
    }

    /**
     * True only when the field is bound and holds non-whitespace text: "  " gives false, and an
     * unbound field also gives false instead of throwing.
     */
    public boolean isAddressWrote() {
        return placesAutocompleteOrigin != null ? !placesAutocompleteOrigin.getText().toString().trim().isEmpty() : false;
    }

    /**
     * The listener is stored in the static field before the fragment is created by class name, and
     * no arguments bundle is passed.
     */
    public static Fragment newInstance(Context context, EventAddresPlaces mAddPlaces) {
        mAddresPlaces = mAddPlaces;
        return instantiate(context, FragmentHeaderOrigin.class.getName());
    }

    //callback for eventorigin
    public interface EventAddresPlaces {
        /**
         * Receives an entity with only the direction, latitude and longitude set.
         */
        void onAddressPlacesOrigin(PlaceEntity placeEntity);

        /**
         * Called when the cancel icon managed by the text box is tapped.
         */
        void onOriginPlaceCancel();

        /**
         * Called when the destination icon is tapped.
         */
        void moveToDestiny();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_header_address, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Places has to be initialized with the API key before createClient is called on the next
        // line.
        Places.initialize(getActivity().getApplicationContext(), getActivity().getString(R.string.google_api_key));
        placesClient = Places.createClient(getActivity());

        return view;
    }

    /**
     * A tap on the field shows the cursor.
     */
    @OnClick(R.id.placesAutocompleteOrigin)
    protected void onCursorActive() {
        placesAutocompleteOrigin.setCursorVisible(true);
    }

    /**
     * Cursor visibility follows focus, so when the field loses focus its cursor is hidden.
     */
    @OnFocusChange(R.id.placesAutocompleteOrigin)
    protected void onCursorActive(View v, boolean hasFocus) {
        placesAutocompleteOrigin.setCursorVisible(hasFocus);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        placeAutocompleteSetupOrigin();

        placesAutocompleteOrigin.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                // Only the search key is handled here. A blank field shows a toast and consumes
                // the action; otherwise filtering runs on the current text and the suggestion list
                // opens.
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(placesAutocompleteOrigin.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Debe ingresar la direcci\u00f3n de origen", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    placesAutocompleteOrigin.performFilterAction();
                    placesAutocompleteOrigin.showDropDown();

                    return true;
                }

                // Returning false lets other editor actions go to the default handling.
                return false;
            }
        });
    }

    ///for unbinding fragment
    @Override
    public void onDestroyView() {
        // Nulls the bound view fields and removes their listeners, so the views must not be used
        // after this.
        unbinder.unbind();
        super.onDestroyView();
    }

    //event setup autocomplete
    private void placeAutocompleteSetupOrigin() {
        // Suggestions begin at three characters, the same count at which onTextChanged shows the
        // cancel icon.
        placesAutocompleteOrigin.setThreshold(3);
        adapter = new PlaceAutocompleteAdapter(getActivity());
        placesAutocompleteOrigin.setAdapter(adapter);
        placesAutocompleteOrigin.setCancelView(ivCancel);
        // Tapping the cancel icon reaches onOriginPlaceCancel only when a listener has been set.
        placesAutocompleteOrigin.setOnCancelViewListener(new PlacesAutocomplete.OnCancelViewListener() {
            @Override
            public void onCancelViewClick() {
                if (mAddresPlaces != null) {
                    mAddresPlaces.onOriginPlaceCancel();
                }
            }
        });
        placesAutocompleteOrigin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (mFragmentHeaderCallback != null) {
                    // Passes true when the trimmed text is empty: "   " gives true and "Av" gives
                    // false.
                    mFragmentHeaderCallback.onHeaderTextChangeShowFavorites(charSequence.toString().trim().isEmpty());
                }

                // Counts raw characters, spaces included: "Av" hides the cancel icon and "Av "
                // shows it. INVISIBLE keeps the icon's space in the layout.
                if(charSequence.length() >= 3){
                    ivCancel.setVisibility(View.VISIBLE);
                }else {
                    ivCancel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        placesAutocompleteOrigin.setOnItemClickListener(adapterOnClickOrigin);

    }

    /**
     * Handles a picked suggestion. It closes the keyboard, fills the field, then fetches the
     * place's details asynchronously.
     */
    private final AdapterView.OnItemClickListener adapterOnClickOrigin = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The keyboard is hidden only when some view has focus, because hiding it needs that
            // view's window token.
            View focusedView = getActivity().getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

            }

            ivCancel.requestFocus();

            PlaceEntity item = (PlaceEntity) parent.getItemAtPosition(position);
            String placeID = String.valueOf(item.getPlacesId());

            // Joins direction and reference with one space, so "Main 12" and "Centro" give "Main
            // 12 Centro"; the fetch result does not change this text.
            placesAutocompleteOrigin.setText(item.getDirection() + " " + item.getReference());
            placesAutocompleteOrigin.setCursorVisible(false);

            // getLatLng is read in onSuccess without a null check, so LAT_LNG must stay in this
            // list.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            FetchPlaceRequest request = FetchPlaceRequest.builder(placeID, placeFields).build();

            placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    Place place = fetchPlaceResponse.getPlace();
                    Log.i("places", "Place found: " + place.getName());

                    PlaceEntity placeEntity = new PlaceEntity();
                    // A missing address becomes the empty string. Only direction and coordinates
                    // are set on the entity passed to the listener.
                    placeEntity.setDirection(place.getAddress() != null ? place.getAddress() : "");
                    placeEntity.setLatitude(place.getLatLng().latitude);
                    placeEntity.setLongitude(place.getLatLng().longitude);

                    if (mAddresPlaces != null) {
                        mAddresPlaces.onAddressPlacesOrigin(placeEntity);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    // Failures are only logged, and only when they are ApiException. The listener
                    // is not told, and the field keeps the chosen text.
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        apiException.getStatusCode();
                        Log.e("places", "Place not found: " + e.getMessage());
                    }
                }
            });
        }
    };

    @OnClick(R.id.ivDestiny)
    protected void goToDestiny() {
        // Does nothing when no listener is set.
        if (mAddresPlaces != null) {
            mAddresPlaces.moveToDestiny();
        }
    }

    public void setAreaBounds(LatLngBounds bounds) {
        // Before onViewCreated the adapter is null, so the bounds are dropped rather than kept for
        // later.
        if (adapter != null) {
            adapter.setAreaBounds(bounds);
        }
    }

}
