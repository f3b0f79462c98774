/*
 * Carries the thirteen keys of SearchWorkShopRequest plus Latitude, Longitude, MFilterBy,
 * IsAnnualPackage and SearchText, all final and set once by the constructor. MFilterBy is the only
 * non-String field: an Integer array that Gson writes as a JSON array of numbers. Java
 * serialization works because both String and Integer arrays are serializable.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchWorkShopRequestNew implements Serializable {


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
     * Stored by reference from the Mfilter argument. An array such as {1, 3} becomes [1,3], and a
     * null element inside it is written as JSON null.
     */
    @SerializedName("MFilterBy")
    final Integer[] MFilterBy;

    /**
     * This key is the one difference from SearchWorkShopRequestVersion2, whose constructor has no
     * isAnnualPackage argument.
     */
    @SerializedName("IsAnnualPackage")
    final String IsAnnualPackage;

    @SerializedName("SearchText")
    final String SearchText;


    /**
     * The order matches SearchWorkShopRequestVersion2 except that isAnnualPackage sits between
     * Mfilter and searchText. A Version2-style call with one String too few will not compile here.
     */
    public SearchWorkShopRequestNew(String userId, String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String isPickUpDrop, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy, String latitude, String longitude, Integer[] Mfilter,String isAnnualPackage, String searchText) {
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
        IsAnnualPackage = isAnnualPackage;
        SearchText = searchText;
    }
}
