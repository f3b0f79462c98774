/*
 * Envelope for the response to deleting a customer address. Gson fills the "$id" text, the
 * CoreResponse status block and the DataResponse payload, and getters and setters expose them.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAddressDeleteResponse implements Serializable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * Null when the response has no Data key.
     */
    @SerializedName("Data")
    private DataResponse Data;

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

    public DataResponse getData() {
        return Data;
    }

    public void setData(DataResponse data) {
        Data = data;
    }
}
