/*
 * Sends a rating and feedback text about an item order from a sender to a receiver. Unlike the job
 * feedback request, it is not Parcelable and uses ItemOrderId in place of CustomerJobId. Rating
 * and SendTime are strings in whatever format the caller chooses.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class EshopFeedBackRequest {

    @SerializedName("SenderId")
    final String SenderId;

    @SerializedName("ReceiverId")
    final String ReceiverId;

    @SerializedName("ItemOrderId")
    final String ItemOrderId;

    @SerializedName("Rating")
    final String Rating;

    @SerializedName("Feedbacktext")
    final String Feedbacktext;

    @SerializedName("SendTime")
    final String SendTime;

    public EshopFeedBackRequest(String senderId, String receiverId, String itemOrderId, String rating, String feedbacktext, String sendTime) {
        SenderId = senderId;
        ReceiverId = receiverId;
        ItemOrderId = itemOrderId;
        Rating = rating;
        Feedbacktext = feedbacktext;
        SendTime = sendTime;
    }
}
