/*
 * Holds one page of recently visited stock entries together with paging counts; each entry is an
 * OptionRecentVistedStockList whose fields are all Strings. Unlike the row model beside it, the
 * outer getList returns the stored reference unchanged, so it yields null when no list was set.
 * Entry getters turn null into "" for every field, and entry setters do the same for every field
 * but transaction_flag. toString at both levels prints raw fields, with the list rendered through
 * its own toString.
 */
package com.zalnetra.finance.main.option.model;

import java.util.List;

public class OptionRecentVistedStockModel {
    /**
     * pageSize, total and totalRecords default to 0 and are stored without checks or any relation
     * between them.
     */
    private int pageSize;
    private int total;
    private int totalRecords;
    private List<OptionRecentVistedStockList> list;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Has no null guard, so callers iterating the result must check for null first, for example on
     * a fresh instance before setList has been called.
     */
    public List<OptionRecentVistedStockList> getList() {
        return list;
    }

    public void setList(List<OptionRecentVistedStockList> list) {
        this.list = list;
    }

    /**
     * The concatenation reads fields directly, so an unset list prints as "list=null", while a set
     * list prints each entry through that entry's toString.
     */
    @Override
    public String toString() {
        return "OptionRecentVistedStockModel{" +
                "pageSize=" + pageSize +
                ", total=" + total +
                ", totalRecords=" + totalRecords +
                ", list=" + list +
                '}';
    }


    public static class OptionRecentVistedStockList {
        private String transaction_flag;
        private String stock_code_em;
        private String upMount;
        private String upPercent;
        private String newestPrice;
        private String stock_flagcode;
        private String stock_code;
        private String storeflag;
        private String stock_object_id;
        private String stock_name;
        private String stock_class_id;

        /**
         * Getters return "" for null without writing it back, so the field itself can still be
         * null and shows as null in toString.
         */
        public String getTransaction_flag() {
            if (transaction_flag == null) {
                return "";
            }
            return transaction_flag;
        }

        /**
         * The only setter in this class that stores null unchanged. getTransaction_flag still
         * reads it back as "", and toString is unaffected because it omits this field.
         */
        public void setTransaction_flag(String transaction_flag) {
            this.transaction_flag = transaction_flag;
        }

        public String getStock_code_em() {
            if (stock_code_em == null) {
                return "";
            }
            return stock_code_em;
        }

        /**
         * All setters other than setTransaction_flag follow this pattern: null becomes "" before
         * storing.
         */
        public void setStock_code_em(String stock_code_em) {
            if (stock_code_em == null) {
                stock_code_em = "";
            }
            this.stock_code_em = stock_code_em;
        }

        public String getUpMount() {
            if (upMount == null) {
                return "";
            }
            return upMount;
        }

        public void setUpMount(String upMount) {
            if (upMount == null) {
                upMount = "";
            }
            this.upMount = upMount;
        }

        public String getUpPercent() {
            if (upPercent == null) {
                return "";
            }
            return upPercent;
        }

        public void setUpPercent(String upPercent) {
            if (upPercent == null) {
                upPercent = "";
            }
            this.upPercent = upPercent;
        }

        public String getNewestPrice() {
            if (newestPrice == null) {
                return "";
            }
            return newestPrice;
        }

        public void setNewestPrice(String newestPrice) {
            if (newestPrice == null) {
                newestPrice = "";
            }
            this.newestPrice = newestPrice;
        }

        public String getStock_flagcode() {
            if (stock_flagcode == null) {
                return "";
            }
            return stock_flagcode;
        }

        public void setStock_flagcode(String stock_flagcode) {
            if (stock_flagcode == null) {
                stock_flagcode = "";
            }
            this.stock_flagcode = stock_flagcode;
        }

        public String getStock_code() {
            if (stock_code == null) {
                return "";
            }
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            if (stock_code == null) {
                stock_code = "";
            }
            this.stock_code = stock_code;
        }

        public String getStoreflag() {
            if (storeflag == null) {
                return "";
            }
            return storeflag;
        }

        public void setStoreflag(String storeflag) {
            if (storeflag == null) {
                storeflag = "";
            }
            this.storeflag = storeflag;
        }

        public String getStock_object_id() {
            if (stock_object_id == null) {
                return "";
            }
            return stock_object_id;
        }

        public void setStock_object_id(String stock_object_id) {
            if (stock_object_id == null) {
                stock_object_id = "";
            }
            this.stock_object_id = stock_object_id;
        }

        public String getStock_name() {
            if (stock_name == null) {
                return "";
            }
            return stock_name;
        }

        public void setStock_name(String stock_name) {
            if (stock_name == null) {
                stock_name = "";
            }
            this.stock_name = stock_name;
        }

        public String getStock_class_id() {
            if (stock_class_id == null) {
                return "";
            }
            return stock_class_id;
        }

        public void setStock_class_id(String stock_class_id) {
            if (stock_class_id == null) {
                stock_class_id = "";
            }
            this.stock_class_id = stock_class_id;
        }

        /**
         * Prints raw fields rather than getters, so a field that was never set shows as 'null' in
         * quotes; transaction_flag and stock_code_em are left out of the output.
         */
        @Override
        public String toString() {
            return "OptionRecentVistedStockList{" +
                    "upMount='" + upMount + '\'' +
                    ", upPercent='" + upPercent + '\'' +
                    ", newestPrice='" + newestPrice + '\'' +
                    ", stock_flagcode='" + stock_flagcode + '\'' +
                    ", stock_code='" + stock_code + '\'' +
                    ", storeflag='" + storeflag + '\'' +
                    ", stock_object_id='" + stock_object_id + '\'' +
                    ", stock_name='" + stock_name + '\'' +
                    ", stock_class_id='" + stock_class_id + '\'' +
                    '}';
        }
    }
}
