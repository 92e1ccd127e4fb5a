/*
 * Carries the LatLng where a journey begins; setBeginLatLng stores the given reference and
 * getBeginLatLng returns it as is.
 */
package zass.clientes.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class BeginJourneyEvent {
    private String event = "BEGIN_JOURNEY";

    public LatLng getBeginLatLng() {
        return beginLatLng;
    }

    public void setBeginLatLng(LatLng beginLatLng) {
        this.beginLatLng = beginLatLng;
    }

    private LatLng beginLatLng;
}
