/*
 * Mutable holder for one flight leg's number, endpoints, date and cabin. Each is a string that
 * starts null and is set and read on its own with no checks.
 */
package com.tallevia.angel.mskymf.domain.booking;

public final class RouteInfo {
    private String flightNo;
    private String origin;
    private String destination;
    /**
     * The date stays in whatever text form the setter received. Nothing here parses it or compares
     * it with other legs.
     */
    private String travelDate;
    private String cabin;

    public final String getFlightNo() {
        return flightNo;
    }

    public final void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public final String getOrigin() {
        return origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getDestination() {
        return destination;
    }

    public final void setDestination(String destination) {
        this.destination = destination;
    }

    public final String getTravelDate() {
        return travelDate;
    }

    public final void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public final String getCabin() {
        return cabin;
    }

    public final void setCabin(String cabin) {
        this.cabin = cabin;
    }
}
