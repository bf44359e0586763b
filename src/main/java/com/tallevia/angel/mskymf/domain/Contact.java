/*
 * Carries one airline contact row: the database id, name, mobile, phone, mail, address and an
 * add-time string. AirlineContactDao's listContacts fills it, and its insert and update methods
 * read it. It is Serializable so it can be handed on whole, and toJson copies most of it into a
 * JSONObject.
 */
package com.tallevia.angel.mskymf.domain;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Contact implements Serializable {
    /**
     * Stays 0 until set. insertContact never reads it, while updateContact keys the row it changes
     * by it.
     */
    private int id;

    private String name;

    private String mobile;

    private String phone;

    private String mail;

    private String address;

    private String addTime;

    public final String getPhone() {
        return this.phone;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    public final String getMail() {
        return this.mail;
    }

    public final void setMail(final String mail) {
        this.mail = mail;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(final String address) {
        this.address = address;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final void setAddTime(final String addTime) {
        this.addTime = addTime;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public final String getAddTime() {
        return this.addTime;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        
        // addTime is not written. A null string field leaves its key out, because put with a null
        // value removes the mapping.
        try {
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("mobile", this.mobile);
            json.put("phone", this.phone);
            json.put("mail", this.mail);
            json.put("address", this.address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json;
    }
}
