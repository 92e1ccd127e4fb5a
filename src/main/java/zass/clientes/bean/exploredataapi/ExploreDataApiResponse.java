package zass.clientes.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zass.clientes.bean.exploreviewall.Payload_ExploreViewAllResponse;

/**
 * Reply of explore/get-explore-data: a section title and its restaurants, as in the view-all
 * form of the same path.
 */
public class ExploreDataApiResponse {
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
