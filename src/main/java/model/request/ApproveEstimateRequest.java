/*
 * Sends a customer's approval decision on a job estimate as JSON, and can also move between
 * Android components as a Parcelable. writeToParcel writes CustomerJobId and then IsApproved. The
 * Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApproveEstimateRequest implements Parcelable {

    @SerializedName("CustomerJobId")
    final String CustomerJobId;

    @SerializedName("IsApproved")
    final String IsApproved;

    public static final Parcelable.Creator<ApproveEstimateRequest> CREATOR = new Parcelable.Creator<ApproveEstimateRequest>() {
        @Override
        public ApproveEstimateRequest createFromParcel(Parcel in) {
            return new ApproveEstimateRequest(in);
        }

        @Override
        public ApproveEstimateRequest[] newArray(int size) {
            return new ApproveEstimateRequest[size];
        }
    };

    public ApproveEstimateRequest(String customerJobId, String isApproved) {
        CustomerJobId = customerJobId;
        IsApproved = isApproved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.CustomerJobId);
        parcel.writeString(this.IsApproved);
    }

    /**
     * The reads must follow the write order exactly. Both values are strings, so swapping them
     * would not fail; it would silently exchange the job id and the approval flag.
     */
    protected ApproveEstimateRequest(Parcel in) {
        this.CustomerJobId =  in.readString();
        this.IsApproved =  in.readString();
    }
}
