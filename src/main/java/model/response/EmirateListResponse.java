/*
 * Wraps the reply to an emirate-list request: Gson fills coreRes with the shared status block,
 * Data with EmirateListDataResponse entries and id from the "$id" key.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmirateListResponse implements Serializable {

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<EmirateListDataResponse> Data;

    @SerializedName("$id")
    private String id;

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
     * Returns the stored list itself, so changes a caller makes show up in this object. The result
     * is null if the reply had no Data key.
     */
    public ArrayList<EmirateListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<EmirateListDataResponse> data) {
        Data = data;
    }

}
