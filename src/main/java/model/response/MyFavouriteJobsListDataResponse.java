/*
 * Holds one item of the Data list in MyFavouriteJobsListResponse as Gson fills it from JSON, with
 * each key bound to a field by its @SerializedName. It can be carried between Android components
 * either as a Parcel or through Java serialization. Every scalar is a String and Jobimages is the
 * only list. writeToParcel and the Parcel constructor must stay in lockstep, because a Parcel
 * carries no field names and values are matched purely by position. Each m-prefixed field has two
 * accessor pairs, one with the m and one without, and both read and write the same field.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes bytes written under the earlier shape fail to deserialize with
 * InvalidClassException.
 */
public class MyFavouriteJobsListDataResponse implements Serializable, Parcelable{

    /**
     * Gson matches the JSON key through this annotation, not the field name, so a field can be
     * renamed without affecting JSON parsing as long as the annotation value stays. Java
     * serialization, by contrast, does depend on field names.
     */
    @SerializedName("$id")
    private String m$id;
    /**
     * If the JSON holds a number or boolean for one of these String fields, Gson stores its text;
     * for example, a Cost of 150 arrives as "150", and callers must parse it themselves.
     */
    @SerializedName("Cost")
    private String mCost;
    @SerializedName("DateTime")
    private String mDateTime;
    @SerializedName("Detail")
    private String mDetail;
    @SerializedName("IsFavourite")
    private String mIsFavourite;
    @SerializedName("JobCategory")
    private String mJobCategory;
    @SerializedName("JobCategoryId")
    private String mJobCategoryId;
    @SerializedName("JobId")
    private String mJobId;
    @SerializedName("JobSectionId")
    private String mJobSectionId;
    @SerializedName("JobSectionName")
    private String mJobSectionName;
    @SerializedName("Name")
    private String mName;
    @SerializedName("PackageId")
    private String mPackageId;
    @SerializedName("PackageName")
    private String mPackageName;
    @SerializedName("SubCategory")
    private String mSubCategory;
    @SerializedName("SubCategoryId")
    private String mSubCategoryId;
    @SerializedName("UserId")
    private String mUserId;

    /**
     * In the Parcel, GarageLogo sits between mUserId and FrontDoorImage, although its accessors
     * are declared further down, next to CREATOR.
     */
    @SerializedName("GarageLogo")
    private String GarageLogo;

    @SerializedName("FrontDoorImage")
    private String FrontDoorImage;

    @SerializedName("ReceptionAreaImage")
    private String ReceptionAreaImage;

    @SerializedName("ServiceBayAreaImage")
    private String ServiceBayAreaImage;

    @SerializedName("WorkshopAboutText")
    private String WorkshopAboutText;

    @SerializedName("WorkshopEmirateName")
    private String WorkshopEmirateName;

    @SerializedName("WorkshopJobName")
    private String WorkshopJobName;
    @SerializedName("IsAnnual")
    private String IsAnnual;
    @SerializedName("NoOfRedemption")
    private String NoOfRedemption;
    @SerializedName("WorkshopId")
    private String WorkshopId;
    @SerializedName("WorkshopNO_OfdaysLabourWarranty")
    private String WorkshopNO_OfdaysLabourWarranty;

    @SerializedName("WorkshopName")
    private String WorkshopName;

    @SerializedName("WorkshopYearOfEstabish")
    private String WorkshopYearOfEstabish;

    @SerializedName("JobDescription")
    private String JobDescription;

    @SerializedName("NoOfExipryMonth")
    private String NoOfExipryMonth;

    /**
     * Starts as an empty list. Gson builds instances through the public no-argument constructor,
     * so this initializer runs and a response without a Jobimages key leaves the list empty rather
     * than null. An explicit JSON null, or setJobimages(null), still makes it null.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages = new ArrayList<>() ;

    /**
     * Fields without the m prefix have a single getter and setter pair; each returns or replaces
     * the field directly, with no checks or conversion.
     */
    public String getNoOfExipryMonth() {
        return NoOfExipryMonth;
    }

    public void setNoOfExipryMonth(String noOfExipryMonth) {
        NoOfExipryMonth = noOfExipryMonth;
    }

    public String getIsAnnual() {
        return IsAnnual;
    }

    public void setIsAnnual(String isAnnual) {
        IsAnnual = isAnnual;
    }

    public String getNoOfRedemption() {
        return NoOfRedemption;
    }

    public void setNoOfRedemption(String noOfRedemption) {
        NoOfRedemption = noOfRedemption;
    }

    public String getWorkshopId() {
        return WorkshopId;
    }

    public void setWorkshopId(String workshopId) {
        WorkshopId = workshopId;
    }

    /**
     * getM$id/setM$id and get$id/set$id all act on m$id. Likewise, every getmX/setmX pair below
     * shares its field with the getX/setX pair declared after CREATOR, so a value set through
     * either name is seen through both.
     */
    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public String getmCost() {
        return mCost;
    }

    public void setmCost(String mCost) {
        this.mCost = mCost;
    }

    public String getmDateTime() {
        return mDateTime;
    }

    public void setmDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    public String getmDetail() {
        return mDetail;
    }

    public void setmDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public String getmIsFavourite() {
        return mIsFavourite;
    }

    public void setmIsFavourite(String mIsFavourite) {
        this.mIsFavourite = mIsFavourite;
    }

    public String getmJobCategory() {
        return mJobCategory;
    }

    public void setmJobCategory(String mJobCategory) {
        this.mJobCategory = mJobCategory;
    }

    public String getmJobCategoryId() {
        return mJobCategoryId;
    }

    public void setmJobCategoryId(String mJobCategoryId) {
        this.mJobCategoryId = mJobCategoryId;
    }

    public String getmJobId() {
        return mJobId;
    }

    public void setmJobId(String mJobId) {
        this.mJobId = mJobId;
    }

    public String getmJobSectionId() {
        return mJobSectionId;
    }

    public void setmJobSectionId(String mJobSectionId) {
        this.mJobSectionId = mJobSectionId;
    }

    public String getmJobSectionName() {
        return mJobSectionName;
    }

    public void setmJobSectionName(String mJobSectionName) {
        this.mJobSectionName = mJobSectionName;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmPackageId() {
        return mPackageId;
    }

    public void setmPackageId(String mPackageId) {
        this.mPackageId = mPackageId;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getmSubCategory() {
        return mSubCategory;
    }

    public void setmSubCategory(String mSubCategory) {
        this.mSubCategory = mSubCategory;
    }

    public String getmSubCategoryId() {
        return mSubCategoryId;
    }

    public void setmSubCategoryId(String mSubCategoryId) {
        this.mSubCategoryId = mSubCategoryId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getFrontDoorImage() {
        return FrontDoorImage;
    }

    public void setFrontDoorImage(String frontDoorImage) {
        FrontDoorImage = frontDoorImage;
    }

    public String getReceptionAreaImage() {
        return ReceptionAreaImage;
    }

    public void setReceptionAreaImage(String receptionAreaImage) {
        ReceptionAreaImage = receptionAreaImage;
    }

    public String getServiceBayAreaImage() {
        return ServiceBayAreaImage;
    }

    public void setServiceBayAreaImage(String serviceBayAreaImage) {
        ServiceBayAreaImage = serviceBayAreaImage;
    }

    public String getWorkshopAboutText() {
        return WorkshopAboutText;
    }

    public void setWorkshopAboutText(String workshopAboutText) {
        WorkshopAboutText = workshopAboutText;
    }

    public String getWorkshopEmirateName() {
        return WorkshopEmirateName;
    }

    public void setWorkshopEmirateName(String workshopEmirateName) {
        WorkshopEmirateName = workshopEmirateName;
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

    public String getWorkshopName() {
        return WorkshopName;
    }

    public void setWorkshopName(String workshopName) {
        WorkshopName = workshopName;
    }

    public String getWorkshopYearOfEstabish() {
        return WorkshopYearOfEstabish;
    }

    public void setWorkshopYearOfEstabish(String workshopYearOfEstabish) {
        WorkshopYearOfEstabish = workshopYearOfEstabish;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this object and what
     * writeToParcel later sends.
     */
    public List<String> getJobimages() {
        return Jobimages;
    }

    /**
     * Stores the given reference as-is. If it is null, writeStringList records the list as absent
     * and the Parcel constructor restores it as null.
     */
    public void setJobimages(List<String> jobimages) {
        Jobimages = jobimages;
    }

    /**
     * Rebuilds an instance by reading 31 strings and then one string list, in exactly the order
     * writeToParcel wrote them. Reading out of turn, for example mDateTime before mCost, silently
     * puts each value in the other's field. Adding a read without a matching write shifts every
     * later field by one and leaves createStringArrayList reading from the wrong offset.
     */
    protected MyFavouriteJobsListDataResponse(Parcel in) {
        m$id = in.readString();
        mCost = in.readString();
        mDateTime = in.readString();
        mDetail = in.readString();
        mIsFavourite = in.readString();
        mJobCategory = in.readString();
        mJobCategoryId = in.readString();
        mJobId = in.readString();
        mJobSectionId = in.readString();
        mJobSectionName = in.readString();
        mName = in.readString();
        mPackageId = in.readString();
        mPackageName = in.readString();
        mSubCategory = in.readString();
        mSubCategoryId = in.readString();
        mUserId = in.readString();
        GarageLogo= in.readString();
        FrontDoorImage = in.readString();
        ReceptionAreaImage = in.readString();
        ServiceBayAreaImage = in.readString();
        WorkshopAboutText = in.readString();
        WorkshopEmirateName = in.readString();
        WorkshopJobName = in.readString();
        IsAnnual = in.readString();
        NoOfRedemption = in.readString();
        WorkshopId = in.readString();
        WorkshopNO_OfdaysLabourWarranty = in.readString();
        WorkshopName = in.readString();
        WorkshopYearOfEstabish = in.readString();
        JobDescription = in.readString();
        NoOfExipryMonth = in.readString();
        // createStringArrayList returns null when writeStringList was given null. The field
        // initializer has already run by this point, so its empty list is replaced and Jobimages
        // can end up null after unparcelling.
        Jobimages=in.createStringArrayList();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, for example
     * from an Intent extra or a Bundle. Because it is static, Java serialization skips it.
     */
    public static final Creator<MyFavouriteJobsListDataResponse> CREATOR = new Creator<MyFavouriteJobsListDataResponse>() {
        @Override
        public MyFavouriteJobsListDataResponse createFromParcel(Parcel in) {
            return new MyFavouriteJobsListDataResponse(in);
        }

        @Override
        public MyFavouriteJobsListDataResponse[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the Parcel code then fills
            // when unparcelling arrays of this type.
            return new MyFavouriteJobsListDataResponse[size];
        }
    };

    public String getGarageLogo() {
        return GarageLogo;
    }

    public void setGarageLogo(String garageLogo) {
        GarageLogo = garageLogo;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getCost() {
        return mCost;
    }

    public void setCost(String mCost) {
        this.mCost = mCost;
    }

    public String getDateTime() {
        return mDateTime;
    }

    public void setDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String mDetail) {
        this.mDetail = mDetail;
    }

    public String getIsFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(String mIsFavourite) {
        this.mIsFavourite = mIsFavourite;
    }

    public String getJobCategory() {
        return mJobCategory;
    }

    public void setJobCategory(String mJobCategory) {
        this.mJobCategory = mJobCategory;
    }

    public String getJobCategoryId() {
        return mJobCategoryId;
    }

    public void setJobCategoryId(String mJobCategoryId) {
        this.mJobCategoryId = mJobCategoryId;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String mJobId) {
        this.mJobId = mJobId;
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

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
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

    public String getSubCategory() {
        return mSubCategory;
    }

    public void setSubCategory(String mSubCategory) {
        this.mSubCategory = mSubCategory;
    }

    public String getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(String mSubCategoryId) {
        this.mSubCategoryId = mSubCategoryId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Gson uses this no-argument constructor when parsing, which is what lets the Jobimages
     * initializer run. Without it, Gson would allocate instances without running any field
     * initializer.
     */
    public MyFavouriteJobsListDataResponse() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field is a string or a list of
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mCost);
        dest.writeString(mDateTime);
        dest.writeString(mDetail);
        dest.writeString(mIsFavourite);
        dest.writeString(mJobCategory);
        dest.writeString(mJobCategoryId);
        dest.writeString(mJobId);
        dest.writeString(mJobSectionId);
        dest.writeString(mJobSectionName);
        dest.writeString(mName);
        dest.writeString(mPackageId);
        dest.writeString(mPackageName);
        dest.writeString(mSubCategory);
        dest.writeString(mSubCategoryId);
        dest.writeString(mUserId);
        dest.writeString(GarageLogo);
        dest.writeString(FrontDoorImage);
        dest.writeString(ReceptionAreaImage);
        dest.writeString(ServiceBayAreaImage);
        dest.writeString(WorkshopAboutText);
        dest.writeString(WorkshopEmirateName);
        dest.writeString(WorkshopJobName);
        dest.writeString(IsAnnual);
        dest.writeString(NoOfRedemption);
        dest.writeString(WorkshopId);
        dest.writeString(WorkshopNO_OfdaysLabourWarranty);
        dest.writeString(WorkshopName);
        dest.writeString(WorkshopYearOfEstabish);
        dest.writeString(JobDescription);
        dest.writeString(NoOfExipryMonth);
        // writeStringList writes the element count, or -1 for null, followed by each string, which
        // is the layout createStringArrayList expects.
        dest.writeStringList(Jobimages);
    }
}
