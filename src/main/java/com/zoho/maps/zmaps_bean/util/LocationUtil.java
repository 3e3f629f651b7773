/*
 * Wraps LocationManager to get a single location fix. getCurrentLocation checks permission and
 * then that a provider is on, reporting each failure through onError. It then answers from the
 * last known fix or from one live update. Every fix passes through report, which sends a mocked
 * fix to onMockLocationsDetected instead of delivering it.
 */
package com.zoho.maps.zmaps_bean.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's current location for the maps SDK, from the GPS or network provider, reported
 * once to a ZLocationListener; a mock location is reported as such instead.
 */
public class LocationUtil {

    public interface ZLocationListener {
        void onNewLocationAvailable(Location location);

        void onError(String message);

        void onMockLocationsDetected();
    }

    private final Activity activity;
    private final ZLocationListener listener;
    private final LocationManager locationManager;

    public LocationUtil(Activity activity, ZLocationListener listener) {
        this.activity = activity;
        this.listener = listener;
        // getSystemService may return null, and checkLocationProvidersEnabled checks for that
        // before the manager is used.
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean checkLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkLocationProvidersEnabled() {
        // Returns false when there is no LocationManager, so getCurrentLocation stops before using
        // a null manager.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Reports the last known fix at once when there is one, else the next fix of an enabled
     * provider.
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation() {
        // Permission is checked here at run time before any LocationManager call, which is why the
        // lint warning is suppressed on this method.
        if (!checkLocationPermission()) {
            listener.onError("Location permission not granted");
            return;
        }
        if (!checkLocationProvidersEnabled()) {
            listener.onError("Location providers disabled");
            return;
        }
        // GPS is chosen whenever it is on. Network is used only when GPS is off, and the check
        // above ensures network is then on.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if (lastKnown != null) {
            report(lastKnown);
            return;
        }
        // This is a one-shot request, and the main looper makes the callback run on the main
        // thread.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                report(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // If the chosen provider is turned off while waiting, the listener gets an error
                // instead of a location.
                listener.onError("Location provider disabled: " + provider);
            }
        }, Looper.getMainLooper());
    }

    private void report(Location location) {
        // A mock fix is not passed on; only the detection callback fires.
        if (location.isFromMockProvider()) {
            listener.onMockLocationsDetected();
        } else {
            listener.onNewLocationAvailable(location);
        }
    }
}
