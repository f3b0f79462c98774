package util;

import java.util.Map;

/**
 * Receives a place picked on the map: its latitude, longitude and address parts.
 */
public interface MapDetailsCallBack {
    void MapDetails(String latitude, String longitude, Map addressMap);
}
