/*
 * Holds one car-model entry from the model list: the model name plus the company name and
 * CarCompanyId it belongs to, all as Strings with plain accessors.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarModeDataResponse implements Serializable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("ID")
    private String mID;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("CompanyName")
    private String mCompanyName;
    /**
     * CarCompanyId is held as a String, so matching it against a company's ID is a string
     * comparison in which "7" and "07" do not match.
     */
    @SerializedName("CarCompanyId")
    private String mCarCompanyId;

    @SerializedName("CarModel")
    private String mCarModel;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getCarCompanyId() {
        return mCarCompanyId;
    }

    public void setCarCompanyId(String carCompanyId) {
        this.mCarCompanyId = carCompanyId;
    }

    public String getCarModel() {
        return mCarModel;
    }

    public void setCarModel(String carModel) {
        this.mCarModel = carModel;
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
     * The single constructor sets only the model name and leaves every other field null. With no
     * no-arg constructor, Gson creates instances without calling it.
     */
    public CarModeDataResponse(String carModel) {
        this.mCarModel = carModel;
    }


}
