/*
 * Holds a wallet history page: two double totals plus a list of ListsBean entries, each with ids,
 * string amounts, timestamps, a type int and texts. Every member is a plain accessor. The
 * top-level accessor names differ from the fields they reach.
 */
package com.belsatec.master.model;

import java.util.List;

public class WalletsListDetailModel {

    /**
     * This field is reached only through getCommission and setCommission.
     */
    private double commissionCount;
    /**
     * This field is reached through getWithdraw_count and setWithdraw_count.
     */
    private double withdrawCount;
    /**
     * This field is reached through getLists and setLists, which store and return the same list
     * reference.
     */
    private List<ListsBean> data;


    public double getWithdraw_count() {
        return withdrawCount;
    }

    public void setWithdraw_count(double withdraw_count) {
        this.withdrawCount = withdraw_count;
    }

    public double getCommission() {
        return commissionCount;
    }

    public void setCommission(double commission) {
        this.commissionCount = commission;
    }

    public List<ListsBean> getLists() {
        return data;
    }

    public void setLists(List<ListsBean> lists) {
        this.data = lists;
    }

    /**
     * One wallet entry. withdraw_id and commission_id are separate ints that each read 0 when
     * unset.
     */
    public static class ListsBean {

        private int id;
        private int master_uid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMaster_uid() {
            return master_uid;
        }

        public void setMaster_uid(int master_uid) {
            this.master_uid = master_uid;
        }

        public int getWithdraw_id() {
            return withdraw_id;
        }

        public void setWithdraw_id(int withdraw_id) {
            this.withdraw_id = withdraw_id;
        }

        public int getCommission_id() {
            return commission_id;
        }

        public void setCommission_id(int commission_id) {
            this.commission_id = commission_id;
        }

        /**
         * before_amount, modified_amount and after_amount are strings, and nothing in this class
         * checks any relation among them.
         */
        public String getBefore_amount() {
            return before_amount;
        }

        public void setBefore_amount(String before_amount) {
            this.before_amount = before_amount;
        }

        public String getModified_amount() {
            return modified_amount;
        }

        public void setModified_amount(String modified_amount) {
            this.modified_amount = modified_amount;
        }

        public String getAfter_amount() {
            return after_amount;
        }

        public void setAfter_amount(String after_amount) {
            this.after_amount = after_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * These fields sit below the accessors that use them, which Java allows. The ints read 0
         * and the strings read null until set.
         */
        private int withdraw_id;
        private int commission_id;
        private String before_amount;
        private String modified_amount;
        private String after_amount;
        private String created_at;
        private String updated_at;
        private int type;
        private String desc;
        private String remark;
    }
}
