/*
 * Resolves a position once, from the constructor, and stores it in two fields. They are written
 * either during construction or later by onLocationChanged on the main looper. Reading the getters
 * right after construction does not reflect a single update that is still pending.
 */
package zass.clientes.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * The device position when it is created: the newest last-known fix of the GPS or network
 * provider (0, 0 while there is none). When no fix is known yet it asks the first enabled
 * provider for a single one, which later trackers then find as the last-known fix.
 */
public class GPSTracker implements LocationListener {

    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off, the tracker stays unusable: canGetLocation is false and the
        // coordinates are 0.
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        // This is set before the permission check. So with a provider on but no location
        // permission, canGetLocation reports true while the coordinates stay 0.
        canGetLocation = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by timestamp. For example, a GPS fix at time 1000 loses to
                // a network fix at time 2000.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best != null) {
            onLocationChanged(best);
        } else {
            // Asks GPS when it is enabled, otherwise the network provider. The answer arrives on
            // the main looper, after the constructor has returned.
            locationManager.requestSingleUpdate(isGPSEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
