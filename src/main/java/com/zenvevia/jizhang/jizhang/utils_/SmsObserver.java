/*
 * On any change under the observed URI, onChange reads the newest inbox message and getCode takes
 * its first standalone run of 4 to 6 digits. A found code is posted to the handler, which also
 * receives the observer callbacks through super(handler).
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听收件箱, 读出最新一条短信里的验证码(4-6位数字), 以what=1, obj=验证码发给handler
 * 注册: getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, observer)
 */
public class SmsObserver extends ContentObserver {
    private static String TAG = "jyl_SmsObserver";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private Context context;
    private Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Only the body column is requested, and the descending date sort puts the newest
            // message first, so only the first row is read.
            cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String code = getCode(cursor.getString(0));
                if (code != null) {
                    handler.obtainMessage(1, code).sendToTarget();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onChange: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String getCode(String body) {
        if (body == null) {
            return null;
        }
        // The lookarounds stop part of a longer number from matching: "code 1234567" gives
        // nothing, while "code 12345." gives 12345.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
