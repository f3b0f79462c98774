/*
 * Represents one row of a customer's points history: credit and debit points, a running total,
 * dates, related job ids, a comment, a reference number and promo and regular point amounts. Gson
 * fills each field from the JSON key in its annotation, and every value is kept as text. The
 * Parcelable methods write and read all fourteen fields in one fixed order so a row can travel
 * inside GetOBPointsHistoryResponse through an Intent or Bundle.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetOBPointsHistoryDataResponse implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Comment")
    private String mComment;
    @SerializedName("CreditPoints")
    private String mCreditPoints;
    @SerializedName("CustomerId")
    private String mCustomerId;
    @SerializedName("CustomerJobId")
    private String mCustomerJobId;
    @SerializedName("CustomerPackageJobId")
    private String mCustomerPackageJobId;
    @SerializedName("Date")
    private String mDate;
    @SerializedName("DebitPoints")
    private String mDebitPoints;
    @SerializedName("ExpiryDate")
    private String mExpiryDate;
    @SerializedName("Id")
    private String mId;
    @SerializedName("Total")
    private String mTotal;
    /**
     * Mapped from the JSON key "Regularpoint", with that exact lower-case p; the annotation text
     * must match the server's key exactly for Gson to fill it.
     */
    @SerializedName("Regularpoint")
    private String Regularpoint;

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public String getRegularpoint() {
        return Regularpoint;
    }

    public void setRegularpoint(String regularpoint) {
        Regularpoint = regularpoint;
    }

    /**
     * Declared before PromoPointGiven, but written and read after it. Only the parcel methods'
     * order counts.
     */
    @SerializedName("ReferenceNo")
    private String ReferenceNo;
    @SerializedName("PromoPointGiven")
    private String PromoPointGiven;

    public String getPromoPointGiven() {
        return PromoPointGiven;
    }

    public void setPromoPointGiven(String promoPointGiven) {
        PromoPointGiven = promoPointGiven;
    }

    /**
     * Unlike other classes in this package, the accessors keep the field's m prefix in their
     * names, such as getmComment and getmTotal. Callers must use these names as they stand.
     */
    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public String getmComment() {
        return mComment;
    }

    public void setmComment(String mComment) {
        this.mComment = mComment;
    }

    /**
     * Credit, debit and total come back as the server's text. Nothing here checks that total
     * equals credit minus debit, or parses any of them.
     */
    public String getmCreditPoints() {
        return mCreditPoints;
    }

    public void setmCreditPoints(String mCreditPoints) {
        this.mCreditPoints = mCreditPoints;
    }

    public String getmCustomerId() {
        return mCustomerId;
    }

    public void setmCustomerId(String mCustomerId) {
        this.mCustomerId = mCustomerId;
    }

    public String getmCustomerJobId() {
        return mCustomerJobId;
    }

    public void setmCustomerJobId(String mCustomerJobId) {
        this.mCustomerJobId = mCustomerJobId;
    }

    public String getmCustomerPackageJobId() {
        return mCustomerPackageJobId;
    }

    public void setmCustomerPackageJobId(String mCustomerPackageJobId) {
        this.mCustomerPackageJobId = mCustomerPackageJobId;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmDebitPoints() {
        return mDebitPoints;
    }

    public void setmDebitPoints(String mDebitPoints) {
        this.mDebitPoints = mDebitPoints;
    }

    public String getmExpiryDate() {
        return mExpiryDate;
    }

    public void setmExpiryDate(String mExpiryDate) {
        this.mExpiryDate = mExpiryDate;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTotal() {
        return mTotal;
    }

    public void setmTotal(String mTotal) {
        this.mTotal = mTotal;
    }

    /**
     * The framework finds this CREATOR by name, and GetOBPointsHistoryResponse passes it to
     * createTypedArrayList to rebuild each history row.
     */
    public static final Parcelable.Creator<GetOBPointsHistoryDataResponse> CREATOR = new Parcelable.Creator<GetOBPointsHistoryDataResponse>() {
        @Override
        public GetOBPointsHistoryDataResponse createFromParcel(Parcel source) {
            return new GetOBPointsHistoryDataResponse(source);
        }

        @Override
        public GetOBPointsHistoryDataResponse[] newArray(int size) {
            return new GetOBPointsHistoryDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson uses this constructor, then sets fields directly by reflection rather than through the
     * setters.
     */
    public GetOBPointsHistoryDataResponse() {
    }

    /**
     * The sequence here must match the Parcel constructor line for line. All fourteen values go
     * through writeString, so a null field is kept as null on reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mComment);
        dest.writeString(this.mCreditPoints);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mCustomerJobId);
        dest.writeString(this.mCustomerPackageJobId);
        dest.writeString(this.mDate);
        dest.writeString(this.mDebitPoints);
        dest.writeString(this.mExpiryDate);
        dest.writeString(this.mId);
        dest.writeString(this.mTotal);
        // Regularpoint, PromoPointGiven and ReferenceNo are written last, in this order, and the
        // constructor reads them in the same order.
        dest.writeString(this.Regularpoint);
        dest.writeString(this.PromoPointGiven);
        dest.writeString(this.ReferenceNo);
    }

    /**
     * A mismatch in read order raises no error, because every value is a string. If
     * PromoPointGiven and ReferenceNo were read in swapped order, a row with promo "5" and
     * reference "R1" would come back holding them the other way round.
     */
    protected GetOBPointsHistoryDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.mComment = in.readString();
        this.mCreditPoints = in.readString();
        this.mCustomerId = in.readString();
        this.mCustomerJobId = in.readString();
        this.mCustomerPackageJobId = in.readString();
        this.mDate = in.readString();
        this.mDebitPoints = in.readString();
        this.mExpiryDate = in.readString();
        this.mId = in.readString();
        this.mTotal = in.readString();
        this.Regularpoint = in.readString();
        this.PromoPointGiven = in.readString();
        this.ReferenceNo = in.readString();
    }


}
