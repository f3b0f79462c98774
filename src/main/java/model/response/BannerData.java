/*
 * Holds one banner record, with five String fields filled by Gson from the keys "$id", "Id",
 * "ImageName", "IsActive" and "CreatedOn". As a Parcelable it writes all five as strings and reads
 * them back in the same fixed order. Because every field is a String, IsActive and CreatedOn stay
 * unparsed text for callers to interpret.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerData implements Parcelable {
    /**
     * The JSON "$id" key lands in m$id and the "Id" key in Id, so the two identifiers stay
     * separate; getM$id and getId read them respectively.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Id")
    private String Id;
    @SerializedName("ImageName")
    private String ImageName;
    @SerializedName("IsActive")
    private String IsActive;
    @SerializedName("CreatedOn")
    private String CreatedOn;

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is m$id, Id, ImageName, IsActive, CreatedOn, and all five are plain strings, so a
        // misordered read gives no error and simply puts a value in the wrong field.
        dest.writeString(this.m$id);
        dest.writeString(this.Id);
        dest.writeString(this.ImageName);
        dest.writeString(this.IsActive);
        dest.writeString(this.CreatedOn);
    }

    public BannerData() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; this order is the only thing
     * tying each value to its field.
     */
    protected BannerData(Parcel in) {
        this.m$id = in.readString();
        this.Id = in.readString();
        this.ImageName = in.readString();
        this.IsActive = in.readString();
        this.CreatedOn = in.readString();
    }

    /**
     * Framework entry point for unparceling, as Parcelable requires of a public static final
     * CREATOR.
     */
    public static final Parcelable.Creator<BannerData> CREATOR = new Parcelable.Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel source) {
            return new BannerData(source);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };
}
