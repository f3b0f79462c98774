/*
 * Holds one car registration record as parsed from JSON by Gson. Each @SerializedName key maps to
 * a String field, and plain getters and setters read and replace those fields. Every value stays
 * as text, including the ids, year, plate and kilometre figures, so callers parse numbers
 * themselves. Because every field is a String, the object can pass through Java serialization as a
 * Serializable.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarRegistrationDataResponse implements Serializable
{

    /**
     * Maps the "$id" key, which is separate from the "Id" key held in Id below, so get$id and
     * getId return different values.
     */
    @SerializedName("$id")
    private String $id;
    @SerializedName("CarCompany")
    private String CarCompany="";
    @SerializedName("CarModel")
    private String CarModel;
    @SerializedName("CarShape")
    private String CarShape;
    @SerializedName("HomeEmirate")
    private String HomeEmirate;
    @SerializedName("HomeArea")
    private String HomeArea;
    @SerializedName("Id")
    private String Id;
    @SerializedName("UserId")
    private String UserId;
    @SerializedName("CompanyId")
    private String CompanyId;
    @SerializedName("ModelId")
    private String ModelId;
    @SerializedName("CarShapeId")
    private String CarShapeId;
    @SerializedName("ManufacturingYear")
    private String ManufacturingYear;
    @SerializedName("PlateNo")
    private String PlateNo;
    /**
     * Gson reads a JSON number into this String as its text, so a KmDriven of 12000 is stored as
     * "12000", and arithmetic needs an explicit parse.
     */
    @SerializedName("KmDriven")
    private String KmDriven;
    @SerializedName("ChassisNo")
    private String ChassisNo;
    @SerializedName("HomeEmiratesId")
    private String HomeEmiratesId;
    @SerializedName("HomeAreaId")
    private String HomeAreaId;
    @SerializedName("IsActive")
    private String IsActive;

    /**
     * The only constructor sets just the company, and every other field starts null until it is
     * set. Passing null leaves CarCompany null.
     */
    public CarRegistrationDataResponse(String carCompany) {
        CarCompany = carCompany;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getCarCompany() {
        return CarCompany;
    }

    public void setCarCompany(String carCompany) {
        CarCompany = carCompany;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getCarShape() {
        return CarShape;
    }

    public void setCarShape(String carShape) {
        CarShape = carShape;
    }

    public String getHomeEmirate() {
        return HomeEmirate;
    }

    public void setHomeEmirate(String homeEmirate) {
        HomeEmirate = homeEmirate;
    }

    public String getHomeArea() {
        return HomeArea;
    }

    public void setHomeArea(String homeArea) {
        HomeArea = homeArea;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getCarShapeId() {
        return CarShapeId;
    }

    public void setCarShapeId(String carShapeId) {
        CarShapeId = carShapeId;
    }

    public String getManufacturingYear() {
        return ManufacturingYear;
    }

    public void setManufacturingYear(String manufacturingYear) {
        ManufacturingYear = manufacturingYear;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    public String getKmDriven() {
        return KmDriven;
    }

    public void setKmDriven(String kmDriven) {
        KmDriven = kmDriven;
    }

    public String getChassisNo() {
        return ChassisNo;
    }

    public void setChassisNo(String chassisNo) {
        ChassisNo = chassisNo;
    }

    public String getHomeEmiratesId() {
        return HomeEmiratesId;
    }

    public void setHomeEmiratesId(String homeEmiratesId) {
        HomeEmiratesId = homeEmiratesId;
    }

    public String getHomeAreaId() {
        return HomeAreaId;
    }

    public void setHomeAreaId(String homeAreaId) {
        HomeAreaId = homeAreaId;
    }

    /**
     * Returns the raw IsActive text rather than a boolean, so a JSON true arrives here as "true"
     * and callers compare strings. Gson binds fields directly, so this getter's name does not
     * affect parsing.
     */
    public String isActive() {
        return IsActive;
    }

    public void setActive(String active) {
        IsActive = active;
    }
}
