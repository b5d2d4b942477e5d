/*
 * Shows a property list and opens a bottom dialog form for adding an item with name, price, type,
 * unit and quantity. initData creates the list before initUI hands it to the adapter, together
 * with PropertyListActivity_tag. Each tap on the add button inflates a fresh form and builds a new
 * dialog stored in plAddDialog. The form's back button dismisses that dialog, and the screen's
 * back button finishes the activity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.StorageDetail_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class PropertyListActivity extends BaseActivity implements View.OnClickListener {
    private InterceptTouchConstrainLayout pl_container;
    private RecyclerView pl_recycler;
    /**
     * plAdapter holds this same list, so any change to it must be made in place and followed by a
     * notify call on the adapter.
     */
    private List<StorageDetail_> list;
    private AlertDialog plAddDialog;
    private RecyclerAdapter plAdapter;
    /**
     * Passed as the adapter's second argument, together with the list.
     */
    public static final int PropertyListActivity_tag = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_list);
        initData();
        initUI();
    }

    private void initData() {
        list = new ArrayList<>();
    }

    private void initUI() {

        pl_container = findViewById(R.id.pl_container);
        pl_container.setActivity(this);

        findViewById(R.id.pl_back).setOnClickListener(this);
        pl_recycler = (RecyclerView) findViewById(R.id.pl_recycler);
        plAdapter = new RecyclerAdapter(list, PropertyListActivity_tag);
        pl_recycler.setAdapter(plAdapter);


        findViewById(R.id.pl_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_back:
                finish();
                break;
            case R.id.pl_add:
                final View pl_add = PopWindowUtils.inflatePopView(this, R.layout.pl_add);
                pl_add.findViewById(R.id.pl_add_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read when the back button is tapped, not when the listener
                        // is made, so by then it already holds the dialog created below.
                        PopWindowUtils.dismissAlertDialog(plAddDialog);
                    }
                });
                final EditText goodsName = pl_add.findViewById(R.id.pl_add_goods_name);
                final EditText goodsPrice = pl_add.findViewById(R.id.pl_add_goods_price);
                final EditText goodsType = pl_add.findViewById(R.id.pl_add_goods_type);
                final EditText goodsUnit = pl_add.findViewById(R.id.pl_add_goods_unit);
                final EditText goodsNum = pl_add.findViewById(R.id.pl_add_goods_num);
                pl_add.findViewById(R.id.pl_add_sure).setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                    }
                });
                // Reassigned on every add tap, so plAddDialog always refers to the dialog of the
                // latest form.
                plAddDialog = PopWindowUtils.createBottomDialog(this, pl_add);


                break;
        }

    }
}
