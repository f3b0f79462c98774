/*
 * Envelope for a single car-details reply. Gson maps $id and coreRes as in the list replies, but
 * Data here is one CarDetailsDataResponse object, not an array, so an array under Data would fail
 * parsing.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDetailsResponse implements Serializable {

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

    public CarDetailsDataResponse getData() {
        return Data;
    }

    public void setData(CarDetailsDataResponse data) {
        Data = data;
    }

    @SerializedName("Data")
    private CarDetailsDataResponse Data;
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
}
