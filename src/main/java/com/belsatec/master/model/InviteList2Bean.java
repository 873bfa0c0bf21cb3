/*
 * Read-only holder for a paged list of withdrawal records plus a withdrawal count. Each record
 * gives the amount, bank details, name, timestamps and a numeric status.
 */
package com.belsatec.master.model;

import java.util.List;

public class InviteList2Bean {

    private PageBean page;
    /**
     * Held as text even though it is a count, unlike the page total, which is an int.
     */
    private String withDrawCount;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public String getWithDrawCount() {
        return withDrawCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PageBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class ListBean {

        private String created_at;
        private String updated_at;
        private String withdraw_amount;
        private String bank;
        private String bank_num;
        private String real_name;
        /**
         * Primitive int, so a missing status reads as 0; this class does not define what each
         * value means.
         */
        private int status;

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getWithdraw_amount() {
            return withdraw_amount;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
