/*
 * AsyncTask with no input, progress or result values; its background step returns null.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.os.AsyncTask;

public class SaveImageAsyncTask extends AsyncTask<Void, Void, Void> {
    /*
     * 参数:传入的参数
     * 进度:子线程任务过程比率
     * 返回结果值
     * */
    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
