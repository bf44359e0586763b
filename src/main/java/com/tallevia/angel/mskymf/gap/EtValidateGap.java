/*
 * Passes a ticket number and name to the EtValidateWebActivity for validation, returns the
 * activity's ticket data, and looks up airport names by code.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.etvalidate.EtValidateWebActivity;
import com.tallevia.angel.mskymf.domain.StringBeanWithExtras;
import com.tallevia.angel.mskymf.util.CityConfig;

public class EtValidateGap {
    private EtValidateWebActivity activity;

    public EtValidateGap(EtValidateWebActivity activity) {
        this.activity = activity;
    }

    public void etValidate(String etNo, String name) {
        this.activity.submitValidate(etNo, name);
    }

    public String getAirportName(String code) {
        // Uses CityConfig.getCityMap rather than getCities as BookingGap does. It returns the
        // second value of the entry after casting it to StringBeanWithExtras.
        return ((StringBeanWithExtras) CityConfig.getCityMap(this.activity).get(code)).getSecond();
    }

    public String getTktInfo() {
        return activity.getData();
    }
}
