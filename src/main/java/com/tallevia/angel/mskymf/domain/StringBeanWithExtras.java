package com.tallevia.angel.mskymf.domain;

import com.tallevia.angel.mskymf.util.SecurityUtils;

import java.io.Serializable;

/**
 * It is Serializable. The first value is stored in the field named extras.
 */
public final class StringBeanWithExtras implements Serializable {
    private String extras;
    private String second;
    private String third;
    private String fourth;
    private String[] items = new String[]{};

    public StringBeanWithExtras() {

    }

    public StringBeanWithExtras(final String extras, final String second,
            final String third, final String fourth) {
        this.extras = extras;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The three-argument form sets fourth to "" rather than null.
     */
    public StringBeanWithExtras(final String extras, final String second, final String third) {
        this(extras, second, third, "");
    }

    public final String getFourth() {
        return this.fourth;
    }

    /**
     * Returns the extras field.
     */
    public final String getFirst() {
        return this.extras;
    }

    public final String getSecond() {
        return this.second;
    }

    public final String getThird() {
        return this.third;
    }

    // true when any of the first three values is blank
    public final boolean isValid() {
        return SecurityUtils.isBlank(this.extras) || SecurityUtils.isBlank(this.second)
                || SecurityUtils.isBlank(this.third);
    }

}
