/*
 * Strips disallowed characters after each edit and writes the cleaned text back.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制EditText只能输入中文和英文字母, 其余字符输入后即被删去
 */
public class LimitInputTextWatcher implements TextWatcher {
    /**
     * Matches any character that is not an ASCII letter and not in U+4E00 to U+9FA5, so "ab1c"
     * becomes "abc".
     */
    private static final String REGEX = "[^a-zA-Z\u4E00-\u9FA5]";
    private EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String inputStr = str.replaceAll(REGEX, "");
        if (!str.equals(inputStr)) {
            // Detached during the replace so writing the cleaned text back does not re-enter
            // afterTextChanged; it is reattached afterwards.
            et.removeTextChangedListener(this);
            // 删去不允许的字符, 光标放在末尾
            editable.replace(0, editable.length(), inputStr);
            et.setSelection(editable.length());
            et.addTextChangedListener(this);
        }
    }
}
