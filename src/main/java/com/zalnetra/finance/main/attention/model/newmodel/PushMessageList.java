/*
 * Holds a list of PushMessage records, each a flat set of strings and ints with no nested objects.
 * The String getters and setters replace null with "", the int fields get no such handling and
 * read 0 when never set, and the list getter returns a fresh empty list in place of null.
 */
package com.zalnetra.finance.main.attention.model.newmodel;

import java.util.ArrayList;
import java.util.List;

public class PushMessageList {

    private List<PushMessage> list;

    /**
     * A missing list yields a new empty ArrayList that is not kept, so items added to that result
     * are lost; call setList to attach a list.
     */
    public List<PushMessage> getList() {
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    public void setList(List<PushMessage> list) {
        this.list = list;
    }

    public static class PushMessage {
        private String addtime;
        private String content;
        /**
         * creat_user_id, id, is_read, push_type and single_flag are ints, so unset values read as
         * 0, and an id of 0 cannot be told apart from a missing one.
         */
        private int creat_user_id;
        private int id;
        private String invalid_time;
        /**
         * is_read is an int, not a boolean, and this class does not restrict it to 0 and 1.
         */
        private int is_read;
        private String picture;
        private String public_time;
        /**
         * push_type is returned exactly as stored; no constants or range check exist for it here.
         */
        private int push_type;
        private int single_flag;
        private String title;
        private String url;
        private String video;

        public String getAddtime() {
            if (addtime == null)
                return "";
            return addtime;
        }

        public void setAddtime(String addtime) {
            if (addtime == null)
                addtime = "";
            this.addtime = addtime;
        }

        public String getContent() {
            if (content == null)
                return "";
            return content;
        }

        public void setContent(String content) {
            if (content == null)
                content = "";
            this.content = content;
        }

        public int getCreat_user_id() {
            return creat_user_id;
        }

        public void setCreat_user_id(int creat_user_id) {
            this.creat_user_id = creat_user_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * invalid_time and public_time are raw strings, and this class performs no expiry check
         * against invalid_time.
         */
        public String getInvalid_time() {
            if (invalid_time == null)
                return "";
            return invalid_time;
        }

        public void setInvalid_time(String invalid_time) {
            if (invalid_time == null)
                invalid_time = "";
            this.invalid_time = invalid_time;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getPicture() {
            if (picture == null)
                return "";
            return picture;
        }

        public void setPicture(String picture) {
            if (picture == null)
                picture = "";
            this.picture = picture;
        }

        public String getPublic_time() {
            if (public_time == null)
                return "";
            return public_time;
        }

        public void setPublic_time(String public_time) {
            if (public_time == null)
                public_time = "";
            this.public_time = public_time;
        }

        public int getPush_type() {
            return push_type;
        }

        public void setPush_type(int push_type) {
            this.push_type = push_type;
        }

        public int getSingle_flag() {
            return single_flag;
        }

        public void setSingle_flag(int single_flag) {
            this.single_flag = single_flag;
        }

        public String getTitle() {
            if (title == null)
                return "";
            return title;
        }

        public void setTitle(String title) {
            if (title == null)
                title = "";
            this.title = title;
        }

        public String getUrl() {
            if (url == null)
                return "";
            return url;
        }

        public void setUrl(String url) {
            if (url == null)
                url = "";
            this.url = url;
        }

        /**
         * Returns "" when no video was set, like every other String getter in this class.
         */
        public String getVideo() {
            if (video == null)
                return "";
            return video;
        }

        public void setVideo(String video) {
            if (video == null)
                video = "";
            this.video = video;
        }
    }

}
