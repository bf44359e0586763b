/*
 * Holds five string slots named only by position, and each one starts as null. Unlike
 * FiveStringBean, the class does not implement Serializable, so it cannot go through Java
 * serialization.
 */
package com.tallevia.angel.mskymf.domain;

public final class FiveFieldBean {
    private String second;
    private String third;
    private String first;
    private String fourth;
    private String fifth;

    public final String getThird() {
        return this.third;
    }

    public final void setThird(final String third) {
        this.third = third;
    }

    public final String getFourth() {
        return this.fourth;
    }

    public final void setFirst(final String first) {
        this.first = first;
    }

    public final String getFirst() {
        return this.first;
    }

    public final void setSecond(final String second) {
        this.second = second;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setFifth(final String fifth) {
        this.fifth = fifth;
    }

    public final String getFifth() {
        return this.fifth;
    }
}
