/*
 * Wraps the single email address for a forgotten-password request, serialized under the lowercase
 * key email.
 */
package model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordRequest implements Serializable {

    @SerializedName("email")
    final String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
