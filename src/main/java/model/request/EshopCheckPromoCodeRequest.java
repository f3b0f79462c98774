/*
 * Checks a promo code against a customer's package job. Unlike the job promo check, it sends
 * single string ids rather than job and workshop arrays.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class EshopCheckPromoCodeRequest {
    @SerializedName("PromoCodeName")
    final String PromoCodeName;

    @SerializedName("CustomerId")
    final String CustomerId;

    @SerializedName("CustomerPackageJobId")
    final String CustomerPackageJobId;

    public EshopCheckPromoCodeRequest(String promoCodeName, String customerId, String customerPackageJobId) {
        PromoCodeName = promoCodeName;
        CustomerId = customerId;
        CustomerPackageJobId = customerPackageJobId;
    }
}
