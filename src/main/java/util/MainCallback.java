package util;

/**
 * Receives the position of the side-menu row that was tapped.
 */
public interface MainCallback {
    void NavigationItem(int position);
}
