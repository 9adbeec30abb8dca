package obririo.securitas.util;

import java.util.List;

/**
 * Gson model of the GetTodayKM result: the day's distance rows of the device.
 */
public class GetTodayKMResult {
    public List<Array> Array;
}
