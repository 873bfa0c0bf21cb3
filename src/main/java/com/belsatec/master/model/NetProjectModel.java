/*
 * Read-only holder for a project block and a ticks block. The project block lists plate groups
 * with their words, floors, selectable car types, and selectable services with a shop price. The
 * ticks block lists tick entries (each with id, name, type, amount and project ids) plus a
 * sale_project list. Car types and services have a select flag with a setter, so choices can be
 * marked in place on the received objects while everything else stays read-only.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetProjectModel {

    private ProjectBean project;
    private TicksBean ticks;

    public ProjectBean getProject() {
        return project;
    }

    public TicksBean getTicks() {
        return ticks;
    }

    /**
     * The only type here with a setter for every field, so plate groups can also be built or
     * edited locally.
     */
    public static class PlatesBean {

        private String name;
        /**
         * Returned and replaced by reference, not copied.
         */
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

    public static class ProjectBean {

        private List<PlatesBean> plates;
        private List<String> floor;
        private List<CarTypeListBean> car_type_list;
        private List<ServicesBean> services;

        public List<PlatesBean> getPlates() {
            return plates;
        }

        public List<String> getFloor() {
            return floor;
        }

        public List<CarTypeListBean> getCar_type_list() {
            return car_type_list;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public static class CarTypeListBean {

            /**
             * car_id is an int here, while the ids in ticksData are text.
             */
            private int car_id;
            private String car_name;
            private boolean select;

            public int getCar_id() {
                return car_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        public static class ServicesBean {

            /**
             * Shares the car_id name with CarTypeListBean, but nothing here checks that a
             * service's car_id exists in car_type_list.
             */
            private int car_id;
            private int project_id;
            private String project_name;
            /**
             * The price is text, so parse it before summing selected services.
             */
            private String shop_price;
            private boolean select;

            public int getCar_id() {
                return car_id;
            }

            public int getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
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

    public static class TicksBean {

        private List<ticksData> ticks;
        private List<String> sale_project;

        public List<ticksData> getTicks() {
            return ticks;
        }

        public List<String> getSale_project() {
            return sale_project;
        }

        public static class ticksData {

            private String id;
            private String name;
            private String type;
            private String amount;
            /**
             * Project ids are strings here, while ServicesBean.project_id is an int, so comparing
             * them needs a conversion such as String.valueOf(project_id).
             */
            private List<String> project_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }

            public List<String> getProject_id() {
                return project_id;
            }
        }
    }
}
