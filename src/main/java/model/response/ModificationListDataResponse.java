/*
 * Holds one record of a job-and-workshop listing as read from JSON by Gson: each private field
 * carries a @SerializedName with the exact JSON key, so Java names can differ from keys (for
 * example mNOOfdaysLabourWarranty reads "NO_OfdaysLabourWarranty"). Gson sets the fields directly
 * by reflection, and the getter and setter pairs only expose and replace them, with no validation
 * or derived state. Every field is a reference type, so any key absent from the JSON or sent as
 * null leaves its field null, and callers must null-check before unboxing.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, and every
 * field starts as null until it is set.
 */
public class ModificationListDataResponse {

    /**
     * Maps the literal JSON key "$id"; a dollar sign is legal in Java identifiers, so the field
     * and its accessors keep it in their names.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AboutWorkshop")
    private String mAboutWorkshop;
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Area")
    private String mArea;
    /**
     * Held as text rather than a number, so any arithmetic on the rating needs parsing by the
     * caller, which must handle null and non-numeric text.
     */
    @SerializedName("AveragePriceRating")
    private String mAveragePriceRating;
    @SerializedName("Emirate")
    private String mEmirate;
    @SerializedName("FrontDoorImage")
    private String mFrontDoorImage;
    @SerializedName("GarageLogo")
    private String mGarageLogo;
    @SerializedName("GarageName")
    private String mGarageName;
    /**
     * A boxed Boolean has three states: true, false, or null when the key is missing; using it
     * directly in an if test unboxes it and throws NullPointerException on null.
     */
    @SerializedName("IsFavourite")
    private Boolean mIsFavourite;
    /**
     * The id fields use Long, so a missing id is null rather than 0; compare ids with equals
     * rather than ==, because boxed Long identity only matches reliably for small cached values.
     */
    @SerializedName("JobCategoryId")
    private Long mJobCategoryId;
    @SerializedName("JobCategoryName")
    private String mJobCategoryName;
    @SerializedName("JobDescription")
    private String mJobDescription;
    @SerializedName("JobId")
    private Long mJobId;
    @SerializedName("JobName")
    private String mJobName;
    @SerializedName("JobSectionId")
    private Long mJobSectionId;
    @SerializedName("JobSectionName")
    private String mJobSectionName;
    @SerializedName("JobSubCategoryId")
    private Long mJobSubCategoryId;
    @SerializedName("JobSubCategoryName")
    private String mJobSubCategoryName;
    /**
     * Elements have no declared type, so Gson builds each one from the JSON as a map, list,
     * String, Double, Boolean or null; callers must check the runtime type before casting.
     */
    @SerializedName("Jobimages")
    private List<Object> mJobimages;
    /**
     * Money values use Double, so they carry binary floating-point rounding (0.1 + 0.2 is not
     * exactly 0.3); round or format before display or equality checks.
     */
    @SerializedName("MinimumServiceAmount")
    private Double mMinimumServiceAmount;
    /**
     * Read from the key "NO_OfdaysLabourWarranty"; the Java name drops the underscore, so match
     * server fields by the annotation, not the field name.
     */
    @SerializedName("NO_OfdaysLabourWarranty")
    private Long mNOOfdaysLabourWarranty;
    /**
     * Typed as Object, so its runtime class follows the JSON value: a number arrives as Double, an
     * object as a map, text as String, null as null.
     */
    @SerializedName("OBCustomerRating")
    private Object mOBCustomerRating;
    @SerializedName("PackageId")
    private Long mPackageId;
    /**
     * Same Object typing as mOBCustomerRating, so even though it is a name, it is not guaranteed
     * to be a String.
     */
    @SerializedName("PackageName")
    private Object mPackageName;
    @SerializedName("PickDropAmount")
    private Double mPickDropAmount;
    @SerializedName("PromoCodeId")
    private Long mPromoCodeId;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    /**
     * Object-typed like the rating field; a JSON true or false arrives as Boolean and a number as
     * Double, so test with instanceof.
     */
    @SerializedName("PromoFlag")
    private Object mPromoFlag;
    @SerializedName("ReceptionAreaImage")
    private String mReceptionAreaImage;
    @SerializedName("ServiceBayAreaImage")
    private String mServiceBayAreaImage;
    @SerializedName("ServiceCost")
    private Double mServiceCost;
    /**
     * Object-typed as well; its shape depends entirely on the JSON sent.
     */
    @SerializedName("UserFeedback")
    private Object mUserFeedback;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("WorkshopId")
    private Long mWorkshopId;
    @SerializedName("YearEstablish")
    private Long mYearEstablish;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getAboutWorkshop() {
        return mAboutWorkshop;
    }

    public void setAboutWorkshop(String aboutWorkshop) {
        this.mAboutWorkshop = aboutWorkshop;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public String getAveragePriceRating() {
        return mAveragePriceRating;
    }

    public void setAveragePriceRating(String averagePriceRating) {
        this.mAveragePriceRating = averagePriceRating;
    }

    public String getEmirate() {
        return mEmirate;
    }

    public void setEmirate(String emirate) {
        this.mEmirate = emirate;
    }

    public String getFrontDoorImage() {
        return mFrontDoorImage;
    }

    public void setFrontDoorImage(String frontDoorImage) {
        this.mFrontDoorImage = frontDoorImage;
    }

    public String getGarageLogo() {
        return mGarageLogo;
    }

    public void setGarageLogo(String garageLogo) {
        this.mGarageLogo = garageLogo;
    }

    public String getGarageName() {
        return mGarageName;
    }

    public void setGarageName(String garageName) {
        this.mGarageName = garageName;
    }

    /**
     * Returns the boxed value, which is null when the JSON had no "IsFavourite" key.
     */
    public Boolean getIsFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.mIsFavourite = isFavourite;
    }

    public Long getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(Long jobCategoryId) {
        this.mJobCategoryId = jobCategoryId;
    }

    public String getJobCategoryName() {
        return mJobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        this.mJobCategoryName = jobCategoryName;
    }

    public String getJobDescription() {
        return mJobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.mJobDescription = jobDescription;
    }

    public Long getJobId() {
        return mJobId;
    }

    public void setJobId(Long jobId) {
        this.mJobId = jobId;
    }

    public String getJobName() {
        return mJobName;
    }

    public void setJobName(String jobName) {
        this.mJobName = jobName;
    }

    public Long getJobSectionId() {
        return mJobSectionId;
    }

    public void setJobSectionId(Long jobSectionId) {
        this.mJobSectionId = jobSectionId;
    }

    public String getJobSectionName() {
        return mJobSectionName;
    }

    public void setJobSectionName(String jobSectionName) {
        this.mJobSectionName = jobSectionName;
    }

    public Long getJobSubCategoryId() {
        return mJobSubCategoryId;
    }

    public void setJobSubCategoryId(Long jobSubCategoryId) {
        this.mJobSubCategoryId = jobSubCategoryId;
    }

    public String getJobSubCategoryName() {
        return mJobSubCategoryName;
    }

    public void setJobSubCategoryName(String jobSubCategoryName) {
        this.mJobSubCategoryName = jobSubCategoryName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's state;
     * null when the JSON had no "Jobimages" key.
     */
    public List<Object> getJobimages() {
        return mJobimages;
    }

    /**
     * Keeps the given list reference as is, so later changes to that list show through this
     * object.
     */
    public void setJobimages(List<Object> jobimages) {
        this.mJobimages = jobimages;
    }

    public Double getMinimumServiceAmount() {
        return mMinimumServiceAmount;
    }

    public void setMinimumServiceAmount(Double minimumServiceAmount) {
        this.mMinimumServiceAmount = minimumServiceAmount;
    }

    public Long getNOOfdaysLabourWarranty() {
        return mNOOfdaysLabourWarranty;
    }

    public void setNOOfdaysLabourWarranty(Long nOOfdaysLabourWarranty) {
        this.mNOOfdaysLabourWarranty = nOOfdaysLabourWarranty;
    }

    public Object getOBCustomerRating() {
        return mOBCustomerRating;
    }

    public void setOBCustomerRating(Object oBCustomerRating) {
        this.mOBCustomerRating = oBCustomerRating;
    }

    public Long getPackageId() {
        return mPackageId;
    }

    public void setPackageId(Long packageId) {
        this.mPackageId = packageId;
    }

    public Object getPackageName() {
        return mPackageName;
    }

    public void setPackageName(Object packageName) {
        this.mPackageName = packageName;
    }

    public Double getPickDropAmount() {
        return mPickDropAmount;
    }

    public void setPickDropAmount(Double pickDropAmount) {
        this.mPickDropAmount = pickDropAmount;
    }

    public Long getPromoCodeId() {
        return mPromoCodeId;
    }

    public void setPromoCodeId(Long promoCodeId) {
        this.mPromoCodeId = promoCodeId;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String promoCodeName) {
        this.mPromoCodeName = promoCodeName;
    }

    public Object getPromoFlag() {
        return mPromoFlag;
    }

    public void setPromoFlag(Object promoFlag) {
        this.mPromoFlag = promoFlag;
    }

    public String getReceptionAreaImage() {
        return mReceptionAreaImage;
    }

    public void setReceptionAreaImage(String receptionAreaImage) {
        this.mReceptionAreaImage = receptionAreaImage;
    }

    public String getServiceBayAreaImage() {
        return mServiceBayAreaImage;
    }

    public void setServiceBayAreaImage(String serviceBayAreaImage) {
        this.mServiceBayAreaImage = serviceBayAreaImage;
    }

    public Double getServiceCost() {
        return mServiceCost;
    }

    public void setServiceCost(Double serviceCost) {
        this.mServiceCost = serviceCost;
    }

    public Object getUserFeedback() {
        return mUserFeedback;
    }

    public void setUserFeedback(Object userFeedback) {
        this.mUserFeedback = userFeedback;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public Long getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(Long workshopId) {
        this.mWorkshopId = workshopId;
    }

    public Long getYearEstablish() {
        return mYearEstablish;
    }

    public void setYearEstablish(Long yearEstablish) {
        this.mYearEstablish = yearEstablish;
    }

}
