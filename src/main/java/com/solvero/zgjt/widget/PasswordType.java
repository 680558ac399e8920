/*
 * Four password input modes, passed to PasswordView.setPasswordType.
 */
package com.solvero.zgjt.widget;

public enum PasswordType {
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB
}
