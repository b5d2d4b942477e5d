/*
 * Edits the 往来明细 entries for one of six account categories, chosen by the "position" intent extra
 * (0 to 5). Entries are kept in a local SQLite table "wlmx" tagged with that position. On start
 * the matching rows are loaded into the list shown by the adapter. The add button opens a bottom
 * dialog with a name field, an amount field and a period radio group. Choosing a period commits
 * the entry to the list and the table and closes the dialog. A separate method can post the same
 * fields to the server instead.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.PostContactDetailData_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.DatabaseHelper;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 往来明细
 */
public class InputDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title for each position, so position 0 shows 应收账款 and position 5 shows 其他应付账款.
     */
    private String[] titleStrings = new String[]{"应收账款","应付账款","预收账款","预付账款","其他应收账款","其他应付账款"};
    /**
     * Period keys, matched by index to the radio button ids in zhouqi_btnId.
     */
    private String[] zhouqiStrings = new String[]{"termOne","termTwo","termThree","termFour","termFive","termSix"};
    /**
     * Type code for each position; for example position 3 stores type 21.
     */
    private int[] type_array = new int[]{10,11,20,21,30,31};
    /**
     * Order matters: the index of the checked button selects both the period key and its log
     * index, so pop_id_date_3 maps to "termThree".
     */
    private int[] zhouqi_btnId = new int[]{R.id.pop_id_date_1,R.id.pop_id_date_2,R.id.pop_id_date_3,R.id.pop_id_date_4,R.id.pop_id_date_5,R.id.pop_id_date_6};
    private int position;
    private TextView inpue_detail_title;
    private InterceptTouchConstrainLayout input_detail_container;
    private RecyclerView input_detail_recycler;
    private List<PostContactDetailData_> list;
    private RecyclerAdapter adapter;
    /**
     * Holds the period key picked most recently in the add dialog.
     */
    private String zhouqi_="";
    private AlertDialog inputDetailDialog;
    private DatabaseHelper mDataBaseHelper;
    /**
     * Long-lived connection opened in initDataBase, used by every insert and closed in onDestroy.
     */
    private SQLiteDatabase contactDetailWritableDatabase;
    private String TAG="jyl_"+InputDetailActivity.class.getSimpleName();

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_input_detail);
          // 得到位置参数 便于初始化标题
          position = getIntent().getIntExtra("position", -1);
          // Database setup runs first so the table exists before anything reads or writes it.
          // initUI runs before the query because the query fills the list and notifies the adapter
          // that initUI creates.
          initDataBase();
          initUI(position);
          query_contactDetail_DataBase("wlmx");
      }

    private void query_contactDetail_DataBase(String region) {
        // Opens a second helper and connection just for this load; both are separate from the
        // long-lived insert connection.
        DatabaseHelper contactDetailDataBaseHelper = new DatabaseHelper(this, region);
        SQLiteDatabase contactDetail_writableDatabase = contactDetailDataBaseHelper.getWritableDatabase();
        // Selects every column of rows whose position text equals this screen's position, for
        // example "2" for 预收账款.
        Cursor cursor = contactDetail_writableDatabase.query(region, null, "position=?", new String[]{""+position}, null, null, null);
        while (cursor.moveToNext()){
              String amt = cursor.getString(cursor.getColumnIndex("amt"));
              String type = cursor.getString(cursor.getColumnIndex("type"));
              String title = cursor.getString(cursor.getColumnIndex("title"));
              String zhouqi = cursor.getString(cursor.getColumnIndex("zhouqi"));
              PostContactDetailData_ postContactDetailData = new PostContactDetailData_();
              postContactDetailData.setAmt(amt);
              postContactDetailData.setType(type);
              postContactDetailData.setTitle(title);
              postContactDetailData.setZhouqi(zhouqi);
              // Each row becomes a bean in the shared list, in the order the query returns them,
              // since no ordering is given.
              list.add(postContactDetailData);
        }
        cursor.close();
        // Closes only this load's connection; the insert connection stays open.
        contactDetail_writableDatabase.close();
        adapter.notifyDataSetChanged();
   }

    private void initDataBase() {
        mDataBaseHelper = new DatabaseHelper(this,"wlmx");
        contactDetailWritableDatabase = mDataBaseHelper.getWritableDatabase();
        // Called once when the screen starts, before the first query or insert on "wlmx".
        mDataBaseHelper.createContactDetailSql();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactDetailWritableDatabase != null) {
            contactDetailWritableDatabase.close();
        }
    }

    private void initUI(int position) {
          inpue_detail_title = (TextView) findViewById(R.id.inpue_detail_title);
          // An index outside 0..5, such as the default -1, throws here. The exception is
          // swallowed, so the title keeps its layout text.
          try {
                TextViewUtils_.setText(inpue_detail_title,titleStrings[position]);
          } catch (Exception e) {
        }
          input_detail_container = (InterceptTouchConstrainLayout) findViewById(R.id.input_detail_container);
          input_detail_container.setActivity(this);
          // 列表
        input_detail_recycler = (RecyclerView) findViewById(R.id.input_detail_recycler);
        // 初始化列表
        list = new ArrayList<>();
        // The adapter shares the same list instance, so rows added later appear once
        // notifyDataSetChanged is called.
        adapter = new RecyclerAdapter(list, InputDetailActivity_71);
        input_detail_recycler.setAdapter(adapter);
          // 添加往来明细数据
          findViewById(R.id.input_detail_add).setOnClickListener(this);
      }

    /**
     * Tag 71 is handed to the adapter together with the list.
     */
    public static final int InputDetailActivity_71=71;

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.input_detail_add){
            View input_detail_pop = PopWindowUtils.inflatePopView(this, R.layout.pop_input_detail);
            final EditText pop_id_company_name_edit = (EditText) input_detail_pop.findViewById(R.id.pop_id_company_name_edit);
            final EditText pop_id_money_edit = (EditText) input_detail_pop.findViewById(R.id.pop_id_money_edit);
            RadioGroup pop_id_radio = (RadioGroup) input_detail_pop.findViewById(R.id.pop_id_radio);
            // Only position 5 (其他应付账款) shows the extra group and relabels the name field as "科目".
            if (this.position==5){
                input_detail_pop.findViewById(R.id.pop_id_yingfuf_group).setVisibility(View.VISIBLE);
                ((TextView)input_detail_pop.findViewById(R.id.pop_id_company_name)).setText("科目");
            }
            // 选中周期后保存录入的数据并关闭弹窗
            pop_id_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The labelled break stops at the first id that matches; checking
                    // pop_id_date_2 gives i = 1 and so "termTwo".
                    queryCheckedId:for (int i = 0; i < zhouqi_btnId.length; i++) {
                        if (zhouqi_btnId[i] == checkedId){
                            zhouqi_ = zhouqiStrings[i];
                            Log.d(TAG, "zhouqi_: " + i);
                            // Selecting a period is the save action, using the type code for the
                            // current position. The dialog is dismissed even when inputData2List
                            // skips the entry because a field is empty.
                            inputData2List(pop_id_company_name_edit,pop_id_money_edit,type_array[position],zhouqi_);
                            PopWindowUtils.dismissAlertDialog(inputDetailDialog);
                            break queryCheckedId;
                        }
                    }
                }
            });

            input_detail_pop.findViewById(R.id.pop_id_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopWindowUtils.dismissAlertDialog(inputDetailDialog);
                }
            });

            // Returning false leaves the editor action to the default handling.
            pop_id_money_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }
            });

            // The dialog is stored in a field so the radio and back listeners can dismiss it.
            inputDetailDialog = PopWindowUtils.createBottomDialog(this, input_detail_pop);
        }
      }

    /**
     * Both text fields must be non-empty, otherwise nothing is added. The type is stored as text
     * (type_ 21 becomes "21"), the bean is appended and shown, and then it is persisted.
     */
    private void inputData2List(final EditText pop_id_company_name_edit, final EditText pop_id_money_edit, int type_, String zhouqi_) {
        String s = pop_id_company_name_edit.getText().toString();
        String money = pop_id_money_edit.getText().toString();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(money)){
            return;
        }
        PostContactDetailData_ idItem_ = new PostContactDetailData_();
        idItem_.setTitle(s);
        idItem_.setType(type_+"");
        idItem_.setZhouqi(zhouqi_);
        idItem_.setAmt(money);
        list.add(idItem_);
        adapter.notifyDataSetChanged();
        insert2DataBase(idItem_);
    }

    private void insert2DataBase(PostContactDetailData_ idItem_) {
        if (idItem_ == null)
            return;
        ContentValues contentValues = new ContentValues();
        contentValues.put("title",idItem_.getTitle());
        contentValues.put("type",idItem_.getType());
        contentValues.put("amt",idItem_.getAmt());
        contentValues.put("zhouqi",idItem_.getZhouqi());
        // The position is stored as text so that the query's "position=?" finds the row again when
        // this category is reopened.
        contentValues.put("position",""+position);
        contactDetailWritableDatabase.insert("wlmx",null,contentValues);
    }

    /**
     * Sends the same name, amount, type and period plus the stored enterprise id and an empty
     * subjectCode. It returns early if either field is empty, and dismisses the add dialog on the
     * UI thread once the response parses to a non-null result.
     */
    private void postInpuutDetailData(final EditText pop_id_company_name_edit, final EditText pop_id_money_edit
    , int type_, String zhouqi_) {
          // 公司司科目
        String s = pop_id_company_name_edit.getText().toString();
        String money = pop_id_money_edit.getText().toString();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(money)){
            return;
        }
        Map<String,String> postInputDetailMap = new HashMap<>();
        postInputDetailMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        postInputDetailMap.put("type",type_+"");
        postInputDetailMap.put("amt",""+money);
        postInputDetailMap.put("title",""+s);
        postInputDetailMap.put("subjectCode","");
        postInputDetailMap.put("zhouqi",zhouqi_);
        MyOkhttpUtils_.startBodyPost(this, postInputDetailMap, "https://api.ledger.example/manager/report-pastdetails/initData", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
               Result_ result_ =new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
               if (result_!=null){
                   InputDetailActivity.this.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           PopWindowUtils.dismissAlertDialog(inputDetailDialog);
                       }
                   });
               }
            }
        });
    }
}
