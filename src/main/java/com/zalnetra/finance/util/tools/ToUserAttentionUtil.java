/*
 * Handles following and unfollowing a user from the UI. toUserAttention checks login, stores the
 * target id as the only entry in ChooseUsersValuesSingleton, and then, depending on the state
 * code, either shows AttentionUserDialog at once or first sends a support request and shows the
 * dialog when it succeeds. From the dialog, the user can open group selection or confirm an
 * unfollow, which sends the cancel request. Both network requests read the target id back from the
 * singleton's first list entry, so that entry must be set before either request is sent. Outcomes
 * go back to callers through the two callback interfaces.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.zalnetra.finance.function.dialog.AttentionUserDialog;
import com.zalnetra.finance.function.dialog.ChooseGroupDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ChooseUsersValuesSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ToUserAttentionUtil {
	/**
	 * 点击进行关注用户
	 * 提供回调接口
	 */
	public static interface ToUserAttentionUtilCallBack{
		/**
		 * 点击进行关注用户
		 * 提供回调接口
		 * @param state
		 */
		public abstract void action(String state);
	}
	/**
	 * 关闭对话框是所执行的行为
	 */
	public static interface ManagerDialogDismissCallBack{
		/**
		 * Called when the group-selection dialog is dismissed.
		 */
		public abstract void action();
	}
	
	/**
	 * 点击进行关注用户
	 * @param nickName
	 * @param userId
	 * @param supportCount
	 * @param oppositionCount
	 * @param state
	 * @param context
	 * @param callBack
	 * @param dismissCallBack
	 */
	public static void toUserAttention(final String nickName,final String userId,final String supportCount,final String oppositionCount,final String state,final Context context,final ToUserAttentionUtilCallBack callBack,final ManagerDialogDismissCallBack dismissCallBack){
		
		// A logged-out user is sent to login instead. The toHomePage flag is cleared before
		// ToLoginUtil runs, and no request or dialog follows.
		if (!GetLoginInfoUtil.isLogined(context)) {
			// 用于登录界面的标志
			LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
			ToLoginUtil.toLogin(context);
		} else {
				// 存储用户的id
				ChooseUsersValuesSingleton singleton = ChooseUsersValuesSingleton.getInstance();
				// The list is replaced rather than appended to, so it holds exactly one id. The
				// request methods read this id back with get(0).
				singleton.setUserIds(new ArrayList<String>());
				singleton.getUserIds().add(userId);
				if (state != null) {
					// A state of "0", "1" or "2" opens the dialog directly. null or any other
					// value, for example "3", sends the support request first, and the dialog
					// opens only if the server returns msg "success".
					if (!Arrays.asList(new String[] { "0", "1", "2" })
							.contains(state)) {
						// 先进行关注，成功后显示对话框
						sendAttitudeRequest(context, callBack, nickName, userId, supportCount, oppositionCount, state, callBack, dismissCallBack);
					} else {
						// All three branches make the same call; they differ only in their
						// comments.
						if (state.equals("0")) {
							// 显示对话框确定关注
							toAttentionUserDialog(context, nickName, userId, supportCount,oppositionCount, state, callBack,dismissCallBack);

						} else if (state.equals("1")) {
							// 显示对话框取消支持
							toAttentionUserDialog(context, nickName, userId, supportCount,oppositionCount, state, callBack,dismissCallBack);
						} else {
							toAttentionUserDialog(context, nickName, userId, supportCount,oppositionCount, state, callBack,dismissCallBack);
						}
					}

				} else {
					// 先进行关注，成功后显示对话框
					sendAttitudeRequest(context, callBack, nickName, userId, supportCount, oppositionCount, state, callBack, dismissCallBack);
				}
		}
		
	}
	
	
	/**
	 * 显示对话框关注用户
	 * @param context
	 * @param nickName
	 * @param userId
	 * @param supportCount
	 * @param oppositeCount
	 * @param attentionState 用户关注的状态
	 * @param callBack 请求网络的回调
	 * @param dismissCallBack 选择好分组后返回的回调
	 */
	public static void toAttentionUserDialog(final Context context,final String nickName,final String userId,final String supportCount,final String oppositeCount,final String attentionState,final ToUserAttentionUtilCallBack callBack,final ManagerDialogDismissCallBack dismissCallBack){
		// The dialog is shown before the user id and callback are set on it.
		AttentionUserDialog dialog = new AttentionUserDialog(context);
		dialog.show();
		dialog.setUserId(userId);
		dialog.setCallBack(new AttentionUserDialog.AttentionUserDialogCallBack() {
			
			@Override
			public void sureAction(String content) {
				// The exact button label for group selection opens the group dialog. Any other
				// label is treated as an unfollow and must be confirmed first.
				if (content.equals("选择分组")) {
					// 前往选择分组
					toChooseGroupDialog(context, nickName, userId, supportCount, oppositeCount, attentionState, callBack, dismissCallBack);
				}else{
					// 弹出确定取消关注的对话框
					MakeSureDialog dialog2 = new MakeSureDialog(context);
					dialog2.show();
					dialog2.setTip("确定取消关注吗？");
					dialog2.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
						
						@Override
						public void sureAction() {
							// This runs only if the user confirms in the second dialog. The
							// unfollow targets the id stored in ChooseUsersValuesSingleton, not
							// the userId captured here.
							sendCancelAttentionRequest(context, callBack);
							
						}
					});
				}
				
			}
		});
	}
	
	/**
	 * 显示对话框选择分组
	 * @param context
	 * @param nickName
	 * @param userId
	 * @param supportCount
	 * @param oppositeCount
	 * @param attentionState 用户关注的状态
	 * @param callBack 请求网络的回调
	 * @param dismissCallBack 选择好分组后返回的回调
	 */
	public static void toChooseGroupDialog(final Context context,final String nickName,final String userId,final String supportCount,final String oppositeCount,final String attentionState,final ToUserAttentionUtilCallBack callBack,final ManagerDialogDismissCallBack dismissCallBack){
		ChooseGroupDialog dialog = new ChooseGroupDialog(context);
		dialog.show();
		// The dialog is put into user-group mode. The only reaction wired here is its dismissal.
		dialog.setChhoseUserGroup(true);
		dialog.setCallBack(new ChooseGroupDialog.ChooseGroupDialogCallBack() {
			
			@Override
			public void dismissAction() {
				// dismissCallBack may be null. In that case dismissing the group dialog does
				// nothing further.
				if (dismissCallBack!=null) {
					dismissCallBack.action();
				}
			}

			@Override
			public void action(String message) {
				
			}
		});
	}
	
	/**
	 * 取消关注
	 * @param context
	 * @param callBack
	 */
	public static void sendCancelAttentionRequest(final Context context,final ToUserAttentionUtilCallBack callBack){
		// The request's single parameter, favorUserId, is the first stored id. An empty list would
		// make get(0) throw before any request is made.
		Map<String,String> map = new HashMap<>();
		//单例中的设置 可以这样来取值
		map.put("favorUserId",ChooseUsersValuesSingleton.getInstance().getUserIds().get(0));
		
		// 从网络获取数据
		RequestDataUtils.getData(
				"/mobile/finance/stock/manage/cancelPeopleAcction.htm", map,
				new RequestDataUtils.RequestDataCallBack() {

					@Override
					public void returnResutlString(final String string) {
						
						Gson gson = new Gson();
						// The raw response is parsed with Gson into TagModel, and only its msg
						// field is checked.
						TagModel model = gson.fromJson(string, TagModel.class);
						
						// On "success" the caller is notified with an empty state string. Any
						// other msg shows a failure toast, and the callback is not called.
						if (model.getMsg().equals("success")) {
							callBack.action("");
						} else {
							ToastUtil.show(context, "设置失败");
						}
					}
				}, new RequestDataUtils.ErrorCallBack() {

					@Override
					public void returnErrorString(final String exception) {

					}
				}, context);
	}
	
	/**
	 * 支持 关注用户
	 * @param context
	 * @param callBack
	 */
	public static void sendAttitudeRequest(final Context context,final ToUserAttentionUtilCallBack callBack){
		Map<String,String> map = new HashMap<>();
		// "support" is always sent as "2", and on success that same "2" is passed to the callback
		// as the new state.
		map.put("supportUid", ChooseUsersValuesSingleton.getInstance().getUserIds().get(0));
		map.put("support", "2");
		RequestDataUtils.getData("/mobile/common/shadowUpdataSupport.htm", map,new RequestDataUtils.RequestDataCallBack() {

			@Override
			public void returnResutlString(final String string) {
				System.out.println(string);
				Gson gson = new Gson();
				TagModel model = gson.fromJson(string, TagModel.class);
				if (model.getMsg().equals("success")) {
					callBack.action("2");
				}else{
					// 根据情况
					if (model.getMsg().equals("shield")) {
						ToastUtil.show(context, "此用户已被你屏蔽，无法加关注");
					}else if (model.getMsg().equals("beShield")) {
						ToastUtil.show(context, "根据对方的设置，你不能进行此操作");
					}
				}
				
			}
		}, new RequestDataUtils.ErrorCallBack() {

			@Override
			public void returnErrorString(final String msg) {
			}
		}, context);
	}
	/**
	 * 支持 关注用户
	 * @param context
	 * @param nickName
	 * @param userId
	 * @param supportCount
	 * @param oppositionCount
	 * @param state
	 * @param callBack
	 * @param userCallBack
	 */
	public static void sendAttitudeRequest(final Context context,final ToUserAttentionUtilCallBack callBack,final String nickName,final String userId,final String supportCount,final String oppositionCount,final String state,final ToUserAttentionUtilCallBack userCallBack,final ManagerDialogDismissCallBack dismissCallBack){
		// Same request as the two-argument overload, with the extra arguments carried through so
		// the attention dialog can be opened once the request succeeds.
		Map<String,String> map = new HashMap<>();
		map.put("supportUid", ChooseUsersValuesSingleton.getInstance().getUserIds().get(0));
		map.put("support", "2");
		RequestDataUtils.getData("/mobile/common/shadowUpdataSupport.htm", map,new RequestDataUtils.RequestDataCallBack() {

			@Override
			public void returnResutlString(final String string) {
				System.out.println(string);
				Gson gson = new Gson();
				TagModel model = gson.fromJson(string, TagModel.class);
				if (model.getMsg().equals("success")) {
					// The caller is notified of the new state "2" before the dialog opens. Within
					// the dialog, userCallBack handles later unfollow results.
					callBack.action("2");
					toAttentionUserDialog(context, nickName, userId, supportCount, oppositionCount, state, userCallBack,dismissCallBack);
				}else{
					// 根据情况
					if (model.getMsg().equals("shield")) {
						ToastUtil.show(context, "此用户已被你屏蔽，无法加关注");
					}else if (model.getMsg().equals("beShield")) {
						ToastUtil.show(context, "根据对方的设置，你不能进行此操作");
					}
				}
				
			}
		}, new RequestDataUtils.ErrorCallBack() {

			@Override
			public void returnErrorString(final String msg) {
			}
		}, context);
	}
}
