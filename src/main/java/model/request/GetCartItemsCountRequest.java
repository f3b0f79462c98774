/*
 * Asks for the count of cart items for a user and car, narrowed by the IsInstallationBased string.
 * Its three keys match those of the cart list request.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class GetCartItemsCountRequest {
    @SerializedName("UserId")
    final String UserId;

    @SerializedName("CarId")
    final String CarId;

    @SerializedName("IsInstallationBased")
    final String IsInstallationBased;

    public GetCartItemsCountRequest(String userId, String carId, String isInstallationBased) {
        UserId = userId;
        CarId = carId;
        IsInstallationBased = isInstallationBased;
    }
}
