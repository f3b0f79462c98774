/*
 * Describes one job sub-category as Gson reads it: its own id, active flag, category name and
 * sub-category name, plus the id of the parent job category, every field held as a string. It is
 * Serializable so entries from GetJobSubCategoryResponse can pass through Java serialization.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetJobSubCategoryDataResponse implements Serializable {


    @SerializedName("$id")
    private String m$id;
    @SerializedName("JobCategoryId")
    private String mJobCategoryId;
    @SerializedName("Id")
    private String mId;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("CategoryName")
    private String mCategoryName;
    @SerializedName("SubCategoryName")
    private String mSubCategoryName;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String isActive) {
        mIsActive = isActive;
    }

    public String getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        mJobCategoryId = jobCategoryId;
    }

    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        mSubCategoryName = subCategoryName;
    }

    /**
     * The only constructor sets just the sub-category name; every other field stays null until a
     * setter or Gson fills it.
     */
    public GetJobSubCategoryDataResponse(String subCategoryName) {
        mSubCategoryName = subCategoryName;
    }
}
