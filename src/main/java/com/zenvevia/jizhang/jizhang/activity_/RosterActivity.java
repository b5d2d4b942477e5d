/*
 * Shows a roster list in a RecyclerView and lets the user add members through a popup or open
 * permission settings for one entry. initUI fills the adapter with ten identical "1" strings and
 * registers this activity as both button click listener and adapter item listener. Tapping a row
 * starts AllocatePermissionActivity with the row position. The add button opens a popup whose
 * invite option starts InviteWorkerActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class RosterActivity extends BaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    private View pop_parent_View, pop_view;
    private PopupWindow popWindow;
    private RecyclerView roster_recycler;
    private List<String> data;
    private RecyclerAdapter adapter;
    /**
     * Value 4 passed with the list to RecyclerAdapter's constructor.
     */
    public static  int RosterActivity_tag=4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster);
        initUI();
    }

    private void initUI() {
        findViewById(R.id.roster_back).setOnClickListener(this);
        findViewById(R.id.roster_add_worker).setOnClickListener(this);
        roster_recycler = (RecyclerView) findViewById(R.id.roster_recycler);
        data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("1");
        }
        adapter = new RecyclerAdapter(data,RosterActivity_tag);

        adapter.setOnItemClickListener(this);
        roster_recycler.setLayoutManager(new LinearLayoutManager(this));
        roster_recycler.setAdapter(adapter);

        //popWindow
        pop_parent_View = findViewById(R.id.roster_activity_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.roster_back:
                finish();
                break;
            case R.id.roster_add_worker: //添加成员按钮
                // The popup view is inflated and wired once and reused on later taps, but a new
                // PopupWindow is created on each tap, so popWindow always holds the most recent
                // one.
                if (pop_view == null) {
                    pop_view = LayoutInflater.from(this).inflate(R.layout.pop_window_add_worker, null);
                    pop_view.findViewById(R.id.pop_add_cancel).setOnClickListener(this);
                    pop_view.findViewById(R.id.pop_add_invite).setOnClickListener(this);
                    pop_view.findViewById(R.id.pop_add_hand).setOnClickListener(this);
                }
                popWindow = PopWindowUtils.createPopWindow(this, pop_view, pop_parent_View);
                break;
            case R.id.pop_add_cancel: //取消编辑工人或添加新的工人
                // Reachable only from inside the popup, so popWindow has already been set by the
                // add-worker case.
                popWindow.dismiss();
                break;
            case R.id.pop_add_invite: //邀请工人
                ActivityUtils.startActivity(RosterActivity.this, InviteWorkerActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        Intent intent=new Intent(RosterActivity.this,AllocatePermissionActivity.class);
        // Passes the zero-based adapter position of the tapped row under the "position" key.
        intent.putExtra("position",pos);
        startActivity(intent);
    }
}
