package com.zenvevia.jizhang.jizhang.utils_.keyboard_;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvevia.jizhang.jizhang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内的数字键盘（R.xml.keyboard_number）：0-9、小数点、删除(-5)、确定(-6)。
 * The constructor inflates keyboardLayoutId into keyboardContainer; the view keyboardViewId in
 * that layout must be an android.inputmethodservice.KeyboardView. The container is hidden until
 * showKeyboard() or a tap on an EditText given to putEditText. Every key first goes to
 * GetKeyListener.getKey, then to the focused registered EditText (else the current one): digits
 * and "." are inserted at the cursor, -5 is sent as a DEL key press (so the field's own
 * OnKeyListener sees it), -6 does nothing more.
 */
public class SafeKeyboard {
    private String TAG = "jyl_SafeKeyboard";
    private LinearLayout keyboardContainer;
    private KeyboardView keyboardView;
    private View rootView;
    private View scrollLayout;
    private GetKeyListener getKeyListener;
    private KeyBoardHideListener keyBoardHideListener;
    private List<EditText> editTextList = new ArrayList<>();
    private EditText currentEditText;
    /**
     * How far scrollLayout was scrolled to uncover the field; scrolled back on hide.
     */
    private int scrolledBy;

    /**
     * @param keyboardContainer the place the keyboard shows in
     * @param keyboardLayoutId  layout holding the keyboard view
     * @param keyboardViewId    id of the KeyboardView in that layout
     * @param rootView          the screen or dialog the fields are on
     * @param scrollLayout      scrolled up when the keyboard would cover the field
     */
    public SafeKeyboard(Context context, LinearLayout keyboardContainer, int keyboardLayoutId, int keyboardViewId,
                        View rootView, View scrollLayout, GetKeyListener getKeyListener) {
        this.keyboardContainer = keyboardContainer;
        this.rootView = rootView;
        this.scrollLayout = scrollLayout;
        this.getKeyListener = getKeyListener;
        // 用容器所在页面的 context 加载，调用方可能传的是 ApplicationContext
        Context viewContext = keyboardContainer.getContext();
        View keyboardLayout = LayoutInflater.from(viewContext).inflate(keyboardLayoutId, keyboardContainer, false);
        keyboardContainer.addView(keyboardLayout);
        keyboardView = (KeyboardView) keyboardLayout.findViewById(keyboardViewId);
        keyboardView.setKeyboard(new Keyboard(viewContext, R.xml.keyboard_number));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                handleKey(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        keyboardContainer.setVisibility(View.GONE);
    }

    private void handleKey(int primaryCode) {
        if (getKeyListener != null) {
            getKeyListener.getKey(primaryCode);
        }
        EditText editText = getTargetEditText();
        if (editText == null) return;
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else if (primaryCode > 0) {
            Editable editable = editText.getText();
            int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
            int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
            editable.replace(start, end, String.valueOf((char) primaryCode));
        }
    }

    private EditText getTargetEditText() {
        for (EditText editText : editTextList) {
            if (editText.isFocused()) return editText;
        }
        return currentEditText;
    }

    /**
     * Lets the field take its input from this keyboard: the system keyboard stays away from it
     * and a tap on it shows this one. A field given twice is kept once.
     */
    public void putEditText(final EditText editText) {
        if (editTextList.contains(editText)) return;
        editTextList.add(editText);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    currentEditText = editText;
                    showKeyboard();
                }
                return false;
            }
        });
    }

    public void setCurrentEditText(EditText editText) {
        this.currentEditText = editText;
    }

    public void showKeyboard() {
        if (keyboardContainer == null) return;
        InputMethodManager imm = (InputMethodManager) keyboardContainer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && rootView != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        boolean wasShown = isShow();
        keyboardContainer.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
        // 布局完成后再看输入框是否被键盘挡住
        keyboardContainer.post(new Runnable() {
            @Override
            public void run() {
                uncoverEditText();
            }
        });
        if (!wasShown && keyBoardHideListener != null) {
            keyBoardHideListener.hideKeyBoard(false);
        }
    }

    public void hideKeyboard() {
        if (keyboardContainer == null) return;
        boolean wasShown = isShow();
        keyboardContainer.setVisibility(View.GONE);
        if (scrolledBy != 0 && scrollLayout != null) {
            scrollLayout.scrollBy(0, -scrolledBy);
        }
        scrolledBy = 0;
        if (wasShown && keyBoardHideListener != null) {
            keyBoardHideListener.hideKeyBoard(true);
        }
    }

    public boolean isShow() {
        return keyboardContainer != null && keyboardContainer.getVisibility() == View.VISIBLE
                && keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * True while the keyboard is showing, i.e. a back press should close it rather than leave the
     * page. With hideNow it is closed here and false is returned.
     */
    public boolean stillNeedOptManually(boolean hideNow) {
        if (!isShow()) return false;
        if (hideNow) {
            hideKeyboard();
            return false;
        }
        return true;
    }

    public void setKeyBoardHideListener(KeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }

    /**
     * Scrolls scrollLayout up by as much as the keyboard covers of the field, unless the keyboard
     * itself is inside scrollLayout (it would move with it).
     */
    private void uncoverEditText() {
        EditText editText = getTargetEditText();
        if (editText == null || scrollLayout == null || !isShow() || isInside(keyboardContainer, scrollLayout)) return;
        int[] editLocation = new int[2];
        editText.getLocationOnScreen(editLocation);
        int[] keyboardLocation = new int[2];
        keyboardContainer.getLocationOnScreen(keyboardLocation);
        int covered = editLocation[1] + editText.getHeight() - keyboardLocation[1];
        if (covered > 0) {
            scrollLayout.scrollBy(0, covered);
            scrolledBy += covered;
        }
    }

    private static boolean isInside(View view, View parent) {
        ViewParent p = view.getParent();
        while (p != null) {
            if (p == parent) return true;
            p = p.getParent();
        }
        return false;
    }

    /**
     * Removes the keyboard from its container and lets go of the fields and listeners.
     */
    public void release() {
        if (keyboardContainer != null) {
            keyboardContainer.removeAllViews();
            keyboardContainer.setVisibility(View.GONE);
        }
        for (EditText editText : editTextList) {
            editText.setOnTouchListener(null);
        }
        editTextList.clear();
        currentEditText = null;
        keyboardContainer = null;
        rootView = null;
        scrollLayout = null;
        getKeyListener = null;
        keyBoardHideListener = null;
    }

    public interface GetKeyListener {
        void getKey(int primaryCode);
    }

    public interface KeyBoardHideListener {
        void hideKeyBoard(boolean isHidden);
    }
}
