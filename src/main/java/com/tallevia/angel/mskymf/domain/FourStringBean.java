/*
 * Holds four string slots named by position, each with a getter and a setter and each starting as
 * null. It implements Serializable so a whole bean can go through Java serialization.
 */
package com.tallevia.angel.mskymf.domain;

import java.io.Serializable;

public final class FourStringBean implements Serializable {
    private String fourth;
    private String first;
    private String second;
    private String third;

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

}
