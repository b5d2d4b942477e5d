/*
 * Shows a screen of recent invoice records. A spinner holds five identical month labels, above a
 * RecyclerView of ten placeholder items fed through RecyclerAdapter. Tapping any item inflates a
 * history view into a full-screen popup built by PopWindowUtils. The popup closes from its own
 * back view or from the device back key, while the screen's own back view finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期发票开具记录
 */
public class InvoiceHistoryActivity extends BaseActivity implements RecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Handed to RecyclerAdapter's constructor together with the data list.
     */
    public static final int InvoiceHistoryActivity_tag = 0x13;
    private Spinner spinner;
    private RecyclerView invoice_h_recycler;
    private ArrayList<String> data;
    private RecyclerAdapter adapter;
    private View popHistoryView;
    /**
     * Holds the most recently created popup; both back handlers check it for null and isShowing
     * before dismissing it.
     */
    private PopupWindow popHistoryWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.invoice_history_back).setOnClickListener(this);
        spinner = findViewById(R.id.invoice_history_spinner);
        List<String> spinner_data = new ArrayList<>();
        // Five identical entries, so every spinner row shows the same label.
        for (int i = 0; i < 5; i++) {
            spinner_data.add("2019/04");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_time_item, spinner_data);
        adapter.setDropDownViewResource(R.layout.spinner_time_item);
        spinner.setAdapter(adapter);

        invoice_h_recycler = findViewById(R.id.invoice_h_recycler);
        data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("1");
        }
        this.adapter = new RecyclerAdapter(data, InvoiceHistoryActivity_tag);
        this.adapter.setOnItemClickListener(this);
        invoice_h_recycler.setAdapter(this.adapter);
    }

    /**
     * Each click inflates a fresh view and builds a new window, replacing the previous reference,
     * so only the latest popup can be dismissed by the back handlers; the clicked position is not
     * read.
     */
    @Override
    public void onItemClick(View view, int postion) {
        popHistoryView = LayoutInflater.from(this).inflate(R.layout.pop_history_paper, null);
        popHistoryWindow = PopWindowUtils.createFullScreenPopWindow(this, popHistoryView);
        // The back view is wired to this activity's onClick, whose pop_h_p_back case dismisses
        // popHistoryWindow.
        popHistoryView.findViewById(R.id.pop_h_p_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_history_back:
                finish();
                break;
            case R.id.pop_h_p_back:
                if (popHistoryWindow != null && popHistoryWindow.isShowing()) {
                    popHistoryWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so an open popup closes without finishing the activity;
        // otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//4：返回键
            if (popHistoryWindow != null && popHistoryWindow.isShowing()) {
                popHistoryWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
