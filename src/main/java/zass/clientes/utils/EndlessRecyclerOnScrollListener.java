/*
 * Calls onLoadMore when a list scrolls near its end, then blocks further calls until the adapter's
 * item count grows. Each scroll event reads the child count, total item count and first visible
 * position; one flag and the last recorded total gate each request.
 */
package zass.clientes.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public EndlessRecyclerOnScrollListener() {
        super();
    }

    public abstract void onLoadMore();

    /**
     * Starts true, so the first scroll event only records the current total instead of triggering
     * a load.
     */
    private boolean mLoading = true;
    private int mPreviousTotal = 0;
    /**
     * Loading triggers once the last visible item is within two positions of the end.
     */
    private int visibleThreshold = 2;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast requires a LinearLayoutManager and throws for any other layout manager.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (mLoading) {
            // A pending load counts as finished only when the total exceeds the recorded one. If a
            // load adds no items, the flag stays set and no further calls fire.
            if (totalItemCount > mPreviousTotal) {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }

        Log.e("dsfkljhjghkjdgf", "totalItemCount==>" + totalItemCount);
        Log.e("dsfkljhjghkjdgf", "visibleItemCount==>" + visibleItemCount);
        Log.e("dsfkljhjghkjdgf", "firstVisibleItem==>" + firstVisibleItem);
        Log.e("dsfkljhjghkjdgf", "visibleThreshold==>" + visibleThreshold);
        Log.e("dsfkljhjghkjdgf", "!mLoading==>" + !mLoading);

        // For example, with 20 items, 5 visible and threshold 2, the call fires once the first
        // visible position reaches 13.
        if (!mLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore();
            // Set right after the call so later scroll events cannot request the same page again.
            mLoading = true;
        }
    }
}
