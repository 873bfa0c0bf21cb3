/*
 * Named group holding a list of child entries, each with id, title, value and info strings;
 * nothing here assigns them.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetVipsAndCardModel {

    private String name;
    /**
     * Null rather than empty when unset, so callers must check it before iterating.
     */
    private List<ChildrenBean> children;

    public String getName() {
        return name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private String id;
        private String title;
        private String value;
        private String info;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getInfo() {
            return info;
        }
    }
}
