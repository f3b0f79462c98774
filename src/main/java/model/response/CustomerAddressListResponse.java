/*
 * Wraps the reply to an address-list request: Gson fills coreRes with the shared status block,
 * Data with one CustomerAddressListDataResponse per address, and id from the "$id" key.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerAddressListResponse implements Serializable {

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<CustomerAddressListDataResponse> Data;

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
     * Returns the stored list itself, not a copy, and null when the reply had no Data key.
     */
    public ArrayList<CustomerAddressListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<CustomerAddressListDataResponse> data) {
        Data = data;
    }

}
