/*
 * Keeps a flag, two strings and a count, which start as false, two Chinese placeholder labels and
 * zero.
 */
package com.tallevia.angel.mskymf.domain;

public final class ProgressInfo {
    private boolean flag;
    private String first;
    private String second;
    private int count;

    public ProgressInfo() {
        this.first = "标题";
        this.second = "进度内容";
        this.count = 0;
        this.flag = false;
    }

}
