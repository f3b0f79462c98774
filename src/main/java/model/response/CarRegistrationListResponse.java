/*
 * Wraps a list of car registrations in the common response envelope. The envelope holds the "$id"
 * text, a CoreResponse with status details, and the "Data" array parsed into
 * CarRegistrationDataResponse items.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarRegistrationListResponse implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * Null when the JSON has no Data key; an empty JSON array gives an empty list.
     */
    @SerializedName("Data")
    private ArrayList<CarRegistrationDataResponse> Data;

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

    public ArrayList<CarRegistrationDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<CarRegistrationDataResponse> data) {
        Data = data;
    }
}
