/*
 * Holds a two-part result: a TotalBean with an order count and money totals, and a list of
 * OrderBean records, each of which can carry a ShopProjectBean, an OrdersBean and a list of
 * MasterCommissionBean entries that each point to a ReceiveBean. The classes only hold state;
 * every getter returns the stored reference and every setter replaces it, with no validation or
 * copying, so a list from getOrder or getMaster_commission is the live list inside the model.
 * Money values are Strings throughout while counts and ids are ints, so callers must parse amounts
 * before any arithmetic.
 */
package com.belsatec.master.model;

import java.util.List;

public class MyCountModel {

    /**
     * Null until setTotal is called; readers must check it before calling its getters.
     */
    private TotalBean total;
    /**
     * Null until set, which is not the same as an empty list; callers iterating it need a null
     * check.
     */
    private List<OrderBean> order;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Hands out the list itself, so adding or removing entries through the result changes this
     * model.
     */
    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    /**
     * order_nums is an int that defaults to 0, while order_amount, real_amount and commission are
     * strings that stay null when never set.
     */
    public static class TotalBean {
        private int order_nums;
        /**
         * As a String it keeps the text exactly as set, including any decimal places; a caller
         * summing these must parse it and handle null or non-numeric text itself.
         */
        private String order_amount;
        private String real_amount;
        private String commission;

        public int getOrder_nums() {
            return order_nums;
        }

        public void setOrder_nums(int order_nums) {
            this.order_nums = order_nums;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }

    /**
     * Flat int and String fields sit alongside three nested values, shop_project, orders and
     * master_commission, any of which is null until set.
     */
    public static class OrderBean {

        private int id;
        private int shop_id;
        /**
         * orders_id is a plain int kept apart from the nested orders object; nothing here keeps it
         * equal to orders.getId(), so the two can disagree if set separately.
         */
        private int orders_id;
        private String mobile;
        private int project_id;
        private String plate_number;
        /**
         * Status values are raw ints with no constants or range checks here; an unset status reads
         * as 0, which cannot be told apart from a stored 0.
         */
        private int receive_status;
        private int send_status;
        private String car_logo;
        private String car_brand;
        private String created_at;
        private ShopProjectBean shop_project;
        /**
         * An int rather than a boolean, so any value is accepted, not just 0 or 1.
         */
        private int finished;
        private String project_name;
        private String orders_sn;
        /**
         * project_price and real_price are both text, so comparing them needs parsing: string
         * comparison orders "10.00" before "9.00".
         */
        private String project_price;
        private String real_price;
        private OrdersBean orders;
        /**
         * Null when never set; once set, the getter returns this same list, so edits through it
         * change this order.
         */
        private List<MasterCommissionBean> master_commission;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(int orders_id) {
            this.orders_id = orders_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public int getReceive_status() {
            return receive_status;
        }

        public void setReceive_status(int receive_status) {
            this.receive_status = receive_status;
        }

        public int getSend_status() {
            return send_status;
        }

        public void setSend_status(int send_status) {
            this.send_status = send_status;
        }

        public String getCar_logo() {
            return car_logo;
        }

        public void setCar_logo(String car_logo) {
            this.car_logo = car_logo;
        }

        public String getCar_brand() {
            return car_brand;
        }

        public void setCar_brand(String car_brand) {
            this.car_brand = car_brand;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public ShopProjectBean getShop_project() {
            return shop_project;
        }

        public void setShop_project(ShopProjectBean shop_project) {
            this.shop_project = shop_project;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getOrders_sn() {
            return orders_sn;
        }

        public void setOrders_sn(String orders_sn) {
            this.orders_sn = orders_sn;
        }

        public String getProject_price() {
            return project_price;
        }

        public void setProject_price(String project_price) {
            this.project_price = project_price;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }

        public List<MasterCommissionBean> getMaster_commission() {
            return master_commission;
        }

        public void setMaster_commission(List<MasterCommissionBean> master_commission) {
            this.master_commission = master_commission;
        }

        /**
         * Holds only a project id and a car name; its project_id is separate from
         * OrderBean.project_id and nothing here keeps them in step.
         */
        public static class ShopProjectBean {

            private int project_id;
            private String car_name;

            public int getProject_id() {
                return project_id;
            }

            public void setProject_id(int project_id) {
                this.project_id = project_id;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }
        }

        /**
         * Payment and state details for the parent order, with amounts as strings and id, not_key
         * and state as ints defaulting to 0.
         */
        public static class OrdersBean {

            private int id;
            private String desc;
            private int not_key;
            private String pay_way;
            private int state;
            private String order_amount;
            private String pay_amount;
            private String wallet_amount;
            private String real_price;
            /**
             * Typed as Object, so it holds whatever value was set with no structure known here;
             * callers must check its runtime type before casting.
             */
            private Object sub_order;
            /**
             * service_state is text while state above is an int; they are separate fields and
             * nothing links them.
             */
            private String service_state;
            /**
             * The element type is unknown (List<?>), so elements can be read only as Object and
             * nothing but null can be added through this reference.
             */
            private List<?> sub_extra_order;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getNot_key() {
                return not_key;
            }

            public void setNot_key(int not_key) {
                this.not_key = not_key;
            }

            public String getPay_way() {
                return pay_way;
            }

            public void setPay_way(String pay_way) {
                this.pay_way = pay_way;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getWallet_amount() {
                return wallet_amount;
            }

            public void setWallet_amount(String wallet_amount) {
                this.wallet_amount = wallet_amount;
            }

            public String getReal_price() {
                return real_price;
            }

            public void setReal_price(String real_price) {
                this.real_price = real_price;
            }

            /**
             * Returns the same Object that was set, without copying or converting it.
             */
            public Object getSub_order() {
                return sub_order;
            }

            public void setSub_order(Object sub_order) {
                this.sub_order = sub_order;
            }

            public List<?> getSub_extra_order() {
                return sub_extra_order;
            }

            public void setSub_extra_order(List<?> sub_extra_order) {
                this.sub_extra_order = sub_extra_order;
            }

            public String getService_state() {
                return service_state;
            }

            public void setService_state(String service_state) {
                this.service_state = service_state;
            }
        }

        /**
         * One commission entry with amount and project_amount as strings and a nested ReceiveBean
         * that is null until set.
         */
        public static class MasterCommissionBean {

            private int id;
            /**
             * receive_id is kept apart from receive.getId(); nothing in this class makes them
             * agree.
             */
            private int receive_id;
            /**
             * master_uid appears both here and in ReceiveBean as independent ints.
             */
            private int master_uid;
            /**
             * An int flag with no check on its value; an entry never set reads 0.
             */
            private int is_balance;
            private int order_id;
            private String amount;
            private String project_amount;
            private String project_name;
            private ReceiveBean receive;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReceive_id() {
                return receive_id;
            }

            public void setReceive_id(int receive_id) {
                this.receive_id = receive_id;
            }

            public int getMaster_uid() {
                return master_uid;
            }

            public void setMaster_uid(int master_uid) {
                this.master_uid = master_uid;
            }

            public int getIs_balance() {
                return is_balance;
            }

            public void setIs_balance(int is_balance) {
                this.is_balance = is_balance;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getProject_amount() {
                return project_amount;
            }

            public void setProject_amount(String project_amount) {
                this.project_amount = project_amount;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public ReceiveBean getReceive() {
                return receive;
            }

            public void setReceive(ReceiveBean receive) {
                this.receive = receive;
            }

            /**
             * Holds five ints and nothing else, all 0 until set, so a default-built ReceiveBean
             * looks the same as one set to all zeros.
             */
            public static class ReceiveBean {

                private int id;
                private int master_uid;
                /**
                 * orders_id and order_id are separate ints, each with its own getter and setter;
                 * setting one does not update the other.
                 */
                private int orders_id;
                private int order_id;
                private int receive_type;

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

                public int getOrders_id() {
                    return orders_id;
                }

                public void setOrders_id(int orders_id) {
                    this.orders_id = orders_id;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public int getReceive_type() {
                    return receive_type;
                }

                public void setReceive_type(int receive_type) {
                    this.receive_type = receive_type;
                }
            }
        }
    }
}
