/*
 * Holds sixteen final String values that Gson writes under the annotated keys. Most keys are
 * shared with ModificationListRequest, but this class has IsInstallation and SearchText in place
 * of IsPickUpDrop, plus Longitude and Latitude. The constructor copies every argument unchanged,
 * so empty or null values reach the JSON as given.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class SearchProductsEShopRequest {

    @SerializedName("JobSectionId")
    final String JobSectionId;

    @SerializedName("JobCategoryId")
    final String JobCategoryId;

    @SerializedName("JobSubCategoryId")
    final String JobSubCategoryId;

    @SerializedName("CarId")
    final String CarId;

    @SerializedName("AddressId")
    final String AddressId;

    @SerializedName("AreaId")
    final String AreaId;

    @SerializedName("EmirateId")
    final String EmirateId;

    @SerializedName("PageId")
    final String PageId;

    @SerializedName("RecordsCount")
    final String RecordsCount;

    @SerializedName("SortBy")
    final String SortBy;

    @SerializedName("FilterBy")
    final String FilterBy;

    @SerializedName("UserId")
    final String UserId;

    /**
     * Declared longitude-first, but the constructor takes latitude before longitude. Both are
     * Strings, so swapped arguments compile and send each coordinate under the other's key.
     */
    @SerializedName("Longitude")
    final String Longitude;

    @SerializedName("Latitude")
    final String Latitude;

    /**
     * This flag is kept as text, so its value is whatever string the caller picks, such as "true"
     * or "1"; nothing here converts it.
     */
    @SerializedName("IsInstallation")
    final String IsInstallation;

    @SerializedName("SearchText")
    final String SearchText;


    /**
     * Paging values are Strings too, so PageId "2" is sent as "2", not the number 2.
     */
    public SearchProductsEShopRequest(String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy, String userId, String latitude, String longitude, String isInstallation, String searchText) {
        JobSectionId = jobSectionId;
        JobCategoryId = jobCategoryId;
        JobSubCategoryId = jobSubCategoryId;
        CarId = carId;
        AddressId = addressId;
        AreaId = areaId;
        EmirateId = emirateId;
        PageId = pageId;
        RecordsCount = recordsCount;
        SortBy = sortBy;
        FilterBy = filterBy;
        UserId = userId;
        Longitude = longitude;
        Latitude = latitude;
        IsInstallation = isInstallation;
        SearchText = searchText;
    }
}
