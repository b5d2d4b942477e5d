/*
 * Network callback for a salary-status change: it parses the response body into a Result_ and
 * passes it to a SalaryStatusRunnable on the activity's UI thread. The runnable also receives the
 * requested status and the open dialog through this listener's fields.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import androidx.appcompat.app.AlertDialog;

import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;

import okhttp3.Response;

class SalaryStatusListener implements MyOkhttpUtils_.ResponseListenr {
    final WorkerSalaryInfoActivity activity;
    final int status;
    final AlertDialog dialog;

    SalaryStatusListener(WorkerSalaryInfoActivity activity, int status, AlertDialog dialog) {
        this.activity = activity;
        this.status = status;
        this.dialog = dialog;
    }

    @Override
    public void getResponse(Response response) {
        MyOkhttpUtils_<Result_> util = new MyOkhttpUtils_<>();
        // result may be null, and SalaryStatusRunnable checks for that before it reads the code.
        Result_ result = util.getGsonClass(response, Result_.class);
        activity.runOnUiThread(new SalaryStatusRunnable(this, result));
    }
}
