/*
 * Builds a dialog anchored to the bottom of the screen, as wide as the display, with a title and
 * tappable text rows drawn by RecyclerAdapter. In confirm mode the rows are two fixed entries:
 * tapping row 0 calls the listener and tapping the other row dismisses the dialog. In list mode
 * every tap goes to the listener. The listener must be set before the first forwarded tap. The
 * dialog shows only when show() is called.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {
    private List<String> stringList = new ArrayList<>();
    public Dialog mDialog;
    public View mView;
    private static final int Sure_1 = 1;
    private static final int List_2 = 2;
    /**
     * Passed to RecyclerAdapter together with the rows.
     */
    public static final int BottomDialog_string_48 = 48;

    private DialogItemClickListener dialogItemClickListener;

    public void setDialogItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    /**
     * Builds no dialog, so mDialog stays null; show and dismiss need one of the other
     * constructors.
     */
    public BottomDialog(Context context) {

    }

    public BottomDialog(Context context, String title, List<String> list) {
        // The caller's items are copied into this dialog's list before the adapter is built from
        // it.
        stringList.addAll(list);
        initUI(context, List_2, title);
    }

    public BottomDialog(Context context, String title) {
        initSureData();
        initUI(context, Sure_1, title);
    }

    /**
     * Row order matters: index 0 is the entry that reaches the listener, and index 1 closes the
     * dialog.
     */
    private void initSureData() {
        stringList.add("确定");
        stringList.add("取消");
    }

    private void initUI(Context context, int layoutNum, String title) {
        // Both modes inflate the same layout; only the rows and the click handling differ.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sure, null);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(mView);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide screen gives a 1080-pixel dialog, while the height wraps
        // its content.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);

        TextView sure_title = mView.findViewById(R.id.b_sure_title);
        sure_title.setText(title);
        RecyclerView recyclerView = mView.findViewById(R.id.b_sure_recycler);
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(stringList, BottomDialog_string_48);
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // layoutNum is fixed when the adapter is built, so the mode cannot change after
                // construction.
                if (layoutNum == Sure_1) {
                    if (pos == 0) {
                        dialogItemClickListener.onDialogItemClick(pos, view);
                    } else {
                        dismiss();
                    }
                } else {
                    dialogItemClickListener.onDialogItemClick(pos, view);
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);

    }

    public void show() {
        mDialog.show();

    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Works on any Dialog. It returns true only when the dialog was showing and has now been
     * dismissed, so the caller can tell whether anything closed.
     */
    public static boolean dismissBottomDialog(Dialog mDialog) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        return false;
    }


    public interface DialogItemClickListener {
        void onDialogItemClick(int pos, View view);
    }

}
