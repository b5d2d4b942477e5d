/*
 * Shows a Toast centred on screen with a custom layout: either a fixed layout whose inner
 * LinearLayout is made square from a dimension resource, or a black-background layout that carries
 * the given text. The Toast shown is this object itself. initToast points the toast field at this
 * instance and sets its view and gravity, so both show methods run it before calling show.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.R;

public class MyToast extends Toast {

    private Context context;
    private Toast toast;

    public MyToast(Context context) {
        super(context);
        this.context =context;
    }

    private void initToast(){
         toast = this;
        View view = LayoutInflater.from(context).inflate(R.layout.toast_regist_success, null);
        LinearLayout toast_linear = view.findViewById(R.id.toast_linear);
        // getDimension returns pixels as a float; the cast drops the fraction, and the same value
        // for width and height makes the container square.
        int dimension = (int) context.getResources().getDimension(R.dimen.x100);
        toast_linear.setLayoutParams(new LinearLayout.LayoutParams(dimension,dimension));
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
    }

    public void showToast(){
        // The field is set by initToast, so this shows only on the first call, and never after
        // showTextToast has run.
        if (toast ==null){
            initToast();
            // 0 is the value of Toast.LENGTH_SHORT.
            toast.setDuration(0);
            toast.show();
        }
    }
    public void showTextToast(Context context, String content){
         initToast();
        View view1 = LayoutInflater.from(context).inflate(R.layout.toast_bg_black, null);
        LinearLayout toast_linear1 = view1.findViewById(R.id.toast_linear);
        TextView toast_content = view1.findViewById(R.id.toast_content);
        toast_content.setText(content);
        toast.setView(view1);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(0);
        toast.show();
    }



}
