/*
 * Holds one workshop or job row from a search reply: Gson fills the fields from JSON by the keys
 * in the @SerializedName annotations, and plain getters and setters expose them. The same object
 * can cross Android component boundaries as a Parcelable, where writeToParcel and the Parcel
 * constructor must move the fields in one identical order, and CREATOR ties the two together.
 * Almost every value, including prices, flags, coordinates and counts, is kept as a String exactly
 * as the server sends it. createPlaceholderRows builds ten rows that carry only a JobName label.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both Serializable and Parcelable, so an instance can go into an Intent or Bundle
 * either way. The Parcel path moves only the fields named in writeToParcel. Java serialization
 * writes every non-transient field, including PromocodeList, so that list's element type must be
 * serializable as well.
 */
public class SearchWorkShopDataResponse implements Serializable, Parcelable
{
    /**
     * Each annotation string must match the server's JSON key character for character, including
     * the odd spellings further down. The Java field can be renamed freely, but changing the
     * string leaves the field null after parsing, with no error.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("AboutWorkshop")
    private String mAboutWorkshop;
    @SerializedName("Address")
    private String mAddress;
    @SerializedName("Area")
    private String mArea;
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
     * Flags such as IsFavourite, PromoFlag, IsPickUpDrop and IsFirstPurchase are Strings, not
     * booleans, so their meaning depends on whatever text the server sends; nothing in this class
     * interprets them.
     */
    @SerializedName("IsFavourite")
    private String mIsFavourite;
    @SerializedName("NO_OfdaysLabourWarranty")
    private String mNOOfdaysLabourWarranty;
    @SerializedName("OBCustomerRating")
    private String mOBCustomerRating;
    @SerializedName("PackageId")
    private String mPackageId;
    @SerializedName("PackageName")
    private String mPackageName;
    @SerializedName("PromoFlag")
    private String mPromoFlag;
    @SerializedName("ReceptionAreaImage")
    private String mReceptionAreaImage;
    @SerializedName("ServiceBayAreaImage")
    private String mServiceBayAreaImage;
    @SerializedName("ServiceCost")
    private String mServiceCost;
    /**
     * Gson builds this list with UserFeedbackDataResponse elements. writeToParcel sends it with
     * writeList, so each element goes through Parcel.writeValue and, being only Serializable,
     * through Java serialization.
     */
    @SerializedName("UserFeedback")
    private ArrayList<UserFeedbackDataResponse> mUserFeedback;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("WorkshopId")
    private String mWorkshopId;
    @SerializedName("YearEstablish")
    private String mYearEstablish;

    @SerializedName("JobName")
    private String JobName;
    @SerializedName("JobId")
    private String JobId;

    @SerializedName("MinimumServiceAmount")
    private String MinimumServiceAmount;

    @SerializedName("PickDropAmount")
    private String PickDropAmount;

    @SerializedName("JobDescription")
    private String JobDescription;

    /**
     * Jobimages and CarType are List<String>, so the Parcel code uses writeStringList and
     * createStringArrayList for them. A null list is written as null and comes back null.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages;

    @SerializedName("PromoCodeId")
    private String PromoCodeId;

    @SerializedName("PromoCodeName")
    private String PromoCodeName;

    /**
     * In the shown code only Gson or the Parcel constructor fill this list.
     */
    @SerializedName("PromocodeList")
    private ArrayList<PromocodeListResponse> PromocodeList;

    @SerializedName("Longitude")
    private String Longitude;

    @SerializedName("Latitude")
    private String Latitude;

    @SerializedName("IsHomeInstallationProvide")
    private String IsHomeInstallationProvide;

    /**
     * IsCheck and selected carry no annotation, so Gson matches them only by the field names
     * themselves. Both default to false and are the only primitive fields; each is written to the
     * Parcel as one byte.
     */
    private boolean IsCheck;

    @SerializedName("CourierCharges")
    private String CourierCharges;

    /**
     * selected is kept apart from IsCheck. Each has its own accessor pair (isSelected/setSelected
     * versus isCheck/setCheck) and its own byte in the Parcel, and the selected byte is written
     * first.
     */
    private boolean selected;

    @SerializedName("ObPercentValue")
    private String ObPercentValue;

    @SerializedName("MessageCounter")
    private String MessageCounter;

    /**
     * VAT, Distance and the cost and amount fields are text. Nothing here parses them, so a caller
     * doing arithmetic must deal with null or non-numeric values itself.
     */
    @SerializedName("VAT")
    private String VAT;

    @SerializedName("Distance")
    private String Distance;

    @SerializedName("IsAannual")
    private String IsAannual;

    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    @SerializedName("NoofRedemption")
    private String NoofRedemption;

    @SerializedName("FreeDelivery")
    private String FreeDelivery;

    @SerializedName("ActualServiceCost")
    private String ActualServiceCost;

    @SerializedName("IsFirstPurchase")
    private String IsFirstPurchase;

    @SerializedName("IsFirstPurchsePointActive")
    private String IsFirstPurchsePointActive;

    @SerializedName("FirstPurchasePoint")
    private String FirstPurchasePoint;

    @SerializedName("IsPickUpDrop")
    private String IsPickUpDrop;

    @SerializedName("NoOfExipryMonth")
    private String NoOfExipryMonth;

    @SerializedName("CarType")
    private List<String> CarType;

    public String getNoOfExipryMonth() {
        return NoOfExipryMonth;
    }

    public void setNoOfExipryMonth(String noOfExipryMonth) {
        NoOfExipryMonth = noOfExipryMonth;
    }

    public String getIsPickUpDrop() {
        return IsPickUpDrop;
    }

    public void setIsPickUpDrop(String isPickUpDrop) {
        IsPickUpDrop = isPickUpDrop;
    }

    public String getIsFirstPurchase() {
        return IsFirstPurchase;
    }

    public void setIsFirstPurchase(String isFirstPurchase) {
        IsFirstPurchase = isFirstPurchase;
    }

    public String getIsFirstPurchsePointActive() {
        return IsFirstPurchsePointActive;
    }

    public void setIsFirstPurchsePointActive(String isFirstPurchsePointActive) {
        IsFirstPurchsePointActive = isFirstPurchsePointActive;
    }

    public String getFirstPurchasePoint() {
        return FirstPurchasePoint;
    }

    public void setFirstPurchasePoint(String firstPurchasePoint) {
        FirstPurchasePoint = firstPurchasePoint;
    }

    public String getActualServiceCost() {
        return ActualServiceCost;
    }

    public void setActualServiceCost(String actualServiceCost) {
        ActualServiceCost = actualServiceCost;
    }



    public String getFreeDelivery() {
        return FreeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        FreeDelivery = freeDelivery;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object. The same
     * holds for getJobimages, getmUserFeedback and getPromocodeList.
     */
    public List<String> getCarType() {
        return CarType;
    }

    public void setCarType(List<String> carType) {
        CarType = carType;
    }

    public String getIsAannual() {
        return IsAannual;
    }

    public void setIsAannual(String isAannual) {
        IsAannual = isAannual;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getNoofRedemption() {
        return NoofRedemption;
    }

    public void setNoofRedemption(String noofRedemption) {
        NoofRedemption = noofRedemption;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getVAT() {
        return VAT;
    }

    public void setVAT(String VAT) {
        this.VAT = VAT;
    }

    public String getMessageCounter() {
        return MessageCounter;
    }

    public void setMessageCounter(String messageCounter) {
        MessageCounter = messageCounter;
    }



    public String getObPercentValue() {
        return ObPercentValue;
    }

    public void setObPercentValue(String obPercentValue) {
        ObPercentValue = obPercentValue;
    }

    public String getCourierCharges() {
        return CourierCharges;
    }

    public void setCourierCharges(String courierCharges) {
        CourierCharges = courierCharges;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIsHomeInstallationProvide() {
        return IsHomeInstallationProvide;
    }

    public void setIsHomeInstallationProvide(String isHomeInstallationProvide) {
        IsHomeInstallationProvide = isHomeInstallationProvide;
    }

    public boolean isCheck() {
        return IsCheck;
    }

    public void setCheck(boolean check) {
        IsCheck = check;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public List<String> getJobimages() {
        return Jobimages;
    }

    public void setJobimages(List<String> jobimages) {
        Jobimages = jobimages;
    }

    public String getMinimumServiceAmount() {
        return MinimumServiceAmount;
    }

    public void setMinimumServiceAmount(String minimumServiceAmount) {
        MinimumServiceAmount = minimumServiceAmount;
    }

    public String getPickDropAmount() {
        return PickDropAmount;
    }

    public void setPickDropAmount(String pickDropAmount) {
        PickDropAmount = pickDropAmount;
    }

    /**
     * get$id and set$id keep the $ from the JSON key; $ is a legal character in Java identifiers,
     * so these names compile as written.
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

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    /**
     * Named getmUserFeedback, keeping the field's m prefix, unlike the other getters.
     */
    public ArrayList<UserFeedbackDataResponse> getmUserFeedback() {
        return mUserFeedback;
    }

    public void setmUserFeedback(ArrayList<UserFeedbackDataResponse> mUserFeedback) {
        this.mUserFeedback = mUserFeedback;
    }

    public String getPromoCodeId() {
        return PromoCodeId;
    }

    public void setPromoCodeId(String promoCodeId) {
        PromoCodeId = promoCodeId;
    }

    public String getPromoCodeName() {
        return PromoCodeName;
    }

    public void setPromoCodeName(String promoCodeName) {
        PromoCodeName = promoCodeName;
    }

    /**
     * Sets only JobName. Every other field stays null and both booleans stay false. Used to build
     * the placeholder rows in createPlaceholderRows.
     */
    public SearchWorkShopDataResponse(String jobName)
    {
        this.JobName=jobName;
    }
    /**
     * Sets only the feedback list; every other field stays null and both booleans stay false.
     */
    public SearchWorkShopDataResponse(ArrayList<UserFeedbackDataResponse> mUserFeedback)
    {
        this.mUserFeedback = mUserFeedback;

    }

    public ArrayList<PromocodeListResponse> getPromocodeList() {
        return PromocodeList;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor, which is what the
        // CONTENTS_FILE_DESCRIPTOR bit would announce.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.m$id);
        dest.writeString(this.JobName);
        dest.writeString(this.JobId);
        dest.writeString(this.PromoCodeId);
        dest.writeString(this.PromoCodeName);
        dest.writeString(this.mAboutWorkshop);
        dest.writeString(this.mAddress);
        dest.writeString(this.mArea);
        dest.writeString(this.mAveragePriceRating);
        dest.writeString(this.mEmirate);
        dest.writeString(this.mFrontDoorImage);
        dest.writeString(this.mGarageLogo);
        dest.writeString(this.mGarageName);
        dest.writeString(this.mIsFavourite);
        dest.writeString(this.mNOOfdaysLabourWarranty);
        dest.writeString(this.mOBCustomerRating);
        dest.writeString(this.mPackageId);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mPromoFlag);
        dest.writeString(this.mReceptionAreaImage);
        dest.writeString(this.mServiceBayAreaImage);
        dest.writeString(this.mServiceCost);
        dest.writeList(this.mUserFeedback);
        dest.writeString(this.mUserId);
        dest.writeString(this.mWorkshopId);
        dest.writeString(this.mYearEstablish);
        dest.writeString(this.MinimumServiceAmount);
        dest.writeString(this.PickDropAmount);
        dest.writeString(this.JobDescription);
        dest.writeStringList(this.Jobimages);
        dest.writeList(this.PromocodeList);
        dest.writeString(this.Longitude);
        dest.writeString(this.Latitude);
        dest.writeString(this.IsHomeInstallationProvide);
        dest.writeString(this.CourierCharges);
        dest.writeString(this.ObPercentValue);
        dest.writeString(this.MessageCounter);
        dest.writeString(this.VAT);
        dest.writeString(this.Distance);
        dest.writeString(this.IsAannual);
        dest.writeString(this.ExpiryDate);
        dest.writeString(this.NoofRedemption);
        dest.writeString(this.FreeDelivery);
        dest.writeString(this.ActualServiceCost);
        dest.writeString(this.IsFirstPurchase);
        dest.writeString(this.IsFirstPurchsePointActive);
        dest.writeString(this.FirstPurchasePoint);
        dest.writeString(this.IsPickUpDrop);
        dest.writeString(this.NoOfExipryMonth);
        dest.writeStringList(this.CarType);
        // Booleans are written as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; CREATOR.createFromParcel is the
     * caller.
     */
    protected SearchWorkShopDataResponse(Parcel in)
    {
        this.m$id = in.readString();
        this.JobName = in.readString();
        this.JobId = in.readString();
        this.PromoCodeId = in.readString();
        this.PromoCodeName = in.readString();
        this.mAboutWorkshop = in.readString();
        this.mAddress = in.readString();
        this.mArea = in.readString();
        this.mAveragePriceRating = in.readString();
        this.mEmirate = in.readString();
        this.mFrontDoorImage = in.readString();
        this.mGarageLogo = in.readString();
        this.mGarageName = in.readString();
        this.mIsFavourite = in.readString();
        this.mNOOfdaysLabourWarranty = in.readString();
        this.mOBCustomerRating = in.readString();
        this.mPackageId = in.readString();
        this.mPackageName = in.readString();
        this.mPromoFlag = in.readString();
        this.mReceptionAreaImage = in.readString();
        this.mServiceBayAreaImage = in.readString();
        this.mServiceCost = in.readString();
        // A fresh ArrayList is made first because readList only appends into an existing list. As
        // a result the field holds a list after unparcelling, not null.
        this.mUserFeedback = new ArrayList<UserFeedbackDataResponse>();
        // The element class's loader is passed so readList can resolve UserFeedbackDataResponse
        // when the Parcel is read.
        in.readList(this.mUserFeedback, UserFeedbackDataResponse.class.getClassLoader());
        this.mUserId = in.readString();
        this.mWorkshopId = in.readString();
        this.mYearEstablish = in.readString();
        this.MinimumServiceAmount = in.readString();
        this.PickDropAmount = in.readString();
        this.JobDescription = in.readString();
        // createStringArrayList is the counterpart of writeStringList and returns a new ArrayList
        // of the strings.
        this.Jobimages = in.createStringArrayList();
        this.PromocodeList = new ArrayList<PromocodeListResponse>();
        in.readList(this.PromocodeList, PromocodeListResponse.class.getClassLoader());
        this.Longitude = in.readString();
        this.Latitude = in.readString();
        this.IsHomeInstallationProvide = in.readString();
        this.CourierCharges = in.readString();
        this.ObPercentValue = in.readString();
        this.MessageCounter = in.readString();
        this.VAT = in.readString();
        this.Distance = in.readString();
        this.IsAannual = in.readString();
        this.ExpiryDate = in.readString();
        this.NoofRedemption = in.readString();
        this.FreeDelivery = in.readString();
        this.ActualServiceCost = in.readString();
        this.IsFirstPurchase = in.readString();
        this.IsFirstPurchsePointActive = in.readString();
        this.FirstPurchasePoint = in.readString();
        this.IsPickUpDrop = in.readString();
        this.NoOfExipryMonth = in.readString();
        this.CarType = in.createStringArrayList();
        this.selected = in.readByte() != 0;
        this.IsCheck = in.readByte() != 0;
    }

    /**
     * Gson uses this no-argument constructor when building instances from JSON, so every field
     * starts null or false before the annotated keys are applied.
     */
    public SearchWorkShopDataResponse() {}

    /**
     * Android looks up this public static field named CREATOR to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray makes typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<SearchWorkShopDataResponse> CREATOR = new Parcelable.Creator<SearchWorkShopDataResponse>()
    {
        @Override
        public SearchWorkShopDataResponse createFromParcel(Parcel source)
        {
            return new SearchWorkShopDataResponse(source);
        }

        @Override
        public SearchWorkShopDataResponse[] newArray(int size) {
            return new SearchWorkShopDataResponse[size];
        }
    };

    /**
     * Builds exactly ten rows with the JobName-only constructor, so every other field is null.
     * Start zero numbers differently from other values: start 0 gives labels "1" through "10",
     * start 20 gives "20" through "29", and start 5 gives "5" through "14". No bound is checked,
     * so start -3 gives "-3" through "6".
     */
    public static List<SearchWorkShopDataResponse> createPlaceholderRows(int start) {
        List<SearchWorkShopDataResponse> rows = new ArrayList<SearchWorkShopDataResponse>();

        // Create 10 rows
        for (int i = 0; i < 10; i++) {
            // Concatenating with "" turns the int into its decimal text. The start == 0 branch
            // adds 1 so the first batch counts from 1 instead of 0.
            rows.add(new SearchWorkShopDataResponse(start == 0 ? "" + (start + 1 + i) : "" + (start + i)));
        }
        return rows;
    }
}
