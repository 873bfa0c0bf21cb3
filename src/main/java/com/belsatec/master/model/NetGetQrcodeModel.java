/*
 * Read-only wrapper for one payment block that holds a QR code string and a pay amount as text.
 */
package com.belsatec.master.model;

public class NetGetQrcodeModel {

    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    public static class PaymentBean {

        private String qrcode;
        private String pay_amount;

        public String getQrcode() {
            return qrcode;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
