/*
 * Wraps Volley requests against the app's domain and delivers results through two callback
 * interfaces: RequestDataCallBack for accepted response text and ErrorCallBack for a short error
 * message. getData and postData first check the shared NetStatusSingleton flag, prefix the
 * relative url with DomainNameUtil.domainName, filter the response text and queue the request with
 * a 30 second timeout through VolleyUtil. upload does the same for multipart file posts but
 * without the network check or the filtering. The image helpers load remote images into views
 * through the VolleyUtil image loader, and isNetworkAvailable asks the system connectivity service
 * directly.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zalnetra.finance.R;
import com.zalnetra.finance.util.networkingmanager.MultipartRequest;
import com.zalnetra.finance.util.networkingmanager.VolleyRequest;
import com.zalnetra.finance.util.networkingmanager.VolleyUtil;
import com.zalnetra.finance.util.singleton.NetStatusSingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

/**
 * @Description 操作http请求的工具类
 */
public class RequestDataUtils {

    /**
     * Receives the response body as text when a request succeeds and passes the checks of the
     * calling method.
     */
    public interface RequestDataCallBack {
        void returnResutlString(String result);
    }

    /**
     * Receives a short message saying why no result will come: no network, an unusable response or
     * a connection error.
     */
    public interface ErrorCallBack {
        void returnErrorString(String result);
    }


    /**
     * get 请求
     */
    public static VolleyRequest getData(final String url, Map<String, String> params, final RequestDataCallBack requestDataCallBack, final ErrorCallBack errorCallBack, final Context context) {
        VolleyRequest request = null;
        // When offline no request is created: the error callback runs at once on the calling
        // thread and the method returns null.
        if (NetStatusSingleton.getInstance().isHaveNet() == true) {
            String urlPath = DomainNameUtil.domainName + url;
            //QQ
            if (urlPath.contains("https://graph.qq.com/oauth2.0/me")) {
                urlPath = url;
            }
            request = VolleyRequest.get(urlPath, params, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    if (response != null) {
                        String string = response.toString();
                        // Accepts text that is non-empty, lacks the HTML page marker and contains
                        // a brace, so an HTML error page or a bare OK is rejected. For the
                        // readContentUrl path a rejected response triggers neither callback nor
                        // toast, and a null response never reaches any callback.
                        if (string.length() > 0 && string.contains("<html xmlns=") == false && string.contains("{")) {
                            requestDataCallBack.returnResutlString(string);
                        } else {
                            if (url.contains("/ajax/stockmsg/readContentUrl.htm") == false) {
                                errorCallBack.returnErrorString("数据异常");
                                ToastUtil.show(context, "数据异常");
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("请求报错信息", error.toString());
                    errorCallBack.returnErrorString("无法连接接到服务器");
                }
            });
            // Sets a 30 second initial timeout, Volley's default retry count and a backoff
            // multiplier of 1.0, so each retry waits the same 30 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            // Tags the request with the relative url the caller passed, not the full urlPath.
            request.setTag(url);
            VolleyUtil.getVolleyUtil(context).addToRequestQueue(request, "");
            return request;
        } else {
            errorCallBack.returnErrorString("网络异常");
        }
        return null;
    }

    /**
     * post 请求
     */
    public static void postData(final String url, Map<String, String> params, final RequestDataCallBack requestDataCallBack, final ErrorCallBack errorCallBack, final Context context) {

        if (NetStatusSingleton.getInstance().isHaveNet() == true) {
            String urlPath = DomainNameUtil.domainName + url;
            VolleyRequest request = VolleyRequest.post(urlPath, params, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    Log.v(url, response.toString());
                    String string = response.toString();
                    // Same checks as getData plus rejection of the literal empty object {}; here a
                    // rejection always reports the error and shows a toast.
                    if (string.length() > 0 &&
                            string.contains("<html xmlns=") == false &&
                            string.contains("{") &&
                            string.equals("{}") == false) {
                        requestDataCallBack.returnResutlString(string);
                    } else {
                        errorCallBack.returnErrorString("数据异常");
                        ToastUtil.show(context, "数据异常");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("?????", String.valueOf(error.getMessage()));
                    errorCallBack.returnErrorString("无法连接接到服务器");
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            VolleyUtil.getVolleyUtil(context).addToRequestQueue(request, "");
        } else {
            errorCallBack.returnErrorString("网络异常");
        }

    }

    /**
     * upload 上传
     */
    public static void upload(final String url, Map<String, String> params, String fileFromKey, File uploadFile, final RequestDataCallBack requestDataCallBack, final ErrorCallBack errorCallBack, final Context context) {
        // Unlike getData and postData there is no network check and no response filtering: any
        // success text goes straight to the callback.
        String urlPath = DomainNameUtil.domainName + url;

        MultipartRequest request = new MultipartRequest(urlPath, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("?????", String.valueOf(error.getMessage()));
                errorCallBack.returnErrorString("无法连接接到服务器");
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestDataCallBack.returnResutlString(response);
            }
        }, fileFromKey, uploadFile, params);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        VolleyUtil.getVolleyUtil(context).addToRequestQueue(request, "");
    }


    /**
     * 为circleImageView设置图片
     */
    public static void setCircleImageViewImage(CircleImageView circleImageView, String url, Context context) {
        ImageLoader imageLoader = VolleyUtil.getVolleyUtil(context).getImageLoader();

        // The default user image is shown both while loading and when loading fails;
        // setImageViewImage follows the same pattern with the generic placeholder.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(circleImageView, R.mipmap.user, R.mipmap.user);

        imageLoader.get(url, listener);
    }

    /**
     * 为imageView设置图片
     */
    public static void setImageViewImage(ImageView imageView, String url, Context context) {
        ImageLoader imageLoader = VolleyUtil.getVolleyUtil(context).getImageLoader();

        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, R.mipmap.imageload, R.mipmap.imageload);

        imageLoader.get(url, listener);
    }

    /**
     * 网络是否正常
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null) {
            // Returns false when there is no active network; otherwise returns whether that
            // network reports itself available.
            return networkInfo.isAvailable();
        }
        return false;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        return ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }

}
