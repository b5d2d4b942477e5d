/*
 * DialogFragment that inflates its layout, shows the tag given to show() as its title, and
 * dismisses itself from a button. The title is set in onCreateView, so it comes from the tag the
 * fragment was added with.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 文件名：BuyerLiveGoodsDialog
 * Confirmation shown after a submit; its title is the tag it was shown with (e.g. 提交审核).
 * 确定 closes it.
 */
public class BuyerLiveGoodsDialog extends DialogFragment {

    private TextView buyer_live_goods_title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_buyer_live_goods, container, false);
        buyer_live_goods_title = (TextView) root.findViewById(R.id.buyer_live_goods_title);
        // getTag is null when shown without a tag, and TextView then shows empty text.
        buyer_live_goods_title.setText(getTag());
        root.findViewById(R.id.buyer_live_goods_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss removes the fragment and closes the dialog.
                dismiss();
            }
        });
        return root;
    }
}
