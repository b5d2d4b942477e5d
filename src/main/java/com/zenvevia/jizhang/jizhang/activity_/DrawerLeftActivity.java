/*
 * Opens a screen whose title is picked from a fixed list of eight feature names by the int extra
 * position, which defaults to 0.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.R;

public class DrawerLeftActivity extends BaseActivity {
    /**
     * Eight titles, so the position extra must be 0 to 7; e.g. 2 shows 工资管理, and any other value
     * throws when the array is indexed.
     */
    private String[] drawer_String = {"花名册", "开发票", "工资管理", "社保管理", "考勤打卡", "申请审批", "服务需求", "设置"};
    private int position;
    private View drawerLeft_activity_frame;
    private String TAG = "drawer_left_jyl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_left);
        // 调用方传入的position对应drawer_String中的功能项
        position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.drawer_left_title)).setText(drawer_String[position]);
    }

}
