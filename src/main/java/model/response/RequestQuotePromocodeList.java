/*
 * Describes one promotion code as returned in JSON, with its name, start and expiry dates, usage
 * count and percentage value, and carries it between Android components as a Parcelable. Every
 * value is a raw string, so dates and numbers have to be parsed by whoever reads them.
 * writeToParcel and the Parcel constructor follow the field declaration order, and that shared
 * order is what lets the seven strings come back into the right fields.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestQuotePromocodeList
implements Parcelable
{


    @SerializedName("$id")
    private String m$id;
    @SerializedName("ExpireDate")
    private String mExpireDate;
    @SerializedName("ID")
    private String mID;
    @SerializedName("NoOfTimes")
    private String mNoOfTimes;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    @SerializedName("StartDate")
    private String mStartDate;
    /**
     * Held as text, so a value like "10" has to be converted, for example with Integer.parseInt,
     * before any arithmetic, and nothing here checks its format.
     */
    @SerializedName("ValueInPercent")
    private String mValueInPercent;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(String ExpireDate) {
        this.mExpireDate = ExpireDate;
    }

    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public String getNoOfTimes() {
        return mNoOfTimes;
    }

    public void setNoOfTimes(String NoOfTimes) {
        this.mNoOfTimes = NoOfTimes;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String PromoCodeName) {
        this.mPromoCodeName = PromoCodeName;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String StartDate) {
        this.mStartDate = StartDate;
    }

    public String getValueInPercent() {
        return mValueInPercent;
    }

    public void setValueInPercent(String ValueInPercent) {
        this.mValueInPercent = ValueInPercent;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each writeString here pairs with the readString at the same position in the Parcel
        // constructor; writeString also accepts null, which reads back as null.
        parcel.writeString(m$id);
        parcel.writeString(mExpireDate);
        parcel.writeString(mID);
        parcel.writeString(mNoOfTimes);
        parcel.writeString(mPromoCodeName);
        parcel.writeString(mStartDate);
        parcel.writeString(mValueInPercent);

    }

    public RequestQuotePromocodeList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<RequestQuotePromocodeList> CREATOR = new Creator<RequestQuotePromocodeList>() {
        @Override
        public RequestQuotePromocodeList createFromParcel(Parcel in) {
            return new RequestQuotePromocodeList(in);
        }

        @Override
        public RequestQuotePromocodeList[] newArray(int size) {
            return new RequestQuotePromocodeList[size];
        }
    };

    protected RequestQuotePromocodeList(Parcel parcel) {
        m$id = parcel.readString();
        mExpireDate = parcel.readString();
        mID = parcel.readString();
        mNoOfTimes= parcel.readString();
        mPromoCodeName= parcel.readString();
        mStartDate= parcel.readString();
        mValueInPercent= parcel.readString();
    }
}
