/*
 * Holds the status block of a response as parsed by Gson. The error number, message type, status
 * and user message are kept as text, and two more keys are kept as plain Object. Unlike
 * CoreResponse, it is not Serializable, and its accessors drop the m prefix.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

public class CoreRes
{

    @SerializedName("$id")
    private String m$id;
    @SerializedName("errorNo")
    private String mErrorNo;
    @SerializedName("msgType")
    private String mMsgType;
    @SerializedName("status")
    private String mStatus;
    /**
     * Typed as Object, so Gson accepts any JSON shape here: an object becomes a map, an array
     * becomes a list, a number becomes a Double, and null stays null.
     */
    @SerializedName("suggestdRemedialAction")
    private Object mSuggestdRemedialAction;
    /**
     * Has the same Object typing as the field above, so callers must check the runtime type before
     * casting.
     */
    @SerializedName("TokenList")
    private Object mTokenList;
    @SerializedName("userMessage")
    private String mUserMessage;

    public String get$id() {
        return m$id;
    }

    public void set$id(String $id) {
        this.m$id = $id;
    }

    public String getErrorNo() {
        return mErrorNo;
    }

    public void setErrorNo(String errorNo) {
        this.mErrorNo = errorNo;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public void setMsgType(String msgType) {
        this.mMsgType = msgType;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public Object getSuggestdRemedialAction() {
        return mSuggestdRemedialAction;
    }

    public void setSuggestdRemedialAction(Object suggestdRemedialAction) {
        this.mSuggestdRemedialAction = suggestdRemedialAction;
    }

    public Object getTokenList() {
        return mTokenList;
    }

    public void setTokenList(Object tokenList) {
        this.mTokenList = tokenList;
    }

    public String getUserMessage() {
        return mUserMessage;
    }

    public void setUserMessage(String userMessage) {
        this.mUserMessage = userMessage;
    }

}
