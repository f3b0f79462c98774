/*
 * Envelope for a search reply: the "$id" string, a CoreResponse and a list of
 * SearchProductsDataResponse results, all filled by Gson from JSON.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchProductsResponse
        implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<SearchProductsDataResponse> Data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes(CoreResponse coreRes) {
        this.coreRes = coreRes;
    }

    /**
     * Returns the list held by this object, not a copy; it is null if the JSON had no Data key.
     */
    public ArrayList<SearchProductsDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<SearchProductsDataResponse> data) {
        Data = data;
    }

}
