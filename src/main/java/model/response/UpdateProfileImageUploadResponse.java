/*
 * Gson maps the reply's "coreRes" object into this class's only field.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileImageUploadResponse implements Serializable {

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    public CoreResponse getCoreRes() {
        return coreRes;
    }
}
