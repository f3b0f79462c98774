/*
 * Wraps a single address reply: a "$id" string, a CoreResponse and one AddresDetailsDataResponse
 * under "Data", all filled by Gson. Java serialization of it needs CoreResponse to be Serializable
 * as well.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddresDetailsResponse implements Serializable {
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * Unlike the other replies, "Data" here is parsed straight into the address type, so Gson
     * builds its String fields from the JSON object.
     */
    @SerializedName("Data")
    private AddresDetailsDataResponse Data;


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

    public AddresDetailsDataResponse getData() {
        return Data;
    }

    public void setData(AddresDetailsDataResponse data) {
        Data = data;
    }


}
