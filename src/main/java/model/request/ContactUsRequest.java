/*
 * Carries a contact message with the sender's id, name, email and mobile number as one JSON body.
 * The values are stored exactly as passed, with no format check on the email or the number.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class ContactUsRequest {
    @SerializedName("UserId")
    final String UserId;

    @SerializedName("UserName")
    final String UserName;

    @SerializedName("Email")
    final String Email;

    @SerializedName("MobileNo")
    final String MobileNo;

    @SerializedName("Message")
    final String Message;

    public ContactUsRequest(String userId, String userName, String email, String mobileNo, String message) {
        UserId = userId;
        UserName = userName;
        Email = email;
        MobileNo = mobileNo;
        Message = message;
    }
}
