// A small stand-in for the LinkedIn SDK's error codes (no registry serves that SDK), written for this build:
// the codes the project's LIDeepLinkError maps an error code string to.
package com.linkedin.platform.errors;

/**
 * Error codes the LinkedIn application returns to the SDK.
 */
public enum LIAppErrorCode {
    NONE,
    INVALID_REQUEST,
    NETWORK_UNAVAILABLE,
    USER_CANCELLED,
    UNKNOWN_ERROR,
    LINKEDIN_APP_NOT_FOUND,
    NOT_AUTHENTICATED;

    /**
     * The constant named by the code string; UNKNOWN_ERROR for a code not listed here.
     */
    public static LIAppErrorCode findErrorCode(String errorCode) {
        for (LIAppErrorCode code : values()) {
            if (code.name().equals(errorCode)) {
                return code;
            }
        }
        return UNKNOWN_ERROR;
    }
}
