/*
 * Displays the activity_inventory_detail layout only, with no listeners, data loading or other
 * behaviour.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Bundle;

import com.zenvevia.jizhang.jizhang.R;

public class InventoryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);
    }
}
