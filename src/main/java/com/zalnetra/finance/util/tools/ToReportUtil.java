/*
 * Opens the report screen for a post only after the server at /mobile/common/toOffense.htm allows
 * it, and hands the post's details to ReportActivity through ReportSingleton. Both entry points
 * send the same request carrying just objectType and objectId. toReport fills the author fields,
 * while toTranspond also fills the fields of the user who forwarded the post. A returnFlag of "1"
 * stores the values and starts ReportActivity; any other flag shows a toast chosen from the
 * server's msg. A refused request writes nothing to the singleton.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnetra.finance.function.report.controller.ReportActivity;
import com.zalnetra.finance.main.mainpage.MsgModel;
import com.zalnetra.finance.util.singleton.ReportSingleton;

import java.util.HashMap;
import java.util.Map;

public class ToReportUtil {

    /**
     * @param nickName         主人nickName
     * @param userId           主人userId
     * @param isShadow         主人是不是shadow
     * @param transpondContent 转发内容
     * @param content          内容
     * @param objectType       举报 - 举报对象类型
     * @param objectId         举报 - 举报对象
     */
    public static void toReport(final String nickName,
                                final String userId, final String isShadow,
                                final String transpondContent,
                                final String content, final String objectType,
                                final String objectId, final Context context) {
        // Only the report target goes to the server; the author and content stay in the final
        // parameters captured by the callback until the server answers.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("objectType", objectType);
        mMap.put("objectId", objectId);
        // The request completes asynchronously, so this method returns before any screen opens or
        // any toast shows.
        RequestDataUtils.getData("/mobile/common/toOffense.htm", mMap,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String callBack) {
                        Gson gson = new Gson();
                        Log.v("", callBack);
                        MsgModel msgModel = gson.fromJson(callBack,
                                MsgModel.class);
                        // The flag is compared as a string: "1" opens the report flow, and any
                        // other value, such as "0", falls through to the message branch.
                        if (msgModel.getReturnFlag().equals("1")) {
                            // Values are stored before startActivity so ReportActivity can read
                            // them when it starts; the transpond-user name, id and shadow fields
                            // are not set here, so they keep whatever an earlier toTranspond call
                            // stored.
                            ReportSingleton.getInstance().setNickName(nickName);
                            ReportSingleton.getInstance().setUserId(userId);
                            ReportSingleton.getInstance().setIsShadow(isShadow);
                            ReportSingleton.getInstance().setTranspondContent(transpondContent);
                            ReportSingleton.getInstance().setContent(content);
                            ReportSingleton.getInstance().setObjectType(objectType);
                            ReportSingleton.getInstance().setObjectId(objectId);
                            Intent intent = new Intent(context, ReportActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Two server codes map to fixed text: NOT_OPERATE shows that the
                            // account is muted and NOT_DISPLAY that it is blocked; any other msg
                            // is shown to the user exactly as the server sent it.
                            String msg = msgModel.getMsg();
                            if (msg.equals("NOT_OPERATE")) {
                                ToastUtil.show(context, "该账号已被禁言");
                            } else if (msg.equals("NOT_DISPLAY")) {
                                ToastUtil.show(context, "该账号已被屏蔽");
                            } else {
                                ToastUtil.show(context, msgModel.getMsg());
                            }

                        }

                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    // A network failure gives no feedback: no toast appears and no screen opens.
                    @Override
                    public void returnErrorString(String callBack) {

                    }
                }, context);

    }



    /**
     *
     * 如果是转贴需要 举报 - 举报对象类型
     *
     * @param transpondNickName  转发主人nickName
     * @param transpondUserId    转发主人userId
     * @param isTranspondShadow  转发主人是不是shadow
     * @param transpondContent   转发内容
     * @param nickName           主人nickName
     * @param userId             主人userId
     * @param isShadow           主人是不是shadow
     * @param content            内容
     * @param objectType         举报 - 举报对象类型
     * @param objectId           举报 - 举报对象
     */
    public static void toTranspond(final String transpondNickName,
                                   final String transpondUserId, final String isTranspondShadow,
                                   final String transpondContent,
                                   final String nickName,
                                   final String userId, final String isShadow, final String content,
                                   final String objectType,
                                   final String objectId, final Context context) {
        // Same request as toReport; the forwarding user's fields are used only once the server
        // approves.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("objectType", objectType);
        mMap.put("objectId", objectId);
        RequestDataUtils.getData("/mobile/common/toOffense.htm", mMap,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String callBack) {
                        Gson gson = new Gson();
                        Log.v("", callBack);
                        MsgModel msgModel = gson.fromJson(callBack,
                                MsgModel.class);
                        if (msgModel.getReturnFlag().equals("1")) {
                            // Unlike toReport, all ten fields are set, covering both the
                            // forwarding user and the original author.
                            ReportSingleton.getInstance().setTranspondNickName(transpondNickName);
                            ReportSingleton.getInstance().setTranspondUserId(transpondUserId);
                            ReportSingleton.getInstance().setIstranspondShadow(isTranspondShadow);
                            ReportSingleton.getInstance().setTranspondContent(transpondContent);
                            ReportSingleton.getInstance().setNickName(nickName);
                            ReportSingleton.getInstance().setUserId(userId);
                            ReportSingleton.getInstance().setIsShadow(isShadow);
                            ReportSingleton.getInstance().setContent(content);
                            ReportSingleton.getInstance().setObjectType(objectType);
                            ReportSingleton.getInstance().setObjectId(objectId);
                            Intent intent = new Intent(context, ReportActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Same message mapping as toReport, so both entry points give
                            // identical feedback when a report is refused.
                            String msg = msgModel.getMsg();
                            if (msg.equals("NOT_OPERATE")) {
                                ToastUtil.show(context, "该账号已被禁言");
                            } else if (msg.equals("NOT_DISPLAY")) {
                                ToastUtil.show(context, "该账号已被屏蔽");
                            } else {
                                ToastUtil.show(context, msgModel.getMsg());
                            }

                        }

                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String callBack) {

                    }
                }, context);

    }


}
