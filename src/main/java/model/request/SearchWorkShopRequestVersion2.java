/*
 * Holds seventeen final values for Gson: the thirteen String keys of SearchWorkShopRequest, then
 * Latitude, Longitude, the Integer array MFilterBy and SearchText. The constructor copies each
 * argument into the field in the same position with no checks, so null, empty or malformed values
 * are sent as given.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchWorkShopRequestVersion2 implements Serializable {


    @SerializedName("UserId")
    final String UserId;

    @SerializedName("JobSectionId")
    final String JobSectionId;

    @SerializedName("JobCategoryId")
    final String JobCategoryId;

    @SerializedName("JobSubCategoryId")
    final String JobSubCategoryId;

    @SerializedName("CarId")
    final String CarId;

    @SerializedName("IsPickUpDrop")
    final String IsPickUpDrop;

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

    @SerializedName("Latitude")
    final String Latitude;

    @SerializedName("Longitude")
    final String Longitude;

    /**
     * Gson writes this as a JSON array of numbers. Because the elements are Integer objects rather
     * than int, a null entry is possible and appears as null.
     */
    @SerializedName("MFilterBy")
    final Integer[] MFilterBy;

    @SerializedName("SearchText")
    final String SearchText;


    /**
     * Latitude comes before longitude, as in SearchWorkShopRequestNew. Both are Strings, so a swap
     * compiles and silently exchanges the values of the two keys.
     */
    public SearchWorkShopRequestVersion2(String userId, String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String isPickUpDrop, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy, String latitude, String longitude, Integer[] Mfilter, String searchText) {
        UserId = userId;
        JobSectionId = jobSectionId;
        JobCategoryId = jobCategoryId;
        JobSubCategoryId = jobSubCategoryId;
        CarId = carId;
        IsPickUpDrop = isPickUpDrop;
        AddressId = addressId;
        AreaId = areaId;
        EmirateId = emirateId;
        PageId = pageId;
        RecordsCount = recordsCount;
        SortBy = sortBy;
        FilterBy = filterBy;
        Latitude = latitude;
        Longitude = longitude;
        MFilterBy = Mfilter;
        SearchText = searchText;
    }
}
