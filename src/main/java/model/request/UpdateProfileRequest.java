/*
 * Holds eight final String values that Gson writes under the annotated keys. Age and DOB are both
 * plain text, and nothing here keeps the two consistent with each other.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfileRequest implements Serializable {


    @SerializedName("UserId")
    final  String UserId;

    @SerializedName("Name")
    final String Name;

    @SerializedName("EmailId")
    final String EmailId;

    @SerializedName("Age")
    final String Age;

    @SerializedName("Gender")
    final String Gender;

    @SerializedName("ContactNo")
    final String ContactNo;

    @SerializedName("Nationality")
    final String Nationality;

    @SerializedName("DOB")
    final String DOB;


    /**
     * The DOB parameter has the same name as its field, so this. is required. Every other
     * parameter differs from its field in case and is assigned directly.
     */
    public UpdateProfileRequest(String userId, String name, String emailId, String age, String gender, String contactNo, String nationality, String DOB) {
        UserId = userId;
        Name = name;
        EmailId = emailId;
        Age = age;
        Gender = gender;
        ContactNo = contactNo;
        Nationality = nationality;
        this.DOB = DOB;
    }
}
