/*
 * Holds two lists: goods grouped by name, where each group has priced child projects carrying a
 * mutable select flag, and named groups of words. Child entries are read-only except for select,
 * so a selection UI flips that flag in place on the shared objects. Group children and word lists
 * can be replaced through setters.
 */
package com.belsatec.master.model;

import java.util.List;

public class ShopGoodBean {

    /**
     * Both lists stay null until set reflectively, because this outer class has no setters.
     */
    private List<GoodBean> goodBean;
    private List<PlatBean> platBean;

    public List<GoodBean> getGoodBean() {
        return goodBean;
    }

    public List<PlatBean> getPlatBean() {
        return platBean;
    }

    public static class GoodBean {

        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Stores the given list itself, not a copy, so later changes the caller makes to it show
         * here.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String car_id;
            private String project_id;
            private String project_name;
            private String desc;
            /**
             * Price kept as text, so parse it before summing the selected items.
             */
            private String shop_price;
            /**
             * Defaults to false, so every child starts unselected.
             */
            private boolean select;

            public String getCar_id() {
                return car_id;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getDesc() {
                return desc;
            }

            public String getShop_price() {
                return shop_price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    public static class PlatBean {

        private String name;
        private List<String> words;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getWords() {
            return words;
        }

        public void setWords(List<String> words) {
            this.words = words;
        }
    }
}
