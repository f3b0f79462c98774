/*
 * Holds one feedback entry: the user's comment, picture, id and name, when it was sent, its
 * rating, and the workshop's reply with its time, all as Strings filled by Gson from the annotated
 * JSON keys. It is Parcelable so that WorkshopFeedbackResponse can write a list of these with
 * writeTypedList and rebuild it through this class's CREATOR.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkshopFeedbackResponseListData implements Parcelable {
    @SerializedName("$id")
    private String m$id;
    /**
     * The first five keys are lowercase with underscores while the last four use a capitalised
     * form; each annotation must match the server's spelling exactly or the field stays null.
     */
    @SerializedName("user_comment")
    private String mUserComment;
    @SerializedName("user_pic")
    private String mUserPic;
    @SerializedName("userid")
    private String mUserid;
    @SerializedName("username")
    private String mUsername;

    /**
     * value= is the same as the plain form used above; both name a single key with no alternates.
     */
    @SerializedName(value="SendTime")
    private String SendTime;
    @SerializedName(value="Rating")
    private String Rating;
    /**
     * The reply fields are left null when the JSON omits them, so readers need to check before
     * display.
     */
    @SerializedName(value="WorkshopReplyComment")
    private String WorkshopReplyComment;
    @SerializedName(value="WorkshopReplySendTime")
    private String WorkshopReplySendTime;

    public String getWorkshopReplyComment() {
        return WorkshopReplyComment;
    }

    public void setWorkshopReplyComment(String workshopReplyComment) {
        WorkshopReplyComment = workshopReplyComment;
    }

    public String getWorkshopReplySendTime() {
        return WorkshopReplySendTime;
    }

    public void setWorkshopReplySendTime(String workshopReplySendTime) {
        WorkshopReplySendTime = workshopReplySendTime;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getUserComment() {
        return mUserComment;
    }

    public void setUserComment(String mUserComment) {
        this.mUserComment = mUserComment;
    }

    public String getUserPic() {
        return mUserPic;
    }

    public void setUserPic(String mUserPic) {
        this.mUserPic = mUserPic;
    }

    public String getUserid() {
        return mUserid;
    }

    public void setUserid(String mUserid) {
        this.mUserid = mUserid;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public WorkshopFeedbackResponseListData() {
    }

    /**
     * Writes all nine strings in declaration order; the Parcel constructor below reads them back
     * in the same order, and adding a field means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mUserComment);
        dest.writeString(this.mUserPic);
        dest.writeString(this.mUserid);
        dest.writeString(this.mUsername);
        dest.writeString(this.SendTime);
        dest.writeString(this.Rating);
        dest.writeString(this.WorkshopReplyComment);
        dest.writeString(this.WorkshopReplySendTime);
    }

    /**
     * writeString of null is read back as null, so absent values survive a round trip.
     */
    protected WorkshopFeedbackResponseListData(Parcel in) {
        this.m$id = in.readString();
        this.mUserComment = in.readString();
        this.mUserPic = in.readString();
        this.mUserid = in.readString();
        this.mUsername = in.readString();
        this.SendTime = in.readString();
        this.Rating = in.readString();
        this.WorkshopReplyComment = in.readString();
        this.WorkshopReplySendTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkshopFeedbackResponseListData> CREATOR = new Creator<WorkshopFeedbackResponseListData>() {
        @Override
        public WorkshopFeedbackResponseListData createFromParcel(Parcel source) {
            return new WorkshopFeedbackResponseListData(source);
        }

        @Override
        public WorkshopFeedbackResponseListData[] newArray(int size) {
            return new WorkshopFeedbackResponseListData[size];
        }
    };
}
