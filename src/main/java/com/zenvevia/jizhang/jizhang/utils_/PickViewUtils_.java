/*
 * Helpers around the pickerview library's option and time pickers, plus loading JSON from assets
 * with Gson. getJson reads an asset file; initJsonData and parseNationData parse its text.
 * initJsonData fills three parallel lists that showPickerView later hands to the options picker,
 * so the two must be called in that order with the same lists. Every picker built here is shown
 * immediately, and its dialog is returned.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 选择器: 日期选择、省市区三级联动、民族列表, 以及读取 assets 下的 JSON.
 * 每个 init/show 方法建好选择器后立即显示, 返回它所在的对话框, 由调用方在回调里关闭.
 */
public class PickViewUtils_ {
    private static final String TAG = "jyl_PickViewUtils_";
    //省市区数据
    private static final String REGION_JSON = "province.json";

    /**
     * 读取 assets 下的文件, 返回其内容; 读不到时返回已读到的部分 (可能是空串).
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // try-with-resources closes the asset stream even when a read fails; UTF-8 is set
        // explicitly rather than taken from the device default.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, which is harmless between JSON tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Log.d(TAG, "getJson: " + fileName + " " + e.getMessage());
        }
        return stringBuilder.toString();
    }

    /**
     * 解析省市区数据, 填入三个列表: 省 (options1Items), 每省的市名 (options2Items),
     * 每市的区县名 (options3Items), 三者下标一一对应.
     */
    public static void initJsonData(Context context, List<JsonBean> options1Items,
                                    ArrayList<ArrayList<String>> options2Items,
                                    ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // The TypeToken keeps the generic element type, so Gson builds JsonBean objects rather
        // than maps.
        List<JsonBean> provinces = new Gson().fromJson(getJson(context, REGION_JSON),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaLists = new ArrayList<>();
            // The indexes line up: options2Items.get(i).get(j) is city j of province i, and
            // options3Items.get(i).get(j) holds that city's districts.
            for (int j = 0; j < provinces.get(i).getCity().size(); j++) {
                cityList.add(provinces.get(i).getCity().get(j).getName());
                ArrayList<String> areaList = new ArrayList<>();
                for (int k = 0; k < provinces.get(i).getCity().get(j).getArea().size(); k++) {
                    areaList.add(provinces.get(i).getCity().get(j).getArea().get(k).getName());
                }
                areaLists.add(areaList);
            }
            options2Items.add(cityList);
            options3Items.add(areaLists);
        }
        // 省最后加入: 调用方以 options1Items 非空判断数据已就绪
        options1Items.addAll(provinces);
    }

    /**
     * 解析 assets 下的国家/地区列表.
     */
    public static List<Nation_bean> parseNationData(Context context, String fileName) {
        return new Gson().fromJson(getJson(context, fileName), new TypeToken<List<Nation_bean>>() {
        }.getType());
    }

    /**
     * 省市区三级联动选择器.
     */
    public static AlertDialog showPickerView(Context context, List<JsonBean> options1Items,
                                             ArrayList<ArrayList<String>> options2Items,
                                             ArrayList<ArrayList<ArrayList<String>>> options3Items,
                                             OnOptionsSelectListener listener) {
        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            // The first column shows these display strings; the province beans themselves are not
            // passed to the picker.
            provinceNames.add(options1Items.get(i).getPickerViewText());
        }
        // The listener receives the three chosen indexes, which index into the caller's lists.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener).build();
        pickerView.setPicker(provinceNames, options2Items, options3Items);
        pickerView.show();
        return pickerView.getDialog();
    }

    /**
     * 年月日选择器, 默认今天.
     */
    public static AlertDialog initDateTimePicker(Context context, String title, OnTimeSelectListener listener) {
        // setType flags are year, month, day, hour, minute and second, so only the date columns
        // are shown.
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .build();
        pickerView.show();
        return pickerView.getDialog();
    }

    /**
     * 同上; 唯一的调用 (离职日期) 传 true, 看不出它要改变什么, 选择器与上面相同.
     */
    public static AlertDialog initDateTimePicker(Context context, boolean flag, String title, OnTimeSelectListener listener) {
        return initDateTimePicker(context, title, listener);
    }

    /**
     * 年月日选择器, 只能选 startYear-startMonth-startDay 到 endYear-endMonth-endDay,
     * 月份同 Calendar 从 0 起.
     */
    public static AlertDialog initSetDateTimePicker(int startYear, int startMonth, int startDay,
                                                    int endYear, int endMonth, int endDay,
                                                    Context context, String title, OnTimeSelectListener listener) {
        // Months count from 0, so 11 is December, and 12 rolls over into January of the next year
        // because GregorianCalendar is lenient.
        Calendar startDate = new GregorianCalendar(startYear, startMonth, startDay);
        Calendar endDate = new GregorianCalendar(endYear, endMonth, endDay);
        // The picker limits what can be chosen to the span between these two calendars.
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setTitleText(title)
                .build();
        pickerView.show();
        return pickerView.getDialog();
    }

    /**
     * 年月选择器, 默认本月.
     */
    public static AlertDialog initDate_YH_TimePicker(Context context, OnTimeSelectListener listener) {
        // Only the year and month columns are shown.
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        pickerView.show();
        return pickerView.getDialog();
    }
}
