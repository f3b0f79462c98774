/*
 * Holds one promo-code record that Gson fills from JSON, with each field bound to its JSON key by
 * @SerializedName rather than by the Java field name. Every value is kept as a String, including
 * amounts, counts, percentages, dates and flags, so callers must parse and check them. A JSON
 * number or boolean arrives as its text, and a missing or null key leaves the field null. The
 * getters and setters only read and write these fields, with no shared state and no required call
 * order.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

// CHECKSTYLE:OFF
public class EshopPromoCodeDataResponse {
    /**
     * These three fields use the JSON key as the field name, unlike the m-prefixed fields below.
     * Decoding depends only on the annotation string, so a field can be renamed, but the key text
     * must match the server exactly, case included.
     */
    @SerializedName("MaxJobDiscount")
    private String MaxJobDiscount;
    @SerializedName("MinimumJobAmount")
    private String MinimumJobAmount;
    /**
     * NoOfTimePromoUse is a different key from NoOfTimes below, and each field is filled only from
     * its own key.
     */
    @SerializedName("NoOfTimePromoUse")
    private String NoOfTimePromoUse;
    public String getMinimumJobAmount() {
        return MinimumJobAmount;
    }

    public void setMinimumJobAmount(String minimumJobAmount) {
        this.MinimumJobAmount = minimumJobAmount;
    }

    public String getMaxJobDiscount() {
        return MaxJobDiscount;
    }

    public void setMaxJobDiscount(String maxJobDiscount) {
        this.MaxJobDiscount = maxJobDiscount;
    }

    public String getNoOfTimePromoUse() {
        return NoOfTimePromoUse;
    }

    public void setNoOfTimePromoUse(String noOfTimePromoUse) {
        this.NoOfTimePromoUse  = noOfTimePromoUse;
    }
    /**
     * Java allows $ in identifiers, so the JSON key $id maps straight to m$id and to its
     * get$id/set$id pair.
     */
    @SerializedName("$id")

    private String m$id;
    @SerializedName("CreatedDate")

    private String mCreatedDate;
    @SerializedName("DemoType")

    private String mDemoType;
    @SerializedName("ExpireDate")

    private String mExpireDate;
    @SerializedName("ID")

    private String mID;
    @SerializedName("IsActive")

    private String mIsActive;
    @SerializedName("JobId")

    private String mJobId;
    @SerializedName("NoOfTimes")

    private String mNoOfTimes;
    @SerializedName("PromoCodeName")

    private String mPromoCodeName;
    @SerializedName("RunByPromo")

    private String mRunByPromo;
    @SerializedName("StartDate")

    private String mStartDate;
    @SerializedName("Type")

    private String mType;
    @SerializedName("ValueInPercent")

    private String mValueInPercent;
    /**
     * WorkShopIdList, WorkshopId and WorkshopIdLst are three distinct keys that differ in case and
     * spelling. Each field takes a scalar JSON value as text, so any list inside it has to be
     * split by the caller.
     */
    @SerializedName("WorkShopIdList")

    private String mWorkShopIdList;
    @SerializedName("WorkshopId")

    private String mWorkshopId;
    @SerializedName("WorkshopIdLst")

    private String mWorkshopIdLst;

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public String getDemoType() {
        return mDemoType;
    }

    public void setDemoType(String demoType) {
        mDemoType = demoType;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(String expireDate) {
        mExpireDate = expireDate;
    }

    /**
     * Returns the ID key, which is separate from the $id key returned by get$id.
     */
    public String getID() {
        return mID;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String isActive) {
        mIsActive = isActive;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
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

    public String getRunByPromo() {
        return mRunByPromo;
    }

    public void setRunByPromo(String runByPromo) {
        mRunByPromo = runByPromo;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getValueInPercent() {
        return mValueInPercent;
    }

    public void setValueInPercent(String valueInPercent) {
        mValueInPercent = valueInPercent;
    }

    public String getWorkShopIdList() {
        return mWorkShopIdList;
    }

    public void setWorkShopIdList(String workShopIdList) {
        mWorkShopIdList = workShopIdList;
    }

    public String getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(String workshopId) {
        mWorkshopId = workshopId;
    }

    public String getWorkshopIdLst() {
        return mWorkshopIdLst;
    }

    public void setWorkshopIdLst(String workshopIdLst) {
        mWorkshopIdLst = workshopIdLst;
    }
}
