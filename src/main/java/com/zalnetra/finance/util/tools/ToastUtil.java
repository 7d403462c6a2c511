/*
 * Shows short centered toasts for general messages and long toasts pinned to the top of the screen
 * for the album screen.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	public static void show(Context context,String text){
		// The toast is created with empty text, and the real text is applied afterwards with
		// setText.
		Toast toast=Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toast.setText(text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		
	}
	

	/**
	 * 相册中使用的吐司
	 * 显示在顶部以免被填充框挡住
	 * @param context
	 * @param text 
	 */
	public static void albumShow(Context context,String text){
		Toast toast=Toast.makeText(context, "", Toast.LENGTH_LONG);
		toast.setText(text);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}
	
	
}
