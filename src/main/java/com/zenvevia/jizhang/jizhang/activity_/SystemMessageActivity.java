/*
 * Lists the enterprise's system messages for the current user. initData creates the backing list,
 * initUI wraps it in a RecyclerAdapter, and initNetData fetches one page of messages. On success
 * the messages are appended to that same list and the adapter is refreshed. The createTime of the
 * first returned message is also saved to shared preferences.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed to the shared RecyclerAdapter together with the message list.
     */
    public static final int SystemMessageActivity_80 = 80;

    private RecyclerView sm_recycler;
    private InterceptTouchConstrainLayout sm_container;
    private RecyclerAdapter adapter;
    private List<SystemMessage_.SystemMessageDataItem_> smList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        // initData must come before initUI. Otherwise the adapter would be built around a null
        // smList.
        initData();
        initUI();

        initNetData();
    }

    private void initNetData() {
        Map<String, String> smMap = new HashMap<>();
        smMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        smMap.put("userId", SharedPreferenceUtils.getUserId(this));
        // Only page 1 with up to 200 entries is requested, and no further pages are loaded.
        smMap.put("pageNum", "1");
        smMap.put("pageSize", "200");
        MyOkhttpUtils_.startBodyPost(this, smMap, "https://api.ledger.example/manager/systemMessage/querySystemMessage", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                MyOkhttpUtils_<SystemMessage_> myOkhttpUtils_ = new MyOkhttpUtils_<>();
                final SystemMessage_ systemMessage_ = myOkhttpUtils_.getGsonClass(response, SystemMessage_.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 0 is handled, and other codes leave the list empty.
                        // systemMessage_ is used without a null check.
                        if (systemMessage_.getCode() == 0) {
                            // The messages are appended to the list the adapter already holds, so
                            // one notifyDataSetChanged shows them.
                            smList.addAll(systemMessage_.getData().getList());
                            adapter.notifyDataSetChanged();
                            // remember the time of the newest message, if any
                            if (!systemMessage_.getData().getList().isEmpty()) {
                                // The isEmpty check above keeps get(0) from running on an empty
                                // list.
                                SharedPreferenceUtils.saveSystemMessage(SystemMessageActivity.this,systemMessage_.getData().getList().get(0).getCreateTime());
                            }
                        }
                    }
                });

            }

        });
    }

    private void initData() {
        smList = new ArrayList<>();
    }

    private void initUI() {
        sm_container = findViewById(R.id.sm_container);
        sm_container.setActivity(this);

        findViewById(R.id.sm_back).setOnClickListener(this);
        sm_recycler = findViewById(R.id.sm_recycler);
        adapter = new RecyclerAdapter(smList, SystemMessageActivity_80);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        sm_recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sm_back:
                finish();
                // The slide-out animation is set right after finish so that the closing screen
                // leaves to the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
        }
    }
}
