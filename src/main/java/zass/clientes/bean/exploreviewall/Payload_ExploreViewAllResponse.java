package zass.clientes.bean.exploreviewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.exploredataapi.DatumExploreDataApiResponse;

public class Payload_ExploreViewAllResponse {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Same restaurant entries as the explore data list, so the existing DatumExploreDataApiResponse
     * is reused.
     */
    @SerializedName("data")
    @Expose
    private List<DatumExploreDataApiResponse> data = null;

    public String getTitle() {
        return title;
    }

    /**
     * Null, not an empty list, when the reply has no data key. Callers must check before
     * iterating.
     */
    public List<DatumExploreDataApiResponse> getData() {
        return data;
    }
}
