/*
 * Routes a share request to one of five ShareSDK targets (QQ, QZone, WeChat friends, WeChat
 * Moments, Sina Weibo), chosen by a short platform key. The two public share overloads pick the
 * target: one sends text and links, the other sends a Bitmap. Each per-platform method follows the
 * same steps: fill a Platform.ShareParams, look up the Platform by its NAME, attach a listener
 * that shows a success or cancel toast through ToastUtil, then call share. Link and image URLs are
 * formed by appending the caller's relative paths to one fixed base URL.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ToThirdShare {
	/**
	 * Text entry point. It trims the three texts to fixed maximum lengths and then dispatches with
	 * the same arguments in the same order. platform, dynamicContent, title and summary must be
	 * non-null, because equals and length are called on them directly.
	 */
	public static void share(String platform,String dynamicContent,String title,String summary,String imgPath,String sharePath,Context context) {

		// 首先截取字符串 防止超过
		if(dynamicContent.length()>200){
			dynamicContent = dynamicContent.substring(0, 200);
		}
		if(title.length()>30){
			title = title.substring(0, 30);
		}
		if(summary.length()>40){
			summary = summary.substring(0, 40);
		}
		
		// Keys are matched exactly and case-sensitively against "qq", "qqspace", "wx", "wxspace"
		// and "weibo". Any other value falls through every branch, and the call does nothing.
		if(platform.equals("qq")){
			//qq
			qqShare(dynamicContent,title,summary, imgPath, sharePath,context);
		}else if(platform.equals("qqspace")){
			//qqspace
			qqspaceShare(dynamicContent, title, summary, imgPath, sharePath, context);
		}else if(platform.equals("wx")){
			//wx
			wxShare(dynamicContent, title, summary, imgPath, sharePath, context);
		}else if(platform.equals("wxspace")){
			//wxspace
			wxspaceShare(dynamicContent, title, summary, imgPath, sharePath, context);
		}else if(platform.equals("weibo")){
			//weibo
			weiboShare(dynamicContent, title, summary, imgPath, sharePath, context);
		}
	}
	
	/**
	 * Image entry point. It uses the same five keys as the text overload but does no trimming, and
	 * an unmatched key again does nothing.
	 */
	public static void share(String platform,Bitmap bitmap,Context context) {
		
		if(platform.equals("qq")){
			//qq
			qqShare(bitmap,context);
		}else if(platform.equals("qqspace")){
			//qqspace
			qqspaceShare(bitmap,context);
		}else if(platform.equals("wx")){
			//wx
			wxShare(bitmap,context);
		}else if(platform.equals("wxspace")){
			//wxspace
			wxspaceShare(bitmap,context);
		}else if(platform.equals("weibo")){
			//weibo
			weiboShare(bitmap,context);
		}
		
	}

	public static void qqShare(String context, String title, String summary,
			String imgPath, String sharePath,Context context2) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// sharePath is concatenated with no separator, so "/news/1.htm" yields the base URL
		// followed by "/news/1.htm". imgPath is handled the same way.
		sp.setTitleUrl("https://www.finance-app.example"+sharePath);
		sp.setTitle(title);
		sp.setText(summary);
		sp.setImageUrl("https://www.finance-app.example"+imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		//回调信息，可以在这里获取详细的分享信息
		qq.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context2, "分享成功");
			}
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context2, "取消分享");
			}
		});
		qq.share(sp);
	}
	
	public static void qqShare(Bitmap bitmap,Context context) {
		// For QQ the bitmap is first written to a file by MosaicPictureUtil.createShareFile, and
		// only that local path goes into the params.
		String imgPath = MosaicPictureUtil.createShareFile(context, bitmap);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		//回调信息，可以在这里获取详细的分享信息
		qq.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context, "取消分享");
			}
		});
		qq.share(sp);
	}



	/**
	 * QZone text share. It sends title, title link, summary and image URL like qqShare, but it
	 * rewrites the mention in the summary first.
	 */
	public static void qqspaceShare(String context, String title,
			String summary, String imgPath, String sharePath, Context context2) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);;
		sp.setTitleUrl("https://www.finance-app.example"+sharePath);
		// This runs after share() has already cut summary to 40 characters, so only a mention that
		// survives the trim is rewritten.
		summary = summary.replace("@U财经官方", "@U财经");
		sp.setText(summary);
		sp.setImageUrl("https://www.finance-app.example"+imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform sinaWeibo = ShareSDK.getPlatform(QZone.NAME);
		//回调信息，可以在这里获取详细的分享信息
		sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context2, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context2, "取消分享");
			}
		});
		sinaWeibo.share(sp);
	}

	
	public static void qqspaceShare(Bitmap bitmap,Context context) {
		String imgPath = MosaicPictureUtil.createShareFile(context, bitmap);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		// Unlike the QQ bitmap path, QZone is also told explicitly that this is an image-type
		// share.
		sp.setShareType(Platform.SHARE_IMAGE);
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		//回调信息，可以在这里获取详细的分享信息
		qzone.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context, "取消分享");
			}
		});
		qzone.share(sp);
	}
	
	public static void wxShare(String content, String title, String summary,
			String imgPath, String sharePath,Context context2) {
		
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setUrl("https://www.finance-app.example"+sharePath);
		sp.setText(summary);
		// SHARE_WEBPAGE makes WeChat send a link card, so the target goes through setUrl rather
		// than setTitleUrl.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setImageUrl("https://www.finance-app.example"+imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		//回调信息，可以在这里获取详细的分享信息
		wechat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context2, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context2, "取消分享");
			}
		});
		wechat.share(sp);
		
	}
	
	public static void wxShare(Bitmap bitmap,Context context) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// The WeChat image path passes the Bitmap in memory through setImageData, with no file
		// written, unlike the QQ and QZone bitmap variants.
		sp.setImageData(bitmap);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		sp.setShareType(Platform.SHARE_IMAGE);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		//回调信息，可以在这里获取详细的分享信息
		wechat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context, "取消分享");
			}
		});
		wechat.share(sp);
	}
	
	
	public static void wxspaceShare(String content, String title,
			String summary, String imgPath, String sharePath, Context context2) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// 朋友圈只显示标题，所以用动态内容作为标题
		sp.setTitle(content);
		sp.setUrl("https://www.finance-app.example"+sharePath);
		// Text is forced to empty, so only the content-based title, link and image are sent to
		// Moments.
		sp.setText("");
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setImageUrl("https://www.finance-app.example"+imgPath);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform wxfriends = ShareSDK.getPlatform(WechatMoments.NAME);
		//回调信息，可以在这里获取详细的分享信息
		wxfriends.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context2, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context2, "取消分享");
			}
		});
		wxfriends.share(sp);
	}
	
	public static void wxspaceShare(Bitmap bitmap,Context context) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_IMAGE);
		// As with WeChat friends, the bitmap is handed over in memory as an image-type share.
		sp.setImageData(bitmap);
		sp.setSite("U财经");
		sp.setSiteUrl("https://www.finance-app.example");
		Platform wxfriends = ShareSDK.getPlatform(WechatMoments.NAME);
		//回调信息，可以在这里获取详细的分享信息
		wxfriends.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context, "取消分享");
			}
		});
		wxfriends.share(sp);
	}
	
	/**
	 * Weibo text share. It sets no title; the post body is the dynamic content followed directly
	 * by the share link, plus an image URL.
	 */
	public static void weiboShare(String context, String title, String summary,
			String imgPath, String sharePath,Context context2) {
		
		// Content over 116 characters is cut to 110, then "..." and the mention are appended. For
		// example, 150 characters become 110 characters plus the suffix. Content of 116 characters
		// or fewer is kept whole and gets no mention.
		if(context.length()>116){
			context = context.substring(0, 110)+"..."+"@U财经官方";
		}
		
		Platform.ShareParams sp = new Platform.ShareParams();
		// The link is appended right after the text with no space between them.
		sp.setText(context+"https://www.finance-app.example"+sharePath);
		sp.setImageUrl("https://www.finance-app.example"+imgPath);
		sp.setSite("U财经");
		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		//回调信息，可以在这里获取详细的分享信息
		sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				ToastUtil.show(context2, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				ToastUtil.show(context2, "取消分享");
			}
		});
		sinaWeibo.share(sp);
	}
	
	public static void weiboShare(Bitmap bitmap,Context context) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// The Weibo image share sends the bitmap in memory and sets no site URL.
		sp.setImageData(bitmap);
		sp.setSite("U财经");
		Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		//回调信息，可以在这里获取详细的分享信息
		sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				com.zalnetra.finance.util.tools.ToastUtil.show(context, "分享成功");
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				com.zalnetra.finance.util.tools.ToastUtil.show(context, "取消分享");
			}
		});
		sinaWeibo.share(sp);
	}
	
}
