/*
 * Holds a reply of an id, a CoreResponse and a string payload under "Data", filled by Gson. Unlike
 * most of its neighbours it is neither Parcelable nor Serializable, so it cannot be put into a
 * Bundle as an object.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

public class ProfileMultipartImageResponse {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private String Data;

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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
