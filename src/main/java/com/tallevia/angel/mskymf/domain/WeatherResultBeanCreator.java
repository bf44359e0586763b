/*
 * Rebuilds WeatherResultBean objects through that class's Parcel constructor and makes
 * WeatherResultBean arrays of the requested size for Android's Parcelable machinery.
 */
package com.tallevia.angel.mskymf.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class WeatherResultBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new WeatherResultBean(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new WeatherResultBean[size];
    }
}
