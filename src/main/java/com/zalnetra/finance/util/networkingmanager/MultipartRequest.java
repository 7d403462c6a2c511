/*
 * Builds the whole multipart body in the constructor: one file part under fileFromKey and one
 * UTF-8 text part per param. Volley then calls getBodyContentType and getBody, and getBody writes
 * the entity out as bytes. The response bytes are decoded as UTF-8, with cache headers parsed from
 * the response, and handed to the listener on delivery. getHeaders adds the saved cookie when one
 * is stored.
 */
package com.zalnetra.finance.util.networkingmanager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 文件上传: a multipart/form-data POST with the file in the part named fileFromKey and each param as
 * a text part. The result is the response body as a UTF-8 string. It sends the saved login cookie
 * like VolleyRequest, so the upload is made in the session.
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> listener;
    /**
     * One entity per request; the body and the content type both come from it.
     */
    private final MultipartEntity entity = new MultipartEntity();// 表单对象

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String fileFromKey, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        entity.addPart(fileFromKey, new FileBody(file));
        // With null params only the file part is sent.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each text part declares text/plain in UTF-8, so non-ASCII values are sent as
                // UTF-8 bytes.
                entity.addPart(entry.getKey(), new StringBody(entry.getValue(), ContentType.create("text/plain", Consts.UTF_8)));
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // The value carries the boundary the entity uses when it writes the body, so the two
        // match.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // If writing fails, the error is logged and the bytes written so far are returned.
            entity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Cache entries follow the response's caching headers.
            return Response.success(new String(response.data, "UTF-8"),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /**
     * 设置cookie(保持用户登录)
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // The cookie is read from storage on each upload, using whatever Context
        // LoginUserInfoValueSingleton holds at that moment.
        if (SharedPreferencesUtil.isContains(LoginUserInfoValueSingleton.getInstance().getContext(), "cookie")) {
            headers.put("Cookie", SharedPreferencesUtil.getFromFile(LoginUserInfoValueSingleton.getInstance().getContext(), "cookie"));
        }
        return headers;
    }
}
