/*
 * Shows six permission check boxes for the employee whose userId and name arrive in the launching
 * Intent, keeps a list of the chosen permission codes as boxes change, and after a confirm dialog
 * posts that list as JSON to the server. onCheckedChanged keeps userAuthorityList in step with the
 * boxes by pairing check_id and permission_id by index, and postAuthority reads the list once the
 * user confirms. The server reply is parsed with MyOkhttpUtils_ into AllocateWorkerPermission_ and
 * reported with a toast on the UI thread.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.AllocateWorkerPermission_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllocatePermissionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private InterceptTouchConstrainLayout allocate_permission_container;
    private AlertDialog postAuthorizationDialog;
    private String userId;
    private String name;
    /**
     * Codes of the currently checked boxes, in the order they were checked; created empty in
     * initUI.
     */
    private List<Long> userAuthorityList;
    //                权限标识
    private long[] permission_id = {100101, 100102, 100103, 100104, 100105, 100106};
    //    权限选择id
    private int[] check_id = {R.id.a_permission_check_100101, R.id.a_permission_check_100102, R.id.a_permission_check_100103, R.id.a_permission_check_100104, R.id.a_permission_check_100105, R.id.a_permission_check_100106};
    private String TAG="jyl_AllocatePermissionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocate_permission);
        initUI();
    }


    private void initUI() {
        allocate_permission_container = findViewById(R.id.allocate_permission_container);
        allocate_permission_container.setActivity(this);
        //        接收传入的参数
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        name = intent.getStringExtra("name");
        // Registers this activity on every box; a changed box is later identified only by its
        // position in check_id.
        for (int i = 0; i < check_id.length; i++) {
            CheckBox checkBox = findViewById(check_id[i]);
            checkBox.setOnCheckedChangeListener(this);
        }
        findViewById(R.id.a_permission_sure).setOnClickListener(this);
        findViewById(R.id.a_permission_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.a_permission_top)).setText("分配权限");
        userAuthorityList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_permission_back:
                finish();
                break;
            case R.id.a_permission_sure:
//              弹出确认弹窗
                postAuthorizationDialog = PopWindowUtils.showSureDialog(this, "把权限分配给" + name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopWindowUtils.dismissAlertDialog(postAuthorizationDialog);
                        postAuthority();
                    }
                });
                break;
        }
    }

//用于上传权限分配结果
    private void postAuthority() {
        JSONObject jsonObject = new JSONObject();
        // Any exception while filling the object is only printed, and the fields already put are
        // still sent.
        try {
            jsonObject.put("adminId", SharedPreferenceUtils.getUserId(this));
            jsonObject.put("userId", userId);
            // The Long values become a JSON array of numbers, e.g. checking the first and third
            // boxes gives [100101,100103].
            JSONArray jsonArray = new JSONArray(userAuthorityList);
            jsonObject.put("userAuthorityList", jsonArray);
            jsonObject.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        Log.d(TAG,"onClick: jsonString:"+jsonString);
        MyOkhttpUtils_.startBodyPostString(this, jsonString, "https://api.ledger-app.example/usermanager/employee/enterpriseGrantAuthorization", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // The parsed result is handed to runOnUiThread so that the toasts are shown from
                // the UI thread.
                MyOkhttpUtils_<AllocateWorkerPermission_> myOkhttpUtils_ = new MyOkhttpUtils_<>();
                AllocateWorkerPermission_ awpermission = myOkhttpUtils_.getGsonClass(response, AllocateWorkerPermission_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (awpermission != null) {
                            // A code of 0 is the only reply treated as success; any other code, or
                            // a null parse result, shows the same failure toast.
                            if (awpermission.getCode() == 0) {
                                Toast.makeText(AllocatePermissionActivity.this, "权限分配成功", Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(AllocatePermissionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllocatePermissionActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Scans check_id for the changed box, and its index selects the code, e.g. index 2 maps
        // a_permission_check_100103 to 100103.
        for (int i = 0; i < check_id.length; i++) {
            if (buttonView.getId() == check_id[i]) {
                if (isChecked) {
                    userAuthorityList.add(permission_id[i]);
                } else {
                    // permission_id[i] is boxed to Long, so this calls remove(Object) and drops
                    // the first equal entry rather than an element at an index.
                    userAuthorityList.remove(permission_id[i]);
                }
            }
        }

    }
}
