/*
 * Holds one saved car record as Gson reads it: each key in the JSON object lands in a String
 * field, with getters and setters that only copy values. Several entities come as a pair of id and
 * display text, such as CompanyId with CarCompany or ModelId with CarModel. The class stores both
 * and never checks that they agree. Numeric data such as mileage and year also stay text.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relies on the implicit no-arg constructor, so any field the payload leaves out stays null.
 */
public class CarDetailsDataResponse implements Serializable {

    /**
     * $id and Id are separate keys: Gson fills m$id from "$id" and mId from "Id", so the two must
     * not be mixed up.
     */
    @SerializedName("$id")
    private String m$id;
    /**
     * The key here is HomeEmiratesId while its display partner's key is HomeEmirate; each
     * annotation must match the payload literally.
     */
    @SerializedName("HomeEmiratesId")
    private String mHomeEmiratesId;
    @SerializedName("CarShapeId")
    private String mCarShapeId;
    @SerializedName("HomeAreaId")
    private String mHomeAreaId;
    /**
     * The year is a String, so a payload value of 2015 becomes "2015". String comparison goes by
     * characters, so "2015" sorts before "998"; numeric use needs Integer.parseInt first.
     */
    @SerializedName("ManufacturingYear")
    private String mManufacturingYear;
    @SerializedName("CompanyId")
    private String mCompanyId;
    @SerializedName("ModelId")
    private String mModelId;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("Id")
    private String mId;
    /**
     * Mileage is text too, so a value such as "120000" must be parsed before any arithmetic, and
     * any non-digit content makes Integer.parseInt throw.
     */
    @SerializedName("KmDriven")
    private String mKmDriven;
    @SerializedName("HomeArea")
    private String mHomeArea;
    @SerializedName("CarCompany")
    private String mCarCompany;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("CarShape")
    private String mCarShape;
    @SerializedName("HomeEmirate")
    private String mHomeEmirate;
    @SerializedName("ChassisNo")
    private String mChassisNo;
    @SerializedName("CarModel")
    private String mCarModel;
    /**
     * Plate and chassis numbers are stored verbatim; no trimming or case folding happens here.
     */
    @SerializedName("PlateNo")
    private String mPlateNo;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getCarCompany() {
        return mCarCompany;
    }

    public void setCarCompany(String carCompany) {
        this.mCarCompany = carCompany;
    }

    public String getCarModel() {
        return mCarModel;
    }

    public void setCarModel(String carModel) {
        this.mCarModel = carModel;
    }

    public String getCarShape() {
        return mCarShape;
    }

    public void setCarShape(String carShape) {
        this.mCarShape = carShape;
    }

    public String getCarShapeId() {
        return mCarShapeId;
    }

    public void setCarShapeId(String carShapeId) {
        this.mCarShapeId = carShapeId;
    }

    public String getChassisNo() {
        return mChassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.mChassisNo = chassisNo;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String companyId) {
        this.mCompanyId = companyId;
    }

    public String getHomeArea() {
        return mHomeArea;
    }

    public void setHomeArea(String homeArea) {
        this.mHomeArea = homeArea;
    }

    public String getHomeAreaId() {
        return mHomeAreaId;
    }

    public void setHomeAreaId(String homeAreaId) {
        this.mHomeAreaId = homeAreaId;
    }

    public String getHomeEmirate() {
        return mHomeEmirate;
    }

    public void setHomeEmirate(String homeEmirate) {
        this.mHomeEmirate = homeEmirate;
    }

    public String getHomeEmiratesId() {
        return mHomeEmiratesId;
    }

    public void setHomeEmiratesId(String homeEmiratesId) {
        this.mHomeEmiratesId = homeEmiratesId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String isActive) {
        this.mIsActive = isActive;
    }

    public String getKmDriven() {
        return mKmDriven;
    }

    public void setKmDriven(String kmDriven) {
        this.mKmDriven = kmDriven;
    }

    public String getManufacturingYear() {
        return mManufacturingYear;
    }

    public void setManufacturingYear(String manufacturingYear) {
        this.mManufacturingYear = manufacturingYear;
    }

    public String getModelId() {
        return mModelId;
    }

    public void setModelId(String modelId) {
        this.mModelId = modelId;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public void setPlateNo(String plateNo) {
        this.mPlateNo = plateNo;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

}
