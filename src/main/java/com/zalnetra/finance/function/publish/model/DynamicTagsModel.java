/*
 * Holds the parsed tag reply of one post; each getter yields an empty object or "" instead of
 * null, so getDetailTagMap().getTags() can be chained without checks.
 */
package com.zalnetra.finance.function.publish.model;

/**
 * Reply of /mobile/common/detailtagfinance.htm: the tags of one post.
 */
public class DynamicTagsModel {

    private DetailTagMap detailTagMap;

    /**
     * Returns a new empty DetailTagMap while the field is null; it is not stored.
     */
    public DetailTagMap getDetailTagMap() {
        return detailTagMap == null ? new DetailTagMap() : detailTagMap;
    }

    public class DetailTagMap {
        private String tags; // 标签，以","分隔

        public String getTags() {
            return tags == null ? "" : tags;
        }
    }
}
