/*
 * Opens SendCommmentActivity for either a new comment or a reply. All inputs pass through
 * CommentValueSingleton, with a comment flag telling the two modes apart.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalnetra.finance.function.comment.SendCommmentActivity;
import com.zalnetra.finance.util.singleton.CommentValueSingleton;

public class ToCommentUtil {
    /**
     * type is stored as the dynamic id and o_id as the event object, and the comment flag is true.
     * This method does not set eventObjectId or the reply adapter.
     */
    public static void toComment(String type, String o_id, TextView commentTxt, Context context){
        CommentValueSingleton.getInstance().setDyncmicId(type);
        CommentValueSingleton.getInstance().setEventObject(o_id);
        CommentValueSingleton.getInstance().setTextView(commentTxt);
        CommentValueSingleton.getInstance().setComment(true);
        Intent intent = new Intent( context, SendCommmentActivity.class);
        context.startActivity(intent);
    }
    /**
     * Reply mode sets all three ids, the target TextView and a false comment flag before starting
     * the activity.
     */
    public static void toReply(String dynmicId, String eventObject, String eventObjectId, TextView commentTxt,  Context context){
        CommentValueSingleton.getInstance().setDyncmicId(dynmicId);
        CommentValueSingleton.getInstance().setEventObject(eventObject);
        CommentValueSingleton.getInstance().setEventObjectId(eventObjectId);
        CommentValueSingleton.getInstance().setTextView(commentTxt);
        CommentValueSingleton.getInstance().setComment(false);
        // Sent by SendCommmentActivity itself, not by the thread adapter an earlier
        // CommentDetailActivity left here (that one would answer its own thread's row).
        CommentValueSingleton.getInstance().setReplyRAdapter(null);
        Intent intent = new Intent( context, SendCommmentActivity.class);
        context.startActivity(intent);
    }
}
