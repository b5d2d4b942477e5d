/*
 * Shows a records screen with a search box, a month filter picked from a date picker and a record
 * type picked from a two-level bottom dialog. onCreate prepares the list data before wiring views,
 * and onClick sends each tapped view to its handler. showItemPopWindow turns the JSON text for the
 * type list into a TaxItem_ once and keeps it, but builds a new dialog on every call. The fields
 * titlePosition and itemPosition are shared by the two lists' click listeners and the confirm
 * button, which reads them to decide which type to show.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.TaxClickRecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "jyl_RecordActivity";
    private RecyclerView record_recycler;
    private RecyclerAdapter recordAdapter;
    private List<String> record_list;
    private TextView record_search_date_t;
    private TextView record_search_type_t;
    private String recordType;
    private InterceptTouchConstrainLayout record_container;
    private EditText record_seach_edit;
    private View popValueAddTaxClickView;
    private AlertDialog valueAddTaxDialog;
    private TaxClickRecyclerAdapter titleAdapter;
    private RecyclerView popTaxTitleRecyclerView;
    private RecyclerView popTaxItemRecyclerView;
    private TaxItem_ taxAddItem_;
    private TaxClickRecyclerAdapter taxItemAdapter;
    private int titlePosition;
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // initData must run first, because initUI hands record_list to the adapter; in the other
        // order the adapter would receive null.
        initData();
        initUI();
    }

    private void initUI() {
        findViewById(R.id.record_back).setOnClickListener(this);
        record_container = findViewById(R.id.record_container);
        record_container.setActivity(this);
        record_search_date_t = findViewById(R.id.record_search_date_t);
        record_search_type_t = findViewById(R.id.record_search_type_t);
        findViewById(R.id.record_search_type).setOnClickListener(this);
        findViewById(R.id.record_search_date).setOnClickListener(this);
        record_recycler = findViewById(R.id.record_recycler);

        recordAdapter = new RecyclerAdapter(record_list, 43);
        record_recycler.setAdapter(recordAdapter);
        record_seach_edit = findViewById(R.id.record_seach_edit);
        record_seach_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up of Enter, so one press is handled once rather than on
                // both the down and the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Returning false below lets the EditText and other listeners still receive
                    // the key event after the keyboard is hidden.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = record_seach_edit.getText().toString();


                }return false;
            }
        });
    }

    private void initData() {
        record_list = new ArrayList<>();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_back:
                supportFinishAfterTransition();
                break;
            case R.id.record_search_date:
                PickViewUtils_.initDate_YH_TimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is cut down to four-digit year, a dash and two-digit
                        // month, so any day within the same month gives the same label.
                        String timeDate = DateUtils_.dateToString(date, "yyyy-MM");
                        record_search_date_t.setText(timeDate);

                    }
                });
                break;
            case R.id.record_search_type:
                showItemPopWindow("record_type.json", record_search_type_t);

                break;
        }
    }


    private void showItemPopWindow(String nameJson, TextView set) {
        Log.d(TAG, "taxAddItem_: ");
        // The JSON is parsed only on the first call. Later calls reuse the stored TaxItem_
        // whatever nameJson they pass.
        if (taxAddItem_ == null) {
            String json = PickViewUtils_.getJson(this, nameJson);
            taxAddItem_ = new Gson().fromJson(json, TaxItem_.class);
        }
        // A fresh view is inflated each time, so every listener below is attached to this dialog's
        // own buttons and lists.
        popValueAddTaxClickView = PopWindowUtils.inflatePopView(this, R.layout.pop_tax_recycler);
        // The dialog opens on the first group's first item, as its lists show.
        titlePosition = 0;
        itemPosition = 0;
        popValueAddTaxClickView.findViewById(R.id.pop_tax_recycler_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the group at titlePosition, then the entry at itemPosition inside that
                // group's list. The entry is cast to TaxContent, so that list must hold TaxContent
                // objects.
                List<TaxItem_.Item_> item_s = taxAddItem_.getData();
                TaxItem_.Item_ item_s1 = item_s.get(titlePosition);
                TaxItem_.TaxContent taxContent = (TaxItem_.TaxContent) item_s1.getItemList().get(itemPosition);
                String content = taxContent.getContent();
                recordType = content;
                set.setText(recordType);
                PopWindowUtils.dismissAlertDialog(valueAddTaxDialog);
            }
        });
        popTaxTitleRecyclerView = (RecyclerView) popValueAddTaxClickView.findViewById(R.id.pop_tax_r_title_r);
        List<TaxItem_.Item_> item_s = taxAddItem_.getData();
        titleAdapter = new TaxClickRecyclerAdapter(item_s, 44);
        titleAdapter.setOnClickPostionChangeListener(new TaxClickRecyclerAdapter.onClickPostionChangeListener() {
            @Override
            public void getClickPost(int position, View view) {
                Log.d(TAG, "getClickPost: " + position);

                // A tap that arrives while the item list is laying out is ignored, and both
                // positions keep their old values.
                if (!popTaxItemRecyclerView.isComputingLayout()) {
                    titlePosition = position;
                    taxItemAdapter.setClick_position(titlePosition);
                    taxItemAdapter.nofitifyData();
                    // Resetting the item index means that after tapping group 2 and confirming
                    // straight away, item 0 of group 2 is chosen.
                    itemPosition = 0;
                }
            }
        });

        popTaxTitleRecyclerView.setAdapter(titleAdapter);

        popTaxItemRecyclerView = (RecyclerView) popValueAddTaxClickView.findViewById(R.id.pop_tax_r_item_r);
        // Both adapters get the same item_s list. The item adapter shows the group chosen through
        // setClick_position.
        taxItemAdapter = new TaxClickRecyclerAdapter(item_s, 33);
        taxItemAdapter.setOnTaxItemClickListner(new TaxClickRecyclerAdapter.onTaxItemClickListner() {
            @Override
            public void getTaxItemPosition(int postion, View view) {
                // Only the index is stored here. Nothing is applied until confirm is pressed, so
                // closing the dialog some other way leaves recordType unchanged.
                itemPosition = postion;
            }
        });

        popTaxItemRecyclerView.setAdapter(taxItemAdapter);
        valueAddTaxDialog = PopWindowUtils.createBottomMoreThanHalfDialog(this, popValueAddTaxClickView, popTaxTitleRecyclerView);
    }
}
