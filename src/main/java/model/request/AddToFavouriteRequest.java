/*
 * Marks or unmarks a job or package as a user's favourite. IsFavourite is the only primitive here,
 * so it is always serialized as a JSON true or false and is never left out the way a null string
 * can be.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddToFavouriteRequest implements Serializable {
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("JobId")
    final String JobId;
    @SerializedName("IsFavourite")
    final boolean IsFavourite;
    @SerializedName("PackageId")
    final String PackageId;

    public AddToFavouriteRequest(String userId, String jobId, boolean isFavourite, String packageId) {
        UserId = userId;
        JobId = jobId;
        IsFavourite = isFavourite;
        PackageId = packageId;
    }
}
