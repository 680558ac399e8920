/*
 * Html.fromHtml leaves U+FFFC placeholders where images were; these become spaces before
 * whitespace is merged. Null input gives an empty string.
 */
package com.solvero.zgjt.util;

import android.text.Html;

/**
 * HTML工具：把接口返回的HTML内容转成纯文字（去掉标签、转换实体、合并空白）
 */
public class HTMLUtils {

    public static String getTextFromHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().replace('\uFFFC', ' ').replaceAll("\\s+", " ").trim();
    }
}
