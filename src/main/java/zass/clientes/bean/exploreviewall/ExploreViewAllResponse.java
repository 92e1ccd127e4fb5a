/*
 * Holds a status and a titled list of restaurants; ExploreDataApiResponse extends this class
 * unchanged, so any field added here also changes how that reply is parsed.
 */
package zass.clientes.bean.exploreviewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of explore/get-explore-data for the view-all list.
 */
public class ExploreViewAllResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_ExploreViewAllResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ExploreViewAllResponse getPayload() {
        return payload;
    }
}
