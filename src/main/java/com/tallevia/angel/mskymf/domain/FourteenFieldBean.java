/*
 * Holds fourteen string slots named by position, first through fourteenth, each with its own
 * getter and setter and each null until set. The class does not implement Serializable, unlike the
 * four- and five-slot String beans, so it cannot go through Java serialization.
 */
package com.tallevia.angel.mskymf.domain;

public final class FourteenFieldBean {
    /**
     * The declaration order does not follow the ordinal names, and nothing depends on it, because
     * each accessor reads and writes its own field by name.
     */
    private String tenth;
    private String ninth;
    private String eleventh;
    private String eighth;
    private String twelfth;
    private String seventh;
    private String thirteenth;
    private String second;
    private String third;
    private String sixth;
    private String fourteenth;
    private String first;
    private String fifth;
    private String fourth;

    public final String getSixth() {
        return this.sixth;
    }

    public final void setSixth(final String sixth) {
        this.sixth = sixth;
    }

    public final String getFourteenth() {
        return this.fourteenth;
    }

    public final void setFourteenth(final String fourteenth) {
        this.fourteenth = fourteenth;
    }

    public final String getThirteenth() {
        return this.thirteenth;
    }

    public final void setThirteenth(final String thirteenth) {
        this.thirteenth = thirteenth;
    }

    public final String getTwelfth() {
        return this.twelfth;
    }

    public final void setTwelfth(final String twelfth) {
        this.twelfth = twelfth;
    }

    public final String getFirst() {
        return this.first;
    }

    public final void setFirst(final String first) {
        this.first = first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setSecond(final String second) {
        this.second = second;
    }

    public final String getThird() {
        return this.third;
    }

    public final void setThird(final String third) {
        this.third = third;
    }

    public final String getFourth() {
        return this.fourth;
    }

    public final void setFourth(final String fourth) {
        this.fourth = fourth;
    }

    public final String getFifth() {
        return this.fifth;
    }

    public final void setFifth(final String fifth) {
        this.fifth = fifth;
    }

    public final String getSeventh() {
        return this.seventh;
    }

    public final void setSeventh(final String seventh) {
        this.seventh = seventh;
    }

    public final String getNinth() {
        return this.ninth;
    }

    public final void setNinth(final String ninth) {
        this.ninth = ninth;
    }

    public final String getTenth() {
        return this.tenth;
    }

    public final void setTenth(final String tenth) {
        this.tenth = tenth;
    }

    public final String getEighth() {
        return this.eighth;
    }

    public final void setEighth(final String eighth) {
        this.eighth = eighth;
    }

    public final String getEleventh() {
        return this.eleventh;
    }

    public final void setEleventh(final String eleventh) {
        this.eleventh = eleventh;
    }

}
