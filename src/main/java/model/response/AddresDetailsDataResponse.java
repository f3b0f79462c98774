/*
 * Describes one stored address as returned in JSON, with every value, coordinates and flags
 * included, kept as a String. Gson fills the fields by the annotated keys, so field names and
 * their mix of m-prefixed and bare styles have no effect on parsing. Being Serializable with only
 * String fields, it can go through Java serialization as a whole. AddresDetailsResponse wraps it
 * as its "Data" part. The getters and setters only read and assign, with no checks or conversion.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddresDetailsDataResponse implements Serializable {

    /**
     * Latitude and Longitude arrive as text, so any map or distance code has to parse them to
     * numbers and handle null or non-numeric values itself.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;
    /**
     * Stores the JSON "$id" key, separate from the "Id" key in mId; get$id and set$id reach this
     * one and getId and setId reach mId.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AddressType")
    private String mAddressType;
    @SerializedName("AreaId")
    private String mAreaId;
    @SerializedName("AreaName")
    private String mAreaName;
    @SerializedName("BuildingName")
    private String BuildingName;

    /**
     * DefaultAddress and IsActive are flags held as Strings; comparing them needs the exact text
     * the server sends, since nothing here converts them to boolean.
     */
    @SerializedName("DefaultAddress")
    private String mDefaultAddress;
    /**
     * The emirate and area fields each pair an identifier with a display name, and both values
     * come straight from the JSON with no link checked between them.
     */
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
    @SerializedName("HouseNo")
    private String HouseNo;
    @SerializedName("StreetAddress")
    private String mStreetAddress;
    @SerializedName("UserId")
    private String mUserId;


    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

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

    /**
     * The $ is a legal Java identifier character, so this getter keeps the JSON key's shape in its
     * name.
     */
    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getAddressType() {
        return mAddressType;
    }

    public void setAddressType(String addressType) {
        mAddressType = addressType;
    }

    public String getAreaId() {
        return mAreaId;
    }

    public void setAreaId(String areaId) {
        mAreaId = areaId;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public void setAreaName(String areaName) {
        mAreaName = areaName;
    }

    public String getDefaultAddress() {
        return mDefaultAddress;
    }

    /**
     * The capitalised parameter name differs from the field, so the assignment needs no this
     * prefix.
     */
    public void setDefaultAddress(String DefaultAddress) {
        mDefaultAddress = DefaultAddress;
    }

    public String getEmirateId() {
        return mEmirateId;
    }

    public void setEmirateId(String emirateId) {
        mEmirateId = emirateId;
    }

    public String getEmirateName() {
        return mEmirateName;
    }

    public void setEmirateName(String emirateName) {
        mEmirateName = emirateName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String IsActive) {
        mIsActive = IsActive;
    }

    public String getLandmark() {
        return mLandmark;
    }

    public void setLandmark(String landmark) {
        mLandmark = landmark;
    }

    public String getStreetAddress() {
        return mStreetAddress;
    }

    public void setStreetAddress(String StreetAddress) {
        mStreetAddress = StreetAddress;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
