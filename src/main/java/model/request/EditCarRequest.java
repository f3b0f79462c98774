/*
 * Carries the updated details of an existing car as JSON. It uses the same keys as the add-car
 * request, plus Id to identify the car being changed.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EditCarRequest implements Serializable {
    /**
     * ID and userID both have Java names that differ from their wire keys, Id and UserId. The
     * annotations alone set the keys.
     */
    @SerializedName("Id")
    final String ID;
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

    /**
     * The first two parameters, id and userID, are both Strings. Swapping them compiles and would
     * send the owner's id as the car's id.
     */
    public EditCarRequest(String id, String userID, String companyId, String modelId, String carShapeId, String manufacturingYear, String plateNo, String kmDriven, String chassisNo, String homeEmiratesId, String homeAreaId) {
        ID = id;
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
