// Stand-in for the Google Maps SDK (play-services-maps) class of the same name. Draws nothing: it keeps the camera,
// markers and lines in memory and calls the camera listeners as the SDK does (move started, then idle on the main
// thread once the camera settles). A finger drag on the view of the stand-in map fragments moves the camera as a user gesture.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0D, 0.0D), 2.0f, 0.0f, 0.0f);
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraIdleListener onCameraIdleListener;
    private boolean myLocationEnabled;
    private final Runnable idle = new Runnable() {
        @Override
        public void run() {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        }
    };

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only the flag is stored: no location dot or button appears and no permission is checked,
     * whereas the SDK throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        move(update.apply(cameraPosition), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps to its end at once, exactly as with moveCamera, whereas the SDK moves
        // it over time.
        move(update.apply(cameraPosition), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** The view of the stand-in map fragments: an empty frame where a finger drag moves the camera. */
    View newView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;
            private boolean started;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        started = true;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        drag(event.getX() - lastX, event.getY() - lastY, started);
                        started = false;
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!started) {
                            dragEnded();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        return view;
    }

    /** A user drag of dx/dy pixels on the map's view. */
    private void drag(float dx, float dy, boolean started) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return;
        }
        double degreesPerPixel = 360.0D / (256.0D * Math.pow(2.0D, cameraPosition.zoom));
        LatLng target = cameraPosition.target;
        LatLng moved = new LatLng(target.latitude + dy * degreesPerPixel * Math.cos(Math.toRadians(target.latitude)),
                target.longitude - dx * degreesPerPixel);
        CameraPosition next = new CameraPosition(moved, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        if (started && onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        cameraPosition = next;
        // No onCameraMove callbacks exist in this stub; the SDK reports the camera repeatedly
        // while it moves.
        mainHandler.removeCallbacks(idle);
    }

    /** The user lifted the finger: the camera settles. */
    private void dragEnded() {
        mainHandler.removeCallbacks(idle);
        // Idle follows the lift at once, with no fling, while the SDK keeps the camera gliding
        // after a quick swipe and reports idle only after that.
        mainHandler.post(idle);
    }

    private void move(CameraPosition next, int reason) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = next;
        mainHandler.removeCallbacks(idle);
        mainHandler.post(idle);
    }
}
