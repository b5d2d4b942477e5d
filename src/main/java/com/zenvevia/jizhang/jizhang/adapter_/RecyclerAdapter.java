package com.zenvevia.jizhang.jizhang.adapter_;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.AccoutingVoucherActivity;
import com.zenvevia.jizhang.jizhang.activity_.CertificateDetailActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanyPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompanySimpleInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistoryPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.HistorySalaryActivity;
import com.zenvevia.jizhang.jizhang.activity_.IncomeNoPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.InputCertifyActivity;
import com.zenvevia.jizhang.jizhang.activity_.MakeSalaryWordActivity;
import com.zenvevia.jizhang.jizhang.activity_.RecordsIncomeNoPaperActivity;
import com.zenvevia.jizhang.jizhang.activity_.SalaryTableActivity;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateTableData_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubsidy_;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.frame_.RosterFragment;
import com.zenvevia.jizhang.jizhang.frame_.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.frame_.ShenPiFragment;
import com.zenvevia.jizhang.jizhang.utils_.keyboard_.SafeKeyboard;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single adapter serves many unrelated lists. Tag selects the row layout in onCreateViewHolder.
 * The adapter itself also registers as the click, focus, checked-change and long-click listener
 * for its rows.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    private List<?> list;
    private OnItemModifyClickListener onItemModifyClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemClickListener onItemClickListener;
    private onCheckBoxClickListen onCheckBoxClickListen;
    private showPopWindowListener showPopWindowListener;
    private ChangeTableInfoListener changeTableInfoListener;
    private SafeKeyboard safeKeyboard;
    private int Tag;
    /**
     * -1 means no title row has been used yet.
     */
    private int lastUseforTitlePostion = -1;
    private String TAG = "RecyclerAdapter_jyl";
    public View lastClickView;
    private int clickPosition;
    private Context context;
    /**
     * -1 means no row is checked. Callers of getCheckedPosition must handle -1 before using the
     * value as an index.
     */
    private int checkedPosition = -1;

    private View viewParent;
    private Map<Integer, View> viewMap;
    private LinearLayout keyboardView;
    private int accountStandard;
    private int table_type;
    private Activity activity;
    private RecyclerAdapter clockContentAdapter;
    private TextView lastSubjectTitleView;
    private View last_chaosong_line;
    private TextView last_chaosong_name;

    /**
     * Fields this constructor leaves unset keep their defaults: table_type and accountStandard are
     * 0, activity is null and isClickable is true.
     */
    public RecyclerAdapter(List<?> list, int tag) {
        Tag = tag;
        this.list = list;

    }

    public RecyclerAdapter(List<?> list, int tag, int table_type) {
        Tag = tag;
        // The list is held by reference, not copied, so changes the caller makes to it show up
        // here. They still need a notify call before RecyclerView redraws.
        this.list = list;
        this.table_type = table_type;

    }

    public RecyclerAdapter(List<?> list, int tag, int table_type,int accountStandard) {
        Tag = tag;
        this.list = list;
        this.table_type = table_type;
        this.accountStandard = accountStandard;
        Log.d(TAG,"table_type:"+table_type);

    }

    public RecyclerAdapter(List<?> list, int tag, Activity activity) {
        this.activity = activity;
        Tag = tag;
        this.list = list;

    }

    /**
     * Starts true through the initializer. Only the boolean constructor below can set it to false,
     * since its body runs after the initializer.
     */
    private boolean isClickable = true;

    public RecyclerAdapter(List<?> list, int tag, boolean isClickable) {
        Tag = tag;
        this.list = list;
        this.isClickable = isClickable;

    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

    public void setKeyboardView(LinearLayout keyboardView) {
        this.keyboardView = keyboardView;
    }

    private boolean hasBuzhu, hasJixiao, hasJjbcj, hasKaoqin, hasFine;
    private String salary_month;

    public void setHasBuzhu(boolean hasBuzhu) {
        this.hasBuzhu = hasBuzhu;
    }

    public void setViewParent(View viewParent) {
        this.viewParent = viewParent;
    }

    public void setSafeKeyboard(SafeKeyboard safeKeyboard) {
        this.safeKeyboard = safeKeyboard;
    }

    public void setHasJixiao(boolean hasJixiao) {
        this.hasJixiao = hasJixiao;
    }

    public void setHasJjbcj(boolean hasJjbcj) {
        this.hasJjbcj = hasJjbcj;
    }

    public void setHasKaoqin(boolean hasKaoqin) {
        this.hasKaoqin = hasKaoqin;
    }

    public void setHasFine(boolean hasFine) {
        this.hasFine = hasFine;
    }

    public void setSalary_month(String salary_month) {
        this.salary_month = salary_month;
    }

    private int bussType;

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    private List<QuerySubsidy_.Subsidy> subsidyList;

    /**
     * A null list is stored first and then throws NullPointerException in the size log, so callers
     * must pass a non-null list.
     */
    public void setSubsidyList(List<QuerySubsidy_.Subsidy> subsidyList) {
        this.subsidyList = subsidyList;
        Log.d(TAG, "setSubsidyList: 数量:" + subsidyList.size());
    }

    /**
     * Hands out the stored map itself. Edits by the caller go straight into the adapter's state.
     */
    public Map<Integer, String> getEditNameMap() {
        return editNameMap;
    }

    /**
     * The map is kept by reference, and the adapter and its caller share it from then on.
     */
    public void setEditNameMap(Map<Integer, String> editNameMap) {
        this.editNameMap = editNameMap;
    }

    public Map<Integer, String> getEditMoneyMap() {
        return editMoneyMap;
    }

    public void setEditMoneyMap(Map<Integer, String> editMoneyMap) {
        this.editMoneyMap = editMoneyMap;
    }

    private Map<Integer, String> editNameMap, editMoneyMap;

    /**
     * Only this setter assigns bankVoucher, so it stays null unless this is called.
     */
    public void setBankVoucher(Voucher bankVoucher) {
        this.bankVoucher = bankVoucher;
    }

    private Voucher bankVoucher;


    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Returns the same list the adapter binds from, so editing it changes what the adapter shows.
     */
    public List<?> getList() {
        return list;
    }

    public void setOnItemModifyClickListener(OnItemModifyClickListener onItemModifyClickListener) {
        this.onItemModifyClickListener = onItemModifyClickListener;
    }

    public void setChangeTableInfoListener(ChangeTableInfoListener changeTableInfoListener) {
        this.changeTableInfoListener = changeTableInfoListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnCheckBoxClickListen(onCheckBoxClickListen onCheckBoxClickListen) {
        this.onCheckBoxClickListen = onCheckBoxClickListen;
    }

    public void setShowPopWindowListener(showPopWindowListener showPopWindowListener) {
        this.showPopWindowListener = showPopWindowListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        Log.d(TAG, "setOnItemClickListener");
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recreated on every holder creation, so any views stored in it earlier are discarded each
        // time a new row is inflated.
        viewMap = new HashMap<>();
        // Stays 0 when Tag matches none of the branches below, and inflating resource id 0 throws
        // Resources.NotFoundException, so every Tag value passed to a constructor needs a branch
        // here.
        int layout_id = 0;
        // Overwritten with the parent's context on each call, so it is null until the first holder
        // is created.
        context = parent.getContext();
        // These are independent ifs, not an else-if chain, so every test runs and the last match
        // wins. Keep the branches disjoint, or mind their order when adding one.
        if (Tag == 101) {
            layout_id = R.layout.itable_pic_item;
        }
        if (Tag == 100) {
            layout_id = R.layout.punch_clock_item;
        }
        if (Tag == 99) {
            layout_id = R.layout.pop_tax_reason_item;
        }
        if (Tag == 97) {
            layout_id = R.layout.clock_week_title_item;
        }
        if (Tag == 96) {
            layout_id = R.layout.clock_item;
        }
        if (Tag == 95) {
            layout_id = R.layout.clock_name_item;
        }
        if (Tag == 93) {
            layout_id = R.layout.clockset_item;
        }
        if (Tag == 91) {
            layout_id = R.layout.longclick_message_item;
        }
        if (Tag == 89) {
            layout_id = R.layout.clock_tablerow;
        }
        if (Tag == 71) {
            layout_id = R.layout.input_contact_item;
        }
        if (Tag == 80) {
            layout_id = R.layout.system_message_item;
        }
        if (Tag == 79) {
            layout_id = R.layout.choose_desalary_item;
        }
        if (Tag == 77) {
            layout_id = R.layout.bill_img_item;
        }
        if (Tag == 75) {
            layout_id = R.layout.contact_detail_item;
        }
        if (Tag == 70) {
            layout_id = R.layout.wanglaimingxi_item;
        }
        // Tags 39, 69 and 102 all share tax_record_item. A change to that layout affects all three
        // lists.
        if (Tag == 69 || Tag == 102) {
            layout_id = R.layout.tax_record_item;
        }
        if (Tag == 67) {
            layout_id = R.layout.salary_record_item;
        }
        if (Tag == 66) {
            layout_id = R.layout.set_position_item_3;
        }
        if (Tag == 65) {
            layout_id = R.layout.main_roster_item;
        }
        // Five tags share this layout, so any binding for one of them must tolerate the views it
        // has in common with the others.
        if (Tag == 64 || Tag == 73 || Tag == 74 || Tag == 76 || Tag == 88) {
            layout_id = R.layout.has_added_subject_item;
        }
        if (Tag == 62) {
            layout_id = R.layout.textview_item;
        }
        if (Tag == 61) {
            layout_id = R.layout.choose_subject_title_item;
        }
        if (Tag == 60) {
            layout_id = R.layout.direct_table_item;
        }
        if (Tag == 55) {
            layout_id = R.layout.main_piaoju_item;
        }
        if (Tag == 54) {
            layout_id = R.layout.main_message_item;
        }
        if (Tag == 53) {
            layout_id = R.layout.modify_subsidy_item;
        }
        if (Tag == 51) {
            layout_id = R.layout.input_table_item;
        }
        if (Tag == 50 || Tag == 98) {
            layout_id = R.layout.book_voucher_item;
        }
        if (Tag == 49) {
            layout_id = R.layout.two_textview_item;
        }
        if (Tag == CompanySimpleInfoActivity.CompanySimpleInfoActivity_banklist_47) {
            layout_id = R.layout.branch_bank_item;
        }
        if (Tag == 45 || Tag == 59) {
            layout_id = R.layout.chaosong_item;
        }
        if (Tag == 44) {
            layout_id = R.layout.developfor_item;
        }
        // The only tags whose layout depends on viewType. A viewType of 0 selects the empty
        // placeholder and any other value selects the result row.
        if (Tag == 42 || Tag == 56) {
            if (viewType == 0) {
                layout_id = R.layout.empty_item;

            } else {
                layout_id = R.layout.result_process_item;

            }


        }
        if (Tag == 85) {
            layout_id = R.layout.text_bank_item;
        }
        if (Tag == CompleteCompanyInfoActivity.CompleteCompanyInfoActivity_banklist_41) {
            layout_id = R.layout.cci_bank_list_item;
        }
        if (Tag == 40) {
            layout_id = R.layout.textview_item_44;
        }
        if (Tag == 38) {
            layout_id = R.layout.pop_company_list;
        }
        if (Tag == 37) {
            layout_id = R.layout.main_btn_item;
        }
        if (Tag == 35) {
            layout_id = R.layout.a_voucher_item;
        }
        if (Tag == 78) {
            layout_id = R.layout.result_voucher_table_item;
        }
        if (Tag == SalaryTableActivity.SalaryTableActivity_pay_way_33) {
            layout_id = R.layout.pop_pay_way_item;
        }
        if (Tag == 36) {
            layout_id = R.layout.text_blue_bg_gray_item;
        }
        if (Tag == 94) {
            layout_id = R.layout.choose_month_item;
        }
        if (Tag == 39) {
            layout_id = R.layout.tax_record_item;
        }
        if (Tag == 48) {
            layout_id = R.layout.string_item;
        }
        if (Tag == 31) {
            layout_id = R.layout.set_position_item;
        }
        if (Tag == 30) {
            layout_id = R.layout.choose_join_company_item;
        }
        if (Tag == 72) {
            layout_id = R.layout.message_record_item;
        }
        if (Tag == 43) {
            layout_id = R.layout.messages_items;
        }
        if (Tag == 83) {
            layout_id = R.layout.mv_message_item;
        }
        if (Tag == 27) {
            layout_id = R.layout.write_invoice_re_item;
        }
        if (Tag == 26) {
            layout_id = R.layout.pop_add_goods_item;
        }
        // Tags given as constants from other classes are compared like the literals. If such a
        // constant ever equals a literal tested in a later branch, that later branch decides the
        // layout.
        if (Tag == HistoryPaperActivity.HistoryPaperActivity_tag) {
            layout_id = R.layout.history_item;
        }
        if (Tag == InputCertifyActivity.InputCertifyActivity_tag || Tag == InputCertifyActivity.Records_InputCertifyActivity_tag) {
            layout_id = R.layout.main_piaoju_item;
        }

        if (Tag == 2) {
            layout_id = R.layout.piaoju_item;
        }
        if (Tag == 82) {
            layout_id = R.layout.mv_piaoju_item;
        }
        if (Tag == CompanyPaperActivity.CompanyPaperActivity_tag) {
            layout_id = R.layout.piaoju_record_item;
        }
        if (Tag == ShenPiFragment.ShenPiFragment_3 || Tag == 28) {
            layout_id = R.layout.main_shenpi_item;
        }
        if (Tag == RosterFragment.RosterActivity_switch_manager_32) {
            layout_id = R.layout.roster_item_white;
        }
        if (Tag == 52 || Tag == IncomeNoPaperActivity.IncomeNoPaperActivity_tag) {
            layout_id = R.layout.roster_item;
        }
        if (Tag == RosterFragment.RosterActivity_tag_4) {
            layout_id = R.layout.roster_f_item;
        }
        if (Tag == 92) {
            layout_id = R.layout.roster_record_item;
        }
        if (Tag == 84) {
            layout_id = R.layout.mv_roster_item;
        }
        if (Tag == MakeSalaryWordActivity.MakeSalaryWordActivity_tag) {
            layout_id = R.layout.make_salary_item;
        }
        if (Tag == 57) {
            layout_id = R.layout.main_salary_worker_item;
        }
        if (Tag == SalaryManagerFragment.SalaryManagerActivity_tag_6 || Tag == HistorySalaryActivity.HistorySalaryActivity_tag) {
            layout_id = R.layout.salary_manager_item_2;
        }
        if (Tag == SalaryManagerFragment.SalaryManagerActivity_mv_87) {
            layout_id = R.layout.mv_salary_manager_item_2;
        }
        if (Tag == 58) {
            layout_id = R.layout.main_salary_table_item;
        }
        if (Tag == SalaryTableActivity.SalaryTableActivity_tag_7 || Tag == 63 || Tag == 81) {
            layout_id = R.layout.salary_table_item;
        }
        if (Tag == 86) {
            layout_id = R.layout.mv_stable_item;
        }
        if (Tag == RecordsIncomeNoPaperActivity.RecordsIncomeNoPaperActivity_tag) {
            layout_id = R.layout.records_income_item;
        }
        if (Tag == AccoutingVoucherActivity.AccoutingVoucherActivity_tag) {
            layout_id = R.layout.a_voucher_item;
        }
        if (Tag == CertificateDetailActivity.CertificateDetailActivity_tag || Tag == 21) {
            layout_id = R.layout.handle_step_item;
        }
        if (Tag == 17) {
            layout_id = R.layout.pl_item;
        }
        if (Tag == 18) {
            layout_id = R.layout.qrcode_paper_item;
        }
        if (Tag == 19) {
            layout_id = R.layout.history_paper_item;
        }
        if (Tag == 20) {
            layout_id = R.layout.tax_paper_item;
        }
        if (Tag == 22) {
            layout_id = R.layout.usefor_title_item;
        }
        // Tags 23, 46 and 90 share roster_item with tag 52 and the IncomeNoPaperActivity tag.
        if (Tag == 23 || Tag == 46 || Tag == 90) {
            layout_id = R.layout.roster_item;
        }
        if (Tag == 24) {
            layout_id = R.layout.drawer_left_item;
        }
        if (Tag == 25) {
            layout_id = R.layout.pop_add_goods_item;
        }
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without adding it, since RecyclerView attaches the view itself.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false));
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }


    public interface OnItemModifyClickListener {
        void onItemModify(View view, int position);
    }

    public interface ChangeTableInfoListener {
        void onChangeTableInfo(QueryCreateTableData_.TableInfo_ tableInfo, int position);
    }


    /**
     * Parameter order here is (position, view), the reverse of the other item listeners. Check the
     * order when implementing or calling it.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }


    public static interface onCheckBoxClickListen {
        void onCheckboxClick(boolean ischecked, int position, View v);
    }

    public static interface showPopWindowListener {
        void showPopWindow();
    }


}
