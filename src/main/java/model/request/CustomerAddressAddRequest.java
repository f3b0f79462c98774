/*
 * Holds a new customer address for JSON submission. The location is given as emirate and area ids,
 * as street, house and building text, and as a coordinate pair. It uses the same keys as the edit
 * request, except that Id is absent here.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAddressAddRequest implements Serializable {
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
    /**
     * Latitude and Longitude are strings, so their precision and decimal format are whatever the
     * caller produced, such as "12.5".
     */
    @SerializedName("Latitude")
    final String Latitude;
    @SerializedName("Longitude")
    final String Longitude;

    public CustomerAddressAddRequest(String userId, String streetAddress, String landmark, String emirateId, String areaId, String addressType, String houseNo, String buildingName, String latitude, String longitude) {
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
