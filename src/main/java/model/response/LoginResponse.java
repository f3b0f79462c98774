/*
 * Holds a login reply: the "$id" string, a CoreResponse, and a DataResponse under "Data", all
 * filled by Gson. It is Serializable, and both nested types are too, since other responses pass
 * them to Parcel.writeSerializable, so the whole object serializes together.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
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
