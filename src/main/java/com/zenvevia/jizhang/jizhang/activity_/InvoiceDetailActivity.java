/*
 * Shows a QR-code detail screen with a back button and a share button. Share opens a popup built
 * from the pop_sbgjj_state layout, whose three option rows are relabelled with send, copy and
 * save-to-album texts and whose cancel row closes the popup. Clicks from both the screen and the
 * popup arrive in one onClick. The hardware back key closes an open popup before it falls through
 * to the normal back behaviour.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

/**
 * 查看二维码并分享
 */

public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener {

    private View container;
    private PopupWindow popPaperInfoWindow;
    private View popSharedQrCodeView;
    private PopupWindow sharedPopWindow;
    private View pop_paper_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_detail);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.invoice_info_back).setOnClickListener(this);
        findViewById(R.id.invoice_info_shared).setOnClickListener(this);
        container = findViewById(R.id.invoice_qrcode_detail_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.invoice_info_back:
                finish();
                break;
            case R.id.invoice_info_shared:
                // The share view is inflated and relabelled only on the first tap and reused
                // afterwards. A new popup window is still created on every tap.
                if(popSharedQrCodeView==null){
                popSharedQrCodeView = LayoutInflater.from(this).inflate(R.layout.pop_sbgjj_state, null);
                TextView payment_state_ing = popSharedQrCodeView.findViewById(R.id.payment_state_ing);
                payment_state_ing.setText("发送至微信");
                TextView payment_state_un = popSharedQrCodeView.findViewById(R.id.payment_state_un);
                payment_state_un.setText("复制");
                TextView payment_state_handling = popSharedQrCodeView.findViewById(R.id.payment_state_handling);
                payment_state_handling.setText("保存二维码到相册");
                popSharedQrCodeView.findViewById(R.id.payment_state_cancel).setOnClickListener(this);
                }
                sharedPopWindow = PopWindowUtils.createPopWindow(this, popSharedQrCodeView, container);
                break;

            case R.id.paper_info_back:
                if (popPaperInfoWindow!=null&&popPaperInfoWindow.isShowing()){
                    popPaperInfoWindow.dismiss();
                }
                break;
            case R.id.payment_state_cancel:
                if (sharedPopWindow!=null&&sharedPopWindow.isShowing()){
                    sharedPopWindow.dismiss();
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A showing popup is dismissed and true is returned to consume the key, so the activity
        // stays open. The paper-info popup is checked before the share popup, and with neither
        // showing the base class handles the key.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (popPaperInfoWindow!=null&&popPaperInfoWindow.isShowing()){
                popPaperInfoWindow.dismiss();
                return true;
            }else if(sharedPopWindow!=null&&sharedPopWindow.isShowing()){
                sharedPopWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
