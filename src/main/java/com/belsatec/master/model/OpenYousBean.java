package com.belsatec.master.model;

public class OpenYousBean {

    private UserBean user;
    private CouponBean coupon;

    public UserBean getUser() {
        return user;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public static class UserBean {

        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }

    /** The coupon the scanned QR names: a coupon as Coupon/MyCoupon lists them. */
    public static class CouponBean extends CouponsModel {
    }
}
