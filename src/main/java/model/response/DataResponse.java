/*
 * Carries the user profile that several replies return under their Data key, decoded by Gson field
 * by field through @SerializedName. DeactivateUserResponse, DeleteCarResponse and EditCarResponse
 * each hold one of these. DeactivateUserResponse writes it into a Parcel with writeSerializable,
 * which needs this class to be Serializable. The accessors keep the m prefix in their names, so
 * the call is getmFirstName rather than getFirstName.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String or a Boolean, both of which are Serializable, so the whole object can
 * pass through writeSerializable. A new field of a non-Serializable type would make that write
 * throw.
 */
public class DataResponse implements Serializable {

    /**
     * Date of birth is kept as raw text in whatever format the JSON sends, and no parsing is done
     * here.
     */
    @SerializedName("DOB")
    private String mDOB;
    @SerializedName("Nationality")
    private String mNationality;
    @SerializedName("$id")
    private String m$id;
    @SerializedName("Avtar")
    private String mAvtar;
    @SerializedName("Email")
    private String mEmail;
    @SerializedName("FirstName")
    private String mFirstName;
    /**
     * The three flags are boxed Booleans, so they are null rather than false when the key is
     * absent. Unboxing one directly in an if test would then throw a NullPointerException.
     */
    @SerializedName("IsAddressAdded")
    private Boolean mIsAddressAdded;
    @SerializedName("IsCarAdded")
    private Boolean mIsCarAdded;
    @SerializedName("IsSocialUser")
    private Boolean mIsSocialUser;
    @SerializedName("LastName")
    private String mLastName;
    @SerializedName("MobileNo")
    private String mMobileNo;
    @SerializedName("Password")
    private String mPassword;
    @SerializedName("SessionTokenID")
    private String mSessionTokenID;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("UserName")
    private String mUserName;

    public String getmDOB() {
        return mDOB;
    }

    public void setmDOB(String mDOB) {
        this.mDOB = mDOB;
    }

    public String getmNationality() {
        return mNationality;
    }

    public void setmNationality(String mNationality) {
        this.mNationality = mNationality;
    }

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String id) {
        m$id = id;
    }

    public String getmAvtar() {
        return mAvtar;
    }

    public void setmAvtar(String mAvtar) {
        this.mAvtar = mAvtar;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public Boolean getmIsAddressAdded() {
        return mIsAddressAdded;
    }

    public void setmIsAddressAdded(Boolean mIsAddressAdded) {
        this.mIsAddressAdded = mIsAddressAdded;
    }

    public Boolean getmIsCarAdded() {
        return mIsCarAdded;
    }

    public void setmIsCarAdded(Boolean mIsCarAdded) {
        this.mIsCarAdded = mIsCarAdded;
    }

    public Boolean getmIsSocialUser() {
        return mIsSocialUser;
    }

    public void setmIsSocialUser(Boolean mIsSocialUser) {
        this.mIsSocialUser = mIsSocialUser;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public String getmMobileNo() {
        return mMobileNo;
    }

    public void setmMobileNo(String mMobileNo) {
        this.mMobileNo = mMobileNo;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getmSessionTokenID() {
        return mSessionTokenID;
    }

    public void setmSessionTokenID(String mSessionTokenID) {
        this.mSessionTokenID = mSessionTokenID;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

}
