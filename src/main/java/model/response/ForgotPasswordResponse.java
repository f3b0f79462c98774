/*
 * Response envelope for forgot-password calls that Gson fills from JSON ($id, coreRes, Data). It
 * is Serializable rather than Parcelable. With no serialVersionUID declared, the JVM derives one
 * from the class shape, so changing its members breaks reading copies serialized earlier.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for parsing response parameters of forgot password related apis
 */
public class ForgotPasswordResponse implements Serializable{

    //region attributes

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private DataResponse Data;
    //endregion


    //region getter_setters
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
    //endregion

}
