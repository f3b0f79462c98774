/*
 * Holds thirteen final String values that Gson writes to JSON under the annotated keys. The keys
 * do not always match the Java field names: the field email is written as "Email" and devicetype
 * as "DeviceType". Every field is set once in the constructor.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationRequest implements Serializable {

    @SerializedName("FirstName")
    final  String FirstName;

    @SerializedName("LastName")
    final  String LastName;

    @SerializedName("Password")
    final String Password;

    @SerializedName("Email")
    final  String email;

    @SerializedName("Mobile")
    final String mobile;

    @SerializedName("DeviceType")
    final String devicetype;

    @SerializedName("DeviceToken")
    final String devicetoken;

    @SerializedName("SocialId")
    final String socialid;

    @SerializedName("SocialType")
    final String socialtype;


    @SerializedName("ImageUrl")
    final String ImageUrl;


    @SerializedName("Nationality")
    final String Nationality;

    @SerializedName("DOB")
    final String DOB;

    @SerializedName("Gender")
    final String Gender;


    /**
     * The parameter order differs from the field order. Here mobile comes before password, while
     * Password is declared before email, so callers must follow this signature rather than the
     * field list. Every parameter is a String, so a misplaced argument still compiles.
     */
    public RegistrationRequest(String firstName, String lastName, String email, String mobile,String password, String devicetype, String devicetoken, String socialid, String socialtype, String imageUrl, String nationality, String dob, String gender) {
        FirstName = firstName;
        LastName = lastName;
        Password = password;
        this.email = email;
        this.mobile = mobile;
        this.devicetype = devicetype;
        this.devicetoken = devicetoken;
        this.socialid = socialid;
        this.socialtype = socialtype;
        this.ImageUrl = imageUrl;
        Nationality = nationality;
        DOB = dob;
        Gender = gender;
    }
}
