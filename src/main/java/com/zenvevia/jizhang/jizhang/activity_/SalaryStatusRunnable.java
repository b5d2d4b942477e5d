/*
 * Applies a parsed salary-status result on the UI thread. On success, meaning a non-null result
 * with code 0, it writes the listener's status into the activity's status view and dismisses the
 * dialog. Any other outcome shows a failure toast and leaves the dialog open so the user can
 * retry.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.widget.Toast;

import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

class SalaryStatusRunnable implements Runnable {
    final SalaryStatusListener listener;
    final Result_ result;

    SalaryStatusRunnable(SalaryStatusListener listener, Result_ result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The null check comes first because a body that could not be parsed gives no result.
        if (result != null && result.getCode()==0){
            TextViewUtils_.setSalaryStatus(listener.activity.wsinfo_salary_status, listener.status);
            PopWindowUtils.dismissAlertDialog(listener.dialog);
        }else{
            Toast.makeText(listener.activity, "请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
