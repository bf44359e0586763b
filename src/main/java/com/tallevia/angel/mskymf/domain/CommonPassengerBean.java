/*
 * Holds one passenger's name, ids, passenger type, document type and birthday, and carries them as
 * a Parcelable or copies them into a JSONObject through toJson. writeToParcel and the Parcel
 * constructor must list the seven fields in the same order, because a Parcel is read back strictly
 * by position. New instances start with type "0" and a fixed Chinese document-type label.
 * Instances rebuilt from a Parcel take whatever was written, nulls included.
 */
package com.tallevia.angel.mskymf.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonPassengerBean implements Parcelable {
    private String name;

    private String passengerId;

    private String type = "0";

    private String idCode;

    private String ffpId;

    private String idType = "身份证";
    
    /**
     * Has no accessor, so within this class it is set only from a Parcel and read only by
     * writeToParcel and toJson.
     */
    private String birthday;

    public final String getIdType() {
        return this.idType;
    }

    public final void setIdType(final String idType) {
        this.idType = idType;
    }

    public final String getPassengerId() {
        return this.passengerId;
    }

    public final void setPassengerId(final String passengerId) {
        this.passengerId = passengerId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(final String type) {
        this.type = type;
    }

    public CommonPassengerBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getIdCode() {
        return this.idCode;
    }

    public final void setIdCode(final String idCode) {
        this.idCode = idCode;
    }

    public final String getFfpId() {
        return this.ffpId;
    }

    public final void setFfpId(final String ffpId) {
        this.ffpId = ffpId;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the read order in CommonPassengerBean(Parcel), so a new field must
        // go at the same position in both places.
        dest.writeString(this.passengerId);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.idCode);
        dest.writeString(this.ffpId);
        dest.writeString(this.idType);
        dest.writeString(this.birthday);
    }

    public CommonPassengerBean(final Parcel in) {
        this.passengerId = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.idCode = in.readString();
        this.ffpId = in.readString();
        this.idType = in.readString();
        this.birthday = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel, and it
     * hands that work to CommonPassengerBeanCreator.
     */
    public static final Parcelable.Creator CREATOR = new CommonPassengerBeanCreator();

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        
        // Keys are lower case except idType. A null field leaves its key out, because put with a
        // null value removes the mapping.
        try {
            json.put("passengerid", this.passengerId);
            json.put("name", this.name);
            json.put("type", this.type);
            json.put("idcode", this.idCode);
            json.put("ffpid", ffpId);
            json.put("idType", this.idType);
            json.put("birthday", this.birthday);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json;
    }
}
