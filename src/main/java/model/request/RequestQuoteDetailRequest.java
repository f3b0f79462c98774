/*
 * Holds six final String values, set only by the constructor, that Gson writes under the key given
 * in each annotation.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class RequestQuoteDetailRequest {

    @SerializedName("RequestQuoteId")
    final String RequestQuoteId;

    /**
     * This key is spelled "Logitude", unlike the "Longitude" key in the other requests, and the
     * JSON carries exactly that spelling. The constructor takes this value before latitude.
     */
    @SerializedName("Logitude")
    final String Logitude;

    @SerializedName("Latitude")
    final String Latitude;

    @SerializedName("JobSectionId")
    final String JobSectionId;

    @SerializedName("JobCategoryId")
    final String JobCategoryId;

    @SerializedName("JobSubCategoryId")
    final String JobSubCategoryId;

    public RequestQuoteDetailRequest(String requestQuoteId, String logitude, String latitude, String jobSectionId, String jobCategoryId, String jobSubCategoryId) {
        RequestQuoteId = requestQuoteId;
        Logitude = logitude;
        Latitude = latitude;
        JobSectionId = jobSectionId;
        JobCategoryId = jobCategoryId;
        JobSubCategoryId = jobSubCategoryId;
    }
}
