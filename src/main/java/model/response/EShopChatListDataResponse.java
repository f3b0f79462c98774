/*
 * Represents one chat message in a list decoded by Gson, and is Parcelable so that
 * EShopChatListResponse can write a whole list of them with writeTypedList. writeToParcel emits
 * the ten fields in a fixed order, and the protected constructor reads them back in that same
 * order. CREATOR ties the two together for Android and for createTypedArrayList.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EShopChatListDataResponse implements Parcelable {

    public static final Parcelable.Creator<EShopChatListDataResponse> CREATOR = new Parcelable.Creator<EShopChatListDataResponse>() {
        @Override
        public EShopChatListDataResponse createFromParcel(Parcel source) {
            return new EShopChatListDataResponse(source);
        }

        @Override
        public EShopChatListDataResponse[] newArray(int size) {
            return new EShopChatListDataResponse[size];
        }
    };
    @SerializedName("$id")
    private String m$id;
    /**
     * Id and JobId are boxed Longs and IsRead is a boxed Boolean, so a missing JSON key leaves
     * them null instead of 0 or false.
     */
    @SerializedName("Id")
    private Long mId;
    @SerializedName("IsRead")
    private Boolean mIsRead;
    @SerializedName("JobId")
    private Long mJobId;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("ReceiverId")
    private String mReceiverId;
    @SerializedName("ReceiverUserName")
    private String mReceiverUserName;
    /**
     * Send time is raw text from the JSON, so callers that order messages by time must parse it
     * themselves.
     */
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

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public Boolean getIsRead() {
        return mIsRead;
    }

    public void setIsRead(Boolean mIsRead) {
        this.mIsRead = mIsRead;
    }

    public Long getJobId() {
        return mJobId;
    }

    public void setJobId(Long mJobId) {
        this.mJobId = mJobId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue is used for the boxed fields because it writes a type tag first and copes
        // with null. writeLong or writeInt would need an unboxed value and would throw on null.
        dest.writeValue(this.mId);
        dest.writeValue(this.mIsRead);
        dest.writeValue(this.mJobId);
        dest.writeString(this.mMessage);
        dest.writeString(this.mReceiverId);
        dest.writeString(this.mReceiverUserName);
        dest.writeString(this.mSendTime);
        dest.writeString(this.mSenderId);
        dest.writeString(this.mSenderUserName);
    }

    public EShopChatListDataResponse() {
    }

    protected EShopChatListDataResponse(Parcel in) {
        this.m$id = in.readString();
        // readValue returns the stored object, or null when null was written. Each cast must match
        // the type written at the same position in writeToParcel, or a ClassCastException follows.
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mIsRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mJobId = (Long) in.readValue(Long.class.getClassLoader());
        // Strings are read back in the order they were written: Message, ReceiverId,
        // ReceiverUserName, SendTime, SenderId, SenderUserName. Swapping two writes without
        // swapping the matching reads would silently put text into the wrong fields.
        this.mMessage = in.readString();
        this.mReceiverId = in.readString();
        this.mReceiverUserName = in.readString();
        this.mSendTime = in.readString();
        this.mSenderId = in.readString();
        this.mSenderUserName = in.readString();
    }
}
