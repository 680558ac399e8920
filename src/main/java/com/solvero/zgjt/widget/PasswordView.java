/*
 * Package-private contract for password entry: set, read or clear the text, switch visibility and
 * input type, and listen for changes.
 */
package com.solvero.zgjt.widget;

interface PasswordView {

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    void setPassword(String psw);

    void clearPassword();

    void togglePasswordVisibility();

    String getPassWord();

    void setPasswordVisibility(boolean flag);

    void setPasswordType(PasswordType passwordType);
}
