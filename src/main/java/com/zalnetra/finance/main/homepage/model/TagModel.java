/*
 * Describes a tag list response and its Tag entries. Gson SerializedName alternates let one model
 * read several response shapes: a stock list, a channel list or a plain tag list all land in
 * tagList, and each entry's id, title, flag and heat come from whichever key the source used.
 * Getters turn null into empty strings or fresh empty lists, and Tag.getMyTagTitle derives a
 * display title from short_term and heat_count.
 */
package com.zalnetra.finance.main.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagModel {
    private String msg;
    private List<Tag> quoteList;
    /**
     * Gson accepts any of these keys for this field and writes tagList when serializing; if one
     * object carries several of them, the value read last wins.
     */
    @SerializedName(alternate = {"talkTagList","channelInfoList","classInfo","tagsList","shareStoreChannelList"},value = "tagList")
    private List<Tag> tagList;
    private String channelId;

    public List<Tag> getQuoteList() {
        return quoteList==null?new ArrayList<Tag>():quoteList;
    }

    public void setQuoteList(List<Tag> quoteList) {
        this.quoteList = quoteList;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public void setMsg(String msg) {
        this.msg = msg==null?"":msg;
    }

    public List<Tag> getTagList() {
        return tagList==null?new ArrayList<Tag>():tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public String getChannelId() {
        return channelId==null?"":channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Gson sets fields directly without calling setters, so a missing key leaves a field null; the
     * getters are what return non-null strings.
     */
    public static class Tag{
        private String name;
        private String type;
        /**
         * Stock sources supply stock_object_id and stock_name, and channel sources supply
         * tag_channel_id and channel_title; each pair maps to tag_id and tag_title.
         */
        @SerializedName(alternate = {"tag_channel_id","stock_object_id"},value = "tag_id")
        private String tag_id;
        @SerializedName(alternate = {"channel_title","stock_name"},value = "tag_title")
        private String tag_title;
        @SerializedName(alternate = "stockflag",value = "supFlag")
        private String supFlag;
        @SerializedName(alternate = "heat",value = "heat_count")
        private String heat_count;
        private String short_term;
        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name==null?"":name;
        }

        public String getType() {
            return type==null?"":type;
        }

        public void setType(String type) {
            this.type = type==null?"":type;
        }

        public String getTag_id() {
            return tag_id==null?"":tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id==null?"":tag_id;
        }

        public String getTag_title() {
            return tag_title==null?"":tag_title;
        }

        public void setTag_title(String tag_title) {
            this.tag_title = tag_title==null?"":tag_title;
        }

        public String getSupFlag() {
            return supFlag==null?"":supFlag;
        }

        public void setSupFlag(String supFlag) {
            this.supFlag = supFlag==null?"":supFlag;
        }

        public String getHeat_count() {
            return heat_count==null?"":heat_count;
        }

        public void setHeat_count(String heat_count) {
            this.heat_count = heat_count==null?"":heat_count;
        }

        public String getShort_term() {
            return short_term==null?"":short_term;
        }

        public void setShort_term(String short_term) {
            this.short_term = short_term==null?"":short_term;
        }

        private String myTagTitle;
        /**
         * Recomputed on each call from the raw fields rather than read from myTagTitle. A
         * non-empty short_term decides alone: "1" prefixes an up arrow, any other integer does
         * not, and heat_count is then ignored. Otherwise a heat_count above 1000000 adds the
         * arrow, so "1500000" gives "↑Title" while "1000000" does not. Non-integer text in either
         * field throws NumberFormatException, and tag_title is read raw, so null is not replaced
         * by "".
         */
        public String getMyTagTitle() {
            if(short_term!=null&&short_term.length()>0) {
                if(Integer.valueOf(short_term)==1){
                    return "↑"+tag_title;
                }else{
                    return tag_title;
                }
            }
            if(heat_count!=null&&heat_count.length()>0) {
                if(Integer.valueOf(heat_count)>1000000){
                    return "↑"+tag_title;
                }else{
                    return tag_title;
                }
            }
            return  tag_title;
        }

        public void setMyTagTitle(String tag_title) {
            this.myTagTitle = tag_title==null?"":tag_title;
        }
    }
}
