/*
 * Stand-in for com.google.android.gms.location.places.PlaceBufferResponse (the legacy Places SDK),
 * which the registry does not serve. Written for this app from its callers, not from the library.
 * A list of places as a legacy place lookup would answer; nothing in the stand-ins makes one,
 * since the Places service (a Google server) is not here. release() just empties it.
 */
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

public class PlaceBufferResponse {

    private final List<Place> places;

    PlaceBufferResponse(List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    public Place get(int position) {
        return places.get(position);
    }

    /** Third-party attributions to show with the places; the stand-in has none. */
    public CharSequence getAttributions() {
        return null;
    }

    public void release() {
        places.clear();
    }
}
