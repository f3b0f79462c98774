/*
 * Holds one purchased-item record from a server JSON reply. Gson fills the private fields by their
 * serialized keys, and the object then travels between Android components as a Parcel. Every value
 * is kept as a String except the image list, so amounts, quantities, flags and ratings must be
 * parsed by callers. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them; adding, removing or reordering a field in one method but not the other shifts every
 * later value. The getters and setters are plain field access with no checks.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson matches JSON keys to the string in each SerializedName annotation, not to the Java field
 * name. A field can be renamed freely, but its annotation text must match the server key exactly,
 * spelling included.
 */
public class MyPurchaseItemsDataResponse implements Parcelable {
    /**
     * The JSON key is the literal text "$id"; the field name m$id is legal Java because $ is a
     * valid identifier character.
     */
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Amount")
    private String mAmount;
    @SerializedName("CategoryName")
    private String mCategoryName;
    @SerializedName("CustomerPackageJobId")
    private String mCustomerPackageJobId;
    @SerializedName("Id")
    private String mId;
    @SerializedName("IsPurchased")
    private String mIsPurchased;
    @SerializedName("JobCategoryId")
    private String mJobCategoryId;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("JobName")
    private String mJobName;
    @SerializedName("JobSection")
    private String mJobSection;
    @SerializedName("JobSectionId")
    private String mJobSectionId;
    @SerializedName("JobSubCategory")
    private String mJobSubCategory;
    /**
     * The key spelling PromoPercentange is part of the wire format. Correcting it in the
     * annotation would stop Gson from filling this field; the same holds for CourierReferenveNo
     * and WrkshopLogo below.
     */
    @SerializedName("PromoPercentange")
    private String mPromoPercentange;
    @SerializedName("PromoSectionId")
    private String mPromoSectionId;
    @SerializedName("Promocode")
    private String mPromocode;
    @SerializedName("Qty")
    private String mQty;
    @SerializedName("RefNumber")
    private String mRefNumber;
    @SerializedName("SubCategoryId")
    private String mSubCategoryId;
    @SerializedName("WorkshopId")
    private String mWorkshopId;
    @SerializedName("WorkshopName")
    private String mWorkshopName;
    /**
     * From here on the fields drop the m prefix. This has no effect on Gson, since the key still
     * comes from the annotation.
     */
    @SerializedName("IsAlreadyFeedback")
    private String IsAlreadyFeedback;
    @SerializedName("WorkshopUserId")
    private String WorkshopUserId;
    @SerializedName("Status")
    private String Status;
    @SerializedName("CourierReferenveNo")
    private String CourierReferenveNo;
    @SerializedName("FeedbackText")
    private String FeedbackText;
    @SerializedName("FeedbackRating")
    private String FeedbackRating;
    /**
     * When the object is built through the public constructor, this starts as an empty list. If
     * the JSON lacks the Jobimages key, readers get an empty list rather than null. The Parcel
     * constructor replaces it with whatever was written, which is null if a null list was written.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages = new ArrayList<>();
    @SerializedName("WorkshopEmirateName")
    private String WorkshopEmirateName;
    @SerializedName("WorkshopJobId")
    private String WorkshopJobId;
    @SerializedName("WorkshopJobName")
    private String WorkshopJobName;
    @SerializedName("WorkshopNO_OfdaysLabourWarranty")
    private String WorkshopNO_OfdaysLabourWarranty;
    @SerializedName("JobDescription")
    private String JobDescription;

    @SerializedName("WorkshopAddress")
    private String WorkshopAddress;
    @SerializedName("WrkshopLogo")
    private String WrkshopLogo;
    @SerializedName("WorkshopYearEstablish")
    private String WorkshopYearEstablish;
    @SerializedName("AboutWorkshop")
    private String AboutWorkshop;
    @SerializedName("WorkshopFrontDoorImage")
    private String WorkshopFrontDoorImage;
    @SerializedName("WorkshopReceptionAreaImage")
    private String WorkshopReceptionAreaImage;
    @SerializedName("WorkshopServiceBayAreaImage")
    private String WorkshopServiceBayAreaImage;


    /**
     * Gson uses this no-arg constructor, so field initializers run. Every field is null until set,
     * except Jobimages.
     */
    public MyPurchaseItemsDataResponse() {
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel: 38 readString calls plus one list
     * read, in the same order as the writes. A String written as null reads back as null.
     */
    protected MyPurchaseItemsDataResponse(Parcel in) {
        m$id = in.readString();
        mAmount = in.readString();
        mCategoryName = in.readString();
        mCustomerPackageJobId = in.readString();
        mId = in.readString();
        mIsPurchased = in.readString();
        mJobCategoryId = in.readString();
        mJobId = in.readString();
        mJobName = in.readString();
        mJobSection = in.readString();
        mJobSectionId = in.readString();
        mJobSubCategory = in.readString();
        mPromoPercentange = in.readString();
        mPromoSectionId = in.readString();
        mPromocode = in.readString();
        mQty = in.readString();
        mRefNumber = in.readString();
        mSubCategoryId = in.readString();
        mWorkshopId = in.readString();
        mWorkshopName = in.readString();
        IsAlreadyFeedback = in.readString();
        WorkshopUserId = in.readString();
        Status = in.readString();
        CourierReferenveNo = in.readString();
        FeedbackText = in.readString();
        FeedbackRating = in.readString();
        // The image list sits between FeedbackRating and WorkshopEmirateName in both methods.
        // createStringArrayList pairs with writeStringList and yields null when a null list was
        // written.
        Jobimages = in.createStringArrayList();
        WorkshopEmirateName = in.readString();
        WorkshopJobId = in.readString();
        WorkshopJobName = in.readString();
        WorkshopNO_OfdaysLabourWarranty = in.readString();
        JobDescription = in.readString();
        WorkshopAddress = in.readString();
        WrkshopLogo = in.readString();
        WorkshopYearEstablish = in.readString();
        AboutWorkshop = in.readString();
        WorkshopFrontDoorImage = in.readString();
        WorkshopReceptionAreaImage = in.readString();
        WorkshopServiceBayAreaImage = in.readString();

    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling. This happens for
     * a single extra and when MyPurchaseItemsResponse rebuilds its Data list through
     * createTypedArrayList.
     */
    public static final Creator<MyPurchaseItemsDataResponse> CREATOR = new Creator<MyPurchaseItemsDataResponse>() {
        @Override
        public MyPurchaseItemsDataResponse createFromParcel(Parcel in) {
            return new MyPurchaseItemsDataResponse(in);
        }

        @Override
        public MyPurchaseItemsDataResponse[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, for the framework to
            // fill.
            return new MyPurchaseItemsDataResponse[size];
        }
    };

    public String getWrkshopLogo() {
        return WrkshopLogo;
    }

    public void setWrkshopLogo(String wrkshopLogo) {
        WrkshopLogo = wrkshopLogo;
    }

    public String getWorkshopYearEstablish() {
        return WorkshopYearEstablish;
    }

    public void setWorkshopYearEstablish(String workshopYearEstablish) {
        WorkshopYearEstablish = workshopYearEstablish;
    }

    public String getAboutWorkshop() {
        return AboutWorkshop;
    }

    public void setAboutWorkshop(String aboutWorkshop) {
        AboutWorkshop = aboutWorkshop;
    }

    public String getWorkshopFrontDoorImage() {
        return WorkshopFrontDoorImage;
    }

    public void setWorkshopFrontDoorImage(String workshopFrontDoorImage) {
        WorkshopFrontDoorImage = workshopFrontDoorImage;
    }

    public String getWorkshopReceptionAreaImage() {
        return WorkshopReceptionAreaImage;
    }

    public void setWorkshopReceptionAreaImage(String workshopReceptionAreaImage) {
        WorkshopReceptionAreaImage = workshopReceptionAreaImage;
    }

    public String getWorkshopServiceBayAreaImage() {
        return WorkshopServiceBayAreaImage;
    }

    public void setWorkshopServiceBayAreaImage(String workshopServiceBayAreaImage) {
        WorkshopServiceBayAreaImage = workshopServiceBayAreaImage;
    }

    public String getWorkshopAddress() {
        return WorkshopAddress;
    }

    public void setWorkshopAddress(String workshopAddress) {
        WorkshopAddress = workshopAddress;
    }

    public String getWorkshopEmirateName() {
        return WorkshopEmirateName;
    }

    public void setWorkshopEmirateName(String workshopEmirateName) {
        WorkshopEmirateName = workshopEmirateName;
    }

    public String getWorkshopJobId() {
        return WorkshopJobId;
    }

    public void setWorkshopJobId(String workshopJobId) {
        WorkshopJobId = workshopJobId;
    }

    public String getWorkshopJobName() {
        return WorkshopJobName;
    }

    public void setWorkshopJobName(String workshopJobName) {
        WorkshopJobName = workshopJobName;
    }

    public String getWorkshopNO_OfdaysLabourWarranty() {
        return WorkshopNO_OfdaysLabourWarranty;
    }

    public void setWorkshopNO_OfdaysLabourWarranty(String workshopNO_OfdaysLabourWarranty) {
        WorkshopNO_OfdaysLabourWarranty = workshopNO_OfdaysLabourWarranty;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<String> getJobimages() {
        return Jobimages;
    }

    /**
     * Stores the given reference as is. A null list is accepted and is written as a null list by
     * writeToParcel.
     */
    public void setJobimages(List<String> jobimages) {
        Jobimages = jobimages;
    }

    public String getCourierReferenveNo() {
        return CourierReferenveNo;
    }

    public void setCourierReferenveNo(String courierReferenveNo) {
        CourierReferenveNo = courierReferenveNo;
    }

    public String getFeedbackText() {
        return FeedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        FeedbackText = feedbackText;
    }

    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsAlreadyFeedback() {
        return IsAlreadyFeedback;
    }

    public void setIsAlreadyFeedback(String isAlreadyFeedback) {
        IsAlreadyFeedback = isAlreadyFeedback;
    }

    public String getWorkshopUserId() {
        return WorkshopUserId;
    }

    public void setWorkshopUserId(String workshopUserId) {
        WorkshopUserId = workshopUserId;
    }

    /**
     * Returns the raw "$id" text from the reply, unchanged.
     */
    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        m$id = $id;
    }

    /**
     * The amount stays text as received. A caller that adds or compares amounts must convert it
     * first, and must handle null or non-numeric text itself.
     */
    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String Amount) {
        mAmount = Amount;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String CategoryName) {
        mCategoryName = CategoryName;
    }

    public String getCustomerPackageJobId() {
        return mCustomerPackageJobId;
    }

    public void setCustomerPackageJobId(String CustomerPackageJobId) {
        mCustomerPackageJobId = CustomerPackageJobId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String Id) {
        mId = Id;
    }

    /**
     * The flag is text, so checks must compare strings in whatever form the server sends them.
     */
    public String getIsPurchased() {
        return mIsPurchased;
    }

    public void setIsPurchased(String IsPurchased) {
        mIsPurchased = IsPurchased;
    }

    public String getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(String JobCategoryId) {
        mJobCategoryId = JobCategoryId;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String JobId) {
        mJobId = JobId;
    }

    public String getJobName() {
        return mJobName;
    }

    public void setJobName(String JobName) {
        mJobName = JobName;
    }

    public String getJobSection() {
        return mJobSection;
    }

    public void setJobSection(String JobSection) {
        mJobSection = JobSection;
    }

    public String getJobSectionId() {
        return mJobSectionId;
    }

    public void setJobSectionId(String JobSectionId) {
        mJobSectionId = JobSectionId;
    }

    public String getJobSubCategory() {
        return mJobSubCategory;
    }

    public void setJobSubCategory(String JobSubCategory) {
        mJobSubCategory = JobSubCategory;
    }

    public String getPromoPercentange() {
        return mPromoPercentange;
    }

    public void setPromoPercentange(String PromoPercentange) {
        mPromoPercentange = PromoPercentange;
    }

    public String getPromoSectionId() {
        return mPromoSectionId;
    }

    public void setPromoSectionId(String PromoSectionId) {
        mPromoSectionId = PromoSectionId;
    }

    public String getPromocode() {
        return mPromocode;
    }

    public void setPromocode(String Promocode) {
        mPromocode = Promocode;
    }

    /**
     * Quantity is text as well. Arithmetic on it needs parsing, and a missing key leaves it null.
     */
    public String getQty() {
        return mQty;
    }

    public void setQty(String Qty) {
        mQty = Qty;
    }

    public String getRefNumber() {
        return mRefNumber;
    }

    public void setRefNumber(String RefNumber) {
        mRefNumber = RefNumber;
    }

    public String getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(String SubCategoryId) {
        mSubCategoryId = SubCategoryId;
    }

    public String getWorkshopId() {
        return mWorkshopId;
    }

    public void setWorkshopId(String WorkshopId) {
        mWorkshopId = WorkshopId;
    }

    public String getWorkshopName() {
        return mWorkshopName;
    }

    public void setWorkshopName(String WorkshopName) {
        mWorkshopName = WorkshopName;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. Each write must stay in step with the read order in the
     * Parcel constructor; a new field has to go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(m$id);
        parcel.writeString(mAmount);
        parcel.writeString(mCategoryName);
        parcel.writeString(mCustomerPackageJobId);
        parcel.writeString(mId);
        parcel.writeString(mIsPurchased);
        parcel.writeString(mJobCategoryId);
        parcel.writeString(mJobId);
        parcel.writeString(mJobName);
        parcel.writeString(mJobSection);
        parcel.writeString(mJobSectionId);
        parcel.writeString(mJobSubCategory);
        parcel.writeString(mPromoPercentange);
        parcel.writeString(mPromoSectionId);
        parcel.writeString(mPromocode);
        parcel.writeString(mQty);
        parcel.writeString(mRefNumber);
        parcel.writeString(mSubCategoryId);
        parcel.writeString(mWorkshopId);
        parcel.writeString(mWorkshopName);
        parcel.writeString(IsAlreadyFeedback);
        parcel.writeString(WorkshopUserId);
        parcel.writeString(Status);
        parcel.writeString(CourierReferenveNo);
        parcel.writeString(FeedbackText);
        parcel.writeString(FeedbackRating);
        // writeStringList writes a count followed by each string, or -1 for a null list, which
        // createStringArrayList turns back into null.
        parcel.writeStringList(Jobimages);
        parcel.writeString(WorkshopEmirateName);
        parcel.writeString(WorkshopJobId);
        parcel.writeString(WorkshopJobName);
        parcel.writeString(WorkshopNO_OfdaysLabourWarranty);
        parcel.writeString(JobDescription);
        parcel.writeString(WorkshopAddress);
        parcel.writeString(WrkshopLogo);
        parcel.writeString(WorkshopYearEstablish);
        parcel.writeString(AboutWorkshop);
        parcel.writeString(WorkshopFrontDoorImage);
        parcel.writeString(WorkshopReceptionAreaImage);
        parcel.writeString(WorkshopServiceBayAreaImage);

    }
}
