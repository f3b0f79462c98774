package utility;

/**
 * Small helpers for building the card gateway's request text.
 */
public class ServiceUtility {

    public static String addToPostParams(String paramKey, String paramValue) {
        return paramKey + "=" + paramValue + "&";
    }

    public static String chkNull(String value) {
        return value == null ? "" : value;
    }
}
