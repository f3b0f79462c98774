/*
 * Holds one request line as Gson-serialised fields. The JSON keys are the @SerializedName strings,
 * spelled exactly as given, such as "PromoPercentange", so renaming a Java field does not change
 * the payload. Every value is a final String set once by the constructor, and with no getters Gson
 * reads the fields reflectively.
 */
package model.pojoclass;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line of a BuyNowRequest, with its share of the credit and promotional OB points.
 */
public class BuyNowPojo {

    @SerializedName("JobId")
    final String JobId;

    @SerializedName("WorkshopId")
    final String WorkshopId;

    @SerializedName("Qty")
    final String Qty;

    @SerializedName("Amount")
    final String Amount;

    @SerializedName("PromoSectionId")
    final String PromoSectionId;

    @SerializedName("PromoPercentange")
    final String PromoPercentange;

    @SerializedName("FreeDelivery")
    final String FreeDelivery;

    @SerializedName("TotalCreditOBPoints")
    final String TotalCreditOBPoints;

    @SerializedName("RegularOBPoints")
    final String RegularOBPoints;

    @SerializedName("PromotionalOBPoints")
    final String PromotionalOBPoints;

    /**
     * All ten parameters are Strings taken by position, so swapping two of them still compiles;
     * numbers are passed as text, e.g. Qty "2".
     */
    public BuyNowPojo(String jobId, String workshopId, String qty, String amount, String promoSectionId, String promoPercentange, String freeDelivery, String totalCreditOBPoints, String regularOBPoints, String promotionalOBPoints) {
        JobId = jobId;
        WorkshopId = workshopId;
        Qty = qty;
        Amount = amount;
        PromoSectionId = promoSectionId;
        PromoPercentange = promoPercentange;
        FreeDelivery = freeDelivery;
        TotalCreditOBPoints = totalCreditOBPoints;
        RegularOBPoints = regularOBPoints;
        PromotionalOBPoints = promotionalOBPoints;
    }
}
