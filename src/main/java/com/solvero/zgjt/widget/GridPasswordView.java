/*
 * Puts an EditText with transparent text, no cursor and no background under a row of six bordered
 * cells, so taps and keyboard input go to the hidden field while the cells show its text. Every
 * edit passes through the afterTextChanged watcher, which redraws the cells from getPassWord and
 * then notifies the listener. The setters act on the EditText and let that same watcher redraw,
 * except visibility, which only changes the visible flag and redraws the cells directly. The
 * keyboard type comes from setPasswordType, with NUMBER applied in the constructor.
 */
package com.solvero.zgjt.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码输入框：一排6个格子，背后是一个看不见的EditText，点按格子就是点按它。
 * 每次输入变化回调onTextChanged，输满6位时再回调onInputFinish。
 */
public class GridPasswordView extends FrameLayout implements PasswordView {

    /**
     * LENGTH sets both the number of cells and the input's length filter, so the two always match.
     */
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private boolean visible;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        // An id lets the framework save and restore the input's state along with the view
        // hierarchy.
        input.setId(com.solvero.zgjt.R.id.gpv_input);
        input.setBackgroundDrawable(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // Long press is turned off, so no text selection or copy menu appears on the hidden text.
        input.setLongClickable(false);
        // The filter caps the text at six characters, for typing and for setPassword alike; longer
        // text is cut down to six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPasswordType(PasswordType.NUMBER);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            cells[i].setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.LTGRAY);
            cells[i].setBackgroundDrawable(border);
            // Zero width with weight 1 gives six cells of equal width.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The row is added after the input and drawn over it; the cells have no click listeners,
        // so touches fall through to the input.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                // The cells are redrawn before the listener runs, so the listener already sees the
                // updated row.
                showCells();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // onInputFinish fires on every edit that leaves exactly six characters,
                    // including setPassword with six, and never without a listener.
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    private void showCells() {
        String psw = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            // Cells past the text's end are blank; the others show the character itself when
            // visible is on, otherwise a dot.
            cells[i].setText(i >= psw.length() ? "" : visible ? String.valueOf(psw.charAt(i)) : "●");
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        listener = onPasswordChangedListener;
    }

    @Override
    public void setPassword(String psw) {
        input.setText(psw);
        // Moves the cursor to the end so the next typed character is appended.
        input.setSelection(input.length());
    }

    @Override
    public void clearPassword() {
        input.setText("");
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!visible);
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void setPasswordVisibility(boolean flag) {
        visible = flag;
        showCells();
    }

    /** Chooses the keyboard: digits, text, visible text or web password. */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        // Any value other than NUMBER, TEXTVISIBLE and TEXTWEB falls through to a plain text
        // password keyboard.
        int variation = passwordType == PasswordType.NUMBER ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : passwordType == PasswordType.TEXTVISIBLE ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : passwordType == PasswordType.TEXTWEB ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        input.setInputType(variation);
    }
}
