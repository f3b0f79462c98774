/*
 * Wraps the reply to a workshop-job request. Gson maps coreRes to the shared status block and Data
 * to a single string rather than to an object or a list.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerWorkshopJobResponse implements Serializable {

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private String Data;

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
     * Null when the reply carried no Data key.
     */
    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

}
