/*
 * Holds thirteen final String values that Gson writes to JSON under the keys named in each
 * @SerializedName annotation. Every field is set once in the constructor, and the class has no
 * setters, so an instance never changes after it is built.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class ModificationListRequest {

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
     * Each argument goes to the field in the same position. All thirteen are Strings, so swapping
     * two of them, say carId and addressId, still compiles and sends each value under the other's
     * key. Nothing is checked, so null or empty values pass through unchanged.
     */
    public ModificationListRequest(String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String isPickUpDrop, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy, String userId) {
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
    }
}
