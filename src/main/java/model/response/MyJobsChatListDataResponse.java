/*
 * Holds one item of the Data list in MyJobsChatListResponse as Gson fills it from JSON by
 * @SerializedName key, and carries it across Android components as a Parcel. The two image fields
 * are lists of strings and the rest are single strings. writeToParcel and the Parcel constructor
 * must handle all 12 fields in the same order, because a Parcel stores values only by position.
 * Unlike MyFavouriteJobsListDataResponse, this class does not implement Serializable.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyJobsChatListDataResponse implements Parcelable {
    /**
     * Declared ahead of the fields. Its position does not matter, because it only calls the Parcel
     * constructor when Android asks it to rebuild an instance.
     */
    public static final Creator<MyJobsChatListDataResponse> CREATOR = new Creator<MyJobsChatListDataResponse>() {
        @Override
        public MyJobsChatListDataResponse createFromParcel(Parcel in) {
            return new MyJobsChatListDataResponse(in);
        }

        @Override
        public MyJobsChatListDataResponse[] newArray(int size) {
            return new MyJobsChatListDataResponse[size];
        }
    };

    @SerializedName("$id")
    private String m$id;
    @SerializedName("CustomerJobId")
    private String mCustomerJobId;
    @SerializedName("Id")
    private String mId;
    /**
     * These lists have no initializer, so they stay null when the JSON lacks the key.
     * writeStringList and createStringArrayList carry that null through a Parcel unchanged.
     */
    @SerializedName("ImageUrl")
    private List<String> mImageUrl;

    @SerializedName("ThumbnailImageUrl")
    private List<String> ThumbnailImageUrl;

    public List<String> getThumbnailImageUrl() {
        return ThumbnailImageUrl;
    }

    public void setThumbnailImageUrl(List<String> thumbnailImageUrl) {
        ThumbnailImageUrl = thumbnailImageUrl;
    }

    /**
     * IsRead is kept as a String, so whatever text, number or boolean the JSON holds arrives as
     * text, and callers compare it themselves.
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

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getCustomerJobId() {
        return mCustomerJobId;
    }

    public void setCustomerJobId(String mCustomerJobId) {
        this.mCustomerJobId = mCustomerJobId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public List<String> getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(List<String> mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getIsRead() {
        return mIsRead;
    }

    public void setIsRead(String mIsRead) {
        this.mIsRead = mIsRead;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(String mReceiverId) {
        this.mReceiverId = mReceiverId;
    }

    public String getReceiverUserName() {
        return mReceiverUserName;
    }

    public void setReceiverUserName(String mReceiverUserName) {
        this.mReceiverUserName = mReceiverUserName;
    }

    public String getSendTime() {
        return mSendTime;
    }

    public void setSendTime(String mSendTime) {
        this.mSendTime = mSendTime;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public void setSenderId(String mSenderId) {
        this.mSenderId = mSenderId;
    }

    public String getSenderUserName() {
        return mSenderUserName;
    }

    public void setSenderUserName(String mSenderUserName) {
        this.mSenderUserName = mSenderUserName;
    }

    /**
     * Gson builds instances through this no-argument constructor before setting fields by key.
     */
    public MyJobsChatListDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mCustomerJobId);
        dest.writeString(mId);
        dest.writeStringList(mImageUrl);
        dest.writeStringList(ThumbnailImageUrl);
        dest.writeString(mIsRead);
        dest.writeString(mMessage);
        dest.writeString(mReceiverId);
        dest.writeString(mReceiverUserName);
        dest.writeString(mSendTime);
        dest.writeString(mSenderId);
        dest.writeString(mSenderUserName);
    }

    /**
     * Mirrors writeToParcel read for read. Swapping, say, mMessage and mIsRead here would put each
     * value in the other's field without raising any error.
     */
    protected MyJobsChatListDataResponse(Parcel in) {
        m$id = in.readString();
        mCustomerJobId = in.readString();
        mId = in.readString();
        mImageUrl = in.createStringArrayList();
        ThumbnailImageUrl=in.createStringArrayList();
        mIsRead = in.readString();
        mMessage = in.readString();
        mReceiverId = in.readString();
        mReceiverUserName = in.readString();
        mSendTime = in.readString();
        mSenderId = in.readString();
        mSenderUserName = in.readString();
    }
}
