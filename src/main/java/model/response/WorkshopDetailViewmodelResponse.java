/*
 * Holds the detail of one workshop job as it arrives in JSON and lets it travel between Android
 * components inside a Parcel. Gson fills the private fields through the keys named in the
 * SerializedName annotations, so every scalar, amounts, ratings, ids and flags included, is kept
 * as a String and must be parsed by the caller. writeToParcel and the protected Parcel constructor
 * are a matched pair that must handle the fields in one identical sequence. CREATOR is the entry
 * point the platform uses to call that constructor, which in turn hands the promo list to
 * RequestQuotePromocodeList.CREATOR.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A mutable bean: the public no-argument constructor serves Gson and plain callers, and no field
 * has an initial value, so any key missing from the JSON leaves its field null.
 */
public class WorkshopDetailViewmodelResponse implements Parcelable {
    /**
     * Each annotation gives the exact JSON key; renaming the Java field is harmless, but a key
     * that no longer matches the server leaves the field null without any error.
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
     * Kept as text even though it reads as a rating; parse it before any arithmetic or comparison.
     */
    @SerializedName("AveragePriceRating")
    private String mAveragePriceRating;
    @SerializedName("Emirate")
    private String mEmirate;
    /**
     * The three image fields hold whatever string the JSON gives; this class does not load or
     * validate them.
     */
    @SerializedName("FrontDoorImage")
    private String mFrontDoorImage;
    @SerializedName("GarageLogo")
    private String mGarageLogo;
    @SerializedName("GarageName")
    private String mGarageName;
    /**
     * A flag carried as a String, not a boolean, so tests against it must compare the text form
     * the server sends.
     */
    @SerializedName("IsFavourite")
    private String mIsFavourite;
    @SerializedName("IsHomeInstallationProvide")
    private String mIsHomeInstallationProvide;
    @SerializedName("JobCategoryId")
    private String mJobCategoryId;
    @SerializedName("JobCategoryName")
    private String mJobCategoryName;
    @SerializedName("JobDescription")
    private String mJobDescription;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("JobName")
    private String mJobName;
    @SerializedName("JobSectionId")
    private String mJobSectionId;
    @SerializedName("JobSectionName")
    private String mJobSectionName;
    @SerializedName("JobSubCategoryId")
    private String mJobSubCategoryId;
    @SerializedName("JobSubCategoryName")
    private String mJobSubCategoryName;
    /**
     * Amounts such as this one, PickDropAmount and ServiceCost are Strings; a null or non-numeric
     * value will throw if passed to a number parser.
     */
    @SerializedName("MinimumServiceAmount")
    private String mMinimumServiceAmount;
    /**
     * The key keeps its underscore and mixed case while the field name drops the underscore, so
     * the two must be edited separately.
     */
    @SerializedName("NO_OfdaysLabourWarranty")
    private String mNOOfdaysLabourWarranty;
    @SerializedName("OBCustomerRating")
    private String mOBCustomerRating;
    @SerializedName("PackageId")
    private String mPackageId;
    @SerializedName("PackageName")
    private String mPackageName;
    @SerializedName("PickDropAmount")
    private String mPickDropAmount;
    @SerializedName("PromoCodeId")
    private String mPromoCodeId;
    @SerializedName("PromoCodeName")
    private String mPromoCodeName;
    /**
     * Kept as a String next to PromoCodeId and PromoCodeName; nothing in this class ties the three
     * together or checks them against PromocodeList.
     */
    @SerializedName("PromoFlag")
    private String mPromoFlag;
    @SerializedName("ReceptionAreaImage")
    private String mReceptionAreaImage;
    @SerializedName("ServiceBayAreaImage")
    private String mServiceBayAreaImage;
    @SerializedName("ServiceCost")
    private String mServiceCost;
    @SerializedName("UserFeedback")
    private String mUserFeedback;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("WorkshopId")
    private String mWorkshopId;
    @SerializedName("YearEstablish")
    private String mYearEstablish;
    /**
     * Unlike the fields above, this one has no m prefix, yet it is still parcelled, and it is
     * written second rather than in its declaration position.
     */
    @SerializedName("Distance")
    private String Distance;
    /**
     * Null when the key is absent; an empty JSON array yields an empty list instead.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages;

    /**
     * The element type must be Parcelable with its own CREATOR, because writeTypedList and
     * createTypedArrayList below depend on it.
     */
    @SerializedName("PromocodeList")
    private List<RequestQuotePromocodeList> PromocodeList;

    public String getDistance() {
        return Distance;
    }

    /**
     * Accepts null, which writeString and readString carry through unchanged.
     */
    public void setDistance(String distance) {
        Distance = distance;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object
     * too.
     */
    public List<String> getJobimages() {
        return Jobimages;
    }

    /**
     * Keeps the given reference; later changes to that list show up here.
     */
    public void setJobimages(List<String> jobimages) {
        this.Jobimages = jobimages;
    }

    /**
     * Same sharing as getJobimages: the live list is returned.
     */
    public List<RequestQuotePromocodeList> getPromocodeList() {
        return PromocodeList;
    }

    public void setPromocodeList(List<RequestQuotePromocodeList> promocodeList) {
        PromocodeList = promocodeList;
    }

    /**
     * Returns the "$id" value as received; nothing here checks its format.
     */
    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getAboutWorkshop() {
        return mAboutWorkshop;
    }

    public void setAboutWorkshop(String mAboutWorkshop) {
        this.mAboutWorkshop = mAboutWorkshop;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String mArea) {
        this.mArea = mArea;
    }

    public String getAveragePriceRating() {
        return mAveragePriceRating;
    }

    public void setAveragePriceRating(String mAveragePriceRating) {
        this.mAveragePriceRating = mAveragePriceRating;
    }

    public String getEmirate() {
        return mEmirate;
    }

    public void setEmirate(String mEmirate) {
        this.mEmirate = mEmirate;
    }

    public String getFrontDoorImage() {
        return mFrontDoorImage;
    }

    public void setFrontDoorImage(String mFrontDoorImage) {
        this.mFrontDoorImage = mFrontDoorImage;
    }

    public String getGarageLogo() {
        return mGarageLogo;
    }

    public void setGarageLogo(String mGarageLogo) {
        this.mGarageLogo = mGarageLogo;
    }

    public String getGarageName() {
        return mGarageName;
    }

    public void setGarageName(String mGarageName) {
        this.mGarageName = mGarageName;
    }

    public String getIsFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(String mIsFavourite) {
        this.mIsFavourite = mIsFavourite;
    }

    public String getIsHomeInstallationProvide() {
        return mIsHomeInstallationProvide;
    }

    public void setIsHomeInstallationProvide(String mIsHomeInstallationProvide) {
        this.mIsHomeInstallationProvide = mIsHomeInstallationProvide;
    }

    public String getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(String mJobCategoryId) {
        this.mJobCategoryId = mJobCategoryId;
    }

    public String getJobCategoryName() {
        return mJobCategoryName;
    }

    public void setJobCategoryName(String mJobCategoryName) {
        this.mJobCategoryName = mJobCategoryName;
    }

    public String getJobDescription() {
        return mJobDescription;
    }

    public void setJobDescription(String mJobDescription) {
        this.mJobDescription = mJobDescription;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String mJobId) {
        this.mJobId = mJobId;
    }

    public String getJobName() {
        return mJobName;
    }

    public void setJobName(String mJobName) {
        this.mJobName = mJobName;
    }

    public String getJobSectionId() {
        return mJobSectionId;
    }

    public void setJobSectionId(String mJobSectionId) {
        this.mJobSectionId = mJobSectionId;
    }

    public String getJobSectionName() {
        return mJobSectionName;
    }

    public void setJobSectionName(String mJobSectionName) {
        this.mJobSectionName = mJobSectionName;
    }

    public String getJobSubCategoryId() {
        return mJobSubCategoryId;
    }

    public void setJobSubCategoryId(String mJobSubCategoryId) {
        this.mJobSubCategoryId = mJobSubCategoryId;
    }

    public String getJobSubCategoryName() {
        return mJobSubCategoryName;
    }

    public void setJobSubCategoryName(String mJobSubCategoryName) {
        this.mJobSubCategoryName = mJobSubCategoryName;
    }

    public String getMinimumServiceAmount() {
        return mMinimumServiceAmount;
    }

    public void setMinimumServiceAmount(String mMinimumServiceAmount) {
        this.mMinimumServiceAmount = mMinimumServiceAmount;
    }

    public String getNOOfdaysLabourWarranty() {
        return mNOOfdaysLabourWarranty;
    }

    public void setNOOfdaysLabourWarranty(String mNOOfdaysLabourWarranty) {
        this.mNOOfdaysLabourWarranty = mNOOfdaysLabourWarranty;
    }

    public String getOBCustomerRating() {
        return mOBCustomerRating;
    }

    public void setOBCustomerRating(String mOBCustomerRating) {
        this.mOBCustomerRating = mOBCustomerRating;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String mPackageId) {
        this.mPackageId = mPackageId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getPickDropAmount() {
        return mPickDropAmount;
    }

    public void setPickDropAmount(String mPickDropAmount) {
        this.mPickDropAmount = mPickDropAmount;
    }

    public String getPromoCodeId() {
        return mPromoCodeId;
    }

    public void setPromoCodeId(String mPromoCodeId) {
        this.mPromoCodeId = mPromoCodeId;
    }

    public String getPromoCodeName() {
        return mPromoCodeName;
    }

    public void setPromoCodeName(String mPromoCodeName) {
        this.mPromoCodeName = mPromoCodeName;
    }

    public String getPromoFlag() {
        return mPromoFlag;
    }

    public void setPromoFlag(String mPromoFlag) {
        this.mPromoFlag = mPromoFlag;
    }

    public String getReceptionAreaImage() {
        return mReceptionAreaImage;
    }

    public void setReceptionAreaImage(String mReceptionAreaImage) {
        this.mReceptionAreaImage = mReceptionAreaImage;
    }

    public String getServiceBayAreaImage() {
        return mServiceBayAreaImage;
    }

    public void setServiceBayAreaImage(String mServiceBayAreaImage) {
        this.mServiceBayAreaImage = mServiceBayAreaImage;
    }

    public String getServiceCost() {
        return mServiceCost;
    }

    public void setServiceCost(String mServiceCost) {
        this.mServiceCost = mServiceCost;
    }

    public String getUserFeedback() {
        return mUserFeedback;
    }

    public void setUserFeedback(String mUserFeedback) {
        this.mUserFeedback = mUserFeedback;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(String mWorkshopId) {
        this.mWorkshopId = mWorkshopId;
    }

    public String getYearEstablish() {
        return mYearEstablish;
    }

    public void setYearEstablish(String mYearEstablish) {
        this.mYearEstablish = mYearEstablish;
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit default
     * constructor.
     */
    public WorkshopDetailViewmodelResponse() {
    }

    /**
     * The write sequence here is the contract: the Parcel constructor must read the same fields in
     * the same order, since a Parcel carries no field names and a mismatch shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // Distance is second on the wire even though it is declared near the end; keep it here and
        // second in the constructor too.
        dest.writeString(this.Distance);
        dest.writeString(this.mAboutWorkshop);
        dest.writeString(this.mAddress);
        dest.writeString(this.mArea);
        dest.writeString(this.mAveragePriceRating);
        dest.writeString(this.mEmirate);
        dest.writeString(this.mFrontDoorImage);
        dest.writeString(this.mGarageLogo);
        dest.writeString(this.mGarageName);
        dest.writeString(this.mIsFavourite);
        dest.writeString(this.mIsHomeInstallationProvide);
        dest.writeString(this.mJobCategoryId);
        dest.writeString(this.mJobCategoryName);
        dest.writeString(this.mJobDescription);
        dest.writeString(this.mJobId);
        dest.writeString(this.mJobName);
        dest.writeString(this.mJobSectionId);
        dest.writeString(this.mJobSectionName);
        dest.writeString(this.mJobSubCategoryId);
        dest.writeString(this.mJobSubCategoryName);
        dest.writeString(this.mMinimumServiceAmount);
        dest.writeString(this.mNOOfdaysLabourWarranty);
        dest.writeString(this.mOBCustomerRating);
        dest.writeString(this.mPackageId);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mPickDropAmount);
        dest.writeString(this.mPromoCodeId);
        dest.writeString(this.mPromoCodeName);
        dest.writeString(this.mPromoFlag);
        dest.writeString(this.mReceptionAreaImage);
        dest.writeString(this.mServiceBayAreaImage);
        dest.writeString(this.mServiceCost);
        dest.writeString(this.mUserFeedback);
        dest.writeString(this.mUserId);
        dest.writeString(this.mWorkshopId);
        // Last of the String fields; any new String field must be added at the matching position
        // in both methods.
        dest.writeString(this.mYearEstablish);
        // The two lists go last; writeStringList records a null list with a marker so it can be
        // told apart from an empty one.
        dest.writeStringList(this.Jobimages);
        // Writes the list size and then each element through its own writeToParcel; a null list is
        // also marked.
        dest.writeTypedList(this.PromocodeList);
    }

    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it, and is reached through
     * CREATOR, so it stays protected.
     */
    protected WorkshopDetailViewmodelResponse(Parcel in) {
        this.m$id = in.readString();
        // Second read, matching Distance as the second write.
        this.Distance = in.readString();
        this.mAboutWorkshop = in.readString();
        this.mAddress = in.readString();
        this.mArea = in.readString();
        this.mAveragePriceRating = in.readString();
        this.mEmirate = in.readString();
        this.mFrontDoorImage = in.readString();
        this.mGarageLogo = in.readString();
        this.mGarageName = in.readString();
        this.mIsFavourite = in.readString();
        this.mIsHomeInstallationProvide = in.readString();
        this.mJobCategoryId = in.readString();
        this.mJobCategoryName = in.readString();
        this.mJobDescription = in.readString();
        this.mJobId = in.readString();
        this.mJobName = in.readString();
        this.mJobSectionId = in.readString();
        this.mJobSectionName = in.readString();
        this.mJobSubCategoryId = in.readString();
        this.mJobSubCategoryName = in.readString();
        this.mMinimumServiceAmount = in.readString();
        this.mNOOfdaysLabourWarranty = in.readString();
        this.mOBCustomerRating = in.readString();
        this.mPackageId = in.readString();
        this.mPackageName = in.readString();
        this.mPickDropAmount = in.readString();
        this.mPromoCodeId = in.readString();
        this.mPromoCodeName = in.readString();
        this.mPromoFlag = in.readString();
        this.mReceptionAreaImage = in.readString();
        this.mServiceBayAreaImage = in.readString();
        this.mServiceCost = in.readString();
        this.mUserFeedback = in.readString();
        this.mUserId = in.readString();
        this.mWorkshopId = in.readString();
        this.mYearEstablish = in.readString();
        // Returns null when a null list was written and a fresh ArrayList otherwise.
        this.Jobimages = in.createStringArrayList();
        // Uses the element class's CREATOR to rebuild each promo entry, so if
        // RequestQuotePromocodeList changes its own parcel layout, this list follows it.
        this.PromocodeList = in.createTypedArrayList(RequestQuotePromocodeList.CREATOR);
    }

    /**
     * Zero means no file descriptors are among the parcelled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field by the exact name CREATOR when unparcelling;
     * renaming or removing it makes reading the object from an Intent or Bundle fail.
     */
    public static final Creator<WorkshopDetailViewmodelResponse> CREATOR = new Creator<WorkshopDetailViewmodelResponse>() {
        @Override
        public WorkshopDetailViewmodelResponse createFromParcel(Parcel source) {
            return new WorkshopDetailViewmodelResponse(source);
        }

        @Override
        public WorkshopDetailViewmodelResponse[] newArray(int size) {
            return new WorkshopDetailViewmodelResponse[size];
        }
    };
}
