/*
 * Builds Volley string requests for GET and POST. The factory methods either append the parameters
 * to the URL (GET) or keep them for the form body (POST). Each response body is decoded as UTF-8
 * and handed to the listener. Any Set-Cookie values are joined into one cookie string, which may
 * be saved in shared preferences. getHeaders reads that saved string back into the Cookie header,
 * so a cookie stored from one response goes out with every later request built here.
 */
package com.zalnetra.finance.util.networkingmanager;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.tools.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.entity.mime.MultipartEntity;

public class VolleyRequest extends Request<String> {
	private final static String COOKIE_KEY = "Cookie";
	private final static String SET_COOKIE_KEY = "Set-Cookie";
	/**
	 * Typed as Object listener; deliverResponse passes it the decoded String body.
	 */
	private final Listener<Object> listener;
	/**
	 * Stays null for GET requests; POST keeps the caller's map here, and getParams returns it as
	 * the form body.
	 */
	private Map<String, String> params;
	private MultipartEntity entity = new MultipartEntity();// 表单对象
	private static final String TAG="VolleyRequest";
	/**
	 * Private, so instances come only from post and get, which pick the HTTP method.
	 */
	private VolleyRequest(int method, String mUrl, Listener<Object> listener,
						  ErrorListener errorListener) {
		super(method, mUrl, errorListener);
		this.listener = listener;
	}

	/**
	 * Builds the joined query string only for logging; the request keeps the bare url and sends
	 * params through getParams.
	 */
	public static VolleyRequest post(String url, Map<String, String> params,
									 Listener<Object> listener, ErrorListener errorListener) {
		if (params != null) {
			Log.v(TAG,"params："+params);
			String paramConcatenate = "";
			for (Entry<String, String> entry : params.entrySet()) {
				// Each pair is followed by "&", so {a=1, b=2} gives "a=1&b=2&" and the substring
				// drops the last "&". Math.max keeps an empty map at substring(0, 0).
				paramConcatenate = paramConcatenate + entry.getKey() + "="
						+ entry.getValue() + "&";
			}
			// 仅用于日志，POST请求仍使用原始url，参数通过getParams提交
			String fullUrl = url + "?" + paramConcatenate.substring(0, Math.max(0, paramConcatenate.length() - 1));
			Log.v(TAG,"url："+fullUrl);
		}
		VolleyRequest request = new VolleyRequest(Method.POST, url, listener, errorListener);
		request.params = params;
		return request;
	}


	/**
	 * Appends each key and value as given, in the map's iteration order. For example, "/list" with
	 * {page=2} becomes "/list?page=2", an empty map leaves a bare trailing "?", and null params
	 * leave the url unchanged.
	 */
	public static VolleyRequest get(String url, Map<String, String> params,
									Listener<Object> listener, ErrorListener errorListener) {
		if (params != null) {
			Log.v(TAG,"params："+params);
			String paramConcatenate = "";
			for (Entry<String, String> entry : params.entrySet()) {
				paramConcatenate = paramConcatenate + entry.getKey() + "="
						+ entry.getValue() + "&";
			}
			url = url + "?" + paramConcatenate.substring(0, Math.max(0, paramConcatenate.length() - 1));
			Log.v(TAG,"url："+url);
		}
		return new VolleyRequest(Method.GET, url, listener, errorListener);
	}

	/**
	 * 重写parseNetworkResponse方法，自定义对数据的解析方式
	 */

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			Map<String,String> responseHeaders = response.headers;
			// Read only to log that it arrived; the value itself is never logged.
			String token=responseHeaders.get("Token");
			if (token!=null){
				Log.v(TAG,"Token received");
			}


			// Runs only when the headers map shows a non-empty Set-Cookie. It then scans
			// allHeaders case-insensitively, because the map holds one value per name while
			// allHeaders keeps every Set-Cookie line.
			if (responseHeaders != null
					&& responseHeaders.containsKey(SET_COOKIE_KEY)
					&& !TextUtils.isEmpty(responseHeaders.get(SET_COOKIE_KEY))) {
				Map<String, String> map = new HashMap<String, String>();
				String cookie = "";
				for(int i = 0, size = response.allHeaders.size(); i < size; i ++) {
					Header header = response.allHeaders.get(i);

					if (header.getName().equalsIgnoreCase(SET_COOKIE_KEY)) {
						if(header.getValue() != null)
						{
							// Keeps only the name=value part before the first ';', so "sid=abc;
							// Path=/" becomes "sid=abc".
							int end = header.getValue().indexOf(';');
							String item = end >= 0 ? header.getValue().substring(0, end) : header.getValue();
							String[] split = item.split("=");
							if(split.length==2)
							map.put(split[0], split[1]);
							// Each item is followed by "; ", so two cookies build "a=1; b=2; ".
							cookie = cookie + item + "; ";
						}

					}
				}
				// Drops the trailing "; ", giving "a=1; b=2".
				String coo = cookie.substring(0, cookie.length() - 2);
				// Saves the joined string under the key "cookie" only when it contains this
				// substring; otherwise the value stored earlier stays in place.
				if (coo.contains("ourpass")){
					SharedPreferencesUtil.saveToFile(LoginUserInfoValueSingleton.getInstance().getContext(), "cookie", coo);
				}


			}
			// The body is decoded as UTF-8 whatever charset the response declares;
			// HttpHeaderParser derives the cache entry from the response headers.
			return Response.success(
					// 必须指定UTF-8编码，防止后台返回的数据乱码
					new String(new String(response.data,"UTF-8")),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}catch (Exception e) {
			// Any other exception raised while reading headers or cookies also becomes a
			// ParseError for the error listener.
			return Response.error(new ParseError(e));
		}
	}
	
	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// GET requests never set params, so they fall back to Volley's default, which returns null
		// and sends no form body.
		if (params != null) {
			return params;
		}
		return super.getParams();
	}
	/**
	 * 重写getHeader方法，设置cookie(保持用户登录)
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Built fresh on each call with a fixed charset and a form content type.
		Map<String, String> params = new HashMap<String, String>();
		params.put("Charset","UTF-8");
		params.put("Content-Type","application/x-www-form-urlencoded");

		if (params.equals(Collections.emptyMap())){
			params = new HashMap<String, String>();
		}

		// Sends the stored cookie string, if there is one, using the context held by
		// LoginUserInfoValueSingleton.
		if(SharedPreferencesUtil.isContains(LoginUserInfoValueSingleton.getInstance().getContext(), "cookie"))
		{
			params.put(COOKIE_KEY, SharedPreferencesUtil.getFromFile(LoginUserInfoValueSingleton.getInstance().getContext(), "cookie"));
		}
		return params;
	}
	
	/** 超时重传 */
	@Override
	public RetryPolicy getRetryPolicy() {
		// Sets a 100000 ms timeout, zero retries and a backoff multiplier of 1.0. A new policy is
		// built on every call.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(100000, 0, 1.0f);
		return retryPolicy;
	}
	
	@Override
	public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
		new DefaultRetryPolicy(100000, 0, 1.0f);
		return super.setRetryPolicy(retryPolicy);
	}

}
