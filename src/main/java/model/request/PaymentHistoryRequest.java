/*
 * Holds twenty values that Gson writes to JSON under the annotated keys: nineteen Strings and the
 * String array CartId. Every field is final and set only by the constructor. The constructor
 * copies its twenty arguments straight across with no checks or conversion, so amounts and point
 * counts arrive as whatever text the caller supplied.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class PaymentHistoryRequest {

    @SerializedName("TransactionId")
    final String TransactionId;

    @SerializedName("CustomerJobId")
    final String CustomerJobId;

    @SerializedName("CustomerId")
    final String CustomerId;

    @SerializedName("FinalAmount")
    final String FinalAmount;

    @SerializedName("TransactionDate")
    final String TransactionDate;

    @SerializedName("CouponId")
    final String CouponId;

    @SerializedName("PaymentStatus")
    final String PaymentStatus;

    @SerializedName("DebitOBPoints")
    final String DebitOBPoints;

    @SerializedName("CustomerPackageJobId")
    final String CustomerPackageJobId;

    @SerializedName("TotalCourierCharges")
    final String TotalCourierCharges;

    @SerializedName("FinalAmountWithoutVAT")
    final String FinalAmountWithoutVAT;

    /**
     * Written as a JSON array of strings; an empty array becomes []. A null array is left out or
     * written as null, depending on whether the Gson instance serializes nulls.
     */
    @SerializedName("CartId")
    final String[] CartId;

    @SerializedName("NoOfTimesCouCharge")
    final String NoOfTimesCouCharge;

    @SerializedName("TotalCreditOBPoints")
    final String TotalCreditOBPoints;

    @SerializedName("RegularOBPoints")
    final String RegularOBPoints;

    @SerializedName("PromotionalOBPoints")
    final String PromotionalOBPoints;

    @SerializedName("CCAvenueResponse")
    final String CCAvenueResponse;

    @SerializedName("CCAvenueRequest")
    final String CCAvenueRequest;

    @SerializedName("CCAvenueEncryptedRequest")
    final String CCAvenueEncryptedRequest;

    @SerializedName("OrderNo")
    final String OrderNo;




    /**
     * The array argument is stored by reference, so changing the caller's array before
     * serialization changes what is sent. Amount fields such as finalAmount and
     * finalAmountWithoutVAT take preformatted text, for example "105.00" and "100.00", and nothing
     * here checks how the two relate.
     */
    public PaymentHistoryRequest(String transactionId, String customerJobId, String customerId, String finalAmount, String transactionDate, String couponId, String paymentStatus, String debitOBPoints, String customerPackageJobId, String totalCourierCharges, String finalAmountWithoutVAT, String[] cartId, String noOfTimesCouCharge, String totalCreditOBPoints, String regularOBPoints, String promotionalOBPoints, String CCAvenueResponse, String CCAvenueRequest, String CCAvenueEncryptedRequest, String orderNo) {
        TransactionId = transactionId;
        CustomerJobId = customerJobId;
        CustomerId = customerId;
        FinalAmount = finalAmount;
        TransactionDate = transactionDate;
        CouponId = couponId;
        PaymentStatus = paymentStatus;
        DebitOBPoints = debitOBPoints;
        CustomerPackageJobId = customerPackageJobId;
        TotalCourierCharges = totalCourierCharges;
        FinalAmountWithoutVAT = finalAmountWithoutVAT;
        CartId = cartId;
        NoOfTimesCouCharge = noOfTimesCouCharge;
        TotalCreditOBPoints = totalCreditOBPoints;
        RegularOBPoints = regularOBPoints;
        PromotionalOBPoints = promotionalOBPoints;
        // These three parameters share their field names, so the this. prefix is needed. Without
        // it, each line would assign the parameter to itself, leaving the final field unassigned,
        // which the compiler rejects.
        this.CCAvenueResponse = CCAvenueResponse;
        this.CCAvenueRequest = CCAvenueRequest;
        this.CCAvenueEncryptedRequest = CCAvenueEncryptedRequest;
        OrderNo = orderNo;
    }
}
