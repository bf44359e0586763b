/*
 * Rebuilds CommonPassengerBean objects through their Parcel constructor and makes
 * CommonPassengerBean arrays of the requested size for Android's Parcelable machinery.
 * CommonPassengerBean.CREATOR is an instance of this class.
 */
package com.tallevia.angel.mskymf.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonPassengerBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new CommonPassengerBean(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new CommonPassengerBean[size];
    }
}
