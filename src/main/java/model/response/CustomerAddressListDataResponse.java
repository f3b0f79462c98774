/*
 * Holds one saved customer address as Gson decodes it from a JSON object. Each field is bound to
 * its JSON key by @SerializedName, so the Java field names need not match the keys. Every value,
 * including coordinates, ids and the active flag, is kept as a String, so callers parse numbers or
 * booleans themselves. Instances arrive inside the Data list of CustomerAddressListResponse and
 * can be handed on through Java serialization.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAddressListDataResponse implements Serializable {

    /**
     * The first four fields lack the m prefix that the others use. The annotation, not the field
     * name, decides the JSON key, so renaming a field is harmless but changing an annotation
     * string breaks decoding.
     */
    @SerializedName("BuildingName")
    private String BuildingName;
    /**
     * Latitude and Longitude stay as text: a value such as "25.2" must be turned into a number by
     * the caller, and the field is null when the key is absent.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;
    @SerializedName("HouseNo")
    private String HouseNo;
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AddressType")
    private String mAddressType;
    @SerializedName("AreaId")
    private String mAreaId;
    @SerializedName("AreaName")
    private String mAreaName;
    @SerializedName("EmirateId")
    private String mEmirateId;
    @SerializedName("EmirateName")
    private String mEmirateName;
    @SerializedName("Id")
    private String mId;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("Landmark")
    private String mLandmark;
    @SerializedName("StreetAddress")
    private String mStreetAddress;
    @SerializedName("UserId")
    private String mUserId;

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getAddressType() {
        return mAddressType;
    }

    public void setAddressType(String mAddressType) {
        this.mAddressType = mAddressType;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String mAreaId) {
        this.mAreaId = mAreaId;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public void setAreaName(String mAreaName) {
        this.mAreaName = mAreaName;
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

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String mIsActive) {
        this.mIsActive = mIsActive;
    }

    public String getLandmark() {
        return mLandmark;
    }

    public void setLandmark(String mLandmark) {
        this.mLandmark = mLandmark;
    }

    public String getStreetAddress() {
        return mStreetAddress;
    }

    public void setStreetAddress(String mStreetAddress) {
        this.mStreetAddress = mStreetAddress;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Sets only the address type and leaves every other field null. This is the sole constructor,
     * so an address built by hand gets a type label but no location. Gson can still create
     * instances without a no-argument constructor, and on that decoding path this constructor is
     * not run.
     */
    public CustomerAddressListDataResponse(String mAddressType) {
        this.mAddressType = mAddressType;
    }


}
