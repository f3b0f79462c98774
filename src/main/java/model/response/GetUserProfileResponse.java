/*
 * Wraps a profile reply: the "$id" string, a CoreResponse, and a single GetUserProfileDataResponse
 * under "Data", all built by Gson. Being Serializable, it serializes both nested objects along
 * with itself, so they must stay Serializable too.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserProfileResponse implements Serializable {

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private GetUserProfileDataResponse Data;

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

    public GetUserProfileDataResponse getData() {
        return Data;
    }

    public void setData(GetUserProfileDataResponse data) {
        Data = data;
    }
}
