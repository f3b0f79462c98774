/*
 * Holds a user's profile as Gson maps it from the JSON keys named in each @SerializedName; the
 * getters and setters only read and assign. It implements Serializable, so it can be nested in
 * GetUserProfileResponse and serialized along with it. Every field is a String, including Age and
 * DOB, and nothing here converts or checks their formats.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserProfileDataResponse implements Serializable {

    @SerializedName("$id")
    private String m$id;
    /**
     * Age is kept as text next to DOB. Nothing in this class derives one from the other, so the
     * two hold whatever the server sent.
     */
    @SerializedName("Age")
    private String mAge;
    @SerializedName("ContactNo")
    private String mContactNo;
    @SerializedName("EmailId")
    private String mEmailId;
    @SerializedName("Gender")
    private String mGender;
    @SerializedName("Name")
    private String mName;
    @SerializedName("UserId")
    private String mUserId;
    @SerializedName("Image")
    private String mImage;
    /**
     * Starts as an empty string rather than null. When the JSON has no "ImageUrl" key, Gson builds
     * the object through the implicit no-argument constructor and leaves "" in place. An explicit
     * JSON null still replaces it with null.
     */
    @SerializedName("ImageUrl")
    private String mImageUrl = "";
    @SerializedName("DOB")
    private String DOB;

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    @SerializedName("Nationality")
    private String Nationality;

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getAge() {
        return mAge;
    }

    public void setAge(String mAge) {
        this.mAge = mAge;
    }

    public String getContactNo() {
        return mContactNo;
    }

    public void setContactNo(String mContactNo) {
        this.mContactNo = mContactNo;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String mEmailId) {
        this.mEmailId = mEmailId;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
