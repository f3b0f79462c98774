/*
 * Holds one estimate line that Gson fills from JSON through @SerializedName keys and that can also
 * be written to an Android Parcel, so it can travel in an Intent or Bundle. All eighteen fields
 * are Strings. writeToParcel writes them in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR is how the platform reaches that constructor. A new field has
 * to go in at the same position in both methods, or every later value is read into the wrong
 * field.
 */
package model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// CHECKSTYLE:OFF
public class EstimateListDataResponse implements Parcelable {
    /**
     * PartName and Type are named after their JSON keys. In the Parcel they come after mUserId, so
     * their position there does not follow their position in this class.
     */
    @SerializedName("PartName")
    private String PartName;
    @SerializedName("Type")
    private String Type;
    public String getPartName() {
        return PartName;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
    @SerializedName("$id")

    private String m$id;
    @SerializedName("Amount")

    private String mAmount;
    @SerializedName("CreatedDate")

    private String mCreatedDate;
    @SerializedName("CustomerJobId")

    private String mCustomerJobId;
    @SerializedName("Id")

    private String mId;
    @SerializedName("IsApproved")

    private String mIsApproved;
    /**
     * This key is lowercase jobId, unlike the capitalised keys around it. Gson matches keys
     * case-sensitively, so a JobId key would leave this field null.
     */
    @SerializedName("jobId")

    private String mJobId;
    @SerializedName("ModifiedDate")

    private String mModifiedDate;
    @SerializedName("Qty")

    private String mQty;
    @SerializedName("SectionName")

    private String mSectionName;
    @SerializedName("SubCategoryId")

    private String mSubCategoryId;
    @SerializedName("SubCategoryName")

    private String mSubCategoryName;
    @SerializedName("UserId")

    private String mUserId;
    /**
     * IsApprovedbyCustomer, VersionNo and IsRejected are the last three values in the Parcel, in
     * that order.
     */
    @SerializedName("IsApprovedbyCustomer")

    private String IsApprovedbyCustomer;
    @SerializedName("VersionNo")

    private String VersionNo;
    @SerializedName("IsRejected")

    private String IsRejected;

    public String getIsRejected() {
        return IsRejected;
    }
    public void setIsRejected(String isRejected) {
        IsRejected = isRejected;
    }
    public String getVersionNo() {
        return VersionNo;
    }
    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }

    public String getIsApprovedbyCustomer() {
        return IsApprovedbyCustomer;
    }
    public void setIsApprovedbyCustomer(String isApprovedbyCustomer) {
        IsApprovedbyCustomer = isApprovedbyCustomer;
    }

    /**
     * The accessors for mUserId keep the m in their names, so callers use getmUserId and
     * setmUserId rather than getUserId.
     */
    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String id) {
        m$id = id;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public String getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        mCreatedDate = createdDate;
    }

    public String getCustomerJobId() {
        return mCustomerJobId;
    }

    public void setCustomerJobId(String customerJobId) {
        mCustomerJobId = customerJobId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsApproved() {
        return mIsApproved;
    }

    public void setIsApproved(String isApproved) {
        mIsApproved = isApproved;
    }

    public String getJobId() {
        return mJobId;
    }

    public void setJobId(String jobId) {
        mJobId = jobId;
    }

    public String getModifiedDate() {
        return mModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        mModifiedDate = modifiedDate;
    }

    public String getQty() {
        return mQty;
    }

    public void setQty(String qty) {
        mQty = qty;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String sectionName) {
        mSectionName = sectionName;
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

    /**
     * Rebuilds an instance by reading eighteen strings in exactly the order writeToParcel wrote
     * them. readString gives back null where null was written, so absent fields come through the
     * round trip as null. It is reached through CREATOR.
     */
    protected EstimateListDataResponse(Parcel in) {
        m$id = in.readString();
        mAmount = in.readString();
        mCreatedDate = in.readString();
        mCustomerJobId = in.readString();
        mId = in.readString();
        mIsApproved = in.readString();
        mJobId = in.readString();
        mModifiedDate = in.readString();
        mQty = in.readString();
        mSectionName = in.readString();
        mSubCategoryId = in.readString();
        mSubCategoryName = in.readString();
        mUserId = in.readString();
        PartName = in.readString();
        Type = in.readString();
        IsApprovedbyCustomer = in.readString();
        VersionNo = in.readString();
        IsRejected = in.readString();
    }

    /**
     * Explicit no-arg constructor. Because the Parcel constructor exists, Java supplies no default
     * one, and this constructor lets Gson and other code create an empty instance whose fields are
     * all null.
     */
    public EstimateListDataResponse() {
        super();
    }

    /**
     * Writes all eighteen fields as strings. flags is not used because every value is a plain
     * String. Keep this order in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m$id);
        dest.writeString(mAmount);
        dest.writeString(mCreatedDate);
        dest.writeString(mCustomerJobId);
        dest.writeString(mId);
        dest.writeString(mIsApproved);
        dest.writeString(mJobId);
        dest.writeString(mModifiedDate);
        dest.writeString(mQty);
        dest.writeString(mSectionName);
        dest.writeString(mSubCategoryId);
        dest.writeString(mSubCategoryName);
        dest.writeString(mUserId);
        dest.writeString(PartName);
        dest.writeString(Type);
        dest.writeString(IsApprovedbyCustomer);
        dest.writeString(VersionNo);
        dest.writeString(IsRejected);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel instances. newArray
     * builds typed arrays: for example, a size of 3 gives three null slots.
     */
    public static final Creator<EstimateListDataResponse> CREATOR = new Creator<EstimateListDataResponse>() {
        @Override
        public EstimateListDataResponse createFromParcel(Parcel in) {
            return new EstimateListDataResponse(in);
        }

        @Override
        public EstimateListDataResponse[] newArray(int size) {
            return new EstimateListDataResponse[size];
        }
    };
}
