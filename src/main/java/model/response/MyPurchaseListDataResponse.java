/*
 * Holds one entry of the "Data" list inside MyPurchaseListResponse, filled by Gson from JSON and
 * carried between Android components in a Parcel. Gson maps each JSON key to a field through its
 * @SerializedName annotation, and every value except the job image list is kept as a String
 * exactly as received, with no parsing, defaults or validation. writeToParcel and the Parcel
 * constructor are a matched pair that walk the same fixed field order, and CREATOR calls that
 * constructor whenever the framework rebuilds an object from a Parcel.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPurchaseListDataResponse implements Parcelable{

    /**
     * Gson matches JSON keys to the annotation value exactly and case-sensitively, so the key must
     * keep the spelling "NoOfExipryMonth" the server uses. Renaming the Java field alone leaves
     * the mapping intact, but changing the annotation string makes this field stay null after
     * parsing.
     */
    @SerializedName("NoOfExipryMonth")
    private String NoOfExipryMonth;

    public String getNoOfExipryMonth() {
        return NoOfExipryMonth;
    }

    public void setNoOfExipryMonth(String noOfExipryMonth) {
        this.NoOfExipryMonth = noOfExipryMonth;
    }

    /**
     * The JSON key "$id" is mapped here. It can be read and written through two accessor pairs,
     * getM$id/setM$id and get$id/set$id further down, and both pairs reach this one field.
     */
    @SerializedName("$id")
    private String m$id;

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    @SerializedName("WorkShopAddress")
    private String WorkShopAddress;

    public String getWorkShopAddress() {
        return WorkShopAddress;
    }

    public void setWorkShopAddress(String workShopAddress) {
        this.WorkShopAddress = workShopAddress;
    }

    @SerializedName("WorkShopArea")
    private String WorkShopArea;

    public String getWorkShopArea() {
        return WorkShopArea;
    }

    public void setWorkShopArea(String workShopArea) {
        this.WorkShopArea = workShopArea;
    }

    @SerializedName("WorkShopEmirate")
    private String WorkShopEmirate;

    public String getWorkShopEmirate() {
        return WorkShopEmirate;
    }

    public void setWorkShopEmirate(String workShopEmirate) {
        this.WorkShopEmirate = workShopEmirate;
    }

    @SerializedName("JobDescription")
    private String JobDescription;

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    /**
     * Like the other numeric-looking values in this class, points arrive and stay as text. A
     * missing key leaves the field null rather than "0", so any arithmetic has to convert the
     * string and handle null first.
     */
    @SerializedName("DebitOBPoints")
    private String DebitOBPoints;

    public String getDebitOBPoints() {
        return DebitOBPoints;
    }

    public void setDebitOBPoints(String debitOBPoints) {
        DebitOBPoints = debitOBPoints;
    }

    /**
     * This is the only field that is not a plain String. It is parceled with writeStringList and
     * read back with createStringArrayList, so its element type must stay String for those calls
     * to match.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages;

    public List<String> getJobimages() {
        return Jobimages;
    }

    public void setJobimages(List<String> jobimages) {
        this.Jobimages = jobimages;
    }

    @SerializedName("TotalQuantity")
    private String TotalQuantity;

    public String getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.TotalQuantity = totalQuantity;
    }

    @SerializedName("YearEstablish")
    private String YearEstablish;

    public String getYearEstablish() {
        return YearEstablish;
    }

    public void setYearEstablish(String yearEstablish) {
        YearEstablish = yearEstablish;
    }

    @SerializedName("AboutWorkshop")
    private String AboutWorkshop;

    public String getAboutWorkshop() {
        return AboutWorkshop;
    }

    public void setAboutWorkshop(String aboutWorkshop) {
        AboutWorkshop = aboutWorkshop;
    }

    @SerializedName("FrontDoorImage")
    private String FrontDoorImage;

    public String getFrontDoorImage() {
        return FrontDoorImage;
    }

    public void setFrontDoorImage(String frontDoorImage) {
        FrontDoorImage = frontDoorImage;
    }

    @SerializedName("ReceptionAreaImage")
    private String ReceptionAreaImage;

    public String getReceptionAreaImage() {
        return ReceptionAreaImage;
    }

    public void setReceptionAreaImage(String receptionAreaImage) {
        ReceptionAreaImage = receptionAreaImage;
    }

    @SerializedName("ServiceBayAreaImage")
    private String ServiceBayAreaImage;

    public String getServiceBayAreaImage() {
        return ServiceBayAreaImage;
    }

    public void setServiceBayAreaImage(String serviceBayAreaImage) {
        ServiceBayAreaImage = serviceBayAreaImage;
    }

    @SerializedName("FeedbackText")
    private String FeedbackText;

    public String getFeedbackText() {
        return FeedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        FeedbackText = feedbackText;
    }

    @SerializedName("FeedbackRating")
    private String FeedbackRating;

    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
    }

    /**
     * Flag-like values such as this one are stored as the raw string sent by the server. A
     * comparison against "true" or "1" has to match that exact text, because nothing here converts
     * it to a boolean.
     */
    @SerializedName("IsInstallation")
    private String IsInstallation;

    public String getIsInstallation() {
        return IsInstallation;
    }

    public void setIsInstallation(String isInstallation) {
        IsInstallation = isInstallation;
    }

    @SerializedName("PromoCodeName")
    private String PromoCodeName;

    public String getPromoCodeName() {
        return PromoCodeName;
    }

    public void setPromoCodeName( String promoCodeName ) {
        PromoCodeName = promoCodeName;
    }

    @SerializedName("VATAmount")
    private String VATAmount;

    public String getVATAmount() {
        return VATAmount;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed to assign the field.
     * Without it the line would only assign the parameter to itself.
     */
    public void setVATAmount(String VATAmount) {
        this.VATAmount = VATAmount;
    }

    @SerializedName("TotalCourierCharges")
    private String TotalCourierCharges;

    public String getTotalCourierCharges() {
        return TotalCourierCharges;
    }

    public void setTotalCourierCharges(String totalCourierCharges) {
        TotalCourierCharges = totalCourierCharges;
    }

    @SerializedName("AreaName")
    private String AreaName;

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        this.AreaName = areaName;
    }

    @SerializedName("EmirateName")
    private String EmirateName;

    public String getEmirateName() {
        return EmirateName;
    }

    public void setEmirateName(String emirateName) {
        this.EmirateName = emirateName;
    }

    @SerializedName("Address")
    private String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }


    /**
     * The keys "OBCreditsEarned" and "ObCreditEarned" (mapped further down) are distinct JSON keys
     * held in separate fields. Gson fills only the one whose exact key is present, and both are
     * written to and read from the Parcel independently.
     */
    @SerializedName("OBCreditsEarned")
    private String OBCreditsEarned;

    public String getOBCreditsEarned() {
        return OBCreditsEarned;
    }

    public void setOBCreditsEarned(String OBCreditsEarned) {
        this.OBCreditsEarned = OBCreditsEarned;
    }

    @SerializedName("IsAlreadyFeedback")
    private String IsAlreadyFeedback;

    public String getIsAlreadyFeedback() {
        return IsAlreadyFeedback;
    }

    public void setIsAlreadyFeedback(String IsAlreadyFeedback) {
        this.IsAlreadyFeedback = IsAlreadyFeedback;
    }

    @SerializedName("CarModelId")
    private String CarModelId;

    public String getCarModelId() {
        return CarModelId;
    }

    public void setCarModelId(String carModelId) {
        this.CarModelId = carModelId;
    }

    /**
     * The JSON key "CompanyLogo" is exposed only through getWorkshopLogo and setWorkshopLogo
     * below. Code looking for a getCompanyLogo accessor will not find one.
     */
    @SerializedName("CompanyLogo")
    private String CompanyLogo;

    public String getWorkshopLogo() {
        return CompanyLogo;
    }

    public void setWorkshopLogo(String workshopLogo) {
        this.CompanyLogo = workshopLogo;
    }

    @SerializedName("CarModel")
    private String CarModel;

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        this.CarModel = carModel;
    }

    @SerializedName("UsedRedemption")
    private String UsedRedemption;

    public String getUsedRedemption() {
        return UsedRedemption;
    }

    public void setUsedRedemption(String usedRedemption) {
        UsedRedemption = usedRedemption;
    }

    @SerializedName("PackageAmount")
    private String PackageAmount;

    public String getPackageAmount() {
        return PackageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        PackageAmount = packageAmount;
    }

    /**
     * This is a second accessor pair over the same m$id field that getM$id and setM$id use. A
     * value set through either pair is visible through the other.
     */
    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        m$id = $id;
    }



    /**
     * The m-prefixed fields from here on are the first group written to the Parcel, immediately
     * after m$id. Their order in writeToParcel follows this declaration order, unlike the
     * unprefixed fields above.
     */
    @SerializedName("CarId")
    private String mCarId;
    @SerializedName("CategoryName")
    private String mCategoryName;
    @SerializedName("Comment")
    private String mComment;
    @SerializedName("Counter")
    private String mCounter;
    @SerializedName("CustomerId")
    private String mCustomerId;
    @SerializedName("ExpiryDate")
    private String mExpiryDate;
    @SerializedName("Id")
    private String mId;
    @SerializedName("IsAnnualPackage")
    private String mIsAnnualPackage;
    @SerializedName("JobCategoryId")
    private String mJobCategoryId;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("JobSection")
    private String mJobSection;
    @SerializedName("JobSectionId")
    private String mJobSectionId;
    @SerializedName("LastRedeemedOn")
    private String mLastRedeemedOn;
    @SerializedName("NoofRedemption")
    private String mNoofRedemption;
    @SerializedName("ObCreditEarned")
    private String mObCreditEarned;
    @SerializedName("PackageName")
    private String mPackageName;
    @SerializedName("PlateNo")
    private String mPlateNo;
    @SerializedName("PurchaseOn")
    private String mPurchaseOn;
    @SerializedName("RefNumber")
    private String mRefNumber;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("SubCategoryId")
    private String mSubCategoryId;
    @SerializedName("SubCategoryName")
    private String mSubCategoryName;
    @SerializedName("WorkshopId")
    private String mWorkshopId;
    @SerializedName("WorkshopName")
    private String mWorkshopName;
    @SerializedName("WorkshopUserId")
    private String mWorkshopUserId;

    public String getCarId() {
        return mCarId;
    }

    public void setCarId(String carId) {
        mCarId = carId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getCounter() {
        return mCounter;
    }

    public void setCounter(String counter) {
        mCounter = counter;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        mExpiryDate = expiryDate;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsAnnualPackage() {
        return mIsAnnualPackage;
    }

    public void setIsAnnualPackage(String isAnnualPackage) {
        mIsAnnualPackage = isAnnualPackage;
    }

    public String getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        mJobCategoryId = jobCategoryId;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    public String getJobSection() {
        return mJobSection;
    }

    public void setJobSection(String jobSection) {
        mJobSection = jobSection;
    }

    public String getJobSectionId() {
        return mJobSectionId;
    }

    public void setJobSectionId(String jobSectionId) {
        mJobSectionId = jobSectionId;
    }

    public String getLastRedeemedOn() {
        return mLastRedeemedOn;
    }

    public void setLastRedeemedOn(String lastRedeemedOn) {
        mLastRedeemedOn = lastRedeemedOn;
    }

    public String getNoofRedemption() {
        return mNoofRedemption;
    }

    public void setNoofRedemption(String noofRedemption) {
        mNoofRedemption = noofRedemption;
    }

    public String getObCreditEarned() {
        return mObCreditEarned;
    }

    public void setObCreditEarned(String obCreditEarned) {
        mObCreditEarned = obCreditEarned;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getPlateNo() {
        return mPlateNo;
    }

    public void setPlateNo(String plateNo) {
        mPlateNo = plateNo;
    }

    public String getPurchaseOn() {
        return mPurchaseOn;
    }

    public void setPurchaseOn(String purchaseOn) {
        mPurchaseOn = purchaseOn;
    }

    public String getRefNumber() {
        return mRefNumber;
    }

    public void setRefNumber(String refNumber) {
        mRefNumber = refNumber;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        mSubCategoryId = subCategoryId;
    }

    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        mSubCategoryName = subCategoryName;
    }

    public String getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(String workshopId) {
        mWorkshopId = workshopId;
    }

    public String getWorkshopName() {
        return mWorkshopName;
    }

    public void setWorkshopName(String workshopName) {
        mWorkshopName = workshopName;
    }

    public String getWorkshopUserId() {
        return mWorkshopUserId;
    }

    public void setWorkshopUserId(String workshopUserId) {
        mWorkshopUserId = workshopUserId;
    }

    /**
     * Gson and manual construction both start here, and every field stays null until it is set
     * from JSON or through a setter.
     */
    public MyPurchaseListDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        dest.writeString(this.mCarId);
        dest.writeString(this.mCategoryName);
        dest.writeString(this.mComment);
        dest.writeString(this.mCounter);
        dest.writeString(this.mCustomerId);
        dest.writeString(this.mExpiryDate);
        dest.writeString(this.mId);
        dest.writeString(this.mIsAnnualPackage);
        dest.writeString(this.mJobCategoryId);
        dest.writeString(this.mJobId);
        dest.writeString(this.mJobSection);
        dest.writeString(this.mJobSectionId);
        dest.writeString(this.mLastRedeemedOn);
        dest.writeString(this.mNoofRedemption);
        dest.writeString(this.mObCreditEarned);
        dest.writeString(this.mPackageName);
        dest.writeString(this.mPlateNo);
        dest.writeString(this.mPurchaseOn);
        dest.writeString(this.mRefNumber);
        dest.writeString(this.mStatus);
        dest.writeString(this.mSubCategoryId);
        dest.writeString(this.mSubCategoryName);
        dest.writeString(this.mWorkshopId);
        dest.writeString(this.mWorkshopName);
        dest.writeString(this.mWorkshopUserId);
        // After the m-prefixed group come the unprefixed fields, written in this sequence rather
        // than their declaration order. The constructor mirrors this exact sequence, starting from
        // PackageAmount.
        dest.writeString(this.PackageAmount);
        dest.writeString(this.UsedRedemption);
        dest.writeString(this.CompanyLogo);
        dest.writeString(this.CarModel);
        dest.writeString(this.CarModelId);
        dest.writeString(this.IsAlreadyFeedback);
        dest.writeString(this.OBCreditsEarned);
        dest.writeString(this.Address);
        dest.writeString(this.AreaName);
        dest.writeString(this.EmirateName);
        dest.writeString(this.IsInstallation);
        dest.writeString(this.PromoCodeName);
        dest.writeString(this.VATAmount);
        dest.writeString(this.TotalCourierCharges);
        dest.writeString(this.FeedbackText);
        dest.writeString(this.FeedbackRating);
        dest.writeString(this.YearEstablish);
        dest.writeString(this.AboutWorkshop);
        dest.writeString(this.FrontDoorImage);
        dest.writeString(this.ReceptionAreaImage);
        dest.writeString(this.ServiceBayAreaImage);
        dest.writeString(this.TotalQuantity);
        dest.writeString(this.DebitOBPoints);
        // writeStringList records a length followed by each element, or a negative length marker
        // when the list is null. createStringArrayList turns that marker back into null, so a
        // missing image list does not become an empty list.
        dest.writeStringList(this.Jobimages);
        dest.writeString(this.JobDescription);
        dest.writeString(this.WorkShopAddress);
        dest.writeString(this.WorkShopArea);
        dest.writeString(this.WorkShopEmirate);
        // NoOfExipryMonth is the last field written. Adding a new field at the end of both this
        // method and the constructor keeps every existing position unchanged.
        dest.writeString(this.NoOfExipryMonth);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR instead of calling it directly.
     */
    protected MyPurchaseListDataResponse(Parcel in) {
        this.m$id = in.readString();
        this.mCarId = in.readString();
        this.mCategoryName = in.readString();
        this.mComment = in.readString();
        this.mCounter = in.readString();
        this.mCustomerId = in.readString();
        this.mExpiryDate = in.readString();
        this.mId = in.readString();
        this.mIsAnnualPackage = in.readString();
        this.mJobCategoryId = in.readString();
        this.mJobId = in.readString();
        this.mJobSection = in.readString();
        this.mJobSectionId = in.readString();
        this.mLastRedeemedOn = in.readString();
        this.mNoofRedemption = in.readString();
        this.mObCreditEarned = in.readString();
        this.mPackageName = in.readString();
        this.mPlateNo = in.readString();
        this.mPurchaseOn = in.readString();
        this.mRefNumber = in.readString();
        this.mStatus = in.readString();
        this.mSubCategoryId = in.readString();
        this.mSubCategoryName = in.readString();
        this.mWorkshopId = in.readString();
        this.mWorkshopName = in.readString();
        this.mWorkshopUserId = in.readString();
        this.PackageAmount = in.readString();
        this.UsedRedemption = in.readString();
        this.CompanyLogo = in.readString();
        this.CarModel = in.readString();
        this.CarModelId = in.readString();
        this.IsAlreadyFeedback = in.readString();
        this.OBCreditsEarned = in.readString();
        this.Address = in.readString();
        this.AreaName = in.readString();
        this.EmirateName = in.readString();
        this.IsInstallation = in.readString();
        this.PromoCodeName = in.readString();
        this.VATAmount = in.readString();
        this.TotalCourierCharges = in.readString();
        this.FeedbackText = in.readString();
        this.FeedbackRating = in.readString();
        this.YearEstablish = in.readString();
        this.AboutWorkshop = in.readString();
        this.FrontDoorImage = in.readString();
        this.ReceptionAreaImage = in.readString();
        this.ServiceBayAreaImage = in.readString();
        this.TotalQuantity = in.readString();
        this.DebitOBPoints = in.readString();
        // This is the read side of writeStringList. It returns a new ArrayList of the stored
        // strings, or null if a null list was written.
        this.Jobimages = in.createStringArrayList();
        this.JobDescription = in.readString();
        this.WorkShopAddress = in.readString();
        this.WorkShopArea = in.readString();
        this.WorkShopEmirate = in.readString();
        this.NoOfExipryMonth = in.readString();
    }

    /**
     * The Android framework finds this field by its name, CREATOR, when it unparcels the object.
     * Renaming it or making it non-static breaks reading from Intents and Bundles, even though
     * compilation still succeeds.
     */
    public static final Creator<MyPurchaseListDataResponse> CREATOR = new Creator<MyPurchaseListDataResponse>() {
        @Override
        public MyPurchaseListDataResponse createFromParcel(Parcel source) {
            return new MyPurchaseListDataResponse(source);
        }

        @Override
        public MyPurchaseListDataResponse[] newArray(int size) {
            return new MyPurchaseListDataResponse[size];
        }
    };
}
