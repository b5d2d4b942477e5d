package com.zenvevia.jizhang.jizhang.activity_;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.JsonBean;
import com.zenvevia.jizhang.jizhang.bean_.Nation_bean;
import com.zenvevia.jizhang.jizhang.bean_.TaxReason_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.mywheelview.IWheelViewSelectedListener;
import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PickViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.VerticalScrollConstrainLayout;
import java.util.ArrayList;
import java.util.List;

public class AddWorkerByHandActivity extends BaseActivity implements View.OnClickListener {

    private TextView ab_connect_address;
    private View ad_foreginer_group;
    private TextView add_byhand_bank_province;
    private TextView add_byhand_birthday;
    private TextView add_byhand_born_loc;
    private EditText add_byhand_id_num;
    private TextView add_byhand_national;
    private TextView add_invert_percent;
    private InterceptTouchConstrainLayout add_worker_byhand_container;
    private View aw_huji_container;
    private View aw_otherc_group;
    private TextView aw_tax_reason;
    private boolean isUser;
    List<Nation_bean> nationBeanList;
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    private TextView pop_private_invest_sure;

    //开户行省份
    private String bank_province;
    private String bank_province_id;

    //证件类型  1居民身份证，2中国护照，3港澳居民来往内地通行证，4台湾居民来往内地通行证，5外国护照
    private int idType;
    //人员信息
    private WorkerInfo_ workerInfo_;
    // 联系地各种地址
    private String connect_province;
    private String connect_city;
    private String connect_county;

    private String connect_provinceId;
    private String connect_cityId;
    private String connect_countyId;


    // 出生地各种地址
    private String foreigner_province;
    private String foreigner_city;
    private String foreigner_county;

    //个人投资
    private String investSelectItem;

    //证件类型选中位置
    private int ctype_position = -1;
    private AlertDialog cityDialog;


    /**
     * 开户行省份
     */
    private void chooseBankProvince() {
        // When isUser is set, this picker and the other pickers guarded the same way do nothing.
        if (isUser) return;
        // The empty check must come first, because the default selection below reads index 0 of
        // the province list.
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_private_invest);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_private_invest_sure = (TextView) pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextViewUtils_.setText(add_byhand_bank_province, bank_province);
                workerInfo_.setBankProvince(bank_province);
                workerInfo_.setBankProvinceId(bank_province_id);
                PopWindowUtils.dismissAlertDialog(bottomDialog);
            }
        });

        List<String> provinceList = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            provinceList.add(options1Items.get(i).getName());
        }
        // Preselect the first province so pressing confirm without scrolling still saves a name
        // and code.
        bank_province = provinceList.get(0);
        bank_province_id = options1Items.get(0).getCode();
        MyWheelView wheelView = (MyWheelView) pop_roster_bottom.findViewById(R.id.pop_private_invest_w);
        wheelView.setMaxTextSize(getResources().getDimension(R.dimen.x14));
        wheelView.setWheelViewSelectedListener(new IWheelViewSelectedListener() {
            @Override
            public void wheelViewSelectedChanged(MyWheelView myWheelView, List<String> actionItems, int position) {
                bank_province = actionItems.get(position);
                // The wheel positions line up with options1Items because provinceList was built
                // from it in the same order.
                bank_province_id = options1Items.get(position).getCode();
            }
        });
        wheelView.setDataWithSelectedItemIndex(provinceList, 0);
        wheelView.setVerticalScrollConstrainLayout(pop_roster_bottom);
    }

    /**
     * 证件类型选择
     */
    private void init_ctype(TextView textview) {
        if (isUser) return;
        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        //数据格式 0居民身份证，1中国护照，2港澳居民来往内地通行证，3台湾居民来往内地通行证，4外国护照
        List<String> ctypeList = new ArrayList<>();

        ctypeList.add("居民身份证");
        ctypeList.add("中国护照");
        ctypeList.add("港澳居民来往内地通行证");
        ctypeList.add("台湾居民来往内地通行证");
        ctypeList.add("外国护照");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                ctype_position = position;
                add_byhand_national.setClickable(true);

                textview.setText(ctypeList.get(position));
                // Position 0 (resident ID card) and 1 (Chinese passport) fix the nationality to
                // China and lock the field; position 3 fixes it to Taiwan, China. The field was
                // made clickable just above, so any other choice leaves it editable.
                if (ctype_position == 1 || ctype_position == 0) {//居民身份证跟中国护照
                    TextViewUtils_.setTextColor(add_byhand_national, "中国", "#999999");
                    add_byhand_national.setClickable(false);
                } else if (ctype_position == 2) {
                } else if (ctype_position == 3) {
                    TextViewUtils_.setTextColor(add_byhand_national, "中国台湾", "#999999");
                    add_byhand_national.setClickable(false);
                }

                // This runs after the lock above, so for position 0 it overwrites the nationality
                // text with plain "中国" and stores nationality "1". Positions 1 to 4 show the
                // foreigner and other-certificate groups instead.
                changeNationByCertification(position);

                // The picker list is 0-based but idType is stored 1-based, matching the field
                // comment, e.g. position 4 (foreign passport) becomes idType 5.
                idType = position + 1;
                add_worker_byhand_container.requestLayout();
                workerInfo_.setIdType(idType);
            }
        });

    }

    private void clearDataByCtype(int position) {
        // Field values are restored only when the stored idType matches this position (same
        // 1-based mapping as init_ctype). Otherwise the ID number, nationality, birthplace and
        // birthday fields are blanked.
        if (workerInfo_.getIdType() != position + 1) {
            add_byhand_id_num.setText("");
            add_byhand_national.setText("");
            add_byhand_born_loc.setText("");
            add_byhand_birthday.setText("");
        } else {
            add_byhand_id_num.setText(workerInfo_.getIdNumber());
            // The stored nationality and birth nation are parsed and used as indexes into
            // nationBeanList, so they must lie within that list's range.
            add_byhand_national.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getNationality())).getCountryName());
            add_byhand_born_loc.setText(nationBeanList.get(TextViewUtils_.parseInt(workerInfo_.getBornNation())).getCountryName());
            add_byhand_birthday.setText(workerInfo_.getBirth());
        }
    }

    private void changeNationByCertification(int position) {
        // -1 is the initial ctype_position, meaning nothing is chosen yet, so it gets the same
        // layout as a resident ID card.
        if (position != 0 && position != -1) {//非居民身份证
            ad_foreginer_group.setVisibility(View.VISIBLE);
            aw_huji_container.setVisibility(View.GONE);
            aw_otherc_group.setVisibility(View.VISIBLE);
        } else {
            //居民身份证
            ad_foreginer_group.setVisibility(View.GONE);
            aw_huji_container.setVisibility(View.VISIBLE);
            aw_otherc_group.setVisibility(View.GONE);

            TextViewUtils_.setText(add_byhand_national, "中国");
            // Nationality is stored as the string "1" here, not as the display name.
            workerInfo_.setNationality("1");
        }
        add_worker_byhand_container.requestLayout();

    }

    private void init_jobType(TextView textview) {
        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();
        ctypeList.add("普通");
        ctypeList.add("高层");
        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                // Stored 1-based: 普通 is 1 and 高层 is 2.
                workerInfo_.setDutiesType(position + 1);
                TextViewUtils_.setText(textview, ctypeList.get(position));
            }
        });


    }

    /**
     * 选择联系地址
     */
    private void chooseConnectAddress() {
        if (isUser) return;
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is kept in a field so the listener can dismiss it after a selection.
        cityDialog = PickViewUtils_.showPickerView(
                this,
                options1Items, options2Items, options3Items,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Codes come from options1Items' nested city and area lists, while names
                        // come from options2Items and options3Items. These must stay parallel, or
                        // the saved IDs and names will disagree.
                        connect_provinceId = options1Items.get(options1).getCode();
                        connect_cityId = options1Items.get(options1).getCity().get(options2).getCode();
                        connect_countyId = options1Items.get(options1).getCity().get(options2).getArea().get(options3).getCode();

                        workerInfo_.setContactProvinceId(connect_provinceId);
                        workerInfo_.setContactCityId(connect_cityId);
                        workerInfo_.setContactAreaId(connect_countyId);

                        connect_province = options1Items.get(options1).getPickerViewText();
                        connect_city = options2Items.get(options1).get(options2);
                        connect_county = options3Items.get(options1).get(options2).get(options3);

                        workerInfo_.setContactProvince(connect_province);
                        workerInfo_.setContactCity(connect_city);
                        workerInfo_.setContactArea(connect_county);

                        TextViewUtils_.setText(ab_connect_address, connect_province + connect_city + connect_county);

                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });


    }

    /**
     * 选择户籍
     */
    private void foreignerChooseHuji() {
        // Unlike the other pickers, this one has no isUser check. It only fills the birthplace
        // text and writes nothing to workerInfo_.
        if (options1Items == null || options1Items.size() == 0) {
            Toast.makeText(this, "数据加载失败，请退出重试", Toast.LENGTH_SHORT).show();
            return;
        }
        cityDialog = PickViewUtils_.showPickerView(
                this,
                options1Items, options2Items, options3Items,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        foreigner_province = options1Items.get(options1).getPickerViewText();
                        foreigner_city = options2Items.get(options1).get(options2);
                        foreigner_county = options3Items.get(options1).get(options2).get(options3);
                        TextViewUtils_.setText(add_byhand_born_loc, foreigner_province + foreigner_city + foreigner_county);

                        PopWindowUtils.dismissAlertDialog(cityDialog);
                    }
                });

    }


    /**
     * 入职情形
     */
    private void initMarketSituation(TextView textview) {

        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<String> ctypeList = new ArrayList<>();

        ctypeList.add("当年首次入职学生");
        ctypeList.add("当年首次入职其他人员");

        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 69);
        tax_record_recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                textview.setText(ctypeList.get(position));
                // Stored 1-based: first-time student is 1 and other first-time employee is 2.
                workerInfo_.setRuzhiqingxing(position + 1);
            }
        });


    }

    private int tax_record_checkNums;

    private void initTaxReason(TextView textview) {
        if (isUser) return;

        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_tax_long_click);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        RecyclerView tax_record_recycler = (RecyclerView) pop_roster_bottom.findViewById(R.id.tax_record_recycler);
        List<TaxReason_> ctypeList = new ArrayList<>();

        ctypeList.add(new TaxReason_().setTaxReason_t("任职受雇").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("提供临时劳务").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("转让财产").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("从事投资和经营活动").setChecked(false));
        ctypeList.add(new TaxReason_().setTaxReason_t("其他").setChecked(false));

        //修改
        if (!TextUtils.isEmpty(workerInfo_.getSssy())) {
            // sssy holds 1-based reason tags separated by commas, e.g. "1,3" pre-checks 任职受雇 and
            // 转让财产. Integer.parseInt throws on any piece that is not a plain integer.
            String[] split = workerInfo_.getSssy().split(",");
            for (int i = 0; i < ctypeList.size(); i++) {
                TaxReason_ taxReason_ = ctypeList.get(i);
                int reasonTag = i + 1;
                for (int j = 0; j < split.length; j++) {
                    int savedTag = Integer.parseInt(split[j]);
                    if (savedTag == reasonTag) {
                        taxReason_.setChecked(true);
                    }
                }
            }
        }


        RecyclerAdapter adapter = new RecyclerAdapter(ctypeList, 99);

        tax_record_recycler.setAdapter(adapter);
        // The counter starts at zero each time this dialog opens and changes only when items are
        // tapped.
        tax_record_checkNums = 0;
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view's tag carries its new checked state: true counts up, false
                // counts down.
                boolean tag = (boolean) view.getTag();
                if (tag) tax_record_checkNums++;
                else tax_record_checkNums--;
                String ssy = "";
                for (int i = 0; i < ctypeList.size(); i++) {
                    boolean checked = ctypeList.get(i).isChecked();
                    if (checked) {
                        // The string is rebuilt from every checked item on each tap, e.g. items 1
                        // and 3 give "1,3," before trimming.
                        ssy += (i + 1) + ",";
                    }
                }//得到 1,2,3,类似的字符串
                // The comma check skips the trim when nothing is checked, so an empty string is
                // stored rather than calling substring on "".
                if (ssy.contains(","))
                    ssy = ssy.substring(0, ssy.length() - 1);

                // The label shows "已设置" only while the tap counter is positive.
                if (tax_record_checkNums > 0) {
                    aw_tax_reason.setText("已设置");
                } else {
                    aw_tax_reason.setText("");
                }
                workerInfo_.setSssy(ssy);
            }
        });


    }


    /**
     * 个人投资者比例
     */
    private void initInvest(TextView add_invert_percent_t) {
        if (isUser) return;
        VerticalScrollConstrainLayout pop_roster_bottom =
                (VerticalScrollConstrainLayout) PopWindowUtils.inflatePopView(this, R.layout.pop_private_invest);
        AlertDialog bottomDialog = PopWindowUtils.createBottomNoGrayDialog(this, pop_roster_bottom);
        pop_roster_bottom.setAlertDialog(bottomDialog);

        pop_private_invest_sure = (TextView) pop_roster_bottom.findViewById(R.id.pop_private_invest_sure);
        pop_private_invest_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The percentage is written to the add_invert_percent field, not to the view
                // passed in as the parameter.
                TextViewUtils_.setText(add_invert_percent, investSelectItem + "%");
                PopWindowUtils.dismissAlertDialog(bottomDialog);
                workerInfo_.setInvestproportion(investSelectItem + "");
            }
        });

        List<String> percentList = new ArrayList<>();
        // Offers whole percentages from 1 to 100. There is no 0 entry.
        for (int i = 1; i <= 100; i++) {
            percentList.add(i + "");
        }
        initWheelView(pop_roster_bottom, R.id.pop_private_invest_w, percentList);

    }

}
