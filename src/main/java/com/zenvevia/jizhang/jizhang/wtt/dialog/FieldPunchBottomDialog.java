/*
 * Shows a bottom sheet with an address field for clocking in away from the office. onCreateDialog
 * inflates the layout, makes its back icon finish the host activity, sizes the sheet to sixty
 * percent of the screen height and applies the sheet animation; nothing is read from the field in
 * this class.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvevia.jizhang.jizhang.R;

/**
 * 文件名：FieldPunchBottomDialog
 */
public class FieldPunchBottomDialog extends BottomSheetDialogFragment {
    private ImageView icon_back_to_bottom;
    private EditText edit_address;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No host activity means no view can be inflated, so the default dialog is returned.
        if (getActivity()==null){
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),R.style.Theme_MaterialComponents_BottomSheetDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_field_punch,null);
        edit_address = (EditText) root.findViewById(R.id.edit_address);
        icon_back_to_bottom = (ImageView) root.findViewById(R.id.icon_back_to_bottom);
        icon_back_to_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity, which also removes the sheet.
                getActivity().finish();
            }
        });
        dialog.setContentView(root);
        // Params only exist after setContentView has attached root.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Example: a 1920 px screen gives 1152 px.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels*0.6);
        root.setLayoutParams(params);
        Window window = dialog.getWindow();
        // The window may be null, so the animation is set only when it exists.
        if (window!=null){
            window.setWindowAnimations(R.style.BottomSheet);
        }
        return dialog;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
