/*
 * Carries the login credentials, the device type and token, and a social id and type as one JSON
 * body.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginRequest implements Serializable {

    @SerializedName("UserName")
    final String UserName;
    /**
     * The field password is sent under the key Pwd; the annotation, not the Java name, sets the
     * key.
     */
    @SerializedName("Pwd")
    final String password;
    @SerializedName("DeviceType")
    final String DeviceType;
    @SerializedName("DeviceToken")
    final String DeviceToken;
    @SerializedName("SocialId")
    final String SocialId;
    @SerializedName("SocialType")
    final String SocialType;

    public LoginRequest(String userName, String password, String deviceType, String deviceToken, String socialId, String socialType) {
        UserName = userName;
        this.password = password;
        DeviceType = deviceType;
        DeviceToken = deviceToken;
        SocialId = socialId;
        SocialType = socialType;
    }
}
