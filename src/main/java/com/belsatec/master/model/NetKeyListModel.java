/*
 * Read-only list of entries that each pair an address with an IMEI string.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetKeyListModel {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String addr;
        private String imei;

        public String getAddr() {
            return addr;
        }

        public String getImei() {
            return imei;
        }
    }
}
