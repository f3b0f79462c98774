/*
 * Requests the cart contents for a user and car, filtered by the IsInstallationBased string. It
 * uses the same three keys as the item count request.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class GetCartListRequest {
    @SerializedName("UserId")
    final String UserId;

    @SerializedName("CarId")
    final String CarId;

    @SerializedName("IsInstallationBased")
    final String IsInstallationBased;

    public GetCartListRequest(String userId, String carId, String isInstallationBased) {
        UserId = userId;
        CarId = carId;
        IsInstallationBased = isInstallationBased;
    }
}
