package util;

import java.util.ArrayList;

/**
 * Receives a list result from GlobalClass, with a tag naming which list it is.
 */
public interface MyCallback {
    void GetResultLIst(ArrayList<?> resultList, String type);
}
