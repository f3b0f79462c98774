/*
 * Holds one emirate entry from a list reply, decoded by Gson, with every field, ID and IsActive
 * included, kept as a String.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmirateListDataResponse implements Serializable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("Description")
    private String mDescription;
    /**
     * The JSON key here is "ID" in capitals, unlike the "Id" key in
     * CustomerAddressListDataResponse. Gson matches keys case-sensitively, so an "Id" key would be
     * ignored.
     */
    @SerializedName("ID")
    private String mID;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("Name")
    private String mName;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getID() {
        return mID;
    }

    public void setID(String mID) {
        this.mID = mID;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String mIsActive) {
        this.mIsActive = mIsActive;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Sets only the name and leaves the other fields null. This is the only constructor, so an
     * entry built by hand has a label but no ID. Gson's decoding path does not run it.
     */
    public EmirateListDataResponse(String mName) {
        this.mName = mName;
    }

}
