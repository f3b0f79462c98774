/*
 * Holds one promo code entry as Gson maps it from JSON: name, start and expiry dates as text, a
 * numeric ID and percent value, and a usage count of unfixed type. It has no parcelling or
 * serialization of its own. PromocodeListResponse uses the same JSON keys with every field typed
 * as String.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

public class PromocodeList {
    @SerializedName("$id")
    private String m$id;
    @SerializedName("ExpireDate")
    private String mExpireDate;
    /**
     * ID and ValueInPercent are Long wrappers, so a missing or null key leaves them null rather
     * than 0. Unbox them only after a null check.
     */
    @SerializedName("ID")
    private Long mID;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number becomes a Double,
     * text a String, and null stays null. Callers have to check the type before using it.
     */
    @SerializedName("NoOfTimes")
    private Object mNoOfTimes;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    @SerializedName("StartDate")
    private String mStartDate;
    @SerializedName("ValueInPercent")
    private Long mValueInPercent;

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

    public Long getID() {
        return mID;
    }

    public void setID(Long iD) {
        mID = iD;
    }

    public Object getNoOfTimes() {
        return mNoOfTimes;
    }

    public void setNoOfTimes(Object noOfTimes) {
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

    public Long getValueInPercent() {
        return mValueInPercent;
    }

    public void setValueInPercent(Long valueInPercent) {
        mValueInPercent = valueInPercent;
    }

}
