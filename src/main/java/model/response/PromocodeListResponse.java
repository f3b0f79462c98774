/*
 * Holds one promo code entry with the same JSON keys as PromocodeList, but every field is a String
 * and the class is Serializable, so an entry can be passed whole as a Bundle or Intent extra. Gson
 * stores JSON numbers in these fields as their text, so an ID of 12 becomes "12".
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromocodeListResponse implements Serializable {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("ExpireDate")
    private String mExpireDate;
    @SerializedName("ID")
    private String mID;
    /**
     * NoOfTimes keeps whatever the server sends as text, and a JSON null leaves the field null.
     */
    @SerializedName("NoOfTimes")
    private String mNoOfTimes;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    @SerializedName("StartDate")
    private String mStartDate;
    /**
     * ValueInPercent is text, so it must be parsed before any arithmetic. For "15", Long.parseLong
     * gives 15, while a value such as "12.5" needs Double.parseDouble.
     */
    @SerializedName("ValueInPercent")
    private String mValueInPercent;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        m$id = $id;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(String expireDate) {
        mExpireDate = expireDate;
    }

    public String getID() {
        return mID;
    }

    public void setID(String iD) {
        mID = iD;
    }

    public String getNoOfTimes() {
        return mNoOfTimes;
    }

    public void setNoOfTimes(String noOfTimes) {
        mNoOfTimes = noOfTimes;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String promoCodeName) {
        mPromoCodeName = promoCodeName;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getValueInPercent() {
        return mValueInPercent;
    }

    public void setValueInPercent(String valueInPercent) {
        mValueInPercent = valueInPercent;
    }

}
