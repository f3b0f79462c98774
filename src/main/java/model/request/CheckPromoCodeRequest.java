/*
 * Asks whether a promo code applies to a customer's job, scoped by section, category and
 * subcategory ids that are sent as strings.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class CheckPromoCodeRequest {
    @SerializedName("PromoCodeName")
    final String PromoCodeName;
    @SerializedName("CustomerId")
    final String CustomerId;
    @SerializedName("CustomerJobId")
    final String CustomerJobId;
    /**
     * JobId and WorkshopId are arrays of boxed integers and serialize as JSON number arrays; for
     * example, {3, 7} becomes [3,7]. Both arrays are stored by reference, so later edits by the
     * caller show up in the output.
     */
    @SerializedName("JobId")
    final Integer[] JobId;
    @SerializedName("WorkshopId")
    final Integer[] WorkshopId;
    @SerializedName("SectionId")
    final String SectionId;
    @SerializedName("CategoryId")
    final String CategoryId;
    @SerializedName("SubCategoryId")
    final String SubCategoryId;

    public CheckPromoCodeRequest(String promoCodeName, String customerId, String customerJobId, Integer[] jobId, Integer[] workshopId, String sectionId, String categoryId, String subCategoryId) {
        PromoCodeName = promoCodeName;
        CustomerId = customerId;
        CustomerJobId = customerJobId;
        JobId = jobId;
        WorkshopId = workshopId;
        SectionId = sectionId;
        CategoryId = categoryId;
        SubCategoryId = subCategoryId;
    }
}
