/*
 * Holds a rating and feedback text for a customer job. Gson serializes it as JSON, and it can pass
 * between Android components as a Parcelable. writeToParcel flattens the six strings in a fixed
 * order, and the protected Parcel constructor, which CREATOR calls, reads them back in that order.
 */
package model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedBackRequest implements Parcelable {

    @SerializedName("SenderId")
    final String SenderId;

    @SerializedName("ReceiverId")
    final String ReceiverId;

    @SerializedName("CustomerJobId")
    final String CustomerJobId;

    @SerializedName("Rating")
    final String Rating;

    @SerializedName("Feedbacktext")
    final String Feedbacktext;

    @SerializedName("SendTime")
    final String SendTime;

    public static final Creator<FeedBackRequest> CREATOR = new Creator<FeedBackRequest>() {
        @Override
        public FeedBackRequest createFromParcel(Parcel in) {
            return new FeedBackRequest(in);
        }

        @Override
        public FeedBackRequest[] newArray(int size) {
            return new FeedBackRequest[size];
        }
    };

    public FeedBackRequest(String senderId, String receiverId, String customerJobId, String rating, String feedbacktext, String sendTime) {
        SenderId = senderId;
        ReceiverId = receiverId;
        CustomerJobId = customerJobId;
        Rating = rating;
        Feedbacktext = feedbacktext;
        SendTime = sendTime;
    }

    /**
     * The flags argument is ignored. Every value is written with writeString, which also accepts
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.SenderId);
        parcel.writeString(this.ReceiverId);
        parcel.writeString(this.CustomerJobId);
        parcel.writeString(this.Rating);
        parcel.writeString(this.Feedbacktext);
        parcel.writeString(this.SendTime);
    }

    /**
     * The reads must follow the write order: SenderId, ReceiverId, CustomerJobId, Rating,
     * Feedbacktext, SendTime. Because all six are strings, a mismatch silently shifts values
     * between fields instead of failing.
     */
    protected FeedBackRequest(Parcel in) {
        this.SenderId =  in.readString();
        this.ReceiverId =  in.readString();
        this.CustomerJobId =  in.readString();
        this.Rating =  in.readString();
        this.Feedbacktext =  in.readString();
        this.SendTime =  in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
