/*
 * Describes one job section as Gson reads it: a "$id" string, a numeric id, an active flag and the
 * section name under the "JobSection1" key. The id and the flag use boxed Long and Boolean, so
 * each is null rather than 0 or false when its key is missing from the JSON.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

public class GetJobSectionDataResponse {


    @SerializedName("$id")
    private String m$id;
    @SerializedName("Id")
    private Long mId;
    @SerializedName("IsActive")
    private Boolean mIsActive;
    @SerializedName("JobSection1")
    private String mJobSection1;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public Boolean getIsActive() {
        return mIsActive;
    }

    public void setIsActive(Boolean isActive) {
        mIsActive = isActive;
    }

    public String getJobSection1() {
        return mJobSection1;
    }

    public void setJobSection1(String jobSection1) {
        mJobSection1 = jobSection1;
    }
}
