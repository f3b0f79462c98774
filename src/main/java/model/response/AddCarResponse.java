/*
 * Plain data holder that Gson fills from a JSON reply with keys "$id", "coreRes" and "Data". Java
 * serialization of it succeeds only if the CoreResponse and DataResponse it holds are Serializable
 * too.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCarResponse implements Serializable {


    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    /**
     * The annotation binds the JSON key "Data" here, so parsing does not depend on the capitalised
     * field name.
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
