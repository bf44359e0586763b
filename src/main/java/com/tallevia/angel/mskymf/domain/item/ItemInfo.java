/*
 * Mutable record of an item's name, code, type, remark and value as five strings. Each starts null
 * and is set and read on its own, with no checks or conversion.
 */
package com.tallevia.angel.mskymf.domain.item;

public final class ItemInfo {
    private String name;
    private String code;
    private String type;
    private String remark;
    /**
     * value is text even when it holds a number, so callers parse it themselves.
     */
    private String value;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
