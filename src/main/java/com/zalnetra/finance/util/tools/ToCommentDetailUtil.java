/*
 * Hands a CommentModel.CommentList to CommentDetailActivity through CommentDetailSingleton rather
 * than intent extras, then starts that activity.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;

import com.zalnetra.finance.function.detail.controller.CommentDetailActivity;
import com.zalnetra.finance.function.detail.model.CommentModel;
import com.zalnetra.finance.util.singleton.CommentDetailSingleton;

public class ToCommentDetailUtil {
    public static void toCommentDetail(CommentModel.CommentList commentList,  Context context){
        // Set before startActivity so the list is in place when the activity starts.
        CommentDetailSingleton.getInstance().setCommentList(commentList);
        Intent intent = new Intent( context, CommentDetailActivity.class);
        context.startActivity(intent);
    }
}
