/*
 * Shows a data-entry screen for a service the user has not opened: the back button closes the
 * screen, and every other registered button shows a "service not opened" dialog instead of doing
 * work. queryRosterData posts a roster request for the current month and the stored enterprise id.
 * It appends the returned employees to a caller-supplied list and refreshes the caller's adapter
 * on the UI thread. The caller owns both the list and the adapter.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 未开通账本业务-录入
 */
public class IncomeNoPaperActivity extends BaseActivity implements View.OnClickListener{
    private String TAG="jyl_"+IncomeNoPaperActivity.class.getSimpleName();
    private List<WorkerInfo_> workerInfoList;
    private InterceptTouchConstrainLayout income_no_p_container;
    private AlertDialog chooseGoodsNameDialog;
    /**
     * Public, static and not final, so other classes can read it and could reassign it.
     */
    public static int IncomeNoPaperActivity_tag =11;
    private AlertDialog chooseOutPaperWorkerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_no_paper);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.income_no_p_sure).setOnClickListener(this);
        income_no_p_container = (InterceptTouchConstrainLayout) findViewById(R.id.income_no_p_container);
        // Hands this activity to the custom touch-intercepting container so the container can
        // refer back to it.
        income_no_p_container.setActivity(this);

        findViewById(R.id.income_no_p_user).setOnClickListener(this);
        findViewById(R.id.income_no_p_back).setOnClickListener(this);
        findViewById(R.id.income_no_p_record).setOnClickListener(this);

        findViewById(R.id.income_no_p_goods_name).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has its own case; the confirm, user, record and goods-name buttons
        // all fall through to the default dialog.
        switch (v.getId()){
            case R.id.income_no_p_back:
                finish();
                break;
                default:
                    PopWindowUtils.showIKnowSureDialog(this,"您还没开通此服务");
        }
    }

    //查询花名册数据
    private void queryRosterData(final List<WorkerInfo_> dataApprover,final RecyclerAdapter selectAdapter) {
        // The request asks for page 1 with up to 100 rows, an empty department and name filter,
        // the current year-month, and the enterprise id saved in shared preferences.
        Map<String,String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","100");
        map.put("departmentId","");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name","");
        map.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(this));
        // Both OkHttp callbacks run off the main thread, so each switches to runOnUiThread before
        // touching toasts or the adapter.
        MyOkhttpUtils_.start_body(this, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers",
                "application/json; charset=utf-8",new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        IncomeNoPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IncomeNoPaperActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                Log.d(TAG, "onFailure: "+e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The response body is parsed on the network thread before switching
                        // threads, so only the parsed object reaches the UI code.
                        final Roster_ roster_ = new MyOkhttpUtils_<Roster_>().getGsonClass(response, Roster_.class);
                        IncomeNoPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 means success, and the rows are appended rather than
                                // replacing the list, so calling this twice shows the roster
                                // twice. Any other code only shows a toast.
                                if (roster_.getCode()==0){
                                    dataApprover.addAll(roster_.getData().getList());
                                    selectAdapter.notifyDataSetChanged();
                                }else {
                                    Toast.makeText(IncomeNoPaperActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
    }
    /**
     * Adds no key handling of its own and passes every key straight to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
