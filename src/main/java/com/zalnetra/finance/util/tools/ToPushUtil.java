package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.push.controller.PushActivity;
import com.zalnetra.finance.util.singleton.PushValueSingleton;

/**
 * Every method here fills the shared PushValueSingleton and then opens PushActivity. The Intent
 * carries no extras, so the singleton is the only way these values reach the activity. The context
 * must be able to start an activity without FLAG_ACTIVITY_NEW_TASK, because that flag is never
 * added.
 */
public class ToPushUtil {

    /**
     * 动态研报评论详情页
     *
     * @param pushType                    推送类型
     * @param nickName                    主人昵称
     * @param userId                      主人userId
     * @param isShadow                    是否是影子
     * @param transpondContent            转发内容
     * @param content                     内容
     * @param recommendId                 使用的推荐ID
     * @param recommendType               使用的推荐类型
     * @param context                     上下文
     */
    public static void toDynamicPush( String pushType, String nickName, String userId, String isShadow,String transpondContent,
                                     String content, String recommendId, String recommendType, Context context) {

        // This overload does not set the transpond owner fields (nick name, user id, shadow flag).
        // PushActivity therefore cannot rely on this call clearing them.
        PushValueSingleton.getInstance().setNickName(nickName);
        PushValueSingleton.getInstance().setUserId(userId);
        PushValueSingleton.getInstance().setIsShadow(isShadow);
        PushValueSingleton.getInstance().setTranspondContent(transpondContent);
        PushValueSingleton.getInstance().setContent(content);
        PushValueSingleton.getInstance().setRecommendId(recommendId);
        PushValueSingleton.getInstance().setRecommendType(recommendType);
        // All values must be stored before startActivity, because the activity gets them only
        // through the singleton.
        PushValueSingleton.getInstance().setPushType(pushType);
        Intent intent = new Intent(context, PushActivity.class);
        context.startActivity(intent);
    }

    /**
     * 动态研报评论详情页（转发）
     *
     * @param pushType                    推送类型
     * @param transpondNickName           转发主人昵称
     * @param transpondUserId             转发主人userId
     * @param istranspondShadow           转发主人是否是影子
     * @param transpondContent            转发内容
     * @param nickName                    主人昵称
     * @param userId                      主人userId
     * @param isShadow                    是否是影子
     * @param content                     内容
     * @param recommendId                 使用的推荐ID
     * @param recommendType               使用的推荐类型
     * @param context                     上下文
     */
    public static void toDynamicPush( String pushType, String transpondNickName,
                                      String transpondUserId, String istranspondShadow,
                                      String transpondContent, String nickName, String userId,
                                      String isShadow, String content,
                                      String recommendId, String recommendType, Context context) {

        // The forwarded post's owner is stored first, then the original owner below. Both sets of
        // fields are filled for a forward.
        PushValueSingleton.getInstance().setTranspondNickName(transpondNickName);
        PushValueSingleton.getInstance().setTranspondUserId(transpondUserId);
        PushValueSingleton.getInstance().setIstranspondShadow(istranspondShadow);
        PushValueSingleton.getInstance().setTranspondContent(transpondContent);

        PushValueSingleton.getInstance().setNickName(nickName);
        PushValueSingleton.getInstance().setUserId(userId);
        PushValueSingleton.getInstance().setIsShadow(isShadow);
        PushValueSingleton.getInstance().setContent(content);
        PushValueSingleton.getInstance().setRecommendId(recommendId);
        PushValueSingleton.getInstance().setRecommendType(recommendType);
        PushValueSingleton.getInstance().setPushType(pushType);
        Intent intent = new Intent(context, PushActivity.class);

        context.startActivity(intent);
    }


    /**
     * 投资业绩分析评论详情
     *
     * @param pushType                    推送类型
     * @param nickName                    主人昵称
     * @param userId                      主人userId
     * @param isShadow                    是否是影子
     * @param content                     内容
     * @param aboutUrl                    相关链接
     * @param context                     上下文
     */
    public static void toAnalyzeAchievementPush( String pushType, String nickName, String userId, String isShadow, String content,
                                                 String aboutUrl, Context context) {

        // This method sets aboutUrl but no transpond or recommend fields. Those are left as this
        // call found them.
        PushValueSingleton.getInstance().setNickName(nickName);
        PushValueSingleton.getInstance().setUserId(userId);
        PushValueSingleton.getInstance().setIsShadow(isShadow);
        PushValueSingleton.getInstance().setContent(content);
        PushValueSingleton.getInstance().setAboutUrl(aboutUrl);
        PushValueSingleton.getInstance().setPushType(pushType);
        Intent intent = new Intent(context, PushActivity.class);
        context.startActivity(intent);
    }

    /**
     * 约战详情页
     *
     * @param pushType                    推送类型
     * @param nickName                    主人昵称
     * @param userId                      主人userId
     * @param isShadow                    是否是影子
     * @param content                     内容
     * @param analyzeStockName            分析股票名称
     * @param analyzeStockObjectId        分析股票objectID
     * @param context                     上下文
     */
    public static void toInvitePush( String pushType, String nickName, String userId, String isShadow, String content,
                                     String analyzeStockName, String analyzeStockObjectId, Context context) {

        // This method adds the analysed stock's name and object id on top of the common owner and
        // content fields.
        PushValueSingleton.getInstance().setNickName(nickName);
        PushValueSingleton.getInstance().setUserId(userId);
        PushValueSingleton.getInstance().setIsShadow(isShadow);
        PushValueSingleton.getInstance().setContent(content);
        PushValueSingleton.getInstance().setAnalyzeStockName(analyzeStockName);
        PushValueSingleton.getInstance().setAnalyzeStockObjectId(analyzeStockObjectId);
        PushValueSingleton.getInstance().setPushType(pushType);
        Intent intent = new Intent(context, PushActivity.class);
        context.startActivity(intent);
    }

    /**
     * 游戏邀请 评论详情页
     *
     * @param pushType                    推送类型
     * @param nickName                    主人昵称
     * @param userId                      主人userId
     * @param isShadow                    是否是影子
     * @param content                     内容
     * @param sgtId                     股票游戏邀请id
     * @param context                     上下文
     */
    public static void toGameInvitePush( String pushType, String nickName, String userId, String isShadow, String content,
                                         String sgtId, Context context) {
        // This method sets sgtId for the stock game invite. The other type-specific fields are not
        // touched.
        PushValueSingleton.getInstance().setNickName(nickName);
        PushValueSingleton.getInstance().setUserId(userId);
        PushValueSingleton.getInstance().setIsShadow(isShadow);
        PushValueSingleton.getInstance().setContent(content);
        PushValueSingleton.getInstance().setSgtId(sgtId);
        PushValueSingleton.getInstance().setPushType(pushType);
        Intent intent = new Intent(context, PushActivity.class);
        context.startActivity(intent);
    }

}
