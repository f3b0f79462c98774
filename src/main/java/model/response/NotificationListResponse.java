/*
 * Holds one notification entry as parsed by Gson from JSON keys named in its @SerializedName
 * annotations, with every value kept as a String. It implements Parcelable through a matched pair:
 * writeToParcel writes the eight fields in a fixed sequence, and the protected constructor, called
 * from CREATOR, reads them back in that same sequence.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationListResponse implements Parcelable{

    /**
     * GarageImage and WorkshopName are declared ahead of the m-prefixed fields but are parceled
     * last, WorkshopName first. Their Parcel positions follow writeToParcel, not declaration
     * order.
     */
    @SerializedName("GarageImage")
    private String GarageImage;

    public String getGarageImage() {
        return GarageImage;
    }

    public void setGarageImage(String garageImage) {
        this.GarageImage = garageImage;
    }

    @SerializedName("WorkshopName")
    private String WorkshopName;

    public String getWorkshopName() {
        return WorkshopName;
    }

    public void setWorkshopName(String workshopName) {
        WorkshopName = workshopName;
    }

    @SerializedName("$id")
    private String m$id;
    @SerializedName("FirstName")
    private String mFirstName;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("SendTime")
    private String mSendTime;
    @SerializedName("Title")
    private String mTitle;
    @SerializedName("UserId")
    private String mUserId;

    public String get$id() {
        return m$id;
    }

    public void set$id( String $id ) {
        m$id = $id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName( String firstName ) {
        mFirstName = firstName;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage( String message ) {
        mMessage = message;
    }

    public String getSendTime() {
        return mSendTime;
    }

    public void setSendTime( String sendTime ) {
        mSendTime = sendTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle( String title ) {
        mTitle = title;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId( String userId ) {
        mUserId = userId;
    }

    public NotificationListResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.m$id );
        dest.writeString( this.mFirstName );
        dest.writeString( this.mMessage );
        dest.writeString( this.mSendTime );
        dest.writeString( this.mTitle );
        dest.writeString( this.mUserId );
        dest.writeString( this.WorkshopName );
        dest.writeString( this.GarageImage );
    }

    /**
     * The reads mirror writeToParcel one for one, ending with WorkshopName and then GarageImage.
     */
    protected NotificationListResponse( Parcel in ) {
        this.m$id = in.readString();
        this.mFirstName = in.readString();
        this.mMessage = in.readString();
        this.mSendTime = in.readString();
        this.mTitle = in.readString();
        this.mUserId = in.readString();
        this.WorkshopName = in.readString();
        this.GarageImage = in.readString();
    }

    /**
     * The framework looks this field up by its exact name when it unparcels the object. Renaming
     * it stops instances from being rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<NotificationListResponse> CREATOR = new Parcelable.Creator<NotificationListResponse>() {
        @Override
        public NotificationListResponse createFromParcel( Parcel source ) {
            return new NotificationListResponse( source );
        }

        @Override
        public NotificationListResponse[] newArray( int size ) {
            return new NotificationListResponse[size];
        }
    };
}
