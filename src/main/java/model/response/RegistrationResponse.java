/*
 * Holds a registration reply of an id, a CoreResponse and a DataResponse, filled by Gson from
 * "$id", "coreRes" and "Data". It implements Serializable rather than Parcelable, so Java
 * serialization of it also writes out the objects in coreRes and Data.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationResponse implements Serializable {

    @SerializedName("$id")
    private String $id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private DataResponse Data;

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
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
