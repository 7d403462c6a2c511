/*
 * Drives the watchlist flow for a single stock: login check, add request, the watchlist options
 * dialog, group selection, and removal after confirmation. The stock id is stored as the only
 * entry of ChooseStockValuesSingleton's stockIds list, and both request methods read it from index
 * 0, so that list must be filled before they run. A successful add reports true to the caller and
 * then opens the options dialog; a confirmed removal reports false. A user who is not logged in is
 * sent to login instead.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnetra.finance.function.dialog.AttentionStockDialog;
import com.zalnetra.finance.function.dialog.MakeSureDialog;
import com.zalnetra.finance.function.dialog.StockChooseGroupDialog;
import com.zalnetra.finance.main.homepage.model.TagModel;
import com.zalnetra.finance.util.singleton.ChooseStockValuesSingleton;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 股票添加自选的工具包
 */
public class ToStockAttentionUtil {

    /**
     * 自选状态变化的回调
     */
    public interface ToStockAttentionCallBack {
        /**
         * 操作成功的回调
         *
         * @param attentionStatus = false未添加自选 true添加自选
         */
        void action(Boolean attentionStatus);
    }

    /**
     * 自选对话框中其他操作的回调
     */
    public interface ToStockupCallBack {
        void action();
    }

    /**
     * 管理对话框消失的回调
     */
    public interface ManagerDialogDismissCallBack {
        void action();
    }

    /**
     * @param attentionStatus    = false未添加自选 true添加自选
     * @param stockObjectId      个股的Id
     * @param context            上下文
     * @param toStockAttentionCallBack 自选状态变化的回调
     * @param managerDialogCallBack    分组对话框消失的回调
     */
    public static void toStockAttention(Boolean attentionStatus, String stockObjectId,
                                        Context context,
                                        ToStockAttentionCallBack toStockAttentionCallBack,
                                        final ManagerDialogDismissCallBack managerDialogCallBack ) {
        // When not logged in, no stock id is stored; setToHomePage(false) is recorded and then the
        // login screen opens.
        if (GetLoginInfoUtil.isLogined(context)) {
            // A fresh list holding only this id replaces any earlier selection, so index 0, which
            // the request methods read, is this stock.
            ChooseStockValuesSingleton.getInstance().setStockIds(new ArrayList<String>());
            ChooseStockValuesSingleton.getInstance().getStockIds().add(stockObjectId);
            // true means the stock is already on the watchlist, so the options dialog opens
            // directly; false sends the add request, which opens the same dialog once it succeeds.
            if (attentionStatus) {
                //加入自选状态
                toAttentionStockDialog(attentionStatus, stockObjectId, context, toStockAttentionCallBack,
                        managerDialogCallBack);
            } else {
                //未加入自选状态
                sendAddAttentionRequset(context, toStockAttentionCallBack,managerDialogCallBack);
            }
        } else {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(context);
        }
    }

    /**
     * @param attentionStatus    = false未添加自选 true添加自选
     * @param stockObjectId      个股的Id
     * @param context            上下文
     * @param toStockAttentionCallBack 自选状态变化的回调
     * @param toStockupCallBack        对话框其他操作的回调
     * @param managerDialogCallBack    分组对话框消失的回调
     */
    public static void toStockAttention(Boolean attentionStatus, String stockObjectId,
                                        Context context, ToStockAttentionCallBack toStockAttentionCallBack,
                                        ToStockupCallBack toStockupCallBack, final ManagerDialogDismissCallBack managerDialogCallBack) {
        // Same flow as the overload above, except that the options dialog also passes any other
        // choice on to toStockupCallBack.
        if (GetLoginInfoUtil.isLogined(context)) {
            ChooseStockValuesSingleton.getInstance().setStockIds(new ArrayList<String>());
            ChooseStockValuesSingleton.getInstance().getStockIds().add(stockObjectId);
            if (attentionStatus) {
                //加入自选状态
                toAttentionStockDialog(attentionStatus, stockObjectId, context,
                        toStockAttentionCallBack,
                        toStockupCallBack, managerDialogCallBack);
            } else {
                //未加入自选状态
                sendAddAttentionRequset(context, toStockAttentionCallBack,managerDialogCallBack);
            }
        } else {
            LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
            ToLoginUtil.toLogin(context);
        }
    }

    /**
     * @param attentionStatus    = false未添加自选 true添加自选
     * @param stockObjectId      个股的Id
     * @param context            上下文
     * @param toStockAttentionCallBack 自选状态变化的回调
     * @param managerDialogCallBack    分组对话框消失的回调
     */
    public static void toAttentionStockDialog(Boolean attentionStatus, String stockObjectId,
                                              final Context context,
                                              final ToStockAttentionCallBack toStockAttentionCallBack,
                                              final ManagerDialogDismissCallBack managerDialogCallBack ) {
        // Only two dialog results are handled: "选择分组" (choose group) opens the group dialog and
        // "取消自选" (remove from watchlist) asks for confirmation; this overload ignores any other
        // result.
        AttentionStockDialog dialog = new AttentionStockDialog(context);
        dialog.show();
        dialog.setCallBack(new AttentionStockDialog.AttentionStockDialogCallBack() {
            @Override
            public void action(String callBack) {
                if (callBack.equals("选择分组")) {
                    toChooseDialog(context,managerDialogCallBack);
                } else if (callBack.equals("取消自选")) {
                    final MakeSureDialog makeSureDialog = new MakeSureDialog(context);
                    makeSureDialog.show();
                    makeSureDialog.setTip("确定删除自选吗？");
                    makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            // Removal is sent only after the user confirms, and the request takes
                            // the stock id from the singleton, not from stockObjectId.
                            sendCancelAttentionRequest(context, toStockAttentionCallBack);
                        }
                    });
                }
            }
        });
    }

    /**
     * @param attentionStatus    = false未添加自选 true添加自选
     * @param stockObjectId      个股的Id
     * @param context            上下文
     * @param toStockAttentionCallBack 自选状态变化的回调
     * @param toStockupCallBack        对话框其他操作的回调
     * @param managerDialogCallBack    分组对话框消失的回调
     */
    public static void toAttentionStockDialog(Boolean attentionStatus, String stockObjectId,
                                              final Context context,
                                              final ToStockAttentionCallBack toStockAttentionCallBack,
                                              final ToStockupCallBack toStockupCallBack,
                                              final ManagerDialogDismissCallBack managerDialogCallBack  ) {
        // This overload resets stockIds itself, so it can be called directly without going through
        // toStockAttention first.
        ChooseStockValuesSingleton.getInstance().setStockIds(new ArrayList<String>());
        ChooseStockValuesSingleton.getInstance().getStockIds().add(stockObjectId);
        AttentionStockDialog dialog = new AttentionStockDialog(context);
        dialog.show();
        // Unlike the other overload, setUp(true) is applied after show(), and results other than
        // the two known actions go to toStockupCallBack.
        dialog.setUp(true);
        dialog.setCallBack(new AttentionStockDialog.AttentionStockDialogCallBack() {
            @Override
            public void action(String callBack) {
                if (callBack.equals("选择分组")) {
                    toChooseDialog(context,managerDialogCallBack);
                } else if (callBack.equals("取消自选")) {
                    final MakeSureDialog makeSureDialog = new MakeSureDialog(context);
                    makeSureDialog.show();
                    makeSureDialog.setTip("确定删除自选吗？");
                    makeSureDialog.setCallBack(new MakeSureDialog.MakeSureDialogCallBack() {
                        @Override
                        public void sureAction() {
                            sendCancelAttentionRequest(context, toStockAttentionCallBack);
                        }
                    });
                } else {
                    // Any result other than choosing a group or removing lands here, so
                    // toStockupCallBack must be non-null whenever the dialog can produce such a
                    // result.
                    toStockupCallBack.action();
                }

            }
        });
    }

    /**
     * 选择分组 dialog
     *
     * @param context
     */
    public static void toChooseDialog(final Context context,final ManagerDialogDismissCallBack managerDialogCallBack) {
        // The chosen group name is not used; only dismissal matters, and a null
        // managerDialogCallBack makes dismissal silent. The callback is set before show() so it is
        // in place as soon as the dialog appears.
        StockChooseGroupDialog dialog = new StockChooseGroupDialog(context);
        dialog.setCallBack(new StockChooseGroupDialog.StockChooseGroupDialogCallBack() {
            @Override
            public void action(String groupName) {

            }

            @Override
            public void dismissAction() {
                if (null != managerDialogCallBack) {
                    managerDialogCallBack.action();
                }
            }
        });
        dialog.show();
    }



    /**
     * 删除自选的请求
     */
    public static void sendCancelAttentionRequest(final Context context,
                                                  final ToStockAttentionCallBack toStockAttentionCallBack) {
        Map<String, String> mMap = new HashMap<String, String>();
        // An empty stockIds list shows the data-error toast (数据异常) and sends no request.
        if (ChooseStockValuesSingleton.getInstance().getStockIds().size() > 0) {
            mMap.put("stockObjectId", ChooseStockValuesSingleton.getInstance().getStockIds().get(0));
            RequestDataUtils.getData("/mobile/user/delSelectStock.htm", mMap,
                    new RequestDataUtils.RequestDataCallBack() {
                        @Override
                        public void returnResutlString(String callBack) {
                            System.out.print(">????????????????????????");
                            Gson gson = new Gson();
                            TagModel tagCallBack = gson.fromJson(callBack,
                                    TagModel.class);
                            // Only a msg of "success" counts, and the caller then hears false,
                            // meaning the stock is no longer on the watchlist; any other msg shows
                            // the failure toast (设置失败) and the callback is not called.
                            if (tagCallBack.getMsg().equals("success")) {
                                toStockAttentionCallBack.action(false);
                            } else {
                                ToastUtil.show(context, "设置失败");
                            }
                        }
                    }, new RequestDataUtils.ErrorCallBack() {
                        // Network errors are ignored, so neither the callback nor a toast fires.
                        @Override
                        public void returnErrorString(String callBack) {

                        }
                    }, context);
        } else {
            ToastUtil.show(context, "数据异常");
        }
    }

    /**
     * 添加自选的请求
     */
    public static void sendAddAttentionRequset(final Context context,
                                               final ToStockAttentionCallBack toStockAttentionCallBack,
                                               final ManagerDialogDismissCallBack  managerDialogDismissCallBack) {
        Map<String, String> mMap = new HashMap<String, String>();
        // There is no size check here, unlike the cancel request, so stockIds must already hold
        // the id, as toStockAttention ensures before calling.
        mMap.put("stockObjectId", ChooseStockValuesSingleton.getInstance().getStockIds().get(0));
        RequestDataUtils.getData("/mobile/user/addfreestock.htm", mMap,
                new RequestDataUtils.RequestDataCallBack() {
                    @Override
                    public void returnResutlString(String callBack) {
                        Log.v("", callBack);
                        Gson gson = new Gson();
                        TagModel tagCallBack = gson.fromJson(callBack,
                                TagModel.class);
                        // On success the caller hears true first, and then the options dialog
                        // opens for the same id through the overload without toStockupCallBack;
                        // any other msg does nothing visible.
                        if (tagCallBack.getMsg().equals("success")) {
                            toStockAttentionCallBack.action(true);
                            toAttentionStockDialog(true, ChooseStockValuesSingleton
                                            .getInstance().getStockIds().get(0),
                                    context, toStockAttentionCallBack, managerDialogDismissCallBack);
                        }
                    }
                }, new RequestDataUtils.ErrorCallBack() {
                    @Override
                    public void returnErrorString(String callBack) {

                    }
                }, context);
    }


}
