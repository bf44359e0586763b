/*
 * Mutable holder for one contact's name, contact code and ways to reach them, kept as seven
 * strings that start null. Each field is read or written on its own, with no checks or formatting.
 * It implements Serializable and has only String fields, so a whole instance can go through Java
 * serialization.
 */
package com.tallevia.angel.mskymf.domain.booking;

import java.io.Serializable;

public final class ContactDetail implements Serializable {
    private String name;
    private String code;
    private String phone;
    private String email;
    private String address;
    /**
     * The zip code is kept as text, so leading zeros and any letters in it survive unchanged.
     */
    private String zipCode;
    private String fax;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getFax() {
        return fax;
    }

    public final void setFax(String fax) {
        this.fax = fax;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
