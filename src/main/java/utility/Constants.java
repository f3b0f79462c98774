package utility;

public class Constants {
    public static final String STATUS_URL = "https://login.ccavenue.ae/apis/servlet/DoWebTrans";
    /** Where CCAvenueFragment posts its form; the start and the tests point it at the backend stand-in. */
    public static String TRANS_URL = "https://secure.ccavenue.ae/transaction/initTrans";
    /**
     * Separator and key/value joiner for building query-string style request parameters.
     */
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
}
