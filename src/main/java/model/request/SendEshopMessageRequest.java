/*
 * Holds six final String values that Gson writes under the annotated keys. The key is spelled
 * "ReceverUserId", and the JSON carries exactly that spelling. CreatedOn is plain text, so the
 * caller sets its format.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class SendEshopMessageRequest {

    @SerializedName("Id")
    final String Id;

    @SerializedName("SenderUserId")
    final String SenderUserId;

    @SerializedName("ReceverUserId")
    final String ReceverUserId;

    @SerializedName("Message")
    final String Message;

    @SerializedName("CreatedOn")
    final String CreatedOn;

    @SerializedName("JobId")
    final  String JobId;

    public SendEshopMessageRequest(String id, String senderUserId, String receverUserId, String message, String createdOn, String jobId) {
        this.Id = id;
        this.SenderUserId = senderUserId;
        this.ReceverUserId = receverUserId;
        this.Message = message;
        this.CreatedOn = createdOn;
        this.JobId = jobId;

    }
}
