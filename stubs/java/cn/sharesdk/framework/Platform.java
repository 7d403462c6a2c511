// Stand-in for ShareSDK (cn.sharesdk), written for this app: a sign-in and share platform with no
// server. showUser authorises with the account set for the platform as Java system properties
// "sharesdk.<name>.<field>" (e.g. sharesdk.Wechat.unionid, sharesdk.QQ.token,
// sharesdk.SinaWeibo.nickname); with none set it fails through onError. A share completes. Both
// answer the PlatformActionListener later, on the main thread, as the SDK does.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** There is no platform client to sign in through, so single sign-on has nothing to switch. */
    public void SSOSetting(boolean disabled) {
    }

    /** The stand-in's platform client is always there. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored here; in the SDK, true also clears the platform's web cookies.
        db.clear();
    }

    /** Authorises and fetches the account (the account argument is not used). */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> fields = accountSetting();
            if (fields.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no account set for " + name));
                }
                return;
            }
            db.authorize(fields);
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(fields));
            }
        });
    }

    public void share(ShareParams params) {
        lastShareParams = params;
        // The params are only stored here, and onComplete always follows; the SDK sends them to
        // the platform, which can also end in onError or onCancel.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** What the last share sent, e.g. getLastShareParams().get("text"). */
    public ShareParams getLastShareParams() {
        return lastShareParams;
    }

    private Map<String, String> accountSetting() {
        String prefix = "sharesdk." + name + ".";
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            if (key.startsWith(prefix) && value != null && !value.isEmpty()) {
                fields.put(key.substring(prefix.length()), value);
            }
        }
        return fields;
    }

    /** What one share sends, readable as a map under the setters' names ("title", "text", ...). */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            put("imageData", imageData);
        }

        public void setSite(String site) {
            put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }
}
