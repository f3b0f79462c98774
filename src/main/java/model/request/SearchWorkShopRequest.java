/*
 * Holds thirteen final String values, with the same keys as ModificationListRequest, that Gson
 * writes under the annotated names. It also implements Serializable, which Java serialization
 * accepts because every field is a String.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchWorkShopRequest implements Serializable {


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


    /**
     * Unlike ModificationListRequest, userId comes first here rather than last, so code that
     * switches between the two types must reorder its arguments. The compiler cannot catch a
     * misplacement, because every parameter is a String.
     */
    public SearchWorkShopRequest(String userId, String jobSectionId, String jobCategoryId, String jobSubCategoryId, String carId, String isPickUpDrop, String addressId, String areaId, String emirateId, String pageId, String recordsCount, String sortBy, String filterBy) {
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
    }
}
