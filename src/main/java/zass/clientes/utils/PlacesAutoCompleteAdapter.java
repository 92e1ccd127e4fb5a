/*
 * Feeds an AutoCompleteTextView with address suggestions. The filter's performFiltering runs on a
 * worker thread and calls findAddresses, whose located results publishResults swaps into
 * resultList on the UI thread before notifying the view. getView shows each address through
 * addressText, and a tap hands the listener a Place built from that text and the address's
 * coordinates. resultList is the state shared between filtering and display, and it is replaced as
 * a whole rather than edited.
 */
package zass.clientes.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for an AutoCompleteTextView, looked up with the platform Geocoder while
 * the user types. Tapping a suggestion hands the listener a Place with its address and position.
 */
public class PlacesAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "PlacesAutoComplete";
    private static final int MAX_RESULTS = 5;

    private final Context context;
    /**
     * Read by getCount, getItem and getView; only publishResults assigns it, and only when a
     * search found something.
     */
    private List<Address> resultList = new ArrayList<>();
    /**
     * May stay null, in which case taps on suggestions do nothing.
     */
    private PlacesDetail listener;

    public interface PlacesDetail {
        void getDetail(Place p);
    }

    public PlacesAutoCompleteAdapter(Context context) {
        this.context = context;
    }

    public void setListener(PlacesDetail listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Address getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever a new search replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the layout's root is a TextView, which the cast below depends
        // on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        final Address address = getItem(position);
        ((TextView) convertView).setText(addressText(address));
        // Set on every bind because a recycled row may now show a different address; the click
        // uses the address captured for this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getDetail(Place.builder()
                            .setAddress(addressText(address))
                            .setLatLng(new LatLng(address.getLatitude(), address.getLongitude()))
                            .build());
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves the results empty with count 0, which publishResults
                // treats as no suggestions.
                if (constraint != null) {
                    List<Address> addresses = findAddresses(constraint.toString());
                    results.values = addresses;
                    results.count = addresses.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On zero results the old list stays in resultList and only the invalidation is
                // sent.
                if (results != null && results.count > 0) {
                    resultList = (List<Address>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Puts the joined address lines into the text field when a suggestion is picked,
                // instead of Address.toString().
                return resultValue instanceof Address ? addressText((Address) resultValue) : super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Runs on the filter's worker thread, so it may wait for the geocoder. Only addresses with a
     * position are kept.
     */
    private List<Address> findAddresses(String query) {
        final List<Address> addresses = new ArrayList<>();
        Geocoder geocoder = new Geocoder(context);
        try {
            // API 33 introduced the listener form of the lookup; the latch turns its callback into
            // a blocking wait, which is acceptable on the filter's worker thread.
            if (Build.VERSION.SDK_INT >= 33) {
                final CountDownLatch latch = new CountDownLatch(1);
                geocoder.getFromLocationName(query, MAX_RESULTS, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> found) {
                        addresses.addAll(found);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e(TAG, "geocoder: " + errorMessage);
                        latch.countDown();
                    }
                });
                // The boolean result is ignored: after a 30-second timeout the search continues
                // with whatever addresses holds, usually nothing.
                latch.await(30, TimeUnit.SECONDS);
            } else {
                // The older blocking call can return null, hence the check.
                List<Address> found = geocoder.getFromLocationName(query, MAX_RESULTS);
                if (found != null) {
                    addresses.addAll(found);
                }
            }
        } catch (Exception e) {
            // Covers geocoder I/O failures and an interrupted wait alike; the search then yields
            // what was gathered so far, often an empty list.
            Log.e(TAG, "geocoder failed", e);
        }
        List<Address> located = new ArrayList<>();
        for (Address address : addresses) {
            // Address.getLatitude and getLongitude throw IllegalStateException when unset, and the
            // click handler needs both for its LatLng, so only addresses with both are kept.
            if (address.hasLatitude() && address.hasLongitude()) {
                located.add(address);
            }
        }
        return located;
    }

    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.length() > 0 ? text.toString() : String.valueOf(address.getFeatureName());
    }
}
