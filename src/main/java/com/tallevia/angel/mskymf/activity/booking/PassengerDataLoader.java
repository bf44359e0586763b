/*
 * Pushes the activity's contacts JSON into the passenger page by calling loadData with it as a
 * single-quoted string argument, after a 50 ms pause on the thread that runs it.
 */
package com.tallevia.angel.mskymf.activity.booking;

/**
 * 文件名：PassengerDataLoader
 * 描述：加载乘客信息
 */

final class PassengerDataLoader implements Runnable {

    /**
     * activity
     */

    private PassengerWebActivity activity;

    /**
     * Description: execute constructor 构造方法
     *
     * @param activity
     */

    PassengerDataLoader(PassengerWebActivity activity) {
        this.activity = activity;
    }

    /**
     * run
     * description 执行加载乘机人信息
     */

    @Override
    public final void run() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // String.valueOf turns a null result into the text null, so the page then receives the
        // string 'null' rather than no argument.
        activity.webView.loadUrl("javascript:loadData('" + escapeJs(String.valueOf(activity.getContactsJson())) + "')");
    }

    /**
     * Escaping quotes and backslashes keeps the JSON inside the script literal; carriage return,
     * line feed and U+2028/U+2029 are written as escapes because they would end a script line.
     */
    private static String escapeJs(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\x25"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
