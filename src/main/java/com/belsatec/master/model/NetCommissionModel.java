/*
 * Read-only list of commission records, each with id, project name, creation time, amount,
 * description and order serial number as text.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetCommissionModel {

    /**
     * getData returns this field directly, not a copy, and it is null if never filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String project_name;
        private String created_at;
        /**
         * The amount is text, so parse it before summing or comparing.
         */
        private String amount;
        private String desc;
        private String order_sn;

        public String getId() {
            return id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
