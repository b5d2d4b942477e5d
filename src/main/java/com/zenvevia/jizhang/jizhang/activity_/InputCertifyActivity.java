/*
 * Shows the input-invoice certification entry screen with a list of ten placeholder rows. The
 * confirm button opens a centred tip popup asking whether to buy the certification service.
 * Confirming that popup inflates a purchase view and fills in its title, price and description.
 * The records button opens RecordsIncomeNoPaperActivity with this screen's record tag. The
 * activity is the click listener for both its own buttons and the popup's buttons, so a single
 * switch handles all of them.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;

/**
 * 进项认证录入
 */
public class InputCertifyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tag 12 is handed to the list adapter together with the rows.
     */
    public static int InputCertifyActivity_tag=12;
    /**
     * Tag 14 is sent to the records screen under the extra key "tag".
     */
    public static int Records_InputCertifyActivity_tag=14;
    private RecyclerView recyclerView;
    private ArrayList<String> data;
    private RecyclerAdapter adapter;
    private InterceptTouchConstrainLayout input_certify_container;
    private PopupWindow input_certify_tips_dialog;
    private View buy_service_popWindow;
    private View tips_dialog_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_certify);
        initUI();
    }

    private void initUI() {
        input_certify_container = (InterceptTouchConstrainLayout) findViewById(R.id.input_certify_container);
        input_certify_container.setActivity(this);
        findViewById(R.id.input_certify_sure).setOnClickListener(this);
        findViewById(R.id.input_certify_records).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.input_certify_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        // Fills the list with ten identical "1" strings so the adapter has ten rows to draw.
        for (int i = 0; i <10; i++) {
            data.add("1");
        }
        adapter = new RecyclerAdapter(data,InputCertifyActivity_tag);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.input_certify_sure:
                // Every tap inflates a fresh tip view and popup, and replaces the previous
                // references.
                tips_dialog_view = PopWindowUtils.inflatePopView(this, R.layout.dialog_tips);
                ((TextView)tips_dialog_view.findViewById(R.id.tips_text)).setText("是否购买进项票认证服务");
                // Routes the popup's confirm button back into this same onClick, where the
                // tips_dialog_sure case handles it.
                tips_dialog_view.findViewById(R.id.tips_dialog_sure).setOnClickListener(this);
                input_certify_tips_dialog = PopWindowUtils.createCenterPopWindow(this, tips_dialog_view,input_certify_container);
                break;
            case R.id.input_certify_records:
                Intent tent = new Intent(this, RecordsIncomeNoPaperActivity.class);
                tent.putExtra("tag",Records_InputCertifyActivity_tag);
                startActivity(tent);
                break;

            case R.id.tips_dialog_sure:
                // Inflates the purchase layout and sets its title, a fixed price of 120 and the
                // service description text.
                buy_service_popWindow = PopWindowUtils.inflatePopView(this, R.layout.activity_post_tax);
                buy_service_popWindow.findViewById(R.id.post_tax_back).setOnClickListener(this);
                ((TextView)buy_service_popWindow.findViewById(R.id.post_tax_top)).setText("进项票认证");
                ((TextView)buy_service_popWindow.findViewById(R.id.post_tax_price)).setText("120");
                ((TextView)buy_service_popWindow.findViewById(R.id.post_tax_tips)).setText("此项服务无需插盘，即可完成每月的进项票认证服务。");
                break;
        }
    }
}
