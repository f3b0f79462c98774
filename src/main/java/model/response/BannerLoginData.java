/*
 * Gson fills instances from JSON using the @SerializedName keys. The class is also Parcelable, so
 * banners can travel in an Intent or Bundle. Writing and reading a parcel must follow exactly the
 * same field order, with CREATOR rebuilding each object through the protected Parcel constructor.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One home banner: its image, the section, category and sub category a tap searches, and the
 * pager's flipping time in seconds.
 */
public class BannerLoginData implements Parcelable {
    /**
     * Each key must match the JSON name exactly, including case. A mismatch leaves the field null
     * or 0 without any error.
     */
    @SerializedName("ImageName")
    private String ImageName;
    @SerializedName("SectionId")
    private int SectionId;
    @SerializedName("CategoryId")
    private String CategoryId;
    @SerializedName("CategoryName")
    private String CategoryName;
    @SerializedName("SubCategoryId")
    private String SubCategoryId;
    @SerializedName("SubCategoryName")
    private String SubCategoryName;
    @SerializedName("FlippingTime")
    private int FlippingTime;

    public String getImageName() {
        return ImageName;
    }

    public int getSectionId() {
        return SectionId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getSubCategoryId() {
        return SubCategoryId;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public int getFlippingTime() {
        return FlippingTime;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is String, int, four Strings, int. The Parcel constructor must read in
        // this same order, or values shift into the wrong fields.
        dest.writeString(this.ImageName);
        dest.writeInt(this.SectionId);
        dest.writeString(this.CategoryId);
        dest.writeString(this.CategoryName);
        dest.writeString(this.SubCategoryId);
        dest.writeString(this.SubCategoryName);
        dest.writeInt(this.FlippingTime);
    }

    /**
     * This gives Gson and other callers a no-argument way to build an empty instance.
     */
    public BannerLoginData() {
    }

    /**
     * The reads mirror writeToParcel one for one. A new field must be added at the same point on
     * both sides.
     */
    protected BannerLoginData(Parcel in) {
        this.ImageName = in.readString();
        this.SectionId = in.readInt();
        this.CategoryId = in.readString();
        this.CategoryName = in.readString();
        this.SubCategoryId = in.readString();
        this.SubCategoryName = in.readString();
        this.FlippingTime = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a parcel. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<BannerLoginData> CREATOR = new Parcelable.Creator<BannerLoginData>() {
        @Override
        public BannerLoginData createFromParcel(Parcel source) {
            return new BannerLoginData(source);
        }

        @Override
        public BannerLoginData[] newArray(int size) {
            return new BannerLoginData[size];
        }
    };
}
