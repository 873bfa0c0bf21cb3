/*
 * Wraps a single master profile that carries identity, contact, shop, type and status fields. The
 * profile also holds a nested shop with name and not_key, and a list of certificates that each
 * have an int status. The outer wrapper is not Serializable, but each nested class is, so the
 * profile can be serialized on its own while the wrapper cannot. Most profile fields have setters
 * for local edits; shop and cert have only getters and nothing here assigns them.
 */
package com.belsatec.master.model;

import java.io.Serializable;
import java.util.List;

/**
 * Exposes only master, and nothing in this class assigns it.
 */
public class MasterInfoModel {

    private MasterBean master;

    public MasterBean getMaster() {
        return master;
    }

    /**
     * Default serialization requires every non-transient field's runtime value to be Serializable.
     * That is why ShopName and CertBean implement it too, and why the list held in cert must be a
     * serializable list type.
     */
    public static class MasterBean implements Serializable {

        /**
         * Ids and statuses held as primitive ints read as 0 rather than null when absent.
         */
        private int id;
        private String head_img;
        private String nickname;
        private String name;
        private String mobile;
        private String sex;
        private int shop_id;
        private String shop_name;
        /**
         * master_type, identification_status and listen_status are stored as raw ints, and this
         * class gives no meaning to their values.
         */
        private int master_type;
        private String manager;
        /**
         * Unlike the other status fields, work_status is text.
         */
        private String work_status;
        private int identification_status;
        private int listen_status;
        /**
         * shop_name exists both as a flat field here and inside shop. The two are independent and
         * nothing keeps them in sync.
         */
        private ShopName shop;
        private List<CertBean> cert;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getMaster_type() {
            return master_type;
        }

        public void setMaster_type(int master_type) {
            this.master_type = master_type;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getWork_status() {
            return work_status;
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public int getIdentification_status() {
            return identification_status;
        }

        public void setIdentification_status(int identification_status) {
            this.identification_status = identification_status;
        }

        public int getListen_status() {
            return listen_status;
        }

        public void setListen_status(int listen_status) {
            this.listen_status = listen_status;
        }

        public ShopName getShop() {
            return shop;
        }

        public List<CertBean> getCert() {
            return cert;
        }

        public static class ShopName implements Serializable {

            private String shop_name;
            private String not_key;

            public String getShop_name() {
                return shop_name;
            }

            public String getNot_key() {
                return not_key;
            }
        }

        public static class CertBean implements Serializable {

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
