/*
 * Describes one job category as Gson reads it: its own id, active flag and name, plus the id and
 * name of the job section it belongs to, every field held as a string. It is Serializable so a
 * category, or the list in GetJobCategoryResponse, can pass through Java serialization.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetJobCategoryDataResponse implements Serializable {


    @SerializedName("$id")
    private String m$id;
    @SerializedName("JobSectionId")
    private String mJobSectionId;
    @SerializedName("JobSectionName")
    private String mJobSectionName;
    @SerializedName("Id")
    private String mId;
    @SerializedName("IsActive")
    private String mIsActive;
    @SerializedName("CategoryName")
    private String mCategoryName;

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

    public String getJobSectionId() {
        return mJobSectionId;
    }

    public void setJobSectionId(String jobSectionId) {
        mJobSectionId = jobSectionId;
    }

    public String getJobSectionName() {
        return mJobSectionName;
    }

    public void setJobSectionName(String jobSectionName) {
        mJobSectionName = jobSectionName;
    }

    /**
     * The only constructor sets just the category name and leaves the other fields null, so an
     * instance built here carries a display name without any ids until a setter or Gson fills
     * them.
     */
    public GetJobCategoryDataResponse(String categoryName) {
        mCategoryName = categoryName;
    }
}
