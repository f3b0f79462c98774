/*
 * Wraps one list response: the "$id" key, a CoreResponse status object and the "Data" array of
 * MyPurchaseListDataResponse entries, all filled by Gson. The same three values are parceled and
 * restored in a fixed order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyPurchaseListResponse implements Parcelable{
    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<MyPurchaseListDataResponse> Data;

    public String getId() {
        return id;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes( CoreResponse coreRes ) {
        this.coreRes = coreRes;
    }

    public ArrayList<MyPurchaseListDataResponse> getData() {
        return Data;
    }

    public void setData( ArrayList<MyPurchaseListDataResponse> data ) {
        Data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.id );
        // writeSerializable accepts only a Serializable, so CoreResponse must implement
        // Serializable. That object goes through Java serialization, while the list elements use
        // their own Parcelable code.
        dest.writeSerializable( this.coreRes );
        dest.writeList( this.Data );
    }

    public MyPurchaseListResponse() {
    }

    protected MyPurchaseListResponse( Parcel in ) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        // The list is always created here before readList fills it. A null Data that was written
        // comes back as an empty list, not null, and the class loader lets the parceled elements
        // be rebuilt as MyPurchaseListDataResponse.
        this.Data = new ArrayList<MyPurchaseListDataResponse>();
        in.readList( this.Data, MyPurchaseListDataResponse.class.getClassLoader() );
    }

    public static final Parcelable.Creator<MyPurchaseListResponse> CREATOR = new Parcelable.Creator<MyPurchaseListResponse>() {
        @Override
        public MyPurchaseListResponse createFromParcel( Parcel source ) {
            return new MyPurchaseListResponse( source );
        }

        @Override
        public MyPurchaseListResponse[] newArray( int size ) {
            return new MyPurchaseListResponse[size];
        }
    };
}
