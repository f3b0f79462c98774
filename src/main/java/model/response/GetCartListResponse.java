/*
 * Wraps the server's cart-list reply: an identifier, a CoreResponse status object and the list of
 * cart entries, all set by Gson from the annotated keys. As a Parcelable it writes the identifier,
 * then CoreResponse through Java serialization, then the entries as a typed list. The Parcel
 * constructor reads them back in that same order.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCartListResponse implements Parcelable {

    public static final Creator<GetCartListResponse> CREATOR = new Creator<GetCartListResponse>() {
        @Override
        public GetCartListResponse createFromParcel(Parcel in) {
            return new GetCartListResponse(in);
        }

        @Override
        public GetCartListResponse[] newArray(int size) {
            return new GetCartListResponse[size];
        }
    };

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

    public ArrayList<GetCartListDataResponse> getData() {
        return Data;
    }

    public void setData(ArrayList<GetCartListDataResponse> data) {
        Data = data;
    }

    @SerializedName("$id")
    private String id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    private ArrayList<GetCartListDataResponse> Data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeSerializable(coreRes);
        // A typed list stores no class name for each element, so the reader must supply the
        // element CREATOR. The constructor does this with GetCartListDataResponse.CREATOR.
        dest.writeTypedList(Data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GetCartListResponse(){

    }

    protected GetCartListResponse(Parcel in) {
        id = in.readString();
        coreRes = (CoreResponse) in.readSerializable();
        Data = in.createTypedArrayList(GetCartListDataResponse.CREATOR);
    }
}
