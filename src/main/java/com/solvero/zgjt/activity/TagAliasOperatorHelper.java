/*
 * Passes one alias or tag request to JPushInterface. The bean's isAliasAction flag chooses which
 * call is made.
 */
package com.solvero.zgjt.activity;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/** Hands alias and tag requests to the push service. */
public class TagAliasOperatorHelper {
    /**
     * A single instance, created eagerly and shared through getInstance.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The sequence is passed through unchanged for the push callback. The bean's action field is
     * not read here.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else {
            JPushInterface.setTags(context, sequence, bean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
