package util;

import model.response.GetUserProfileDataResponse;

/**
 * Receives the user's profile once it has been loaded.
 */
public interface ProfileCallBack {
    void GetProfileResult(GetUserProfileDataResponse data);
}
