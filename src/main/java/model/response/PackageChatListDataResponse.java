/*
 * Describes one chat message entry: sender and receiver ids and names, message text, send time,
 * read flag, and lists of image and thumbnail URLs, all mapped from JSON keys by Gson.
 * writeToParcel writes the twelve fields in one fixed order, and the protected constructor reads
 * them back in that same order, so a message can be handed between Android components. Every
 * value, including the read flag and the time, stays the text the JSON carried; nothing here
 * parses or checks it.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageChatListDataResponse implements Parcelable {

    /**
     * These accessors sit above the field declarations. The field itself is filled from the
     * "ThumbnailImageUrl" key and is parcelled right after mImageUrl.
     */
    public List<String> getThumbnailImageUrl() {
        return ThumbnailImageUrl;
    }

    public void setThumbnailImageUrl(List<String> thumbnailImageUrl) {
        ThumbnailImageUrl = thumbnailImageUrl;
    }


    /**
     * m$id holds the "$id" key, which is separate from mId mapped from "Id". Both are parcelled,
     * m$id first.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("CustomerPackageJobId")
    private String CustomerPackageJobId;
    @SerializedName("Id")
    private String mId;
    @SerializedName("ImageUrl")
    private List<String> mImageUrl;

    @SerializedName("ThumbnailImageUrl")
    private List<String> ThumbnailImageUrl;

    /**
     * IsRead is kept as a String. Gson's string handling turns a JSON true into "true" and a
     * number 1 into "1", so callers compare text, not a boolean.
     */
    @SerializedName("IsRead")
    private String mIsRead;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReceiverId")
    private String mReceiverId;
    @SerializedName("ReceiverUserName")
    private String mReceiverUserName;
    @SerializedName("SendTime")
    private String mSendTime;
    @SerializedName("SenderId")
    private String mSenderId;
    @SerializedName("SenderUserName")
    private String mSenderUserName;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    /**
     * The getter and setter named CustomerJobId read and write the CustomerPackageJobId field,
     * which maps to the "CustomerPackageJobId" key.
     */
    public String getCustomerJobId() {
        return CustomerPackageJobId;
    }

    public void setCustomerJobId(String customerPackageJobId) {
        CustomerPackageJobId = customerPackageJobId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public List<String> getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getIsRead() {
        return mIsRead;
    }

    public void setIsRead(String isRead) {
        mIsRead = isRead;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(String receiverId) {
        mReceiverId = receiverId;
    }

    public String getReceiverUserName() {
        return mReceiverUserName;
    }

    public void setReceiverUserName(String receiverUserName) {
        mReceiverUserName = receiverUserName;
    }

    public String getSendTime() {
        return mSendTime;
    }

    public void setSendTime(String sendTime) {
        mSendTime = sendTime;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public void setSenderId(String senderId) {
        mSenderId = senderId;
    }

    public String getSenderUserName() {
        return mSenderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        mSenderUserName = senderUserName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.CustomerPackageJobId);
        dest.writeString(this.mId);
        // writeStringList writes a length and then each string, or a marker for a null list.
        // createStringArrayList in the constructor therefore returns null for a null list and an
        // ArrayList otherwise.
        dest.writeStringList(this.mImageUrl);
        dest.writeStringList(this.ThumbnailImageUrl);
        dest.writeString(this.mIsRead);
        dest.writeString(this.mMessage);
        dest.writeString(this.mReceiverId);
        dest.writeString(this.mReceiverUserName);
        dest.writeString(this.mSendTime);
        dest.writeString(this.mSenderId);
        dest.writeString(this.mSenderUserName);
    }

    public PackageChatListDataResponse() {
    }

    /**
     * Reads the twelve values in the exact order writeToParcel wrote them. A field added to one
     * method must be added at the same position in the other, or every later field gets the wrong
     * value.
     */
    protected PackageChatListDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.CustomerPackageJobId = in.readString();
        this.mId = in.readString();
        this.mImageUrl = in.createStringArrayList();
        this.ThumbnailImageUrl = in.createStringArrayList();
        this.mIsRead = in.readString();
        this.mMessage = in.readString();
        this.mReceiverId = in.readString();
        this.mReceiverUserName = in.readString();
        this.mSendTime = in.readString();
        this.mSenderId = in.readString();
        this.mSenderUserName = in.readString();
    }

    public static final Creator<PackageChatListDataResponse> CREATOR = new Creator<PackageChatListDataResponse>() {
        @Override
        public PackageChatListDataResponse createFromParcel(Parcel source) {
            return new PackageChatListDataResponse(source);
        }

        @Override
        public PackageChatListDataResponse[] newArray(int size) {
            return new PackageChatListDataResponse[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
