package api;

import java.io.IOException;

/**
 * Holds the failure the API client raises when the device has no network.
 */
public class ApiClient {

    /**
     * Thrown by the HTTP client before a call is sent while there is no network; Retrofit hands it
     * to onFailure.
     */
    public static class NoConnectivityException extends IOException {

        @Override
        public String getMessage() {
            return "No internet connection";
        }
    }
}
