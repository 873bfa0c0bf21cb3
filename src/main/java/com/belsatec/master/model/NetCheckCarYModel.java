package com.belsatec.master.model;

public class NetCheckCarYModel {

    private String vin_code;
    private String mileage;
    private String year_check;
    private String insurance_expired;
    private CarInfoBean carInfo;

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getYear_check() {
        return year_check;
    }

    public void setYear_check(String year_check) {
        this.year_check = year_check;
    }

    public String getInsurance_expired() {
        return insurance_expired;
    }

    public void setInsurance_expired(String insurance_expired) {
        this.insurance_expired = insurance_expired;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public static class CarInfoBean {

        private String id;
        private String model;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
