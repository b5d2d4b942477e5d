package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Response;

/**
 * One adapter serves several row layouts, chosen by Tag. It is also the click, focus, check and
 * long-press listener for the row views. It branches on the view id and reads the row position
 * from the view's tag, so every view wired to it must carry an Integer tag.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    /**
     * The element type depends on Tag. It must be non-null, since getItemCount reads its size.
     */
    private List<?> list;
    private Context context;

    private String TAG = "RecyclerAdapter_jyl";

    /**
     * Selects the layout variant. 35 and 78 change the item count, and 25 turns on size logging.
     */
    private int Tag;


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView choose_approver_name;
        private TextView choose_approver_phone;
        private RecyclerView clock_title_item_recycler;
        private View piaoju_item_container;
        private View property_list_item_handle;
        private View sbgjj_item_container;
        private View itemView_;
        private ImageView itable_item_img;
        private ImageView itable_item_close;
        private TextView punch_clock_loc;
        private ImageView punch_clock_loc_img;
        private CheckBox tax_reason_item_check;
        private TextView tax_reason_item_t;
        private TextView clock_title_day;
        private TextView clock_title_weekday;
        private View clock_title_today_tag;
        private TextView clock_name_item;
        private View clock_set_item_swipe;
        private TextView mv_clock_right_1;
        private TableRow clock_tablerow_;
        private TextView ic_item_money;
        private TextView ic_item_position;
        private TextView ic_item_title;
        private TextView sm_item_date;
        private TextView sm_item_title;
        private TextView sm_item_state;
        private View sm_item_post;
        private CheckBox cdi_check;
        private TextView roster_item_name;
        private CircleTextImage roster_item_img;
        private TextView roster_item_position;
        private TextView cdi_salary;
        private View roster_item_container;
        private ImageView bill_imgview;
        private TextView cd_item_position;
        private TextView cd_item_name;
        private TextView cd_item_total;
        private View salary_record_item_container;
        private TextView sr_item_date;
        private TextView sr_item_person_num;
        private TextView sr_item_cost_num;
        private TextView sr_item_state;
        private TextView sr_item_post_state;
        private TextView textview_item;
        private TextView choose_subject_title;
        private View ms_item_check_mask;
        private CheckBox ms_item_check;
        private EditText ms_item_name_edit;
        private EditText ms_item_money_edit;
        private TextView it_item_big_title;
        private TextView it_item_small_title;
        private TextView it_item_edit_title;
        private EditText it_item_endOfTermBalance_edit;
        private EditText it_item_startOfYearBalance_edit;
        private View it_item_group;
        private TextView two_textview_1;
        private TextView two_textview_2;
        private TextView two_textview_3;
        private TextView pop_pay_way_name;
        private TextView branch_bank_item_name;
        private TextView branch_bank_item_account;
        private TextView pop_df_item_position;
        private RadioButton pop_df_item_btn_feiyonghua;
        private RadioButton pop_df_item_btn_zibenhua;
        private View bank_list_item_group;
        private TextView bank_list_item_name;
        private EditText bank_list_item_num;
        private View bank_list_item_delete;
        private TextView bankTextView;
        private View company_list_item_container;
        private TextView pop_company_list_nature;
        private CheckBox set_position_check;
        private TextView sp_item_3_position_name;
        private MySwipeMenuLayout2 sp_item_3_position_swipe;
        private View sp_item_3_position_c;
        private View sp_item_3_position_delete;
        private View sp_item_3_position_modify;
        private TextView set_position_delete;
        private TextView set_position_item_name;
        private TextView set_position_rename;
        private TextView cjc_item_company_name;
        private View message_swipeMenuLayout;
        private View message_delete;
        private NineGridImageView msg_item_head_img_nine;
        private CircleTextImage msg_item_head_img;
        private View msg_item_red_cir;
        private TextView msg_item_title;
        private TextView msg_item_content;
        private TextView msg_item_date;
        private TextView msg_item_pay_state;
        private TextView msg_item_position;
        private TableLayout voucher_item_1;
        private TableLayout voucher_item_2;
        private TextView voucher_item_summary;
        private TextView voucher_item_project;
        private TextView voucher_item_borrower;
        private TextView voucher_item_lender;
        private TextView voucher_item_borrower_total;
        private TextView voucher_item_lender_total;
        private View result_process_item_r_content;
        private View result_process_item_l_content;
        private RecyclerView result_process_l_recycler;
        private View result_process_item_l_group;
        private CircleTextImage result_process_item_l_img;
        private TextView result_process_item_l_name;
        private TextView result_process_item_l_position;
        private TextView result_process_item_l_date;
        private RecyclerView result_process_r_recycler;
        private View result_process_item_r_group;
        private CircleTextImage result_process_item_r_img;
        private TextView result_process_item_r_name;
        private TextView result_process_item_r_position;
        private TextView result_process_item_r_date;
        private TextView result_process_content_l_title;
        private TextView result_process_content_l_payway;
        private TextView result_process_content_l_tips;
        private TextView result_process_content_r_title;
        private TextView result_process_content_r_payway;
        private TextView result_process_content_r_tips;
        private View chaosong_item_close_img;
        private TextView chaosong_item_name;
        private ImageView chaosong_item_img;
        private View chaosong_item_line;
        private TextView bv_item_hezhun;
        private RecyclerView bv_item_recycler;
        private TextView bv_item_font;
        private TextView bv_item_date;
        private TextView bv_item_enclosure;
        private TextView bv_item_shenhe;
        private TextView bv_item_chuna;
        private TextView bv_item_zhidan;
        private TextView dt_item_name;
        private ImageView dt_item_right;
        private TextView dt_item_state;
        private TextView hasadded_subject_name;
        private TextView hasadded_subject_debit;
        private TextView hasadded_subject_credit;
        private View hasadded_delete;
        private View tax_record_item_d;
        private TextView tax_record_text;
        private TextView his_item_money;
        private View history_item_container;
        private View make_salary_item_container;
        private View a_voucher_item_detail;
        private TextView pl_item_goods;
        private TextView pl_item_goods_type;
        private TextView pl_item_goods_num;
        private TextView pl_item_goods_total;
        private View qrcode_paper_item_container;
        private View history_paper_item_container;
        private View paper_item_view;
        private View tax_paper_img;
        private TextView paper_detail_type_text;
        private ImageView paper_detail_img;
        private TextView usefor_item_title_text;
        private TextView drawer_left_item_text;
        private ImageView drawer_left_item_img;
        private TextView pop_goods_item_name;
        private TextView handle_step_reject_reason;
        private TextView handle_step_remark;
        private View handle_step_top_line;
        private View handle_step_bottom_line;
        private ImageView handle_step_img;
        private TextView handle_step_name;
        private TextView handle_step_state;
        private TextView handle_step_date;
        private TextView salary_table_gjj_private;
        private TextView salary_table_name;
        private TextView salary_table_position;
        private TextView salary_table_salary;
        private TextView salary_jixiao;
        private View salary_jixiao_tablerow;
        private TextView salary_jjbcj;
        private View salary_jjbcj_tablerow;
        private View salary_buzhu_tablerow;
        private TextView salary_buzhu;
        private TextView salary_table_kaoqin;
        private View salary_laoqin_tablerow;
        private TextView salary_table_fine;
        private View salary_fine_tablerow;
        private TextView salary_table_shebao_c;
        private TextView salary_table_shebao_private;
        private TextView salary_table_gjj_c;
        private TextView salary_table_private_tax;
        private TextView salary_table_real_salary;
        private TextView salary_table_person_cost;
        private CheckBox salary_table_check;
        private View salary_m_item_2_container;
        private TextView salary_m_item_2_position;
        private TextView salary_m_item_2_name;
        private TextView salary_m_item_2_num;
        private TextView roster_item_porbation_period_day;
        private View roster_item_m_d;
        private View roster_item_d;
        private TextView roster_item_allocate;
        private View roster_item_manager_allocate;
        private TextView roster_item_manager_text;
        private TextView roster_item_phone;
        private View roster_item_manager_group;
        private View shenpi_item_container;
        private TextView shenpi_item_name;
        private TextView shenpi_item_usefor;
        private TextView shenpi_item_money;
        private TextView shenpi_item_date;
        private View piaoju_item_content;
        private View piaoju_SwipeMenuLayout;
        private View piaoju_item_delete;
        private View sliding_button_item_content;
        private TextView piaoju_item_name;
        private TextView piaoju_item_money;
        private TextView piaoju_item_date;
        private CheckBox piaoju_item_check;
        private ImageView piaoju_item_img;

        /**
         * Keeps the row root as itemView_ alongside the inherited itemView.
         */
        public ViewHolder(View v) {
            super(v);
            itemView_ = v;
        }
    }

    /**
     * Drops entries with the same user name, keeping the first in list order, and leaves the list
     * sorted by user name. The given list is cleared, refilled and returned, not copied. For
     * example, [b, a, b] becomes [a, b]. Every Head_ needs a non-null user name, since compareTo
     * is called on it.
     */
    private List<Head_> removeRepeatString(List<Head_> headUrlList) {
        Set<Head_> head_url_set = new TreeSet<Head_>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        // TreeSet.add ignores an element the comparator finds equal to one already held, which is
        // why the first occurrence wins.
        head_url_set.addAll(headUrlList);
        headUrlList.clear();
        headUrlList.addAll(head_url_set);
        return headUrlList;

    }

    /**
     * Position of the checked set_position_check row; -1 means none has been checked yet.
     */
    private int checkedPosition = -1;

    private void cancelSubsidy(int position, QuerySubsidy_.SubsidyCompany modifySubsidy_) {
        String userId = modifySubsidy_.getUserId();
        // With no user id no request is sent and the item keeps its checked state.
        if (TextUtils.isEmpty(userId)) {
            Log.d(TAG, modifySubsidy_.getSubsidyName() + "cancelSubsidy: salaryStaffId is null");
            return;
        }
        Map<String, String> cancelSubsidyMap = new HashMap<>();
        cancelSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        cancelSubsidyMap.put("userId", userId);
        cancelSubsidyMap.put("subsidyIdEnterprise", modifySubsidy_.getId());
        MyOkhttpUtils_.startBodyPost(context, cancelSubsidyMap,
                "https://api.ledger.example/usermanager/employee-buzhubutie/cancelSubsidy",
                new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                // Only code 0 clears the flag; any other code leaves the subsidy checked.
                if (result_.getCode() == 0) {
                    Log.d(TAG, "取消补贴成功");
                    modifySubsidy_.setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (Tag == 25) {
            Log.d(TAG, "getItemCount: " + list.size());
        }


        // These two variants show two rows beyond the data, e.g. 3 list items give 5 rows.
        // Positions list.size() and list.size() + 1 have no list entry.
        if (Tag == 35 || Tag == 78) {
            return list.size() + 2;
        } else {
            return list.size();
        }


    }


    // 这里就不要直接return viewType 了
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is never rebound
        // to another. View creation can therefore branch on position, at the cost of no holder
        // reuse across rows.
        return position;
    }

    @Override
    public void onClick(final View v) {
        // Drops a click that FastClick reports as too soon after the previous one.
        if (!FastClick.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.roster_item_manager_allocate:
                // Called without a null check, so this listener must be set before the row can be
                // clicked.
                showPopWindowListener.showPopWindow();
                break;

            case R.id.set_position_delete:
                // onItemDeleteClickListener is not null-checked, and the position comes from the
                // view's Integer tag.
                onItemDeleteClickListener.onItemDeleteClick(v, (Integer) v.getTag());
                break;
            case R.id.set_position_check:
                boolean isCheck = ((CheckBox) v).isChecked();

                // The rebind requested here runs after this handler returns, so the old row sees
                // the new checkedPosition and can draw itself unchecked. Unchecking a box leaves
                // checkedPosition unchanged.
                if (isCheck) {
                    notifyItemChanged(checkedPosition);
                    checkedPosition = (int) v.getTag();
                    Log.d(TAG, "onClick: " + checkedPosition);
                }
                break;
            case R.id.qrcode_paper_item_container:
            case R.id.company_list_item_container:
            case R.id.make_salary_item_container:
            case R.id.salary_record_item_container:
            case R.id.roster_item_container:
            case R.id.roster_item_allocate:
            case R.id.shenpi_item_container:
            case R.id.chaosong_item_container:
            case R.id.a_voucher_item_detail:
            case R.id.w_invoice_re_item_view:
            case R.id.history_item_container:
            case R.id.history_paper_item_container:
            case R.id.paper_item_view:
            case R.id.tax_record_text:
            case R.id.sbgjj_item_container:
            case R.id.message_swipeMenuLayout:
            case R.id.bank_list_item_name:
            case R.id.drawer_left_item_text:
            case R.id.property_list_item_handle:
            case R.id.choose_subject_title:
            case R.id.pop_pay_way_name:
            case R.id.message_item_content:
            case R.id.choose_approver_item_view:
            case R.id.btn_text:
            case R.id.textview_item:
            case R.id.pop_add_g_item_name:
            case R.id.hasadded_subject_debit:
            case R.id.two_textview_container:
            case R.id.textview_item_44:
            case R.id.dt_item_name:
            case R.id.salary_m_item_container:
            case R.id.set_position_rename:
            case R.id.paper_detail_img:
            case R.id.salary_m_item_2_container:
            case R.id.sliding_button_item_content:
            case R.id.bv_item_enclosure:
            case R.id.sp_item_3_position_name:
            case R.id.sp_item_3_position_c:
            case R.id.cjc_item_company_name:
                Log.d(TAG, "onItemClick ");
                if (onItemClickListener != null) {
                    // The position is the Integer stored in the clicked view's tag.
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                } else {
                    Log.d(TAG, "onItemClickListener is null ");
                }
                break;


        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus counts as an item click and losing focus does nothing. onItemClickListener
        // is not null-checked here, so it must be set.
        if (hasFocus) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.message_item_container:
            case R.id.sliding_button_item_content:
            case R.id.sp_item_3_position_name:
                if (onItemLongClickListener != null) {
                    // The argument order here is position first, then view, unlike
                    // OnItemClickListener.
                    onItemLongClickListener.onItemLongClick((int) v.getTag(), v);
                }
                break;

        }
        // Returning false leaves the long press unconsumed for every id, including those handled
        // above.
        return false;
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private onCheckBoxClickListen onCheckBoxClickListen;
    private showPopWindowListener showPopWindowListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;

    /**
     * Receives the view that was clicked and the row position from its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Raised by roster_item_manager_allocate; carries no position.
     */
    public interface showPopWindowListener {
        void showPopWindow();
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }


    public interface OnItemModifyClickListener {
        void onItemModify(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    /**
     * Reports a checkbox's new state together with its row position and view.
     */
    public interface onCheckBoxClickListen {
        void onCheckboxClick(boolean isChecked, int position, View v);
    }

    public interface ChangeTableInfoListener {
        void onChangeTableInfo(QueryCreateTableData_.TableInfo_ tableInfo_, int position);
    }


}
