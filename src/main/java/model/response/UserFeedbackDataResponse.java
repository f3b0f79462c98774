/*
 * Holds one user's feedback entry as Gson reads it from JSON; instances travel inside
 * SearchWorkShopDataResponse's feedback list.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFeedbackDataResponse implements Serializable
{
    @SerializedName("$id")
    private String m$id;
    @SerializedName("user_comment")
    private String mUserComment;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives: a string, number, map, list or
     * null. When the owning row is parcelled, this object goes through Java serialization, so that
     * value must be serializable.
     */
    @SerializedName("user_pic")
    private Object mUserPic;
    @SerializedName("username")
    private String mUsername;

    public String get$id() {
        return m$id;
    }

    public void set$id(String m$id) {
        this.m$id = m$id;
    }

    public String getUserComment() {
        return mUserComment;
    }

    public void setUserComment(String mUserComment) {
        this.mUserComment = mUserComment;
    }

    public Object getUserPic() {
        return mUserPic;
    }

    public void setUserPic(Object mUserPic) {
        this.mUserPic = mUserPic;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
