/*
 * Stand-in for com.google.android.gms.location.places.Place (the legacy Places SDK), which the
 * registry does not serve (the served play-services-places-placereport jar shares the package but
 * not this class). Written for this app from its callers, not from the library.
 * Only the type with the members the app calls; nothing in the stand-ins makes one, since the
 * legacy Places service (a Google server) is not here.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    CharSequence getPhoneNumber();

    LatLng getLatLng();
}
