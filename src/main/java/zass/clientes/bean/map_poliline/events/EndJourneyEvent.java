/*
 * Carries the LatLng where a journey ends; unlike the other two journey events, its event tag is
 * public and callers can reassign it.
 */
package zass.clientes.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class EndJourneyEvent {
    public String event = "END_JOURNEY";
    private LatLng endJourneyLatLng;

    public LatLng getEndJourneyLatLng() {
        return endJourneyLatLng;
    }

    public void setEndJourneyLatLng(LatLng endJourneyLatLng) {
        this.endJourneyLatLng = endJourneyLatLng;
    }
}
