/*
 * Opens the forwarding screen. Each method first writes the message and author details into the
 * shared TranspondValueSingleton and then starts TranspondActivity. The Intent carries no extras,
 * so the singleton is the only channel the shown code uses to hand these values to the new screen.
 * For that reason the setters must all run before startActivity. The second overload also records
 * the nickname, user id and level of the user whose content is being forwarded.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalnetra.finance.function.transpond.controller.TranspondActivity;
import com.zalnetra.finance.util.singleton.TranspondValueSingleton;

public class ToTranspondUtil {
	/**
	 * 进入转发页面
	 * @param context
	 */
	public static void toTranspond(String nickName,String userId,String isShadow,String originalMessageContent,String messageContent,String eventType,String messageId,TextView transpondedCountTextView,Context context){
		
		// 存到单例
		TranspondValueSingleton.getInstance().setNickName(nickName);
		TranspondValueSingleton.getInstance().setUserId(userId);
		TranspondValueSingleton.getInstance().setIsShadow(isShadow);
		// In this overload the original message content is stored as the forwarded content, and
		// messageContent goes into the separate content field.
		TranspondValueSingleton.getInstance().setTranspondContent(originalMessageContent);
		TranspondValueSingleton.getInstance().setContent(messageContent);
		TranspondValueSingleton.getInstance().setEventObject(eventType);
		TranspondValueSingleton.getInstance().setDyncmicId(messageId);
		// The counter TextView is kept in the singleton together with the text values.
		TranspondValueSingleton.getInstance().setTextView(transpondedCountTextView);
		// This is called last, once every value has been written.
		context.startActivity(new Intent(context,TranspondActivity.class));
	}
	
	/**
	 * 进入转发页面
	 * @param context
	 */
	public static void toTranspond(String transpondNickName,String transpondUserId,String transpondLevelId,String transpondContent,String nickName,String userId,String isShadow,String messageContent,String eventType,String messageId,TextView transpondedCountTextView,Context context){
		
		// 存到单例
		TranspondValueSingleton.getInstance().setTranspondNickName(transpondNickName);
		// Forwarded-author fields are written first; the same message fields as the first overload
		// follow.
		TranspondValueSingleton.getInstance().setTranspondUserId(transpondUserId);
		TranspondValueSingleton.getInstance().setTranspondLevelId(transpondLevelId);
		TranspondValueSingleton.getInstance().setTranspondContent(transpondContent);
		
		TranspondValueSingleton.getInstance().setNickName(nickName);
		TranspondValueSingleton.getInstance().setUserId(userId);
		TranspondValueSingleton.getInstance().setIsShadow(isShadow);
		TranspondValueSingleton.getInstance().setContent(messageContent);
		TranspondValueSingleton.getInstance().setEventObject(eventType);
		TranspondValueSingleton.getInstance().setDyncmicId(messageId);
		TranspondValueSingleton.getInstance().setTextView(transpondedCountTextView);
		
		// This is started only after both groups of fields have been stored.
		context.startActivity(new Intent(context,TranspondActivity.class));
	}
}
