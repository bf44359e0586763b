/*
 * Feeds the flight status screens from the FlightStatusWebActivity held from the constructor. The
 * getters return its city codes, city names, date and result, and the two queryFlight forms start
 * a search.
 */
package com.tallevia.angel.mskymf.gap;

import com.tallevia.angel.mskymf.activity.flightstatus.FlightStatusWebActivity;

public class FlightStatusGap {
    /**
     * Package-private, so other classes in this package can reach it.
     */
    FlightStatusWebActivity activity;

    public FlightStatusGap(FlightStatusWebActivity activity) {
        this.activity = activity;
    }

    public String getArrivalCh() {
        return activity.getArrCityName();
    }

    public String getArrivalCode() {
        return activity.getArrCityCode();
    }

    public String getDate() {
        return activity.getDate();
    }

    public String getDepartureCh() {
        return activity.getDepCityName();
    }

    public String getDepartureCode() {
        return activity.getDepCityCode();
    }

    public String getFlightResult() {
        return this.activity.getResultData();
    }

    public void goAttachment() {
        this.activity.showAttachMenu();
    }

    public void goCityChoose(int type) {
        this.activity.openCityChooser(type);
    }

    public void goDateChoose() {
        this.activity.showDayPicker();
    }

    /**
     * The overloads differ by argument count. queryFlight(date, number) searches by flight number,
     * and queryFlight(date, dep, arr) searches by departure and arrival city codes.
     */
    public void queryFlight(String flightDate, String number) {
        this.activity.queryByFlightNo(flightDate, number);
    }

    public void queryFlight(String flightDate, String depCityCode, String arrCityCode) {
        this.activity.queryByRoute(flightDate, depCityCode, arrCityCode);
    }

}
