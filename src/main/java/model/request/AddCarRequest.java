/*
 * Carries a new car's details as one JSON body. The constructor fixes all ten values, and Gson
 * emits each one under its annotated key. Numeric data such as the year and kilometres are kept as
 * strings, so a year of 2019 is written as "2019" rather than as a number.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddCarRequest implements Serializable {

    /**
     * The Java name userID differs from the wire key. Only the annotation sets the key UserId, so
     * renaming the field leaves the JSON unchanged.
     */
    @SerializedName("UserId")
    final String userID;

    @SerializedName("CompanyId")
    final String CompanyId;
    @SerializedName("ModelId")
    final String ModelId;
    @SerializedName("CarShapeId")
    final String CarShapeId;
    @SerializedName("ManufacturingYear")
    final String ManufacturingYear;
    @SerializedName("PlateNo")
    final String PlateNo;
    @SerializedName("KmDriven")
    final String KmDriven;
    @SerializedName("ChassisNo")
    final String ChassisNo;

    @SerializedName("HomeEmiratesId")
    final String HomeEmiratesId;
    @SerializedName("HomeAreaId")
    final String HomeAreaId;

    public AddCarRequest(String userID, String companyId, String modelId, String carShapeId, String manufacturingYear, String plateNo, String kmDriven, String chassisNo, String homeEmiratesId, String homeAreaId) {
        this.userID = userID;
        CompanyId = companyId;
        ModelId = modelId;
        CarShapeId = carShapeId;
        ManufacturingYear = manufacturingYear;
        PlateNo = plateNo;
        KmDriven = kmDriven;
        ChassisNo = chassisNo;
        HomeEmiratesId = homeEmiratesId;
        HomeAreaId = homeAreaId;
    }
}
