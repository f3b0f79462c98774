/*
 * Answers a workshop's quote, with IsAccept carrying the decision as a string and RejectReason the
 * text. No check ties RejectReason to IsAccept, so any combination is sent exactly as passed.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

public class ApproveQuoteRequest {

    @SerializedName("RequestQuoteId")
    final String RequestQuoteId;

    @SerializedName("RequestAssociatedWorkshopId")
    final String RequestAssociatedWorkshopId;

    @SerializedName("IsAccept")
    final String IsAccept;

    @SerializedName("RejectReason")
    final String RejectReason;

    public ApproveQuoteRequest(String requestQuoteId, String requestAssociatedWorkshopId, String isAccept, String rejectReason) {
        RequestQuoteId = requestQuoteId;
        RequestAssociatedWorkshopId = requestAssociatedWorkshopId;
        IsAccept = isAccept;
        RejectReason = rejectReason;
    }
}
