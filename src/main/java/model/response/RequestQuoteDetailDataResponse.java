/*
 * Holds one quote entry that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. All scalar values, including the price and the accept and job-created flags, are
 * kept as raw strings, and the nested workshop details are a Parcelable of their own.
 * writeToParcel and the Parcel constructor must handle the same nine values in the same order, and
 * that order differs from the order the fields are declared in.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestQuoteDetailDataResponse implements Parcelable {

    @SerializedName("$id")
    private String $id;
    @SerializedName("RequestQuoteId")
    private String RequestQuoteId;

    /**
     * Kept as text like IsAccept, so callers compare its string value rather than reading a
     * boolean.
     */
    @SerializedName("IsJobAlreadyCreated")
    private String IsJobAlreadyCreated;

    @SerializedName("RejectReason")
    private String RejectReason;

    /**
     * Serialized under this key, but the accessors below that read and write it are named
     * getRequestworkshopAssociatedId and setRequestworkshopAssociatedId.
     */
    @SerializedName("RequestAssociatedWorkshopId")
    private String RequestAssociatedWorkshopId;
    @SerializedName("QuotePrice")
    private String QuotePrice;
    @SerializedName("QuoteDescription")
    private String QuoteDescription;
    @SerializedName("IsAccept")
    private String IsAccept;
    /**
     * Nested object parceled with writeParcelable, so it travels with its class name and is
     * rebuilt through its own CREATOR.
     */
    @SerializedName("WorkshopDetailViewmodel")
    private WorkshopDetailViewmodelResponse WorkshopDetailViewmodel;

    public String getIsJobAlreadyCreated() {
        return IsJobAlreadyCreated;
    }

    public void setIsJobAlreadyCreated(String isJobAlreadyCreated) {
        IsJobAlreadyCreated = isJobAlreadyCreated;
    }

    public String getRejectReason() {
        return RejectReason;
    }

    public void setRejectReason(String rejectReason) {
        RejectReason = rejectReason;
    }

    public String getRequestQuoteId() {
        return RequestQuoteId;
    }

    public void setRequestQuoteId(String requestQuoteId) {
        RequestQuoteId = requestQuoteId;
    }

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }

    public String getRequestworkshopAssociatedId() {
        return RequestAssociatedWorkshopId;
    }

    public void setRequestworkshopAssociatedId(String requestworkshopAssociatedId) {
        this.RequestAssociatedWorkshopId = requestworkshopAssociatedId;
    }

    public String getQuotePrice() {
        return QuotePrice;
    }

    public void setQuotePrice(String quotePrice) {
        this.QuotePrice = quotePrice;
    }

    public String getQuoteDescription() {
        return QuoteDescription;
    }

    public void setQuoteDescription(String quoteDescription) {
        this.QuoteDescription = quoteDescription;
    }

    public String getIsAccept() {
        return IsAccept;
    }

    public void setIsAccept(String isAccept) {
        this.IsAccept = isAccept;
    }

    public WorkshopDetailViewmodelResponse getWorkshopDetailViewmodel() {
        return WorkshopDetailViewmodel;
    }

    public void setWorkshopDetailViewmodel(WorkshopDetailViewmodelResponse workshopDetailViewmodel) {
        this.WorkshopDetailViewmodel = workshopDetailViewmodel;
    }

    public RequestQuoteDetailDataResponse() {
    }

    @Override
    public int describeContents() {
        // Zero means none of the parceled values is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name and those modifiers.
     */
    public static final Creator<RequestQuoteDetailDataResponse> CREATOR = new Creator<RequestQuoteDetailDataResponse>() {
        @Override
        public RequestQuoteDetailDataResponse createFromParcel(Parcel in) {
            return new RequestQuoteDetailDataResponse(in);
        }

        @Override
        public RequestQuoteDetailDataResponse[] newArray(int size) {
            return new RequestQuoteDetailDataResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the wire format: the Parcel constructor reads these back by position, so
        // adding, removing or reordering a value here needs the same change there, or every later
        // field receives another field's data.
        parcel.writeString($id);
        parcel.writeString(RequestQuoteId);
        parcel.writeString(RequestAssociatedWorkshopId);
        parcel.writeString(QuotePrice);
        parcel.writeString(QuoteDescription);
        parcel.writeString(IsAccept);
        // writeString and writeParcelable both accept null, so a missing view model or string
        // comes back as null after the round trip.
        parcel.writeParcelable(WorkshopDetailViewmodel, i);
        parcel.writeString(RejectReason);
        parcel.writeString(IsJobAlreadyCreated);

    }

    protected RequestQuoteDetailDataResponse(Parcel parcel) {
        $id = parcel.readString();
        RequestQuoteId = parcel.readString();
        RequestAssociatedWorkshopId = parcel.readString();
        QuotePrice = parcel.readString();
        QuoteDescription = parcel.readString();
        IsAccept = parcel.readString();
        // The class loader of WorkshopDetailViewmodelResponse lets the framework resolve the class
        // name written by writeParcelable; the cast assumes the stored object is of that type.
        WorkshopDetailViewmodel = (WorkshopDetailViewmodelResponse) parcel.readParcelable(WorkshopDetailViewmodelResponse.class.getClassLoader());
        RejectReason = parcel.readString();
        IsJobAlreadyCreated = parcel.readString();
    }

}
