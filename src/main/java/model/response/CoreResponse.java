/*
 * Holds the status block that the response envelopes embed, with the id, error, status, message
 * and token details all read by Gson as text. It is Serializable, so envelopes can carry it
 * through Java serialization and Parcel.writeSerializable.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoreResponse implements Serializable
{

    @SerializedName("$id")
    private String  m$id;
    @SerializedName("errorNo")
    private String  mErrorNo;
    @SerializedName("msgType")
    private String  mMsgType;
    @SerializedName("status")
    private String  mStatus;
    /**
     * Declared as String, like TokenList, so Gson stops with a syntax error when a JSON object or
     * array appears under either key. CoreRes types these two keys as Object.
     */
    @SerializedName("suggestdRemedialAction")
    private String  mSuggestdRemedialAction;
    @SerializedName("TokenList")
    private String  mTokenList;
    /**
     * The class has an implicit no-argument constructor that Gson uses, so this default holds when
     * the JSON omits userMessage. An explicit null in the JSON replaces it with null.
     */
    @SerializedName("userMessage")
    private String  mUserMessage = "";

    public String getM$id() {
        return m$id;
    }

    public void setM$id(String m$id) {
        this.m$id = m$id;
    }

    public String getmErrorNo() {
        return mErrorNo;
    }

    public void setmErrorNo(String mErrorNo) {
        this.mErrorNo = mErrorNo;
    }

    public String getmMsgType() {
        return mMsgType;
    }

    public void setmMsgType(String mMsgType) {
        this.mMsgType = mMsgType;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmSuggestdRemedialAction() {
        return mSuggestdRemedialAction;
    }

    public void setmSuggestdRemedialAction(String mSuggestdRemedialAction) {
        this.mSuggestdRemedialAction = mSuggestdRemedialAction;
    }

    public String getmTokenList() {
        return mTokenList;
    }

    public void setmTokenList(String mTokenList) {
        this.mTokenList = mTokenList;
    }

    public String getmUserMessage() {
        return mUserMessage;
    }

    public void setmUserMessage(String mUserMessage) {
        this.mUserMessage = mUserMessage;
    }
}
