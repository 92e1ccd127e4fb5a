/*
 * Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper, which the registry does not
 * serve. Written for this app from its callers, not from the library.
 *
 * What it does: remembers, per item id, whether its SwipeRevealLayout row is open, so a recycled
 * row shows the right state when bound again; with setOpenOnlyOne(true), opening one row closes
 * the others; saveStates/restoreStates keep the open ids in a Bundle.
 * What it doesn't do: lock rows, and the members the app does not call.
 */
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private static final String KEY_OPEN_IDS = "com.chauthai.swipereveallayout.ViewBinderHelper.openIds";

    private final Set<String> openIds = new HashSet<>();
    private final Map<SwipeRevealLayout, String> boundIds = new HashMap<>();
    private boolean openOnlyOne;

    private final SwipeRevealLayout.StateListener stateListener = new SwipeRevealLayout.StateListener() {
        @Override
        public void onStateChanged(SwipeRevealLayout layout, boolean opened) {
            String id = boundIds.get(layout);
            if (id == null) {
                return;
            }
            if (!opened) {
                openIds.remove(id);
                return;
            }
            if (openOnlyOne) {
                openIds.clear();
                for (Map.Entry<SwipeRevealLayout, String> e : boundIds.entrySet()) {
                    if (e.getKey() != layout && e.getKey().isOpened()) {
                        e.getKey().close(true);
                    }
                }
            }
            openIds.add(id);
        }
    };

    public ViewBinderHelper() {
    }

    public void bind(SwipeRevealLayout layout, String id) {
        boundIds.put(layout, id);
        layout.stateListener = stateListener;
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(KEY_OPEN_IDS, new ArrayList<>(openIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null && inState.containsKey(KEY_OPEN_IDS)) {
            openIds.clear();
            openIds.addAll(inState.getStringArrayList(KEY_OPEN_IDS));
        }
    }
}
