/*
 * Holds one parsed route: the class name to open, an optional login requirement and a map of
 * values that makeIntent later copies into Intent extras, where a key ending in _class names the
 * type of the matching key.
 */
package com.solvero.zgjt.urlscheme;

import java.util.HashMap;

/**
 * 存储URL Scheme解析后的信息
 *
 */
public class SchemeBean {
    /**
     * 跳转的目标类名
     */
    private String jumpClass;
    /**
     * 是否需要考虑登录用户来跳转，未设置时为null
     */
    private Boolean isNeedLogin;
    /**
     * 如果跳转的目标类拥有对应的属性需要赋值，则把相应的属性放在该params内，其中params的key是对应属性的名称，value是该属性的值
     * key => value
     * 同时，如果需要预先定义属性的类型，则添加另一个键值对key_class，该键值对的value为预先定义的类型值名，具体定义的类型值有：
     * java.lang.Integer
     * java.lang.Boolean
     * java.lang.String
     * java.lang.Long
     * java.lang.Short
     * java.lang.Double
     * java.lang.Float
     * 如果不添加key_class说明该属性的类型和值是字符串
     */
    private HashMap<String, Object> params;

    public String getJumpClass() {
        return jumpClass;
    }

    public void setJumpClass(String jumpClass) {
        this.jumpClass = jumpClass;
    }

    /**
     * Boxed so that null means unset; callers test for null before using it, and makeIntent treats
     * null as false.
     */
    public Boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(Boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

}
