/*
 * Holds two final String values, a user id and an image URL, that Gson writes under the keys
 * UserId and ImageUrl.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileImageUploadRequest  implements Serializable {


    @SerializedName("UserId")
    final  String UserId;

    @SerializedName("ImageUrl")
    final String ImageUrl;


    public UpdateProfileImageUploadRequest(String userId, String imageUrl) {
        UserId = userId;
        ImageUrl = imageUrl;
    }
}
