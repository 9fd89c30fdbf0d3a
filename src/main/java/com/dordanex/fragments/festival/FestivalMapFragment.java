/*
 * Shows the festival's places as green markers on an embedded MapView and frames the camera around
 * them. Tapping a marker turns it orange and reveals a button that starts turn-by-turn navigation
 * to that point. onCreateView requests the map asynchronously, and onMapReady adds the markers and
 * builds the bounds. The camera can only be fitted once the map has also finished loading, which
 * the boundsReady and mapLoaded flags coordinate. Every fragment lifecycle call is forwarded to
 * the MapView, which needs these to manage its own state.
 */
package com.dordanex.fragments.festival;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.model.festivals.Place;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

public class FestivalMapFragment extends FestivalBaseFragment implements
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * The camera is fitted to bounds only when both flags are true, by whichever of onMapReady and
     * onMapLoaded() runs second.
     */
    protected boolean boundsReady = false;
    protected boolean mapLoaded = false;

    @InjectView(R.id.map)
    protected MapView vMap;

    @InjectView(R.id.get_directions)
    protected ImageButton vGetDirections;

    protected GoogleMap googleMap;
    /**
     * Keyed by place id, and created in onMapReady before the click listeners are registered, so
     * onMarkerClick and onMapClick never see it null. It stays empty when the festival has no
     * places.
     */
    protected SparseArray<Marker> markers;
    /**
     * Set only on the no-places path, where it is the sole marker, so clearHighlight resets it
     * separately from markers.
     */
    protected Marker singleMarker;

    /**
     * Covers every place position; it exists only when the festival has at least one place.
     */
    protected LatLngBounds bounds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_map, container, false);
        ButterKnife.inject(this, view);
        // Must run before BitmapDescriptorFactory and CameraUpdateFactory are used in the map
        // callbacks.
        MapsInitializer.initialize(getActivity());
        vMap.onCreate(savedInstanceState);
        // The map is delivered later through onMapReady, so googleMap stays null until then.
        vMap.getMapAsync(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        vMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        vMap.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        vMap.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        vMap.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed along with the fragment's view, matching onCreateView, which
        // creates a new MapView each time the view is built.
        vMap.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        vMap.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        vMap.onLowMemory();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && festival != null) {
            EventTracker.trackViewFestival(festival.getIdFestival(), festival.getName());
        }
    }

    /**
     * Getting pins locations from festival and then zooming into it
     */

    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;
        // The loaded callback is registered here, so onMapLoaded can only run after googleMap is
        // assigned.
        googleMap.setOnMapLoadedCallback(this);
        // A NullPointerException anywhere in setup, such as from a null festival or place list, is
        // logged and setup stops there. Markers not yet added stay off the map, and the camera is
        // not fitted.
        try {
            markers = new SparseArray<Marker>();

            ArrayList<Place> venues = festival.getPlaces();

            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMapClickListener(this);

            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // With no places, one marker is placed at zoom 15 and the method returns before bounds
            // exist. boundsReady stays false, so onMapLoaded() never moves the camera.
            if (venues.isEmpty()) {
                LatLng center = new LatLng(festival.getLatitude(), festival.getLongitude());
                singleMarker = googleMap.addMarker(new MarkerOptions()
                        .position(center)
                        .title(festival.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
                int zoom = 15;
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));

                return;
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Place venue : venues) {
                LatLng point = new LatLng(venue.getLatitude(), venue.getLongitude());
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(venue.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green)));
                // A repeated place id replaces the earlier entry in markers, though both markers
                // stay on the map.
                markers.put(venue.getIdPlace(), marker);

                // Every place is included, so the bounds span from the southwest-most to the
                // northeast-most point.
                builder.include(point);
            }

            bounds = builder.build();

            boundsReady = true;

            // This applies when onMapLoaded already ran first; otherwise onMapLoaded applies the
            // same camera move once loading finishes.
            if (mapLoaded) {
                // 148 is padding in pixels kept between the bounding box and the map edges.
                // Fitting to bounds needs the map to be laid out, which is why it waits for
                // mapLoaded.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 148));
                // With a single place the bounds collapse to one point, and fitting them would
                // zoom in as far as possible. Zooming out to 15 matches the level used when there
                // are no places.
                if (venues.size() <= 1) googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }

        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }

    }

    @Override
    public void onMapLoaded() {

        // The flag is recorded even when bounds are not ready yet, so that onMapReady can fit the
        // camera itself when it finishes.
        mapLoaded = true;
        if (boundsReady) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 148));
            // Places are counted again from festival here, since onMapReady's local list is out of
            // scope.
            if (festival.getPlaces().size() <= 1)
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }

    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Resetting first leaves the tapped marker as the only orange one.
        clearHighlight();
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_orange));
        // The position is captured now, so the button keeps pointing at this marker even after
        // later clicks. Each click replaces the listener.
        final LatLng position = marker.getPosition();

        vGetDirections.setVisibility(View.VISIBLE);
        vGetDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + position.latitude + "," + position.longitude));
                startActivity(intent);
            }
        });

        // Returning false keeps the map's default marker behaviour: the title window opens and the
        // camera centres on the marker.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // Tapping empty map area clears the selection and hides the directions button.
        clearHighlight();

    }

    /**
     * Hides the directions button and turns every marker green again, covering both the per-place
     * markers and the single festival marker.
     */
    protected void clearHighlight() {
        vGetDirections.setVisibility(View.GONE);

        for (int i = 0; i < markers.size(); i++) {
            markers.valueAt(i)
                    .setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));
        }
        if (singleMarker != null) {
            singleMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_green));
        }
    }
}
