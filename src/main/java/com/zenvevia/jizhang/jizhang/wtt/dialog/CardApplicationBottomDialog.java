/*
 * Shows a bottom sheet for a business card application whose submit button opens a second sheet,
 * BuyerLiveGoodsDialog, on top of it. onCreateDialog inflates the layout, wires the submit and
 * back icons, sets the sheet to seventy percent of the screen height and applies the sheet
 * animation.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvevia.jizhang.jizhang.R;

/**
 * 文件名：CardApplicationBottomDialog
 * 名片申请
 */
public class CardApplicationBottomDialog extends BottomSheetDialogFragment  {
    private Button btn_submit;
    private ImageView icon_back_to_bottom;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a host activity the view cannot be built, so the default dialog is used instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(
                getActivity(), R.style.Theme_MaterialComponents_BottomSheetDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_card_application, null);
        btn_submit = (Button) root.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuyerLiveGoodsDialog buyerLiveGoodsDialog = new BuyerLiveGoodsDialog();
                // Uses this fragment's own manager, so the new sheet is added over this one rather
                // than replacing it.
                buyerLiveGoodsDialog.show(getFragmentManager(), "提交审核");
            }
        });
        icon_back_to_bottom = (ImageView) root.findViewById(R.id.icon_back_to_bottom);
        icon_back_to_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon finishes the host activity instead of only dismissing the sheet.
                getActivity().finish();
            }
        });
        dialog.setContentView(root);
        // Params exist only after setContentView attaches root.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Seventy percent of the screen height, truncated; a 2000 px screen gives 1400 px.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        root.setLayoutParams(params);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.BottomSheet);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
