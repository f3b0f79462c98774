/*
 * Envelope for a car shape list response. It holds the "$id" text, the CoreResponse status block
 * and the "Data" array of CarShapeDataResponse entries, each exposed through getters and setters.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CarShapeResponse implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * Null when the JSON omits Data. Gson creates the elements without calling their one-argument
     * constructor.
     */
    @SerializedName("Data")
    private ArrayList<CarShapeDataResponse> Data;

    public ArrayList<CarShapeDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<CarShapeDataResponse> data) {
        Data = data;
    }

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
}
