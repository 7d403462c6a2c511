// Stand-in for ShareSDK (cn.sharesdk), written for this app: what a platform's authorisation
// holds, the fields of the account set for it (see Platform).
package cn.sharesdk.framework;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> data = new LinkedHashMap<>();

    /** The fields as one JSON object, e.g. {"nickname":"…","gender":"…","icon":"…","token":"…"}. */
    public String exportData() {
        return new Gson().toJson(data);
    }

    public String getToken() {
        return data.get("token");
    }

    void authorize(Map<String, String> fields) {
        data.clear();
        data.putAll(fields);
    }

    void clear() {
        data.clear();
    }

    boolean isValid() {
        // Any stored field counts as valid here; the SDK also checks the token and its expiry.
        return !data.isEmpty();
    }
}
