/*
 * Invoice query screen that only sets the activity_invoice layout when it is created. Of its
 * fields, only the public constant InvoiceActivity_tag, with value 200, has a value set here.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 发票查询
 */

public class InvoiceActivity extends BaseActivity {


    private View invoice_container;
    private View invoice_set;
    private View pop_invoice_set_View;
    private PopupWindow popWindow;
    private PopupWindow popFullWindow;
    private PopupWindow popInvoiceSetWindow;
    public static final int InvoiceActivity_tag = 200;
    private View invoice_success_View;
    private View popView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
    }
}
