package com.linkedin.platform.errors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents an error returned by the LinkedIn application in response to a call from
 * the SDK.
 */
public class LIDeepLinkError {
  private static final String TAG = LIDeepLinkError.class.getName();

  private LIAppErrorCode errorCode;
  private String errorMsg;

  /**
   * The code string is mapped to an LIAppErrorCode through LIAppErrorCode.findErrorCode.
   */
  public LIDeepLinkError(String code, String errorMsg) {
    this.errorCode = LIAppErrorCode.findErrorCode(code);
    this.errorMsg = errorMsg;
  }

  public LIDeepLinkError(LIAppErrorCode errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  /**
   * @return The error code name and error message as indented JSON, or null if it cannot be built
   */
  @Override
  public String toString() {
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject();
      // errorCode must be non-null here, because only JSONException is caught.
      jsonObject.put("errorCode", errorCode.name());
      jsonObject.put("errorMessage", errorMsg);
      // The argument 2 indents nested JSON by two spaces.
      return jsonObject.toString(2);
    } catch (JSONException jse) {
      return null;
    }
  }
}
