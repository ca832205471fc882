// Stand-in for the Google Maps SDK (play-services-maps) class of the same name: an androidx fragment whose view is an
// empty frame; getMapAsync hands the (in-memory) GoogleMap to the callback on the main thread. Dragging a finger on
// the view moves the camera as a user gesture.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap googleMap = new GoogleMap();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return googleMap.newView(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }
}
