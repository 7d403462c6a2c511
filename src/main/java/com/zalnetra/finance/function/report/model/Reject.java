/*
 * Parsed reply holding a post's reject reason; getObjectMap().getReject_reason() yields "" when
 * either the map or the reason is missing, never null.
 */
package com.zalnetra.finance.function.report.model;

/**
 * Reply of /mobile/common/toAppeal.htm: why a post was rejected.
 */
public class Reject {

    private ObjectMap objectMap;

    /**
     * Returns a new empty ObjectMap while the field is null; it is not stored.
     */
    public ObjectMap getObjectMap() {
        return objectMap == null ? new ObjectMap() : objectMap;
    }

    public class ObjectMap {
        private String reject_reason; // 驳回原因

        public String getReject_reason() {
            return reject_reason == null ? "" : reject_reason;
        }
    }
}
