/*
 * Opens the blog or vote editor with the item id in a Bundle, either to edit a published item or,
 * with an extra isDraft flag, to edit a draft; toEdit picks the editor from a type code.
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnetra.finance.function.publish.controller.EditBlogActivity;
import com.zalnetra.finance.function.publish.controller.EditVoteActivity;

public class ToEditUtil {
    /**
     * Only "3" (blog) and "1" (vote) are handled; any other type, such as "7", starts nothing and
     * returns silently.
     */
    public static void toEdit(String type, String id, Context context){
        if(type.equals("3")){
            toEditBlog(id, context);
        }else if(type.equals("1")){
            toEditVote(id,context);
        }
    }
    /**
     * No isDraft key is written here, unlike toDraftBlog, so the editor finds it absent rather
     * than "false".
     */
    public static void toEditBlog(String blogId, Context context){
        Intent blogEditIntent = new Intent(context, EditBlogActivity.class);
        Bundle editBlogPar = new Bundle();
        editBlogPar.putString("blogId", blogId);
        blogEditIntent.putExtras(editBlogPar);
        context.startActivity(blogEditIntent);
    }
    public static void toEditVote(String voteId, Context context){
        Intent voteEditIntent = new Intent(context, EditVoteActivity.class);
        Bundle editVotePar = new Bundle();
        editVotePar.putString("voteId", voteId);
        voteEditIntent.putExtras(editVotePar);
        context.startActivity(voteEditIntent);
    }
    public static void toDraftBlog(String blogId, Context context){
        Intent blogEditIntent = new Intent(context, EditBlogActivity.class);
        Bundle editBlogPar = new Bundle();
        editBlogPar.putString("blogId", blogId);
        // Draft mode is the string "true", not a boolean; the id key is the same as in toEditBlog.
        editBlogPar.putString("isDraft","true");
        blogEditIntent.putExtras(editBlogPar);
        context.startActivity(blogEditIntent);
    }
    public static void toDraftVote(String voteId, Context context){
        Intent voteEditIntent = new Intent(context, EditVoteActivity.class);
        Bundle editVotePar = new Bundle();
        editVotePar.putString("voteId", voteId);
        editVotePar.putString("isDraft","true");
        voteEditIntent.putExtras(editVotePar);
        context.startActivity(voteEditIntent);
    }
}
