/*
 * Carries the forecast list between screens as a Parcelable: writeToParcel stores the list as one
 * serialized ArrayList, and the Parcel constructor reads it back.
 */
package com.tallevia.angel.mskymf.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable bean holding the forecast days, today first, each as a FiveStringBean.
 */
public final class WeatherResultBean implements Parcelable {

    private List<FiveStringBean> items = new ArrayList<FiveStringBean>();

    public WeatherResultBean() {
    }

    WeatherResultBean(final Parcel in) {
        // readSerializable returns what writeToParcel wrote, an ArrayList, so the cast holds for
        // parcels this class wrote.
        this.items = (ArrayList<FiveStringBean>) in.readSerializable();
    }

    public final void setItems(final List items) {
        // The given list is kept, not copied, and the raw type lets any List through unchecked.
        this.items = items;
    }

    public final List<FiveStringBean> getForecasts() {
        return this.items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(new ArrayList<FiveStringBean>(this.items));
    }

    /**
     * Android finds the creator through this public static CREATOR field.
     */
    public static final Parcelable.Creator CREATOR = new WeatherResultBeanCreator();
}
