/*
 * Lets the user open a popup listing the fixed sample names in goods_name, then a centered input
 * popup whose confirm button writes the typed text as a row into a local SQLite table through
 * DatabaseHelper. Every button, including those inside the inflated popup layouts, goes to the
 * single onClick switch, so the popups have to open in order. The list popup wires up the add
 * button, and the add button creates the input popup and the edit field that confirm reads. The
 * database helper is opened lazily on the first non-empty confirm and closed in onDestroy.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;

//添加商品
public class AddGoodsNameActivity extends BaseActivity implements View.OnClickListener {
    //页面统一标记
    public static final int AddGoodsNameActivity_tag_26 = 26;
    /**
     * Anchor view passed to PopWindowUtils when either popup is shown.
     */
    private View add_goods_name_container;
    /**
     * Both windows are kept as fields because later clicks dismiss them: the list popup is
     * dismissed by its add button, and the input popup by its cancel button.
     */
    private PopupWindow insertGoodsNamePopWindow,addGoodsTipsPopWindow;
    private View insert_goods_name_view;
    private RecyclerView insert_goods_name_recycler;
    //提示添加商品弹窗内容
    private EditText tips_to_add_goods_edit;
    /**
     * Null until the first confirmed non-empty name; onDestroy closes it and resets both database
     * fields.
     */
    private DatabaseHelper db;
    private SQLiteDatabase writableDatabase;

    //    测试商品名称
    private String[] goods_name = {"谷物", "油料作物", "干豆类", "棉花", "生麻", "糖料", "未加工烟草", "饲料作物", "薯类",};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_name);
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Non-null only if at least one name was confirmed, since the helper is created only in
        // the confirm branch.
        if (db != null) {
            db.close();
            db = null;
            writableDatabase = null;
        }
        super.onDestroy();
    }

    private void initUI() {
        findViewById(R.id.add_goods_no_tax_d).setOnClickListener(this);
        findViewById(R.id.add_goods_name_back).setOnClickListener(this);
        //添加商品名称
        findViewById(R.id.add_goods_goods).setOnClickListener(this);
        add_goods_name_container = findViewById(R.id.add_goods_name_container);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回按钮
            case R.id.add_goods_name_back:
                finish();
                break;

            //添加商品名称
            case R.id.add_goods_goods:
                //弹出窗口
                insert_goods_name_view = PopWindowUtils.inflatePopView(this, R.layout.insert_goods_name);
                //展示已经输入的商品名称页面控件使用
                insert_goods_name_recycler = insert_goods_name_view.findViewById(R.id.insert_goods_name_recycler);
                //新增测试商品名称按钮
                insert_goods_name_view.findViewById(R.id.insert_goods_name_add).setOnClickListener(this);
                //生成列表数据
                ArrayList<Object> list = new ArrayList<>();
                // Copies the sample names into an Object list for RecyclerAdapter, which is given
                // this page's tag value 26.
                for (int i = 0; i < goods_name.length; i++) {
                    list.add(goods_name[i]);
                }
                RecyclerAdapter recyclerAdapter = new RecyclerAdapter(list, AddGoodsNameActivity_tag_26);
                insert_goods_name_recycler.setAdapter(recyclerAdapter);

                //弹出输入商品名称窗口
                insertGoodsNamePopWindow = PopWindowUtils.createPopWindow(this, insert_goods_name_view, add_goods_name_container);
                break;
            //弹出输入商品名称窗口中的添加
            case R.id.insert_goods_name_add:
                View tips_to_add_goods_view = PopWindowUtils.inflatePopView(this, R.layout.tips_to_add_goods);
                tips_to_add_goods_edit = tips_to_add_goods_view.findViewById(R.id.tips_to_add_goods_edit);
                //弹出窗下的取消按钮
                tips_to_add_goods_view.findViewById(R.id.tips_to_add_goods_cancel).setOnClickListener(this);
                //弹出窗下的确定按钮
                tips_to_add_goods_view.findViewById(R.id.tips_to_add_goods_sure).setOnClickListener(this);
                // The list popup is closed before the centered input popup opens, so only one of
                // them is on screen at a time.
                insertGoodsNamePopWindow.dismiss();
                addGoodsTipsPopWindow=PopWindowUtils.createCenterPopWindow(this,tips_to_add_goods_view,add_goods_name_container);
                break;
            //弹出输入商品名称窗口中的添加窗口中的取消按钮
            case R.id.tips_to_add_goods_cancel:
                // Relies on addGoodsTipsPopWindow having been set by the add branch; this button
                // exists only inside that popup's layout.
                addGoodsTipsPopWindow.dismiss();
                break;
            //弹出输入商品名称窗口中的添加窗口中的确定按钮
            case R.id.tips_to_add_goods_sure:
                String content = tips_to_add_goods_edit.getText().toString();
                //内容为空时提示，否则写入本地数据库
                if (TextUtils.isEmpty(content)) {
                    PopWindowUtils.CenterToast(AddGoodsNameActivity.this, "内容不可为空");
                    return;

                } else {
                    // The first confirm opens the helper, gets a writable database and calls
                    // createSql; later confirms reuse the same connection.
                    if (db == null) {
                        db = new DatabaseHelper(AddGoodsNameActivity.this, "goods_name");
                        writableDatabase = db.getWritableDatabase();
                        db.createSql();

                    }
                    ContentValues cv = new ContentValues();
                    cv.put("name", content);
                    // Inserts one row into the goods_name table with the typed text under the name
                    // column.
                    writableDatabase.insert("goods_name", null, cv);
                }
                break;

        }
    }
}
