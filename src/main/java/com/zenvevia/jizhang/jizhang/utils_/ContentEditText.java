/*
 * Keeps at most one coloured @mention at the start of the text and deletes it as a single unit.
 * addAtSpan removes any earlier AtSpan along with its text and inserts the new mention at position
 * 0. deleteAtSpan is reached both from hardware keys (onKeyDown) and from soft keyboards (the
 * wrapped InputConnection). When the cursor sits inside or just after a mention, it removes the
 * whole mention and notifies the listener.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 可以@人的输入框。addAtSpan puts "@name " in blue at the front, in place of an earlier one; a
 * backspace right after it deletes it whole and calls DeleteAiteListener.delete().
 */
public class ContentEditText extends EditText {
    private DeleteAiteListener deleteAiteListener;

    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteAiteListener(DeleteAiteListener deleteAiteListener) {
        this.deleteAiteListener = deleteAiteListener;
    }

    public void addAtSpan(String maskText, String name) {
        Editable text = getText();
        for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.delete(start, end);
        }
        String atText = maskText + name + " ";
        text.insert(0, atText);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span; maskText "@" and
        // name "Tom" give a span from 0 to 5.
        text.setSpan(new AtSpan(getResources().getColor(R.color.text_blue_4C8AFC)), 0, atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(text.length());
    }

    /**
     * Deletes the @ text that ends at (or holds) the cursor. Returns false when there is none.
     */
    private boolean deleteAtSpan() {
        int selStart = getSelectionStart();
        // A selection range falls back to normal deletion.
        if (selStart != getSelectionEnd()) return false;
        Editable text = getText();
        for (AtSpan span : text.getSpans(selStart, selStart, AtSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A cursor at the span start is skipped, since backspace there deletes text before the
            // mention: with a span from 0 to 5, cursor 5 removes all five characters and cursor 0
            // does nothing special.
            if (selStart > start && selStart <= end) {
                text.removeSpan(span);
                text.delete(start, end);
                if (deleteAiteListener != null) deleteAiteListener.delete();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteAtSpan()) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) return null;
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Soft keyboards may send backspace as a key event or as deleteSurroundingText(1,
                // 0); both are caught so the whole mention goes either way.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && deleteAtSpan()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteAtSpan()) return true;
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /**
     * A subclass of its own so getSpans finds only mention spans, not other colour spans in the
     * text.
     */
    private static class AtSpan extends ForegroundColorSpan {
        AtSpan(int color) {
            super(color);
        }
    }

    public interface DeleteAiteListener {
        void delete();
    }
}
