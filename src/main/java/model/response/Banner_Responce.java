/*
 * Holds a banner list reply: a "$id" string, a CoreResponse and a list of BannerLoginData under
 * "Data", all filled by Gson. The Parcelable methods move $id and the list through a Parcel, with
 * the list stored as a typed list that BannerLoginData.CREATOR rebuilds. Read and write order must
 * match.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Banner_Responce implements Parcelable
{

    @SerializedName("$id")
    private String $id;
    @SerializedName("coreRes")
    private CoreResponse coreRes;
    @SerializedName("Data")
    @Expose
    private List<BannerLoginData> data = null;
    /**
     * Reads $id and then the list in the order writeToParcel wrote them; createTypedArrayList uses
     * the element CREATOR to rebuild each BannerLoginData.
     */
    protected Banner_Responce(Parcel in) {
        $id = in.readString();
        data = in.createTypedArrayList(BannerLoginData.CREATOR);
    }

    public List<BannerLoginData> getData() {
        return data;
    }

    public void setData(List<BannerLoginData> data) {
        this.data = data;
    }

    public static final Creator<Banner_Responce> CREATOR = new Creator<Banner_Responce>() {
        @Override
        public Banner_Responce createFromParcel(Parcel in) {
            return new Banner_Responce(in);
        }

        @Override
        public Banner_Responce[] newArray(int size) {
            return new Banner_Responce[size];
        }
    };

    public String get$id() {
        return $id;
    }

    public void set$id(String $id) {
        this.$id = $id;
    }


    public Banner_Responce() {
    }

    public CoreResponse getCoreRes() {
        return coreRes;
    }

    public void setCoreRes(CoreResponse coreRes) {
        this.coreRes = coreRes;
    }

    /**
     * Writes $id then the list with writeTypedList, which calls each element's own writeToParcel;
     * this order must match the Parcel constructor above.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString($id);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
