/*
 * Wraps the reply to a delete-car request: Gson maps coreRes to the shared status block, Data to a
 * DataResponse profile and id to the "$id" key. Because the class is Serializable, the whole reply
 * can be handed on through Java serialization.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteCarResponse implements Serializable {

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private DataResponse Data;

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

    public DataResponse getData() {
        return Data;
    }

    public void setData(DataResponse response) {
        this.Data = response;
    }
}
