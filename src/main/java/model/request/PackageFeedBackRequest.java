/*
 * Holds six String values that Gson writes under the annotated keys, and that can also be packed
 * into an Android Parcel. writeToParcel and the protected Parcel constructor form a pair: the
 * first writes the fields in a fixed order, and the second reads them back in that same order.
 * CREATOR calls that constructor when the platform rebuilds an instance.
 */
package model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageFeedBackRequest implements Parcelable {

    @SerializedName("SenderId")
    final String SenderId;

    @SerializedName("ReceiverId")
    final String ReceiverId;

    @SerializedName("CustomerPackageJobId")
    final String CustomerPackageJobId;


    @SerializedName("Rating")
    final String Rating;

    @SerializedName("Feedbacktext")
    final String Feedbacktext;

    @SerializedName("SendTime")
    final String SendTime;


    public PackageFeedBackRequest(String senderId, String receiverId, String customerPackageJobId, String rating, String feedbacktext, String sendTime) {
        SenderId = senderId;
        ReceiverId = receiverId;
        CustomerPackageJobId = customerPackageJobId;
        Rating = rating;
        Feedbacktext = feedbacktext;
        SendTime = sendTime;
    }


    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors, which is true because every field is a
        // String.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SenderId);
        dest.writeString(this.ReceiverId);
        dest.writeString(this.CustomerPackageJobId);
        dest.writeString(this.Rating);
        dest.writeString(this.Feedbacktext);
        dest.writeString(this.SendTime);
    }

    /**
     * The reads must stay in the exact order that writeToParcel writes. Swapping two lines, say
     * Rating and Feedbacktext, would put each value into the other field with no error, since both
     * are Strings.
     */
    protected PackageFeedBackRequest(Parcel in) {
        this.SenderId = in.readString();
        this.ReceiverId = in.readString();
        this.CustomerPackageJobId = in.readString();
        this.Rating = in.readString();
        this.Feedbacktext = in.readString();
        this.SendTime = in.readString();
    }

    /**
     * Android looks up this exact static name when unparcelling. Because it is static, Gson leaves
     * it out of the JSON by default.
     */
    public static final Parcelable.Creator<PackageFeedBackRequest> CREATOR = new Parcelable.Creator<PackageFeedBackRequest>() {
        @Override
        public PackageFeedBackRequest createFromParcel(Parcel source) {
            return new PackageFeedBackRequest(source);
        }

        @Override
        public PackageFeedBackRequest[] newArray(int size) {
            return new PackageFeedBackRequest[size];
        }
    };
}
