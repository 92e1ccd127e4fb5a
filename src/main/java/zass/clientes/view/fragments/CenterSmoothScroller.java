package zass.clientes.view.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item in the middle of the list instead of at its
 * nearest edge. RestaurantDetailFrag uses it to bring the selected category into the centre of
 * its horizontal tab strip.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns the distance that puts the centre of the view on the centre of the box.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0–1000 (centre 500) and view 800–1000 (centre 900) give −400.
        // snapPreference is ignored.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
