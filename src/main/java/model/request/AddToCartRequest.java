/*
 * Describes one item to put in a user's cart for a given car and workshop, and Gson serializes it
 * into a flat JSON object. Quantity, amount, promo percentage and courier charges are strings, so
 * the caller does any arithmetic first. For example, a quantity of 2 at 150 is sent as
 * "Qty":"2","Amount":"150", and no total is computed here.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class AddToCartRequest {
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("JobId")
    final String JobId;
    @SerializedName("Qty")
    final String Qty;
    @SerializedName("Amount")
    final String Amount;
    @SerializedName("PromoSectionId")
    final String PromoSectionId;
    @SerializedName("PromoPercentange")
    final String PromoPercentange;
    @SerializedName("WorkshopId")
    final String WorkshopId;

    @SerializedName("CarId")
    final String CarId;

    @SerializedName("CourierCharges")
    final String CourierCharges;

    @SerializedName("IsInstallationBased")
    final String IsInstallationBased;

    /**
     * There are ten positional String parameters. Swapping two of them, such as workshopId and
     * carId, still compiles, so call sites must follow this exact order.
     */
    public AddToCartRequest(String userId, String jobId, String qty, String amount, String promoSectionId, String promoPercentange, String workshopId, String carId, String courierCharges, String isInstallationBased) {
        UserId = userId;
        JobId = jobId;
        Qty = qty;
        Amount = amount;
        PromoSectionId = promoSectionId;
        PromoPercentange = promoPercentange;
        WorkshopId = workshopId;
        CarId = carId;
        CourierCharges = courierCharges;
        IsInstallationBased = isInstallationBased;
    }
}
