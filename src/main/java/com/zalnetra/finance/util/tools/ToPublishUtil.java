/*
 * Opens PublishActivity for a new post, passing the post type and optional stock or shadow-user
 * details through PublishValueSingleton. Each entry point first replaces the singleton's default
 * and selected tag lists with new empty lists, then sets the type.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.publish.controller.PublishActivity;
import com.zalnetra.finance.util.singleton.PublishValueSingleton;

import java.util.ArrayList;

public class ToPublishUtil {
    /**
     * A plain publish sets only the tags and type; it does not touch the stock or shadow fields.
     */
    public static void toPublish(String type, Context context) {
//        type 3:blog  7:vblog 1:vote  30:analyze
        PublishValueSingleton.getInstance().setDefaultTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setSelectedtTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setType(type);

        Intent publish = new Intent(context, PublishActivity.class);
        context.startActivity(publish);
    }

    /**
     * Adds the stock's name, code, type and object id after the common tag and type setup.
     */
    public static void toStockPublish(String type, String stockName, String stockType, String stockCode, String stockObjectId, Context context) {
//        type 3:blog  7:vblog 1:vote  30:analyze
        PublishValueSingleton.getInstance().setDefaultTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setSelectedtTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setType(type);

        PublishValueSingleton.getInstance().setStockName(stockName);
        PublishValueSingleton.getInstance().setStockCode(stockCode);
        PublishValueSingleton.getInstance().setStockType(stockType);
        PublishValueSingleton.getInstance().setStockObjectId(stockObjectId);
        Intent publish = new Intent(context, PublishActivity.class);
        context.startActivity(publish);
    }

    /**
     * Adds the shadow user's nick name and user name; this call does not set the stock fields.
     */
    public static void toShadowPublish(String type, String shadowNickName, String shadowUserName, Context context) {
//        type 3:blog  7:vblog 1:vote  30:analyze
        PublishValueSingleton.getInstance().setDefaultTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setSelectedtTags(new ArrayList<>());
        PublishValueSingleton.getInstance().setType(type);
        PublishValueSingleton.getInstance().setShadowNickName(shadowNickName);
        PublishValueSingleton.getInstance().setShadowUserName(shadowUserName);
        Intent publish = new Intent(context, PublishActivity.class);
        context.startActivity(publish);
    }

}
