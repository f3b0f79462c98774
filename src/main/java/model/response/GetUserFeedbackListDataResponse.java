/*
 * Holds one entry of a feedback list as Gson fills it from JSON, each field bound to the key named
 * in its @SerializedName, and lets that entry travel between Android components as a Parcelable.
 * Gson builds instances through the public no-argument constructor and sets the fields directly,
 * while the getters and setters only read and assign them. Parcelling goes through writeToParcel
 * and the protected Parcel constructor, which must handle the same 26 fields in the same order.
 * The static CREATOR is what the platform calls to rebuild single instances or arrays of them.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserFeedbackListDataResponse implements Parcelable {

    @SerializedName("$id")
    private String m$id;
    /**
     * Boxed Long, like mCustomerJobId, so a missing or null JSON value stays null instead of
     * becoming 0; writeToParcel uses writeValue for these two because writeLong could not carry
     * null.
     */
    @SerializedName("Id")
    private Long mId;
    @SerializedName("SenderId")
    private String mSenderId;
    @SerializedName("ReceiverId")
    private String mReceiverId;
    @SerializedName("CustomerJobId")
    private Long mCustomerJobId;
    /**
     * Rating arrives as text, not a number. Both getRating/setRating and getmRating/setmRating
     * read and write this one field, so a change through either pair shows through the other.
     */
    @SerializedName("Rating")
    private String mRating;
    @SerializedName("Feedbacktext")
    private String mFeedbacktext;
    @SerializedName("SendTime")
    private String mSendTime;
    @SerializedName("WorkShopName")
    private String mWorkShopName;
    @SerializedName("JobName")
    private String mJobName;
    @SerializedName("Type")
    private String mType;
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
    @SerializedName("WorkshopId")
    private String WorkshopId;
    @SerializedName("JobId")
    private String JobId;
    @SerializedName("IsAnnualPackage")
    private String IsAnnualPackage;
    @SerializedName("NoOfRedemption")
    private String NoOfRedemption;
    @SerializedName("JobDescription")
    private String JobDescription;

    public String getNoOfExipryMonth() {
        return NoOfExipryMonth;
    }

    public void setNoOfExipryMonth(String noOfExipryMonth) {
        NoOfExipryMonth = noOfExipryMonth;
    }

    /**
     * Declared after its accessors. Field position has no effect on Gson, which matches by key, or
     * on parcelling, where order is set only by writeToParcel and the Parcel constructor.
     */
    @SerializedName("NoOfExipryMonth")
    private String NoOfExipryMonth;
    @SerializedName("WorkshopEmirateName")
    private String WorkshopEmirateName;

    public List<String> getJobimages() {
        return Jobimages;
    }

    public void setJobimages(List<String> jobimages) {
        Jobimages = jobimages;
    }

    /**
     * The only list field. Gson fills it from the JSON array's strings, and it stays null when the
     * key is absent.
     */
    @SerializedName("Jobimages")
    private List<String> Jobimages;

    public String getWorkshopNO_OfdaysLabourWarranty() {
        return WorkshopNO_OfdaysLabourWarranty;
    }

    public void setWorkshopNO_OfdaysLabourWarranty(String workshopNO_OfdaysLabourWarranty) {
        WorkshopNO_OfdaysLabourWarranty = workshopNO_OfdaysLabourWarranty;
    }

    @SerializedName("WorkshopNO_OfdaysLabourWarranty")
    private String WorkshopNO_OfdaysLabourWarranty;

    public String getWorkshopEmirateName() {
        return WorkshopEmirateName;
    }

    public void setWorkshopEmirateName(String workshopEmirateName) {
        WorkshopEmirateName = workshopEmirateName;
    }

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

    public String getWorkshopId() {
        return WorkshopId;
    }

    public void setWorkshopId(String workshopId) {
        WorkshopId = workshopId;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getIsAnnualPackage() {
        return IsAnnualPackage;
    }

    public void setIsAnnualPackage(String isAnnualPackage) {
        IsAnnualPackage = isAnnualPackage;
    }

    public String getNoOfRedemption() {
        return NoOfRedemption;
    }

    public void setNoOfRedemption(String noOfRedemption) {
        NoOfRedemption = noOfRedemption;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getmRating() {
        return mRating;
    }

    public void setmRating(String mRating) {
        this.mRating = mRating;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public Long getCustomerJobId() {
        return mCustomerJobId;
    }

    public void setCustomerJobId(Long mCustomerJobId) {
        this.mCustomerJobId = mCustomerJobId;
    }

    public String getFeedbacktext() {
        return mFeedbacktext;
    }

    public void setFeedbacktext(String mFeedbacktext) {
        this.mFeedbacktext = mFeedbacktext;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getJobName() {
        return mJobName;
    }

    public void setJobName(String mJobName) {
        this.mJobName = mJobName;
    }

    public String getRating() {
        return mRating;
    }

    public void setRating(String mRating) {
        this.mRating = mRating;
    }

    public String getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(String mReceiverId) {
        this.mReceiverId = mReceiverId;
    }

    public String getSendTime() {
        return mSendTime;
    }

    public void setSendTime(String mSendTime) {
        this.mSendTime = mSendTime;
    }

    public String getSenderId() {
        return mSenderId;
    }

    public void setSenderId(String mSenderId) {
        this.mSenderId = mSenderId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getWorkShopName() {
        return mWorkShopName;
    }

    public void setWorkShopName(String mWorkShopName) {
        this.mWorkShopName = mWorkShopName;
    }

    /**
     * Gson uses this constructor, so every field starts null until Gson or a setter assigns it.
     */
    public GetUserFeedbackListDataResponse() {
    }

    @Override
    public int describeContents() {
        // Zero because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.m$id);
        // writeValue stores a type tag ahead of the number, so a null mId comes back as null
        // rather than failing.
        dest.writeValue(this.mId);
        dest.writeString(this.mSenderId);
        dest.writeString(this.mReceiverId);
        dest.writeValue(this.mCustomerJobId);
        dest.writeString(this.mRating);
        dest.writeString(this.mFeedbacktext);
        dest.writeString(this.mSendTime);
        dest.writeString(this.mWorkShopName);
        dest.writeString(this.mJobName);
        dest.writeString(this.mType);
        dest.writeString(this.WrkshopLogo);
        dest.writeString(this.WorkshopYearEstablish);
        dest.writeString(this.AboutWorkshop);
        dest.writeString(this.WorkshopFrontDoorImage);
        dest.writeString(this.WorkshopReceptionAreaImage);
        dest.writeString(this.WorkshopServiceBayAreaImage);
        dest.writeString(this.WorkshopId);
        dest.writeString(this.JobId);
        dest.writeString(this.IsAnnualPackage);
        dest.writeString(this.NoOfRedemption);
        dest.writeString(this.JobDescription);
        // writeStringList records the list length first, or a marker for null.
        // createStringArrayList on the read side uses it to build a new ArrayList or return null.
        dest.writeStringList(this.Jobimages);
        dest.writeString(this.WorkshopNO_OfdaysLabourWarranty);
        dest.writeString(this.WorkshopEmirateName);
        dest.writeString(this.NoOfExipryMonth);
    }

    /**
     * Rebuilds an instance by reading exactly what writeToParcel wrote. For example, the first
     * read yields m$id and the second the tagged Long for mId; swapping those two reads would
     * misread the bytes of both.
     */
    protected GetUserFeedbackListDataResponse(Parcel in) {
        this.m$id = in.readString();
        // readValue returns the Long stored by writeValue, or null if null was written. The cast
        // matches what was stored in this slot.
        this.mId = (Long) in.readValue(Long.class.getClassLoader());
        this.mSenderId = in.readString();
        this.mReceiverId = in.readString();
        this.mCustomerJobId = (Long) in.readValue(Long.class.getClassLoader());
        this.mRating = in.readString();
        this.mFeedbacktext = in.readString();
        this.mSendTime = in.readString();
        this.mWorkShopName = in.readString();
        this.mJobName = in.readString();
        this.mType = in.readString();
        this.WrkshopLogo = in.readString();
        this.WorkshopYearEstablish = in.readString();
        this.AboutWorkshop = in.readString();
        this.WorkshopFrontDoorImage = in.readString();
        this.WorkshopReceptionAreaImage = in.readString();
        this.WorkshopServiceBayAreaImage = in.readString();
        this.WorkshopId = in.readString();
        this.JobId = in.readString();
        this.IsAnnualPackage = in.readString();
        this.NoOfRedemption = in.readString();
        this.JobDescription = in.readString();
        this.Jobimages = in.createStringArrayList();
        this.WorkshopNO_OfdaysLabourWarranty = in.readString();
        this.WorkshopEmirateName = in.readString();
        this.NoOfExipryMonth = in.readString();
    }

    /**
     * Must be a public static field with this exact name, since the platform looks it up when
     * unparcelling. createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<GetUserFeedbackListDataResponse> CREATOR = new Parcelable.Creator<GetUserFeedbackListDataResponse>() {
        @Override
        public GetUserFeedbackListDataResponse createFromParcel(Parcel source) {
            return new GetUserFeedbackListDataResponse(source);
        }

        @Override
        public GetUserFeedbackListDataResponse[] newArray(int size) {
            return new GetUserFeedbackListDataResponse[size];
        }
    };
}
