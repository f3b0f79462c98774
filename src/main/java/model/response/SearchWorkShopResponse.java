/*
 * Wraps a whole search reply for Gson: the "$id" key, a CoreResponse under "coreRes", and the
 * result rows under "Data", each a SearchWorkShopDataResponse.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchWorkShopResponse implements Serializable
{
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * getData returns this list itself, and it stays null if the JSON has no "Data" key.
     */
    @SerializedName("Data")
    private ArrayList<SearchWorkShopDataResponse> Data;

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

    public ArrayList<SearchWorkShopDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<SearchWorkShopDataResponse> data) {
        Data = data;
    }
}
