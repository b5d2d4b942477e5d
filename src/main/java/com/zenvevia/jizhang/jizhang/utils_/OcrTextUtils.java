/*
 * Reads OCR text lines to pick out an amount line and to classify the receipt by keywords. Both
 * methods walk the list in order, log each line and stop at the first line that matches.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.util.Log;

import com.zenvevia.jizhang.jizhang.bean_.OcrWords;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrTextUtils {
    private  static String TAG = "jyl_OcrTextUtils";
    public static String getMoney(List<OcrWords> dataList) {
        // find() accepts digits directly followed by 元 anywhere in the line; "合计120元" matches, and
        // the whole line is returned, not just the number.
        String patternStr = "\\d+元";

        // 使用正则表达式匹配金额
        for (OcrWords word : dataList) {
            String words1 = word.getWords();
            Log.d(TAG, "words1: "+words1);
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(words1);

            if (matcher.find()) {
                Log.d(TAG, "匹配到金额: " + matcher);
                return words1;
            }
        }
        // Also returned for an empty list.
        return null;
    }
    public static String getPaperType(List<OcrWords> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            OcrWords wordsResultBean = dataList.get(i);
            String words = wordsResultBean.getWords();
            Log.d(TAG, "words: "+words);
            // Within one line the groups are tested in this order, so earlier groups win; "电子客票"
            // gives "行程单", because that group is tested before the one holding "客票".
            if (words.contains("等座") ||
                    words.contains("商务座")
                    || words.contains("务座") ||  words.contains("铁路")){
                Log.d(TAG, "匹配到发票种类: "+words);
               return  "火车票";
            } else if(words.contains("航空") ||
                    words.contains("电子客票") || words.contains("行程单")
                    || words.contains("航班号")){
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "行程单";
            } else if (words.contains("增值税") || words.contains("值税")) {
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "增值税";
            } else if (words.contains("出租车") ||
                    words.contains("里程") ||
                    words.contains("等候")) {
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "出租车";
            } else if (words.contains("过路") ||
                    words.contains("过桥") ||
                    words.contains("车辆") ||
                    words.contains("通行") ) {
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "过路过桥费";
            } else if (words.contains("客运") ||
                    words.contains("汽车") ||
                    words.contains("客票")) {
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "客运费";
            } else if (words.contains("停车")) {
                Log.d(TAG, "匹配到发票种类: "+words);
                return  "停车费";
            }
        }
        // An empty list gives null, while lines that match no keyword give "服务费".
        if (dataList.isEmpty()) {
            return null;
        }
        return "服务费";
    }


}
