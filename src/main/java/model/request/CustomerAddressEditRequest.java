/*
 * Holds an updated customer address for JSON submission. It uses the same keys as the add request,
 * plus Id to select the stored address to change.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAddressEditRequest implements Serializable {
    /**
     * Id names the address being edited and UserId names its owner. Both are sent, and the
     * constructor takes Id first.
     */
    @SerializedName("Id")
    final String Id;
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("StreetAddress")
    final String StreetAddress;
    @SerializedName("Landmark")
    final String Landmark;
    @SerializedName("EmirateId")
    final String EmirateId;
    @SerializedName("AreaId")
    final String AreaId;
    @SerializedName("AddressType")
    final String AddressType;
    @SerializedName("HouseNo")
    final String HouseNo;
    @SerializedName("BuildingName")
    final String BuildingName;
    @SerializedName("Latitude")
    final String Latitude;
    @SerializedName("Longitude")
    final String Longitude;

    /**
     * There are eleven positional strings, with latitude before longitude. Because both are
     * strings, swapping them compiles and sends the coordinates reversed.
     */
    public CustomerAddressEditRequest(String id, String userId, String streetAddress, String landmark, String emirateId, String areaId, String addressType, String houseNo, String buildingName, String latitude, String longitude) {
        Id = id;
        UserId = userId;
        StreetAddress = streetAddress;
        Landmark = landmark;
        EmirateId = emirateId;
        AreaId = areaId;
        AddressType = addressType;
        HouseNo = houseNo;
        BuildingName = buildingName;
        Latitude = latitude;
        Longitude = longitude;
    }
}
