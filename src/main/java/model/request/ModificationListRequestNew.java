/*
 * Carries the same thirteen String keys as ModificationListRequest plus Latitude and Longitude,
 * all final and filled only by the constructor. Because it implements Serializable and every field
 * is a String, the whole object can also go through Java serialization without extra code. Gson
 * writes each field under its annotated key, and nothing converts or validates the values first.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModificationListRequestNew implements Serializable {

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

    @SerializedName("UserId")
    final String UserId;


    /**
     * Coordinates are kept as text, so the caller chooses the number format; "25.2" and "25.20"
     * are sent as different strings, and nothing here parses or rounds them.
     */
    @SerializedName("Latitude")
    final String Latitude;

    @SerializedName("Longitude")
    final String Longitude;


    /**
     * Latitude precedes longitude. Both are Strings, so a swap goes unnoticed by the compiler.
     */
    public ModificationListRequestNew(String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String isPickUpDrop, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy, String userId, String latitude, String longitude) {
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
        UserId = userId;
        Latitude = latitude;
        Longitude = longitude;
    }
}
