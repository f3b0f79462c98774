/*
 * Holds the three values sent to accept a suggested time for a job. Gson writes each field under
 * its annotated key, so IsResend travels as a JSON string, not a boolean.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class AcceptSuggestedTimeRequest {
    @SerializedName("SuggestedTimeId")
    final String SuggestedTimeId;
    @SerializedName("JobId")
    final String JobId;
    @SerializedName("IsResend")
    final String IsResend;

    public AcceptSuggestedTimeRequest(String suggestedTimeId, String jobId, String isResend) {
        SuggestedTimeId = suggestedTimeId;
        JobId = jobId;
        IsResend = isResend;
    }
}
