/*
 * Response envelope for the cart item count call. Gson fills $id, the coreRes object and Data,
 * which here is a plain String rather than a nested object, so the count arrives as text for the
 * caller to parse. The class is Parcelable: it writes id, coreRes and Data in that order and reads
 * them back the same way.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// CHECKSTYLE:OFF
public class GetCartItemsCountResponse implements Parcelable {
    /**
     * Android finds this static CREATOR field by name and uses it to rebuild instances through the
     * protected Parcel constructor.
     */
    public static final Creator<GetCartItemsCountResponse> CREATOR = new Creator<GetCartItemsCountResponse>() {
        @Override
        public GetCartItemsCountResponse createFromParcel(Parcel in) {
            return new GetCartItemsCountResponse(in);
        }

        @Override
        public GetCartItemsCountResponse[] newArray(int size) {
            return new GetCartItemsCountResponse[size];
        }
    };

    @SerializedName("$id")
    private String id;

    @SerializedName("coreRes")
    private CoreResponse coreRes;

    @SerializedName("Data")
    private String Data;

    //region getter_setters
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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
    //endregion


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // coreRes goes through Java serialization, while id and Data are written as plain strings.
        dest.writeSerializable(this.coreRes);
        dest.writeString(this.Data);
    }

    public GetCartItemsCountResponse() {
        super();
    }

    /**
     * Reads the three values in the order writeToParcel wrote them and casts coreRes back from
     * Serializable.
     */
    protected GetCartItemsCountResponse(Parcel in) {
        this.id = in.readString();
        this.coreRes = (CoreResponse) in.readSerializable();
        this.Data = in.readString();
    }
}
