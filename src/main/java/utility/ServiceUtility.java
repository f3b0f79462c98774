package utility;

/**
 * Small helpers for building the card gateway's request text.
 */
public class ServiceUtility {

    public static String addToPostParams(String paramKey, String paramValue) {
        return paramKey + Constants.PARAMETER_EQUALS + paramValue + Constants.PARAMETER_SEP;
    }

    public static String chkNull(String value) {
        return value == null ? "" : value;
    }
}
