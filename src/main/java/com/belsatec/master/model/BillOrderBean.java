/*
 * Invoice details set one field at a time: type, title, number, address, phone, bank address and
 * code, and email. The class has setters only, so its values can be read back only reflectively,
 * for example by a JSON serializer, where each field name would become a key.
 */
package com.belsatec.master.model;

public class BillOrderBean {

    private String type;
    private String title;
    private String number;
    private String address;
    private String phone;
    private String bank_address;
    private String bank_code;
    private String email;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
