package com.zenvevia.jizhang.jizhang.activity_;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.bean_.UploadDegreeeImg;
import com.zenvevia.jizhang.jizhang.bean_.UploadDiplomaImage;
import com.zenvevia.jizhang.jizhang.bean_.UploadHeadOne;
import com.zenvevia.jizhang.jizhang.bean_.UploadIdCardFeverse;
import com.zenvevia.jizhang.jizhang.bean_.UploadIdcardImgFront;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {

    private TextView add_byhand_position_name_pic;
    private PopupWindow choose_department_popwindow;
    /**
     * 处理 图片url
     */
    private String idCardFront ="1";
    private String idCardFrontUrl ="";
    private String idCardBack = "2";
    private String idCardBackUrl= "";
    private String diplomaImgUrl = "";
    private String degreeImgUrl = "";
    private String xueweizheng_flag_1 = "1";//学位证默认标志
    private String biyezhneg_flag_2 = "2";//毕业证默认标志
    private String TAG = "jyl_AddWorkerByHandActivity";
    private int rdDirection = 10;//研发方向
    private String headOneUrl = "";
    private WorkerInfo_ workerInfo_;

    private void letWorkerJoinCompany(WorkerInfo_ workerInfo_){
        Map<String, String> joinCompanyMap = new HashMap<>();
        joinCompanyMap.put("adminId", SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        joinCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        joinCompanyMap.put("confirmResult","1");
        joinCompanyMap.put("employeeId",workerInfo_.getEmployeeId());
        MyOkhttpUtils_.startBodyPost(this, joinCompanyMap, "http://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>()
                        .getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() != 0) { //服务器返回 请求异常
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }

    private void DeleteWorkerJoinCompany(WorkerInfo_ workerInfo_){
        Map<String, String> joinCompanyMap = new HashMap<>();
        joinCompanyMap.put("adminId", SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        joinCompanyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(this));
        joinCompanyMap.put("confirmResult","2");
        joinCompanyMap.put("employeeId",workerInfo_.getEmployeeId());
        MyOkhttpUtils_.startBodyPost(this, joinCompanyMap, "http://api.ledger.example/usermanager/employee/checkApplyJoinEnterprise", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>()
                        .getGsonClass(response, Result_.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result_.getCode() != 0) { //服务器返回 请求异常
                            Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }else { //请求成功
                            setResult(3);
                            finish();
                        }

                    }
                });
            }
        });
    }

    /**
     * 删除部门
     * @param position
     * @param positionList
     * @param positionAdapter
     */
    private  void DeleteDepartment(int position, List<Department_> positionList,RecyclerAdapter positionAdapter,Context context){
        Department_ department_ = positionList.get(position);
        Map<String, String> deletePositionMap = new HashMap<>();
        deletePositionMap.put("userId",SharedPreferenceUtils.getUserId(context));
        deletePositionMap.put("departmentId",department_.getDepartmentId()+"");
        deletePositionMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(context));
        MyOkhttpUtils_.start_body(this, deletePositionMap,
                "http://api.ledger.example/usermanager/enterprise-service/deleteEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //提交失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result_.getCode() == 0){ //提交成功
                                positionList.remove(position);
                                positionAdapter.notifyDataSetChanged();
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            }else{
                                if (result_.getMsg().contains("还有员工")){
                                    PopWindowUtils.CenterToast(context,"请将部门下员工移出后\n再删除");
                                }else {
                                    Toast.makeText(context, result_.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });
                    }
                });
    }

    private AlertDialog modify_position_alert;
    /**
     * 修改部门 信息
     * @param pop_mp2_modify_d_edit
     * @param position
     */
    private void ModifyDepartment(EditText pop_mp2_modify_d_edit,int position,int departmentFuncitonType){
        String positionName = pop_mp2_modify_d_edit.getText().toString();
        if (departmentFuncitonType < 10){
            Toast.makeText(AddWorkerByHandActivity.this, "未选择部门类型:" + departmentFuncitonType, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(positionName)) {
            Toast.makeText(AddWorkerByHandActivity.this, "未填写部门名称", Toast.LENGTH_SHORT).show();
            return;
        }
        Department_ department_ = positionList.get(position);
        Map<String, String> modifyDepartmentMap = new HashMap<>();
        modifyDepartmentMap.put("userId",SharedPreferenceUtils.getUserId(AddWorkerByHandActivity.this));
        modifyDepartmentMap.put("enterpriseId",SharedPreferenceUtils.getEnterpriseId(AddWorkerByHandActivity.this));
        modifyDepartmentMap.put("departmentId",department_.getDepartmentId()+"");
        modifyDepartmentMap.put("departmentName",positionName);
        modifyDepartmentMap.put("departmentFuncitonType",departmentFuncitonType+"");
        modifyDepartmentMap.put("rdDirection",rdDirection+"");
        MyOkhttpUtils_.start_body(this, modifyDepartmentMap,
                "http://api.ledger.example/usermanager/enterprise-service/modifyEnterpriseDepartment", "application/json; charset=utf-8", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //提交失败
                        Log.d(TAG, "ModifyDepartment onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddWorkerByHandActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result_.getCode() == 0){ //提交成功
                                    PopWindowUtils.dismissPopWindow(choose_department_popwindow);
                                    PopWindowUtils.closeKeyboard(AddWorkerByHandActivity.this);
                                    department_.setDepartmentName(positionName);
                                    positionAdapter.notifyDataSetChanged();
                                    PopWindowUtils.dismissAlertDialog(modify_position_alert);
                                    Toast.makeText(AddWorkerByHandActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    TextViewUtils_.setText(add_byhand_department,positionName+"-"
                                            + DepartmentTypeUtils_.getDepartmentFuntionType(departmentFuncitonType+""));
                                }
                            }
                        });
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 31) {
            setResult(2,data);
            finish();
        }

        if (resultCode == 101){ //返回为所选值
            int departmentType = data.getIntExtra("departmentType",-1);
            long departmentId = data.getLongExtra("departmentId",-1);
            String departmentText = data.getStringExtra("departmentText");
            //设置 text
            workerInfo_.setDepartmentFuncitonType(departmentType+"");
            workerInfo_.setDepartmentId(departmentId+"");
            TextViewUtils_.setText(add_byhand_department,departmentText);
        }

        if (requestCode == 21) { //本地图片选择 返回
            Log.d(TAG, "onActivityResult: ");
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadOneCunPic(AddWorkerByHandActivity.this, "http://api.ledger.example/usermanager/employee/v1/uploadInchPhoto", file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "upLoadOneCunPic onFailure: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddWorkerByHandActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadHeadOne uploadHeadOne = new MyOkhttpUtils_<UploadHeadOne>().getGsonClass(response, UploadHeadOne.class);
                        if (uploadHeadOne == null) return;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadHeadOne.getCode() == 0) { //请求成功
                                    headOneUrl = uploadHeadOne.getData().getHeadOne();
                                    setImgAndText(headOneImg, headOneUrl,add_byhand_one_pic);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 22) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "http://api.ledger.example/usermanager/employee/v2/uploadIDCard",idCardFront, file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadIdcardImgFront uploadIdcardImgFront = new MyOkhttpUtils_<UploadIdcardImgFront>().getGsonClass(response, UploadIdcardImgFront.class);
                        if (uploadIdcardImgFront == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadIdcardImgFront.getCode() == 0) { //请求成功
                                    idCardFrontUrl = uploadIdcardImgFront.getData().getIdcardImgFront();
                                    setImgAndText(pop_upload_idcard_front_pic,idCardFrontUrl,add_byhand_idcard);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 23) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "http://api.ledger.example/usermanager/employee/v2/uploadIDCard",idCardBack ,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "uploadidcard_front onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadIdCardFeverse uploadIdCardFeverse = new MyOkhttpUtils_<UploadIdCardFeverse>().getGsonClass(response, UploadIdCardFeverse.class);
                        if (uploadIdCardFeverse == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadIdCardFeverse.getCode() == 0) { //请求成功
                                    idCardBackUrl = uploadIdCardFeverse.getData().getIdcardImgFeverse();
                                    setImgAndText(idcard_back_img,idCardBackUrl,add_byhand_idcard);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 24) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "http://api.ledger.example/usermanager/employee/v2/updateDiplomaImge",xueweizheng_flag_1, file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "xueweizheng_flag_1 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadDegreeeImg uploadDegreeeImg = new MyOkhttpUtils_<UploadDegreeeImg>().getGsonClass(response, UploadDegreeeImg.class);
                        if (uploadDegreeeImg == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadDegreeeImg.getCode() == 0) { //请求成功
                                    degreeImgUrl = uploadDegreeeImg.getData().getDegreeeImg();
                                    setImgAndText(pop_upload_diploma_front_pic, degreeImgUrl,add_byhand_position_name_pic);
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        }

        if (requestCode == 25) { //本地图片选择 返回
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                //根据本地PictureBean 上传 到服务器  成功后服务器返回url 并显示
                String path = pictureBean.getPath();
                File file = new File(path);
                Log.d(TAG, "path:" + path + "file:" + file.length());
                MyOkhttpUtils_.upLoadIdCardPic(AddWorkerByHandActivity.this, "http://api.ledger.example/usermanager/employee/v2/updateDiplomaImge",biyezhneg_flag_2 ,file, SharedPreferenceUtils.getUserId(this), SharedPreferenceUtils.getEnterpriseId(this), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "biyezhneg_flag_2 onFailure: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        UploadDiplomaImage uploadDiplomaImage = new MyOkhttpUtils_<UploadDiplomaImage>().getGsonClass(response, UploadDiplomaImage.class);
                        if (uploadDiplomaImage == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadDiplomaImage.getCode() == 0) { //请求成功
                                    Toast.makeText(AddWorkerByHandActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    diplomaImgUrl = uploadDiplomaImage.getData().getDiplomaImage();
                                    setImgAndText(pop_upload_diploma_back_pic, diplomaImgUrl,add_byhand_position_name_pic);
                                } else {
                                    Toast.makeText(AddWorkerByHandActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }

        }
    }

    private ImageView headOneImg;
    private ImageView pop_upload_diploma_front_pic;
    private ImageView pop_upload_diploma_back_pic;
    private ImageView pop_upload_idcard_front_pic;
    private ImageView idcard_back_img;
    private TextView add_byhand_one_pic;
    private TextView add_byhand_idcard;
    private RecyclerAdapter positionAdapter;
    private TextView add_byhand_department;
    private int departmentType;
    private List<Department_> positionList;
}
