/*
 * Holds one bank option as five text fields and renders them as a JSON object string in toString.
 * Each setter and getter touches one field and checks nothing.
 */
package com.tallevia.angel.mskymf.domain.booking;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankChoice {
    private String jumpFlag;
    private String bankCode;
    private String bankCn;
    private String firstChoose;
    private String isOn;

    public final String getBankCode() {
        return bankCode;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final String getBankCn() {
        return bankCn;
    }

    public final void setBankCn(String bankCn) {
        this.bankCn = bankCn;
    }

    public final String getJumpFlag() {
        return jumpFlag;
    }

    public final void setIsOn(String isOn) {
        this.isOn = isOn;
    }

    public final void setJumpFlag(String jumpFlag) {
        this.jumpFlag = jumpFlag;
    }


    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // put drops the key when the value is null, so a field that was never set is left out
            // of the output instead of being written as null. firstChoose has no setter here, so
            // it always stays out.
            jsonObject.put("firstChoose",firstChoose);
            jsonObject.put("bankCn",bankCn);
            jsonObject.put("isOn",isOn);
            jsonObject.put("bankCode",bankCode);
            jsonObject.put("jumpFlag",jumpFlag);
        } catch (JSONException e) {
            // The exception is only printed, and the keys put before the failure are still
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
