/*
 * Holds up to four strings set only through its constructors, plus an items array that starts
 * empty. It is Serializable and offers a blank check over the first three values.
 */
package com.tallevia.angel.mskymf.domain;

import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.io.Serializable;

/**
 * It is Serializable.
 */
public final class StringBeanWithExtras implements Serializable {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String[] items = new String[]{};

    /**
     * Leaves all four values null.
     */
    public StringBeanWithExtras() {

    }

    public StringBeanWithExtras(final String first, final String second,
            final String third, final String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public StringBeanWithExtras(final String first, final String second, final String third) {
        // Passes an empty fourth value along, so getFourth returns "" and not null for beans built
        // this way.
        this(first, second, third, "");
    }

    public final String getFourth() {
        return this.fourth;
    }

    /**
     * Returns the first field.
     */
    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getThird() {
        return this.third;
    }

    // true when any of the first three values is blank
    public final boolean hasBlank() {
        // The fourth value is never checked, and the checks stop at the first blank value, left to
        // right.
        return SecurityUtils.isBlank(this.first) || SecurityUtils.isBlank(this.second)
                || SecurityUtils.isBlank(this.third);
    }

}
