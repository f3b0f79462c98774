/*
 * Wraps a list response from JSON: the "$id" text, a "coreRes" CoreResponse and a "Data" array
 * whose entries Gson builds as SearchWorkShopDataResponse objects. It implements Serializable, and
 * its accessors only read and replace these three fields.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModificationListResponse implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * Starts null and stays null when the JSON has no "Data" key.
     */
    @SerializedName("Data")
    private ArrayList<SearchWorkShopDataResponse> Data = null;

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
