/*
 * Holds one car-company entry as Gson reads it, mapping the $id, ID, Description, IsActive and
 * CompanyName keys to String fields with plain accessors.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDataResponse  implements Serializable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("ID")
    private String mID;
    @SerializedName("Description")
    private String mDescription;
    /**
     * IsActive is kept as a String, so a JSON true arrives as "true" and must be compared as text.
     */
    @SerializedName("IsActive")
    private String mIsActive;

    @SerializedName("CompanyName")
    private String mCompanyName;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String isActive) {
        this.mIsActive = isActive;
    }

    /**
     * The only constructor sets just the company name. With no no-arg constructor, Gson allocates
     * instances without running it, so every field then comes only from the JSON.
     */
    public CarDataResponse(String companyName) {
        this.mCompanyName = companyName;
    }


}
