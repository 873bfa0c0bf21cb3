/*
 * Read-only holder for one record with id, uid, wallet, and a car's plate, parking space and car
 * type. carList holds further cars with the same four car fields.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetNearModel {

    private String id;
    private String uid;
    private String wallet;
    /**
     * These four top-level fields repeat the per-car fields of CarListBean, and nothing here keeps
     * them consistent with any entry in carList.
     */
    private String plate_number;
    private String parking_space;
    private String car_type_name;
    private String car_type_id;
    private List<CarListBean> carList;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getWallet() {
        return wallet;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getParking_space() {
        return parking_space;
    }

    public String getCar_type_name() {
        return car_type_name;
    }

    public String getCar_type_id() {
        return car_type_id;
    }

    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * Each entry carries only car data; id, uid and wallet exist only on the outer record.
     */
    public static class CarListBean {

        private String plate_number;
        private String parking_space;
        private String car_type_name;
        private String car_type_id;

        public String getPlate_number() {
            return plate_number;
        }

        public String getParking_space() {
            return parking_space;
        }

        public String getCar_type_name() {
            return car_type_name;
        }

        public String getCar_type_id() {
            return car_type_id;
        }
    }
}
