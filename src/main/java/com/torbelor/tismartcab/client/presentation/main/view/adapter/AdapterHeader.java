/*
 * Supplies a two-page ViewPager header: page 0 shows an origin autocomplete field and page 1 a
 * destination field. Both pages are inflated from the same item layout, with the other field
 * hidden. Each field waits for three typed characters before suggesting. Each has a click listener
 * that writes the chosen PlaceEntity's direction into the field and passes the entity to the
 * EventAddresPlaces callback given to the constructor. The page count comes from the length of
 * mResources, which also gives each page its circle drawable, so each entry needs a matching case
 * in instantiateItem.
 */
package com.torbelor.tismartcab.client.presentation.main.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.presentation.utils.view.PlacesAutocomplete;

import java.util.HashMap;

public class AdapterHeader extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    private HashMap<String, PlaceEntity> entityHashMap;
    private EventAddresPlaces mAddresPlaces;

    /**
     * Index 0 (blue circle) belongs to the origin page and index 1 (red circle) to the destination
     * page; the array length is what getCount reports.
     */
    int[] mResources = {
            R.drawable.ic_circulo_blue,
            R.drawable.ic_circulo_rojo
    };

    private boolean isFirsTime = true;
    private int positionPage = 0;

    /**
     * These hold the fields from the most recently inflated page 0 and page 1; the click listeners
     * write the chosen address back into them.
     */
    PlacesAutocomplete placesAutocompleteOrigin;
    PlacesAutocomplete placesAutocompleteDestiny;


    public AdapterHeader(Context context , EventAddresPlaces mAddresPlaces) {
        this.mContext = context;
        this.mAddresPlaces = mAddresPlaces;
        this.entityHashMap = new HashMap<>();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is identified by its own root view, because instantiateItem returns the
        // inflated view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_header_address,container,false);
        positionPage = position;
        PlacesAutocomplete origin = itemView.findViewById(R.id.placesAutocompleteOrigin);
        PlacesAutocomplete destiny = itemView.findViewById(R.id.placesAutocompleteDestiny);
        switch (position){
            case 0:
                // Kept in a field because adapterOnClickOrigin sets the chosen address text on
                // this exact view.
                placesAutocompleteOrigin = origin;
                placeAutocompleteSetupOrigin();
                origin.setVisibility(View.VISIBLE);
                destiny.setVisibility(View.GONE);
                break;
            case 1:
                placesAutocompleteDestiny = destiny;
                // Suggestions are requested only once three characters have been typed.
                placesAutocompleteDestiny.setThreshold(3);
                placesAutocompleteDestiny.setOnItemClickListener(adapterOnClickDestiny);
                origin.setVisibility(View.GONE);
                destiny.setVisibility(View.VISIBLE);
                break;
        }
        origin.setHint(position == 0?R.string.header_text_origin : R.string.header_text_destiny);
        // For example, position 1 uses mResources[1], the red circle, as the left-hand drawable.
        origin.setCompoundDrawablesWithIntrinsicBounds(mResources[position], 0, 0, 0);
        placeAutocompleteSetupOrigin();
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast expects the object returned by instantiateItem, which is the inflated item root
        // view.
        container.removeView((LinearLayout) object);
    }


    private void placeAutocompleteSetupOrigin(){
        placesAutocompleteOrigin.setThreshold(3);
        placesAutocompleteOrigin.setOnItemClickListener(adapterOnClickOrigin);
    }

    /**
     * getItemAtPosition yields the PlaceEntity supplied by the field's own adapter; the callback
     * is skipped when the constructor received null.
     */
    private final AdapterView.OnItemClickListener adapterOnClickOrigin = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            PlaceEntity placeEntity = (PlaceEntity) parent.getItemAtPosition(position);
            placesAutocompleteOrigin.setText(placeEntity.getDirection().toString());
            if(mAddresPlaces != null)
                mAddresPlaces.onAddressPlacesOrigin(placeEntity);
        }
    };

    private final AdapterView.OnItemClickListener adapterOnClickDestiny = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            PlaceEntity placeEntity = (PlaceEntity) parent.getItemAtPosition(position);
            placesAutocompleteDestiny.setText(placeEntity.getDirection().toString());
            if(mAddresPlaces != null)
                mAddresPlaces.onAddressPlacesDestiny(placeEntity);
        }
    };




    /**
     * Receives the place picked on the origin page or on the destination page, one method per
     * page.
     */
    public interface EventAddresPlaces{
        void onAddressPlacesOrigin(PlaceEntity placeEntity);
        void onAddressPlacesDestiny(PlaceEntity placeEntity);
    }
}
