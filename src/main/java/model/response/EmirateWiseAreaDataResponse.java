/*
 * Holds one area entry decoded by Gson from a list reply. All six values, including ID and
 * IsActive, are kept as Strings.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmirateWiseAreaDataResponse implements Serializable {

    @SerializedName("$id")
    private String m$id;

    @SerializedName("Area")
    private String mArea;

    @SerializedName("EmirateId")
    private String mEmirateId;
    @SerializedName("EmirateName")
    private String mEmirateName;
    /**
     * As in EmirateListDataResponse, the key is "ID" in capitals, and Gson would ignore an "Id"
     * key.
     */
    @SerializedName("ID")
    private String mID;
    @SerializedName("IsActive")
    private String mIsActive;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String mArea) {
        this.mArea = mArea;
    }

    public String getEmirateId() {
        return mEmirateId;
    }

    public void setEmirateId(String mEmirateId) {
        this.mEmirateId = mEmirateId;
    }

    public String getEmirateName() {
        return mEmirateName;
    }

    public void setEmirateName(String mEmirateName) {
        this.mEmirateName = mEmirateName;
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

    /**
     * The only constructor sets just the area text and leaves the other fields null. Gson can
     * still decode instances without a no-argument constructor, and it does not run this one while
     * doing so.
     */
    public EmirateWiseAreaDataResponse(String mArea) {
        this.mArea = mArea;
    }
}
