/*
 * Shows the operation-record layout and adds no behavior of its own beyond BaseActivity.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.zenvevia.jizhang.jizhang.R;

/**
 * 操作记录
 */
public class OperationRecordActivity  extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_record);
    }
}
