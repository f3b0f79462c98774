/*
 * Sends a user's current and new passwords together as JSON. Nothing here compares or checks them.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("CurrentPassword")
    final String CurrentPassword;
    @SerializedName("NewPassword")
    final String NewPassword;

    public ChangePasswordRequest(String userId, String currentPassword, String newPassword) {
        UserId = userId;
        CurrentPassword = currentPassword;
        NewPassword = newPassword;
    }
}
