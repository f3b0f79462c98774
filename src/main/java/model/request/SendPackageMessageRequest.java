/*
 * Has the same shape as SendMessageRequest, except that the job reference is sent under
 * "CustomerPackageJobId" instead of "CustomerJobId". All five fields are final, and the ImageUrl
 * array is kept by reference rather than copied.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class SendPackageMessageRequest {


    @SerializedName("SenderId")
    final String SenderId;

    @SerializedName("ReceiverId")
    final String ReceiverId;

    @SerializedName("Message")
    final String Message;


    @SerializedName("CustomerPackageJobId")
    final String CustomerPackageJobId;

    @SerializedName("ImageUrl")
    final String[] ImageUrl;

    public SendPackageMessageRequest(String senderId, String receiverId, String message, String customerPackageJobId, String[] imageUrl) {
        this.SenderId = senderId;
        this.ReceiverId = receiverId;
        this.Message = message;
        this.CustomerPackageJobId = customerPackageJobId;
        this.ImageUrl = imageUrl;
    }
}
