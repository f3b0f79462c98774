/*
 * Wraps the reply to a chat-list request and makes it Parcelable. Gson fills id, coreRes and the
 * Data list of EShopChatListDataResponse messages. writeToParcel stores id as a string, coreRes
 * through Java serialization and the list as typed Parcelables, and the Parcel constructor reads
 * them back in the same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EShopChatListResponse implements Parcelable{

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private ArrayList<EShopChatListDataResponse> Data;

    @SerializedName("$id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes(CoreResponse coreRes) {
        this.coreRes = coreRes;
    }

    public ArrayList<EShopChatListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<EShopChatListDataResponse> data) {
        Data = data;
    }

    public EShopChatListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeSerializable(this.coreRes);
        // writeTypedList writes the size and then each message through that message's own
        // writeToParcel. A null list is written as a marker, so createTypedArrayList later returns
        // null rather than an empty list.
        parcel.writeTypedList(this.Data);
    }

    protected EShopChatListResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.createTypedArrayList(EShopChatListDataResponse.CREATOR);
    }

    public static final Creator<EShopChatListResponse> CREATOR = new Creator<EShopChatListResponse>() {
        @Override
        public EShopChatListResponse createFromParcel(Parcel source) {
            return new EShopChatListResponse(source);
        }

        @Override
        public EShopChatListResponse[] newArray(int size) {
            return new EShopChatListResponse[size];
        }
    };
}
