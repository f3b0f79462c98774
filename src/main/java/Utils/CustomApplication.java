package Utils;

/**
 * The home wheel's last angle and selected position, kept while the app runs.
 */
public class CustomApplication {
    public static int position;
    public static float wheelstateAngle;
}
