/*
 * Serializable set of sort and filter settings, made of one label and six ints. Each is read and
 * written on its own with no range checks.
 */
package com.tallevia.angel.mskymf.domain.booking;

import java.io.Serializable;

public final class SortOption implements Serializable {
    /**
     * Every int field starts at -1 instead of Java's default 0. That way a reader can tell a
     * setting that was never set from a real 0, such as stops set to 0 or a departure hour of 0.
     */
    private int sortIndex = -1;
    private String label;
    private int cabinLevel = -1;
    private int stops = -1;
    private int durationMin = -1;
    private int departureHour = -1;
    private int arrivalHour = -1;

    public final int getSortIndex() {
        return sortIndex;
    }

    public final void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getCabinLevel() {
        return cabinLevel;
    }

    /**
     * The setters accept any int, so a caller can also set -1 again to mark a setting as unset.
     */
    public final void setCabinLevel(int cabinLevel) {
        this.cabinLevel = cabinLevel;
    }

    public final int getStops() {
        return stops;
    }

    public final void setStops(int stops) {
        this.stops = stops;
    }

    public final int getDurationMin() {
        return durationMin;
    }

    public final void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public final int getDepartureHour() {
        return departureHour;
    }

    public final void setDepartureHour(int departureHour) {
        this.departureHour = departureHour;
    }

    public final int getArrivalHour() {
        return arrivalHour;
    }

    public final void setArrivalHour(int arrivalHour) {
        this.arrivalHour = arrivalHour;
    }
}
