/*
 * Holds four String values and a String array of image URLs for Gson, all final and set once. The
 * array is stored by reference, not copied, and an empty array is written as [].
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {


    @SerializedName("SenderId")
    final String SenderId;

    @SerializedName("ReceiverId")
    final String ReceiverId;

    @SerializedName("Message")
    final String Message;


    @SerializedName("CustomerJobId")
    final String CustomerJobId;

    @SerializedName("ImageUrl")
    final String[] ImageUrl;

    public SendMessageRequest(String senderId, String receiverId, String message, String customerJobId, String[] imageUrl) {
        SenderId = senderId;
        ReceiverId = receiverId;
        Message = message;
        CustomerJobId = customerJobId;
        ImageUrl = imageUrl;
    }
}
