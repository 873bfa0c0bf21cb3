/*
 * Holds a shop's order list with a count summary, as nested value holders whose only logic is one
 * null check. NetShopOrderModel pairs one CountBean with a list of OrdersBeanX. Each OrdersBeanX
 * carries its own order fields plus a nested sub-order, a SaveCodeBean, a KeyCabinetBean and a
 * list of ReceiveInfoBean entries, each of which may carry a MasterInfoBean. Every setter stores
 * the reference it is given. A list or nested bean that is changed after being set is therefore
 * seen through the getter. Fields that are never set stay null for references and 0 for int.
 */
package com.belsatec.master.model;

import java.util.List;

/**
 * Both fields start as null until their setters run, so code reading getCount or getOrders has to
 * handle null.
 */
public class NetShopOrderModel {

    /**
     * Summary figures, kept apart from the list of individual orders.
     */
    private CountBean count;
    /**
     * The setter stores this reference and the getter returns the same one, so an edit made
     * through either side shows up in the other.
     */
    private List<OrdersBeanX> orders;

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public List<OrdersBeanX> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBeanX> orders) {
        this.orders = orders;
    }

    /**
     * Totals for the order list. All three values are strings, so any arithmetic on them needs a
     * parse first, and text that is not numeric fails at that parse, not here.
     */
    public static class CountBean {

        /**
         * The order count is held as text rather than as an int.
         */
        private String order_nums;
        private String amount;
        //真实支付金额
        private String real_amount;


        public String getOrder_nums() {
            return order_nums;
        }

        public void setOrder_nums(String order_nums) {
            this.order_nums = order_nums;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }
    }

    /**
     * One order entry. Ids and flags are int and read 0 when never set. Prices, fees, times, codes
     * and descriptions are strings and read null when never set.
     */
    public static class OrdersBeanX {
        private String remark;
        //子订单
        private NetOrderModel.SubOrder orders;
        private SaveCodeBean save_code;
        private String need_packingfee;
        private String packingfee;
        private String extra_desc;
        private String car_logo;
        private String orders_sn;
        private String project_name;
        /**
         * id and shop_id are int, so a missing value reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int id;
        private int shop_id;
        private String date;
        private String mobile;
        private String plate_number;
        /**
         * The int flags finished, is_pay and receive_status are stored exactly as given, and
         * nothing in this class gives their values a meaning.
         */
        private int finished;
        private String created_at;
        private String parking_space;
        private int is_pay;
        private String pay_way;
        private int receive_status;
        private String project_price;
        private String real_price;
        private String keycabinet_sn;
        private String key_name;
        private String user_code;
        private String key_space;
        /**
         * Nested cabinet details, null unless setKey_cabinet has been called.
         */
        private KeyCabinetBean key_cabinet;
        /**
         * Stored by reference like the outer list, and null until it is set.
         */
        private List<ReceiveInfoBean> receive_info;

        /**
         * Unlike every other getter in this file, it returns an empty string instead of null when
         * user_code is unset. Callers can use the result without a null check, and setting null
         * again brings back the empty-string result.
         */
        public String getUser_code() {
            return user_code == null ? "" : user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getKey_space() {
            return key_space;
        }

        public void setKey_space(String key_space) {
            this.key_space = key_space;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public NetOrderModel.SubOrder getOrders() {
            return orders;
        }

        public void setOrders(NetOrderModel.SubOrder orders) {
            this.orders = orders;
        }

        public SaveCodeBean getSave_code() {
            return save_code;
        }

        public void setSave_code(SaveCodeBean save_code) {
            this.save_code = save_code;
        }

        public String getNeed_packingfee() {
            return need_packingfee;
        }

        public void setNeed_packingfee(String need_packingfee) {
            this.need_packingfee = need_packingfee;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public void setPackingfee(String packingfee) {
            this.packingfee = packingfee;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public void setExtra_desc(String extra_desc) {
            this.extra_desc = extra_desc;
        }

        /**
         * This accessor pair drops the underscore and case of the car_logo field, but both methods
         * still read and write that one field.
         */
        public String getCarLogo() {
            return car_logo;
        }

        public void setCarLogo(String carLogo) {
            car_logo = carLogo;
        }

        /**
         * This pair reads and writes the orders_sn field, even though the accessor names use the
         * singular order_sn.
         */
        public String getOrder_sn() {
            return orders_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.orders_sn = order_sn;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getParking_space() {
            return parking_space;
        }

        public void setParking_space(String parking_space) {
            this.parking_space = parking_space;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public int getReceive_status() {
            return receive_status;
        }

        public void setReceive_status(int receive_status) {
            this.receive_status = receive_status;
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

        public String getKeycabinet_sn() {
            return keycabinet_sn;
        }

        public void setKeycabinet_sn(String keycabinet_sn) {
            this.keycabinet_sn = keycabinet_sn;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * The Keyname accessors map onto the key_name field, whose name differs in case and
         * underscore.
         */
        public String getKeyname() {
            return key_name;
        }

        public void setKeyname(String keyname) {
            key_name = keyname;
        }

        public KeyCabinetBean getKey_cabinet() {
            return key_cabinet;
        }

        public void setKey_cabinet(KeyCabinetBean key_cabinet) {
            this.key_cabinet = key_cabinet;
        }

        public List<ReceiveInfoBean> getReceive_info() {
            return receive_info;
        }

        public void setReceive_info(List<ReceiveInfoBean> receive_info) {
            this.receive_info = receive_info;
        }

        /**
         * Pairs an id with a save code, both held as strings. This id is a String, while the
         * enclosing order's id is an int.
         */
        public static class SaveCodeBean {

            private String id;
            private String savecode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSavecode() {
                return savecode;
            }

            public void setSavecode(String savecode) {
                this.savecode = savecode;
            }
        }


        /**
         * Cabinet record with separate save and pick codes for the user and for the master, plus a
         * door string and the int fields access_state and finished. The codes read null and the
         * ints read 0 until they are set.
         */
        public static class KeyCabinetBean {

            private int id;
            /**
             * order_id is its own field, and nothing in this class ties it to the id of the
             * enclosing order.
             */
            private int order_id;
            private String user_savecode;
            private String user_pickcode;
            private String master_savecode;
            private String master_pickcode;
            private int access_state;
            private String door;
            private int finished;

            public String getDoor() {
                return door;
            }

            public void setDoor(String door) {
                this.door = door;
            }

            public String getUser_pickcode() {
                return user_pickcode;
            }

            public void setUser_pickcode(String user_pickcode) {
                this.user_pickcode = user_pickcode;
            }

            public String getUser_savecode() {
                return user_savecode;
            }

            public void setUser_savecode(String user_savecode) {
                this.user_savecode = user_savecode;
            }

            public String getMaster_pickcode() {
                return master_pickcode;
            }

            public void setMaster_pickcode(String master_pickcode) {
                this.master_pickcode = master_pickcode;
            }

            public String getMaster_savecode() {
                return master_savecode;
            }

            public void setMaster_savecode(String master_savecode) {
                this.master_savecode = master_savecode;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public int getAccess_state() {
                return access_state;
            }

            public void setAccess_state(int access_state) {
                this.access_state = access_state;
            }

            public int getFinished() {
                return finished;
            }

            public void setFinished(int finished) {
                this.finished = finished;
            }
        }

        /**
         * One receive record for the order. Its order_sn and order_id are fields of its own,
         * separate from the enclosing order's orders_sn and id, and nothing keeps them in step.
         */
        public static class ReceiveInfoBean {

            private String order_sn;
            private int order_id;
            private int finished;
            private int master_uid;
            private String receive_desc;
            private String created_at;
            /**
             * This field is null unless setMaster_info has been called.
             */
            private MasterInfoBean master_info;

            public int getMaster_uid() {
                return master_uid;
            }

            public void setMaster_uid(int master_uid) {
                this.master_uid = master_uid;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getFinished() {
                return finished;
            }

            public void setFinished(int finished) {
                this.finished = finished;
            }

            public String getReceive_desc() {
                return receive_desc;
            }

            public void setReceive_desc(String receive_desc) {
                this.receive_desc = receive_desc;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public MasterInfoBean getMaster_info() {
                return master_info;
            }

            public void setMaster_info(MasterInfoBean master_info) {
                this.master_info = master_info;
            }

            /**
             * A small person record with id, real_name and mobile. It is a different class from
             * UnfinishedOrderModel.MasterInfoBean, which has more fields, so the two cannot be
             * used in place of each other.
             */
            public static class MasterInfoBean {

                private int id;
                private String real_name;
                private String mobile;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }
        }
    }
}
