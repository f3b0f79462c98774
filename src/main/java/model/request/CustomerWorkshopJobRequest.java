/*
 * Collects everything needed to book a job at a workshop for one of the user's cars into a single
 * JSON body of 25 string keys. It covers contact details, the chosen date and time, and optional
 * pickup and drop-off with its own date, time and charge. It also carries the service address, the
 * promo and quote references, and the VAT figures. Every value, including flags and amounts, is
 * stored as a string exactly as passed, so this class does no validation or calculation.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerWorkshopJobRequest implements Serializable {
    @SerializedName("AddressId")
    final String AddressId;
    @SerializedName("AreaId")
    final String AreaId;
    @SerializedName("CarId")
    final String CarId;
    @SerializedName("ChassisNo")
    final String ChassisNo;
    @SerializedName("DateTime")
    final String DateTime;
    @SerializedName("Email")
    final String Email;
    @SerializedName("EmirateId")
    final String EmirateId;
    /**
     * IsPickupRequired and IsQuotePrepare are flags held as strings, so they serialize as JSON
     * strings, not booleans.
     */
    @SerializedName("IsPickupRequired")
    final String IsPickupRequired;
    @SerializedName("IsQuotePrepare")
    final String IsQuotePrepare;
    @SerializedName("JobId")
    final String JobId;
    @SerializedName("JobSectionId")
    final String JobSectionId;
    @SerializedName("KmUponCarReceived")
    final String KmUponCarReceived;
    @SerializedName("MinServiceAmount")
    final String MinServiceAmount;
    @SerializedName("MobileNo")
    final String MobileNo;
    @SerializedName("Notes")
    final String Notes;
    /**
     * The pickup keys differ in case, PickDropDate versus PickdropTime, and each is sent exactly
     * as annotated.
     */
    @SerializedName("PickDropDate")
    final String PickDropDate;
    @SerializedName("PickdropTime")
    final String PickdropTime;
    @SerializedName("PickupDropCharges")
    final String PickupDropCharges;
    @SerializedName("PromoPercentange")
    final String PromoPercentange;
    @SerializedName("PromoSectionId")
    final String PromoSectionId;
    @SerializedName("RequestQuoteId")
    final String RequestQuoteId;
    @SerializedName("UserId")
    final String UserId;
    @SerializedName("WorkShopId")
    final String WorkShopId;

    /**
     * VATCharges and VATAmount arrive already computed. No code here relates them to
     * MinServiceAmount or PickupDropCharges.
     */
    @SerializedName("VATCharges")
    final String VATCharges;

    @SerializedName("VATAmount")
    final String VATAmount;

    /**
     * The parameter order differs from the field order: it starts with userId, email and mobileNo
     * rather than addressId. With 25 String parameters, a misplaced argument still compiles, so
     * callers must match this list position by position.
     */
    public CustomerWorkshopJobRequest(String userId, String email, String mobileNo, String dateTime,
                                      String workShopId, String jobId, String carId, String jobSectionId, String pickDropDate,
                                      String pickdropTime, String isPickupRequired, String emirateId, String areaId, String addressId,
                                      String chassisNo, String kmUponCarReceived, String promoSectionId, String notes,
                                      String promoPercentange, String pickupDropCharges, String isQuotePrepare,
                                      String requestQuoteId, String minServiceAmount, String vATCharges, String vATAmount) {
        AddressId = addressId;
        AreaId = areaId;
        CarId = carId;
        ChassisNo = chassisNo;
        DateTime = dateTime;
        Email = email;
        EmirateId = emirateId;
        IsPickupRequired = isPickupRequired;
        IsQuotePrepare = isQuotePrepare;
        JobId = jobId;
        JobSectionId = jobSectionId;
        KmUponCarReceived = kmUponCarReceived;
        MinServiceAmount = minServiceAmount;
        MobileNo = mobileNo;
        Notes = notes;
        PickDropDate = pickDropDate;
        PickdropTime = pickdropTime;
        PickupDropCharges = pickupDropCharges;
        PromoPercentange = promoPercentange;
        PromoSectionId = promoSectionId;
        RequestQuoteId = requestQuoteId;
        UserId = userId;
        WorkShopId = workShopId;
        VATCharges = vATCharges;
        VATAmount = vATAmount;
    }
}
