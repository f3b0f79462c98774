package fragment;

/**
 * Declared as a field type by QuarryFragment, which never uses it; the location there comes from the
 * fused location client.
 */
public class GpsTracker {
}
