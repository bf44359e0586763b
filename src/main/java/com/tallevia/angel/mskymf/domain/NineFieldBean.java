/*
 * Holds nine string slots named by position, first through ninth, each with its own getter and
 * setter and each null until set. The class does not implement Serializable.
 */
package com.tallevia.angel.mskymf.domain;

public final class NineFieldBean {
    /**
     * The declaration order does not follow the names, and no accessor relies on it.
     */
    private String eighth;
    private String fifth;
    private String sixth;
    private String seventh;
    private String second;
    private String third;
    private String first;
    private String fourth;
    private String ninth;

    public final String getNinth() {
        return this.ninth;
    }

    public final void setNinth(final String ninth) {
        this.ninth = ninth;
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

    public final String getSixth() {
        return this.sixth;
    }

    public final void setSixth(final String sixth) {
        this.sixth = sixth;
    }

    public final String getSeventh() {
        return this.seventh;
    }

    public final void setSeventh(final String seventh) {
        this.seventh = seventh;
    }

    public final String getEighth() {
        return this.eighth;
    }

    public final void setEighth(final String eighth) {
        this.eighth = eighth;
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

}
