/*
 * Holds one search result for a workshop offering a job: workshop identity and images, location,
 * ratings, prices, warranty, promo details and the job itself, as Gson maps them from a JSON
 * object. Each @SerializedName key ties a JSON name to an m-prefixed field, and the getters and
 * setters only read and write those fields, with no checks or conversion. It implements
 * Serializable rather than Parcelable, so it moves through Java serialization, and it is the
 * element type of the Data list in SearchProductsResponse.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, so whatever Gson puts into the Object-typed fields must
 * itself be serializable for that to succeed.
 */
public class SearchProductsDataResponse
        implements Serializable {

    @SerializedName("$id")
    private String m$id;
    @SerializedName("AboutWorkshop")
    private String mAboutWorkshop;
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Area")
    private String mArea;
    /**
     * Numbers use boxed Long, so a key that is absent or null in the JSON leaves the field null;
     * unboxing such a getter result, as in long id = getAreaId(), then throws
     * NullPointerException.
     */
    @SerializedName("AreaId")
    private Long mAreaId;
    /**
     * Unlike OBCustomerRating, which is a Long, this rating is kept as text.
     */
    @SerializedName("AveragePriceRating")
    private String mAveragePriceRating;
    @SerializedName("CustomerJobCount")
    private Long mCustomerJobCount;
    /**
     * Double, so fractional distances such as 2.75 are kept; a Long field in this class would
     * instead make Gson reject a fractional JSON value like 12.5, while accepting 12.0.
     */
    @SerializedName("Distance")
    private Double mDistance;
    @SerializedName("Emirate")
    private String mEmirate;
    @SerializedName("EmirateId")
    private Long mEmirateId;
    @SerializedName("FrontDoorImage")
    private String mFrontDoorImage;
    @SerializedName("GarageLogo")
    private String mGarageLogo;
    @SerializedName("GarageName")
    private String mGarageName;
    /**
     * Boolean flags are boxed too; a missing key gives null, which is neither true nor false, and
     * Boolean.TRUE.equals(getIsFavourite()) tests it without unboxing.
     */
    @SerializedName("IsFavourite")
    private Boolean mIsFavourite;
    @SerializedName("IsHomeInstallationProvide")
    private Boolean mIsHomeInstallationProvide;
    @SerializedName("JobDescription")
    private String mJobDescription;
    @SerializedName("JobId")
    private Long mJobId;
    @SerializedName("JobName")
    private String mJobName;
    /**
     * Gson fills this List with an ArrayList of the image strings.
     */
    @SerializedName("Jobimages")
    private List<String> mJobimages;
    /**
     * MinimumServiceAmount, PickDropAmount and ServiceCost are whole numbers held as Long, so no
     * fractional amount can be stored in them.
     */
    @SerializedName("MinimumServiceAmount")
    private Long mMinimumServiceAmount;
    /**
     * The JSON key has an underscore and different casing from the field name, so this annotation
     * is what links the two.
     */
    @SerializedName("NO_OfdaysLabourWarranty")
    private Long mNOOfdaysLabourWarranty;
    @SerializedName("OBCustomerRating")
    private Long mOBCustomerRating;
    @SerializedName("PackageId")
    private Long mPackageId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number Double, an object a LinkedTreeMap, and null stays null.
     */
    @SerializedName("PackageName")
    private Object mPackageName;
    @SerializedName("PickDropAmount")
    private Long mPickDropAmount;
    @SerializedName("PromoCodeId")
    private Long mPromoCodeId;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    /**
     * Also Object, so code reading the flag must check its runtime type before casting it.
     */
    @SerializedName("PromoFlag")
    private Object mPromoFlag;
    /**
     * List<Object> means each promo entry is an untyped Gson value, a map for each JSON object,
     * not a RequestQuotePromocodeList.
     */
    @SerializedName("PromocodeList")
    private List<Object> mPromocodeList;
    @SerializedName("ReceptionAreaImage")
    private String mReceptionAreaImage;
    @SerializedName("ServiceBayAreaImage")
    private String mServiceBayAreaImage;
    @SerializedName("ServiceCost")
    private Long mServiceCost;
    /**
     * Same Object mapping as PackageName; a JSON array here would arrive as an ArrayList.
     */
    @SerializedName("UserFeedback")
    private Object mUserFeedback;
    /**
     * UserId is a string while WorkshopId and the other ids are Long, so it is compared as text.
     */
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

    public void setAboutWorkshop(String AboutWorkshop) {
        this.mAboutWorkshop = AboutWorkshop;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String Address) {
        this.mAddress = Address;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String Area) {
        this.mArea = Area;
    }

    public Long getAreaId() {
        return mAreaId;
    }

    public void setAreaId(Long AreaId) {
        this.mAreaId = AreaId;
    }

    public String getAveragePriceRating() {
        return mAveragePriceRating;
    }

    public void setAveragePriceRating(String AveragePriceRating) {
        this.mAveragePriceRating = AveragePriceRating;
    }

    public Long getCustomerJobCount() {
        return mCustomerJobCount;
    }

    public void setCustomerJobCount(Long CustomerJobCount) {
        this.mCustomerJobCount = CustomerJobCount;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double Distance) {
        this.mDistance = Distance;
    }

    public String getEmirate() {
        return mEmirate;
    }

    public void setEmirate(String Emirate) {
        this.mEmirate = Emirate;
    }

    public Long getEmirateId() {
        return mEmirateId;
    }

    public void setEmirateId(Long EmirateId) {
        this.mEmirateId = EmirateId;
    }

    public String getFrontDoorImage() {
        return mFrontDoorImage;
    }

    public void setFrontDoorImage(String FrontDoorImage) {
        this.mFrontDoorImage = FrontDoorImage;
    }

    public String getGarageLogo() {
        return mGarageLogo;
    }

    public void setGarageLogo(String GarageLogo) {
        this.mGarageLogo = GarageLogo;
    }

    public String getGarageName() {
        return mGarageName;
    }

    public void setGarageName(String GarageName) {
        this.mGarageName = GarageName;
    }

    public Boolean getIsFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(Boolean IsFavourite) {
        this.mIsFavourite = IsFavourite;
    }

    public Boolean getIsHomeInstallationProvide() {
        return mIsHomeInstallationProvide;
    }

    public void setIsHomeInstallationProvide(Boolean IsHomeInstallationProvide) {
        this.mIsHomeInstallationProvide = IsHomeInstallationProvide;
    }

    public String getJobDescription() {
        return mJobDescription;
    }

    public void setJobDescription(String JobDescription) {
        this.mJobDescription = JobDescription;
    }

    public Long getJobId() {
        return mJobId;
    }

    public void setJobId(Long JobId) {
        this.mJobId = JobId;
    }

    public String getJobName() {
        return mJobName;
    }

    public void setJobName(String JobName) {
        this.mJobName = JobName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in anything sharing it.
     */
    public List<String> getJobimages() {
        return mJobimages;
    }

    /**
     * Stores the caller's list directly; later changes the caller makes to it are seen here.
     */
    public void setJobimages(List<String> Jobimages) {
        this.mJobimages = Jobimages;
    }

    public Long getMinimumServiceAmount() {
        return mMinimumServiceAmount;
    }

    public void setMinimumServiceAmount(Long MinimumServiceAmount) {
        this.mMinimumServiceAmount = MinimumServiceAmount;
    }

    public Long getNOOfdaysLabourWarranty() {
        return mNOOfdaysLabourWarranty;
    }

    public void setNOOfdaysLabourWarranty(Long NOOfdaysLabourWarranty) {
        this.mNOOfdaysLabourWarranty = NOOfdaysLabourWarranty;
    }

    public Long getOBCustomerRating() {
        return mOBCustomerRating;
    }

    public void setOBCustomerRating(Long OBCustomerRating) {
        this.mOBCustomerRating = OBCustomerRating;
    }

    public Long getPackageId() {
        return mPackageId;
    }

    public void setPackageId(Long PackageId) {
        this.mPackageId = PackageId;
    }

    /**
     * Callers get the untyped value Gson produced and must cast it to the type they expect.
     */
    public Object getPackageName() {
        return mPackageName;
    }

    public void setPackageName(Object PackageName) {
        this.mPackageName = PackageName;
    }

    public Long getPickDropAmount() {
        return mPickDropAmount;
    }

    public void setPickDropAmount(Long PickDropAmount) {
        this.mPickDropAmount = PickDropAmount;
    }

    public Long getPromoCodeId() {
        return mPromoCodeId;
    }

    public void setPromoCodeId(Long PromoCodeId) {
        this.mPromoCodeId = PromoCodeId;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String PromoCodeName) {
        this.mPromoCodeName = PromoCodeName;
    }

    public Object getPromoFlag() {
        return mPromoFlag;
    }

    public void setPromoFlag(Object PromoFlag) {
        this.mPromoFlag = PromoFlag;
    }

    /**
     * Same no-copy behavior as getJobimages.
     */
    public List<Object> getPromocodeList() {
        return mPromocodeList;
    }

    public void setPromocodeList(List<Object> PromocodeList) {
        this.mPromocodeList = PromocodeList;
    }

    public String getReceptionAreaImage() {
        return mReceptionAreaImage;
    }

    public void setReceptionAreaImage(String ReceptionAreaImage) {
        this.mReceptionAreaImage = ReceptionAreaImage;
    }

    public String getServiceBayAreaImage() {
        return mServiceBayAreaImage;
    }

    public void setServiceBayAreaImage(String ServiceBayAreaImage) {
        this.mServiceBayAreaImage = ServiceBayAreaImage;
    }

    public Long getServiceCost() {
        return mServiceCost;
    }

    public void setServiceCost(Long ServiceCost) {
        this.mServiceCost = ServiceCost;
    }

    public Object getUserFeedback() {
        return mUserFeedback;
    }

    public void setUserFeedback(Object UserFeedback) {
        this.mUserFeedback = UserFeedback;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String UserId) {
        this.mUserId = UserId;
    }

    public Long getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(Long WorkshopId) {
        this.mWorkshopId = WorkshopId;
    }

    public Long getYearEstablish() {
        return mYearEstablish;
    }

    public void setYearEstablish(Long YearEstablish) {
        this.mYearEstablish = YearEstablish;
    }
}
