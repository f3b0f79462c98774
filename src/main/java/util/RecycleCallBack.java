package util;

/**
 * Receives the row picked in a list (position, name, id and the kind of list).
 */
public interface RecycleCallBack {
    void recCallBack(int position, String name, String id, String type);
}
