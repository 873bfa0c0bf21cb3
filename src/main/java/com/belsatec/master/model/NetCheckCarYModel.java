/*
 * Read-only holder for a vehicle check record: VIN, mileage, year check and insurance expiry as
 * text, plus nested car info with an id and a model.
 */
package com.belsatec.master.model;

public class NetCheckCarYModel {

    private String vin_code;
    private String mileage;
    private String year_check;
    private String insurance_expired;
    /**
     * Null when absent, so callers must check it before reading the id or model.
     */
    private CarInfoBean carInfo;

    public String getVin_code() {
        return vin_code;
    }

    public String getMileage() {
        return mileage;
    }

    public String getYear_check() {
        return year_check;
    }

    public String getInsurance_expired() {
        return insurance_expired;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public static class CarInfoBean {

        private String id;
        private String model;

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }
    }
}
