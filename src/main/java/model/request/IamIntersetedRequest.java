/*
 * Registers a user's interest in a job at a workshop, sent as JSON through Gson and passed as a
 * Parcelable between Android components. writeToParcel writes UserId, WorkshopId and JobId in that
 * order, and the protected Parcel constructor reads them back in the same order.
 */
package model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IamIntersetedRequest implements Parcelable {

    @SerializedName("UserId")
    final String UserId;

    @SerializedName("WorkshopId")
    final String WorkshopId;

    @SerializedName("JobId")
    final String JobId;

    /**
     * CREATOR calls this constructor. Its read order must stay in step with writeToParcel, or the
     * three string ids are silently swapped.
     */
    protected IamIntersetedRequest(Parcel in) {
        this.UserId = in.readString();
        this.WorkshopId = in.readString();
        this.JobId = in.readString();
    }

    public IamIntersetedRequest(String userId, String workshopId, String jobId) {
        UserId = userId;
        WorkshopId = workshopId;
        JobId = jobId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.UserId);
        parcel.writeString(this.WorkshopId);
        parcel.writeString(this.JobId);
    }

    public static final Creator<IamIntersetedRequest> CREATOR = new Creator<IamIntersetedRequest>() {
        @Override
        public IamIntersetedRequest createFromParcel(Parcel in) {
            return new IamIntersetedRequest(in);
        }

        @Override
        public IamIntersetedRequest[] newArray(int size) {
            return new IamIntersetedRequest[size];
        }
    };

}
