/*
 * Shows a bottom sheet for one leave type so the user can choose how its salary is counted, and
 * posts that choice to the server when the sheet's fragment stops. The record comes from the
 * constructor, or from its JSON in the arguments after the system recreates the fragment.
 * onCreateDialog builds the view and copies the record's id, fHoliday flag and salaryStatus into
 * fields, the four checkbox listeners overwrite holidayStatus, and onStop reads those fields into
 * the request. onStop therefore depends on onCreateDialog having filled the fields first.
 */
package com.zenvevia.jizhang.jizhang.wtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.wtt.bean.Holiday_;
import com.zenvevia.jizhang.jizhang.wtt.bean.UpdateHoliday_;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BtnBottomDialog extends BottomSheetDialogFragment {
    TextView tv_sicktype;
    ImageView icon_back;
    CheckBox check_full,check_half,check_no,check_fix;
    /**
     * Flag copied from the record; only the values 0 and 1 change weatherholiday.
     */
    private  int fHoliday;
    private  int holidayStatus;   //请假状态
    /**
     * Null until onCreateDialog reads the record; string concatenation in onStop would then send
     * the text "null".
     */
    private Long holidayid;  //请假编号
    private Holiday_.DataBean dataBean;
    private  int salaryStatus;
    /**
     * Inverse of fHoliday, sent as "fd"; it keeps its default 0 when fHoliday is anything other
     * than 0 or 1.
     */
    private  int weatherholiday;

    /**
     * For the fragment manager, which makes the sheet again from its arguments.
     */
    public BtnBottomDialog() {
    }

    public BtnBottomDialog(Holiday_.DataBean dataBean) {
        this.dataBean=dataBean;
        Bundle arguments = new Bundle();
        // Gson turns the record into a string so that onCreateDialog can rebuild it when only the
        // arguments survive.
        arguments.putString("dataBean", new Gson().toJson(dataBean));
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no host activity there is nothing to inflate against, so the default dialog is
        // returned and no field is filled.
        if (getActivity()==null){
            return super.onCreateDialog(savedInstanceState);
        }
        // A sheet the system made again has its record only in its arguments.
        if (dataBean == null) {
            dataBean = new Gson().fromJson(getArguments().getString("dataBean"), Holiday_.DataBean.class);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(
                getActivity(),R.style.Theme_MaterialComponents_BottomSheetDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sick,null);
        tv_sicktype = (TextView) root.findViewById(R.id.tv_sicktype);
        check_full = (CheckBox) root.findViewById(R.id.check_full);
        check_half = (CheckBox) root.findViewById(R.id.check_half);
        check_no = (CheckBox) root.findViewById(R.id.check_no);
        check_fix = (CheckBox) root.findViewById(R.id.check_fix);
        icon_back=(ImageView)root.findViewById(R.id.icon_back);

        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // Closes the whole host activity, which also takes this sheet away.
        getActivity().finish();
            }
        });
        tv_sicktype.setText(dataBean.getHolidayName());
        dialog.setContentView(root);
        // The layout params exist only once setContentView has attached root, so this must come
        // after it.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Sixty percent of the screen height, truncated by the cast; a 2000 px screen gives 1200
        // px.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        root.setLayoutParams(params);
        Window window = dialog.getWindow();
        if (null != window) {
            // The window can be null, so the sheet's enter and exit animation is applied only when
            // it exists.
            window.setWindowAnimations(R.style.BottomSheet);
        }




        holidayid=dataBean.getId();
         fHoliday= dataBean.getFHoliday();
        // Example: fHoliday 0 gives fd 1, and fHoliday 1 gives fd 0.
        if (fHoliday==0){
            weatherholiday=1;
        }else if (fHoliday==1){
            weatherholiday=0;
        }


        // Each checkbox sets its own status (0 full, 1 half, 2 no, 3 fix). Checking sets the
        // status and unchecking leaves it; if never checked it stays the type's own salaryStatus.
        salaryStatus  =dataBean.getSalaryStatus();
        holidayStatus = salaryStatus;
            // The boxes do not clear one another, so the last one checked wins: checking full then
            // half leaves 1, and unchecking half afterwards still leaves 1.
            check_full.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        holidayStatus=0;

                    }
                }
            });


            check_half.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        holidayStatus=1;

                    }
                }
            });

            check_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        holidayStatus=2;
                    }
                }
            });


            check_fix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        holidayStatus=3;

                    }
                }
            });

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Runs each time the fragment stops, on dismissal and also when the app goes to the
     * background, so the same choice can be posted more than once.
     */
    @Override
    public void onStop() {
        super.onStop();
        HashMap<String,String> map=new HashMap<>();
        map.put("companyId", SharedPreferenceUtils.getEnterpriseId(getActivity()));
        // Every value is sent as text, so status 2 travels as "2".
        map.put("status",""+holidayStatus);
        map.put("holiday",""+holidayid);
        map.put("fd",""+weatherholiday);
        // Held ahead of the async call so the failure toast has a context even if the fragment has
        // since detached.
        final Context context = getContext().getApplicationContext();

        MyOkhttpUtils_.start_body(getContext(), map, "https://203.0.113.1:8150/app/update/holiday",
                                                        "application/json; charset=utf-8", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only shows a toast; the sheet's choice is not kept for a retry.
                PopWindowUtils.CenterFailToast(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
        UpdateHoliday_ updateHoliday_ = new MyOkhttpUtils_<UpdateHoliday_>().getGsonClass(response, UpdateHoliday_.class);
                                                              // The helper returns null when the body cannot be
                                                              // turned into UpdateHoliday_, and then the reply is
                                                              // ignored.
                                                              if (updateHoliday_ == null){
                                                                  return;
                                                              }
        List<UpdateHoliday_.DataBean> data = updateHoliday_.getData();
        // The reply is only logged; nothing on screen changes from it.
        Log.d(updateHoliday_.toString(),""+data);

            }
        });


    }





}
