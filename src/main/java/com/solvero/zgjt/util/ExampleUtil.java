package com.solvero.zgjt.util;

import java.util.regex.Pattern;

public class ExampleUtil {
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    /** Push tags and aliases take letters, digits, Chinese characters and _@!#$&*+=.| only. */
    public static boolean isValidTagAndAlias(String s) {
        return TAG_ALIAS.matcher(s).matches();
    }
}
