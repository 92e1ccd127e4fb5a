/*
 * Carries one LatLng reported during a journey; the setter stores the reference without checks,
 * and the private event tag has no accessor.
 */
package zass.clientes.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class CurrentJourneyEvent {
    private String event = "BEGIN_JOURNEY";
    private LatLng currentLatLng;

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        this.currentLatLng = currentLatLng;
    }
}
