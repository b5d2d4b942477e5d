/*
 * Base for the app's activities that applies PopWindowUtils.fixOrientation before the normal
 * onCreate, but only on API 26 and only when PopWindowUtils judges the activity translucent or
 * floating.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // API 26 上透明或浮动的 Activity 需修正屏幕方向设置
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && PopWindowUtils.isTranslucentOrFloating(this)) {
            PopWindowUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
    }
}
