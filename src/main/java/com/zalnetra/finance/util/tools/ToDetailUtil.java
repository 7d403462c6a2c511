/*
 * Starts DetailActivity with a Bundle of string extras: a content type name mapped from a numeric
 * type code, the item id, and two "true"/"false" flags, isToComment and isToVote. The three
 * methods repeat the same mapping and differ only in which flag is "true".
 */
package com.zalnetra.finance.util.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnetra.finance.function.detail.controller.DetailActivity;

public class ToDetailUtil {
    /**
     * The mapping is "7" to "vblog", "3" to "blog", "1" to "vote" and "30" to "analys". Any other
     * code, including one with spaces, leaves the type as the empty string, and type must be
     * non-null.
     */
    public static void toDetail(String type, String typeId, Context context){
        String typeString="";
        if(type.equals("7")){
            typeString="vblog";
        }else if(type.equals("3")){
            typeString="blog";
        }else if(type.equals("1")){
            typeString="vote";
        } else if(type.equals("30")){
            typeString="analys";
        }

        Intent detailIntent = new Intent(context, DetailActivity.class);
        Bundle detailPar = new Bundle();
        detailPar.putString("type", typeString);
        detailPar.putString("typeId", typeId);
        // Flags are stored as strings, not booleans; both are "false" in this variant.
        detailPar.putString("isToComment","false");
        detailPar.putString("isToVote","false");
        detailIntent.putExtras(detailPar);
        context.startActivity(detailIntent);
    }

    public static void toDetailComment(String type, String typeId, Context context) {
        String typeString="";
        if(type.equals("7")){
            typeString="vblog";
        }else if(type.equals("3")){
            typeString="blog";
        }else if(type.equals("1")){
            typeString="vote";
        } else if(type.equals("30")){
            typeString="analys";
        }

        Intent detailIntent = new Intent(context, DetailActivity.class);
        Bundle detailPar = new Bundle();
        detailPar.putString("type", typeString);
        detailPar.putString("typeId", typeId);
        // Only isToComment is "true" in this variant.
        detailPar.putString("isToComment","true");
        detailPar.putString("isToVote","false");
        detailIntent.putExtras(detailPar);
        context.startActivity(detailIntent);
    }

    public static void toDetailVote(String type, String typeId, Context context){
        String typeString="";
        if(type.equals("7")){
            typeString="vblog";
        }else if(type.equals("3")){
            typeString="blog";
        }else if(type.equals("1")){
            typeString="vote";
        } else if(type.equals("30")){
            typeString="analys";
        }

        Intent detailIntent = new Intent(context, DetailActivity.class);
        Bundle detailPar = new Bundle();
        detailPar.putString("type", typeString);
        detailPar.putString("typeId", typeId);
        detailPar.putString("isToComment","false");
        // Only isToVote is "true" here. All three mapping chains must be kept identical when a
        // type is added.
        detailPar.putString("isToVote","true");
        detailIntent.putExtras(detailPar);
        context.startActivity(detailIntent);
    }
}
