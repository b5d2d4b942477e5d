/*
 * Drives many different lists with one RecyclerView adapter: the integer Tag given to the
 * constructor selects the row layout, the views each ViewHolder looks up and the block of
 * onBindViewHolder that fills them. The list is untyped, and each Tag block casts its elements to
 * the bean it expects, so the list and the Tag have to match. Row events reach callers in two
 * ways: anonymous listeners built during binding, or the adapter itself acting as click listener,
 * whose onClick reads the row index from the view tag and forwards it to OnItemClickListener. Some
 * Tags need setters called before binding, such as setSubsidyList, setEditNameMap and
 * setEditMoneyMap for Tag 53, setSafeKeyboard for Tag 51 and setViewParent for Tag 66. Selection
 * state such as checkedPosition, lastClickView and lastSubjectTitleView lives in adapter fields
 * shared by all rows.
 */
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
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.activity_.AddWorkerByHandActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerActivity;
import com.zenvevia.jizhang.jizhang.activity_.WorkerSimpleInfoActivity;
import com.zenvevia.jizhang.jizhang.activity_.InputLiabilityActivity;
import com.zenvevia.jizhang.jizhang.activity_.SystemMessageActivity;
import com.zenvevia.jizhang.jizhang.bean_.BankListDetail_;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.CompanyDetailInfo_;
import com.zenvevia.jizhang.jizhang.bean_.Department_;
import com.zenvevia.jizhang.jizhang.bean_.DrawerLeft;
import com.zenvevia.jizhang.jizhang.bean_.Head_;
import com.zenvevia.jizhang.jizhang.bean_.InputDetail_;
import com.zenvevia.jizhang.jizhang.bean_.PostContactDetailData_;
import com.zenvevia.jizhang.jizhang.bean_.PostSubjectTaxTable_;
import com.zenvevia.jizhang.jizhang.bean_.QueryCreateInputSubjectData_;
import com.zenvevia.jizhang.jizhang.bean_.QueryIndustryNature_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySalary_;
import com.zenvevia.jizhang.jizhang.bean_.QuerySubject_;
import com.zenvevia.jizhang.jizhang.bean_.QueryTableImg;
import com.zenvevia.jizhang.jizhang.bean_.SalaryAddWork_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryRecord_;
import com.zenvevia.jizhang.jizhang.bean_.SalaryState_;
import com.zenvevia.jizhang.jizhang.bean_.SearchBankData_;
import com.zenvevia.jizhang.jizhang.bean_.StorageDetail_;
import com.zenvevia.jizhang.jizhang.bean_.SystemMessage_;
import com.zenvevia.jizhang.jizhang.bean_.TaxReason_;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.bean_.WorkFlow;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.utils_.ActivityUtils;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DateUtils_;
import com.zenvevia.jizhang.jizhang.utils_.DepartmentTypeUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;
import com.zenvevia.jizhang.jizhang.utils_.GlideUtils_;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageViewAdapter;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.SharedPreferenceUtils;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;
import com.zenvevia.jizhang.jizhang.utils_.WxTimeFormat;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import com.zenvevia.jizhang.jizhang.bean_.Result_;
import com.zenvevia.jizhang.jizhang.utils_.MyOkhttpUtils_;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import okhttp3.Response;

/**
 * Implements several listener interfaces so that bind code can pass `this` to views. Only onClick,
 * onFocusChange and onLongClick do any work, and each of them chooses its action from the view id.
 * Every branch that reports a row expects the view tag to hold an Integer position set during
 * binding.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    /**
     * Backing data for every Tag. Element types differ by Tag (beans, Strings, URLs), and each
     * bind block casts to its own type. Tag 53 appends blank rows and Tag 41 removes rows, so
     * those screens need a mutable list.
     */
    private List<?> list;
    private OnItemModifyClickListener onItemModifyClickListener;
    private OnItemDeleteClickListener onItemDeleteClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Used by Tag 79 and by the bill Tags 2, 55 and 82. Both call it without a null check, so it
     * has to be set for those screens.
     */
    private onCheckBoxClickListen onCheckBoxClickListen;
    /**
     * Called when the manager text of row 0 is tapped in the roster Tags, and from onClick for
     * roster_item_manager_allocate. Neither call site checks for null.
     */
    private showPopWindowListener showPopWindowListener;
    /**
     * Only Tag 51 calls it, once an edited amount has been written back into its TableInfo_. Both
     * call sites check for null first.
     */
    private ChangeTableInfoListener changeTableInfoListener;
    /**
     * Registered with the amount EditTexts. Tag 53 skips it when null, but Tag 51 calls
     * putEditText directly, so a null keyboard fails there on the first editable row.
     */
    private SafeKeyboard safeKeyboard;
    /**
     * Fixed at construction and read by onCreateViewHolder, the ViewHolder constructor,
     * onBindViewHolder and getItemCount. All four must agree, which is why the same Tag tests
     * recur in each of them.
     */
    private int Tag;
    /**
     * Index of the highlighted row in Tag 22. The start value -1 means no row is highlighted yet,
     * so every row binds in the gray style.
     */
    private int lastUseforTitlePostion = -1;
    private String TAG = "RecyclerAdapter_jyl";
    /**
     * Public reference to the last highlighted row view, shared by Tags 37, 90, 46 and 23. The
     * next click resets that view's style before it marks the new one.
     */
    public View lastClickView;
    /**
     * Written by the Tag 61 click handler with the tapped row index. No shown code reads it back.
     */
    private int clickPosition;
    /**
     * Captured from the parent in onCreateViewHolder. It stays null until the first holder is
     * created, and the ViewHolder constructor (Tag 65) and all bind code depend on it having been
     * set.
     */
    private Context context;
    /**
     * -1 means no row is checked. Callers of getCheckedPosition must handle -1 before using the
     * value as an index.
     * Position of the checked set_position_check row; -1 means none has been checked yet.
     */
    private int checkedPosition = -1;

    /**
     * Tag 66 casts this to InterceptTouchConstrainLayout and toggles its scrolling while a swipe
     * menu is open. It must be set with setViewParent before such a row is swiped.
     */
    private View viewParent;
    /**
     * Maps a Tag 22 row index to its clicked view so that the previous highlight can be cleared.
     * onCreateViewHolder replaces it with a new empty map each time a holder is made.
     */
    private Map<Integer, View> viewMap;
    private LinearLayout keyboardView;
    /**
     * Used only by Tag 51 when table_type is 30. The value 1 selects one set of locked rows and 2
     * or 22 selects another.
     */
    private int accountStandard;
    /**
     * Shapes Tag 51 rows. With 10, rows whose line is 0 become small titles. With 30, certain row
     * ids are locked and, under accountStandard 1, ignored by the edit watchers.
     */
    private int table_type;
    /**
     * Used by the roster Tags to start the worker screens. When it is null, tapping a row starts
     * nothing.
     */
    private Activity activity;
    private RecyclerAdapter clockContentAdapter;
    /**
     * The Tag 61 title view currently drawn as selected (white background, blue text). It lets the
     * next click repaint the old one gray.
     */
    private TextView lastSubjectTitleView;
    /**
     * Together with last_chaosong_name, holds the tab-like selection of Tag 59 so the previously
     * chosen row can be dimmed.
     */
    private View last_chaosong_line;
    private TextView last_chaosong_name;

    /**
     * Minimal constructor. table_type, accountStandard and activity keep their defaults, and
     * isClickable stays true.
     */
    public RecyclerAdapter(List<?> list, int tag) {
        Tag = tag;
        this.list = list;

    }

    /**
     * Adds table_type, which Tag 51 uses to pick row shapes and locked rows.
     */
    public RecyclerAdapter(List<?> list, int tag, int table_type) {
        Tag = tag;
        this.list = list;
        this.table_type = table_type;

    }

    /**
     * Adds the accounting standard that Tag 51 consults when table_type is 30 to decide which row
     * ids become read-only.
     */
    public RecyclerAdapter(List<?> list, int tag, int table_type,int accountStandard) {
        Tag = tag;
        this.list = list;
        this.table_type = table_type;
        this.accountStandard = accountStandard;
        Log.d(TAG,"table_type:"+table_type);

    }

    /**
     * Supplies the Activity that roster rows use to start worker detail screens. Without it,
     * roster taps do nothing.
     */
    public RecyclerAdapter(List<?> list, int tag, Activity activity) {
        this.activity = activity;
        Tag = tag;
        this.list = list;

    }

    /**
     * Default true. When false, Tags 64, 73, 74 and 88 show read-only QuerySubject_ data with the
     * delete button hidden, Tag 41 hides its delete controls, and the bill Tags and Tag 20 attach
     * no click handlers.
     */
    private boolean isClickable = true;

    /**
     * Lets a screen turn off the editable and clickable branches described on isClickable.
     */
    public RecyclerAdapter(List<?> list, int tag, boolean isClickable) {
        Tag = tag;
        this.list = list;
        this.isClickable = isClickable;

    }


    /**
     * Returns the user id that Tag 53 stamps on every subsidy company it matches, which
     * cancelSubsidy later needs.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stays null unless setUserId is called. Tag 53 copies it into matched SubsidyCompany beans
     * during binding, so it should be set before the list is shown.
     */
    private String userId;

    public void setKeyboardView(LinearLayout keyboardView) {
        this.keyboardView = keyboardView;
    }

    /**
     * Decide whether the optional table rows of the salary-table Tags are shown: performance,
     * bonus group, attendance, fine and subsidy. Each flag maps to one row visibility in the
     * salary-table bind block.
     */
    private boolean hasBuzhu, hasJixiao, hasJjbcj, hasKaoqin, hasFine;
    /**
     * Inserted into the Tag 56 state text when a workflow step has type 9 and bussType is 40.
     */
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

    /**
     * Passed with each workflow type to DataTagUtils_ to build the state text in Tags 42, 56 and
     * 21. In Tag 56 it also chooses the suffix added for type 9.
     */
    private int bussType;

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    /**
     * Companies the user already has subsidies from. Tag 53 scans it for every row to pre-fill the
     * amount and check state, so it must not be null when those rows bind.
     */
    private List<QuerySubsidy_.Subsidy> subsidyList;

    /**
     * The log call reads size(), so passing null throws here rather than later during binding.
     */
    public void setSubsidyList(List<QuerySubsidy_.Subsidy> subsidyList) {
        this.subsidyList = subsidyList;
        Log.d(TAG, "setSubsidyList: 数量:" + subsidyList.size());
    }

    public Map<Integer, String> getEditNameMap() {
        return editNameMap;
    }

    /**
     * Tag 53 writes the current name of each row into this map, keyed by adapter position, so
     * callers can read all typed names back through getEditNameMap. It must be set before binding
     * because put is called on it directly.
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

    /**
     * Row-indexed text buffers for the Tag 53 editor, filled both when rows are pre-filled and on
     * every keystroke.
     */
    private Map<Integer, String> editNameMap, editMoneyMap;

    public void setBankVoucher(Voucher bankVoucher) {
        this.bankVoucher = bankVoucher;
    }

    /**
     * Voucher whose detail lines Tag 42 renders inside the last type-6 approval step. On the
     * right-hand side it is checked for null first.
     */
    private Voucher bankVoucher;


    /**
     * Returns the single checked row of Tag 31. The value only changes when a set_position_check
     * box is tapped into the checked state.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it affect the adapter,
     * including rows Tag 53 appended or Tag 41 removed.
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

    /**
     * Most Tags forward row taps here. Several bind blocks call it without a null check, so
     * screens using those Tags must set it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        Log.d(TAG, "setOnItemClickListener");
    }


    /**
     * Chooses the layout purely from Tag. Because getItemViewType returns the position, this runs
     * for each new position rather than once per layout. The Tag tests are separate ifs, so when
     * two branches match the same Tag, the later one decides.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced with a new empty map on every holder creation. Tag 22 entries therefore only
        // last until the next holder is made.
        viewMap = new HashMap<>();
        int layout_id = 0;
        // Stored for the ViewHolder constructor and for binding. It must be assigned before the
        // holder is built below, because Tag 65 reads it in the constructor.
        context = parent.getContext();
        // A Tag matched by none of these branches leaves layout_id at 0, and inflating resource id
        // 0 throws.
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
        // Because getItemViewType returns the position, viewType 0 here means row 0. For Tags 42
        // and 56 that row gets the empty layout, and the bind block returns straight away for
        // position 0.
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
        if (Tag == 23 || Tag == 46 || Tag == 90) {
            layout_id = R.layout.roster_item;
        }
        if (Tag == 24) {
            layout_id = R.layout.drawer_left_item;
        }
        if (Tag == 25) {
            layout_id = R.layout.pop_add_goods_item;
        }
        // Inflates with attachToRoot false; RecyclerView attaches the row itself. The ViewHolder
        // constructor then looks up the views for the same Tag.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false));
        return viewHolder;
    }

    /**
     * Receives the tapped view and row index. When the call comes through onClick, the index is
     * the Integer the bind code stored in that view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Reports delete taps. Some Tags pass the bind-time position, while Tag 66 passes the position
     * read from the delete view's tag.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(View view, int position);
    }


    /**
     * Only Tag 66 fires it, from the swipe menu's modify button, after the menu has closed.
     */
    public interface OnItemModifyClickListener {
        void onItemModify(View view, int position);
    }

    /**
     * Gives the caller the TableInfo_ whose yearAmount and monthAmount were just rewritten from
     * the two Tag 51 fields.
     */
    public interface ChangeTableInfoListener {
        void onChangeTableInfo(QueryCreateTableData_.TableInfo_ tableInfo, int position);
    }


    /**
     * Unlike the other callbacks, the position comes first and the view second.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }


    /**
     * Carries the checkbox state after the tap, the row index and a view: the row container for
     * Tag 79, the checkbox itself for the bill Tags.
     */
    public static interface onCheckBoxClickListen {
        void onCheckboxClick(boolean ischecked, int position, View v);
    }

    /**
     * Has no arguments; the roster screens use it to open their manager pop-up.
     */
    public static interface showPopWindowListener {
        void showPopWindow();
    }



    /**
     * Runs every Tag test in turn for each row, so only the block for this adapter's Tag does any
     * work. The listeners made here capture the bind-time position, so they report that index
     * until the row is bound again. An early return in a block ends the whole method for that row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Tag 101: the image comes from the bean's imgPath through Glide. The close icon reports a
        // delete and a tap on the image reports a click, the latter without a null check.
        if (Tag == 101) {
            String imgPath = ((QueryTableImg.TableImgData_.ImgInfo_) list.get(position)).getImgPath();
            Glide.with(context).load(imgPath).into(holder.itable_item_img);
            // Delete reports the bind-time position. Removing the image and refreshing is left to
            // the caller.
            holder.itable_item_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemDeleteClickListener) {
                        onItemDeleteClickListener.onItemDeleteClick(v, position);
                    }
                }
            });
            holder.itable_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // Tag 100: the location text is a fixed string. A tap on it is forwarded only when a click
        // listener is set.
        if (Tag == 100) {
            holder.punch_clock_loc.setText("北京市");

            holder.punch_clock_loc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        // Tag 99: the check box reflects the TaxReason_ flag. The tap toggle below only happens
        // when a click listener exists, so without one, taps change nothing.
        if (Tag == 99) {
            TaxReason_ taxReason_ = (TaxReason_) list.get(position);
            holder.tax_reason_item_check.setChecked(taxReason_.isChecked());
            holder.tax_reason_item_t.setText(taxReason_.getTaxReason_t());
            holder.tax_reason_item_t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        // toggle the check box and keep the data in sync
                        boolean checked = !holder.tax_reason_item_check.isChecked();
                        holder.tax_reason_item_check.setChecked(checked);
                        taxReason_.setChecked(checked);
                        // The new checked state travels as a Boolean in the view tag, so the
                        // listener reads it from v.getTag() rather than from the row index.
                        v.setTag(checked);
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        if (Tag == 96) {
            holder.mv_clock_right_1.setText("√");
        }
        // Tag 95 lists plain Strings, shown as they are.
        if (Tag == 95) {
            String name = (String) list.get(position);
            holder.clock_name_item.setText(name);
        }
        if (Tag == 93) {
            holder.clock_set_item_swipe.setOnClickListener(this);
        }
        // Tag 89 inflates 20 clock_item cells into the row's TableRow each time the row is bound.
        if (Tag == 89) {
            for (int i = 0; i < 20; i++) {
                View view = PopWindowUtils.inflatePopView(context, R.layout.clock_item);
                holder.clock_tablerow_.addView(view);
            }
        }
        // Tag 71 shows a 1-based index: row 0 displays "1".
        if (Tag == 71) {
            PostContactDetailData_ postContactDetailData_ = (PostContactDetailData_) list.get(position);
            holder.ic_item_money.setText(postContactDetailData_.getAmt());
            holder.ic_item_position.setText(position + 1 + "");
            holder.ic_item_title.setText(postContactDetailData_.getTitle());
        }
        // Tag 80: only the date comes from the bean; the title and state text are fixed. Taps call
        // the click listener without a null check.
        if (Tag == 80) {
            SystemMessage_.SystemMessageDataItem_ systemMessageDataItem_ = (SystemMessage_.SystemMessageDataItem_) list.get(position);
            holder.sm_item_date.setText(systemMessageDataItem_.getCreateTime());
            holder.sm_item_state.setText("建账已完成！您可以开始记账！");
            holder.sm_item_title.setText("系统通知");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // Tag 79 rows mirror QuerySalaryDataItem.isChecked. The checkbox listener writes the new
        // state back to the bean before it notifies onCheckBoxClickListen with the row container
        // as the view.
        if (Tag == 79) {
            QuerySalary_.QuerySalaryDataItem querySalaryDataItem = (QuerySalary_.QuerySalaryDataItem) list.get(position);
            holder.cdi_salary.setText("¥" + querySalaryDataItem.getNetSalary());
            GlideUtils_.setImage("", holder.roster_item_img, querySalaryDataItem.getNickName(), context);
            holder.roster_item_position.setText(querySalaryDataItem.getPosition());
            holder.cdi_check.setChecked(querySalaryDataItem.isChecked());
            holder.roster_item_name.setText(querySalaryDataItem.getNickName());
            // Calls onCheckBoxClickListen without a null check, so Tag 79 screens must set it.
            holder.cdi_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    querySalaryDataItem.setChecked(isChecked);
                    onCheckBoxClickListen.onCheckboxClick(isChecked, position, holder.roster_item_container);
                }
            });
            // A tap anywhere on the row flips the checkbox. That runs the change listener above,
            // so the caller hears of container taps too; writing the flag again here just repeats
            // the same value.
            holder.roster_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cdi_check.setChecked(!holder.cdi_check.isChecked());
                    querySalaryDataItem.setChecked(holder.cdi_check.isChecked());
                }
            });
        }

        // Tag 77 lists image URLs. An empty URL skips the Glide load, so the view keeps whatever
        // it showed before.
        if (Tag == 77) {
            String bill_url = (String) list.get(position);
            if (!TextUtils.isEmpty(bill_url)) {
                Glide.with(context).load(bill_url).into(holder.bill_imgview);
            }
            holder.bill_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        // Tag 75 shows a 1-based index, the title, and the total from the bean's ComeAndGo part.
        // Taps call the click listener without a null check.
        if (Tag == 75) {
            InputDetail_.IdData_.IdItem_ idItem_ = (InputDetail_.IdData_.IdItem_) list.get(position);
            holder.cd_item_total.setText(idItem_.getComeAndGo().getTotal() + "");
            holder.cd_item_name.setText(idItem_.getTitle());
            holder.cd_item_position.setText((position + 1) + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        // Tag 102 is an industry-nature picker. The row index is stored in the text view's tag so
        // that onClick's tax_record_text case can forward it.
        if (Tag == 102) {
            QueryIndustryNature_.DataBean value = (QueryIndustryNature_.DataBean) list.get(position);
            holder.tax_record_text.setText(value.getIndustryName());
            holder.tax_record_text.setTag(position);
            holder.tax_record_text.setOnClickListener(this);
            if (position == list.size()) {
                PopWindowUtils.setVisibilityGone(holder.tax_record_item_d);
            } else {
                PopWindowUtils.setVisibilityVisible(holder.tax_record_item_d);
            }
        }
        // Tags 69, 39 and 94 are String pickers sharing the tax_record_item layout. Each text
        // carries its index for the tax_record_text case in onClick.
        if (Tag == 69 || Tag == 39 || Tag == 94) {
            String value = (String) list.get(position);
            holder.tax_record_text.setText(value);
            holder.tax_record_text.setTag(position);
            holder.tax_record_text.setOnClickListener(this);
            if (position == list.size()) {
                PopWindowUtils.setVisibilityGone(holder.tax_record_item_d);
            } else {
                PopWindowUtils.setVisibilityVisible(holder.tax_record_item_d);
            }
        }
        // Tag 67 salary records. The container holds the index in its tag and forwards it through
        // onClick's salary_record_item_container case.
        if (Tag == 67) {
            SalaryRecord_.SalaryRecordData_ salaryRecordList_ = (SalaryRecord_.SalaryRecordData_) list.get(position);
            // These two views are checked because findViewById returns null when the layout has no
            // such id.
            if (holder.sr_item_date != null) {
                holder.sr_item_date.setText(salaryRecordList_.getBelongMonth());
            }
            if (holder.sr_item_person_num != null) {
                holder.sr_item_person_num.setText(salaryRecordList_.getTotalCount() + "人");
            }
            holder.sr_item_cost_num.setText("¥" + salaryRecordList_.getManpower());
            holder.salary_record_item_container.setTag(position);//设置标签
            holder.salary_record_item_container.setOnClickListener(this);

            int status = salaryRecordList_.getStatus();
            String salaryRecordState = DataTagUtils_.getSalaryRecordState(status);

            // The state color follows the status code: 4 is red, 2 is orange and any other value
            // is gray. The text itself comes from DataTagUtils_.getSalaryRecordState.
            if (status == 4) {
                holder.sr_item_state.setTextColor(Color.parseColor("#E74B47"));
            } else if (status == 2) {
                holder.sr_item_state.setTextColor(Color.parseColor("#f58e21"));
            } else {
                holder.sr_item_state.setTextColor(Color.parseColor("#999999"));
            }
            holder.sr_item_state.setText(salaryRecordState);
        }

        // Tag 64 shows opening balances for one subject. With isClickable true the rows are
        // editable PostSubjectTaxTable_ items; otherwise they are read-only QuerySubject_ data
        // with the delete button hidden.
        if (Tag == 64) {


            // Each call to Double.parseDouble or new BigDecimal below throws on null or
            // non-numeric strings, so the bean's amount strings must hold numbers.
            if (isClickable) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) list.get(position);
                // When both displayed (_show) amounts are zero, the raw amounts are netted and
                // written back. Otherwise the _show pair is netted instead, so the bean always
                // ends up with at most one non-zero side.
                if (Double.parseDouble(subjectItemInfo.getQichuAmountCredit_show()) == 0 && Double.parseDouble(subjectItemInfo.getQichuAmountDebit_show()) == 0) {
                    String qichuDebit = subjectItemInfo.getQichuAmountDebit();
                    String qichuCredit = subjectItemInfo.getQichuAmountCredit();
                    // Nets debit against credit. Example: debit "300", credit "500" gives -200.0,
                    // so debit becomes "0" and credit "200.0" (a double's string form keeps ".0").
                    // A zero result goes to the credit branch as "0.0".
                    double qichu_subtract = new BigDecimal(qichuDebit).subtract(new BigDecimal(qichuCredit)).doubleValue();
                    if (qichu_subtract > 0) {
                        qichuDebit = qichu_subtract + "";
                        qichuCredit = "0";
                    } else {
                        qichuDebit = "0";
                        qichuCredit = Math.abs(qichu_subtract) + "";
                    }
                    // Writing the netted pair back into the bean changes the list data, so later
                    // reads by the caller see the netted values, not the originals.
                    subjectItemInfo.setQichuAmountDebit(qichuDebit);
                    subjectItemInfo.setQichuAmountCredit(qichuCredit);
                    holder.hasadded_subject_credit.setText(qichuCredit);
                    holder.hasadded_subject_debit.setText(qichuDebit);
                } else {
                    String qichuDebit = subjectItemInfo.getQichuAmountDebit_show();
                    String qichuCredit = subjectItemInfo.getQichuAmountCredit_show();

                    double qichu_subtract = new BigDecimal(qichuDebit).subtract(new BigDecimal(qichuCredit)).doubleValue();
                    if (qichu_subtract > 0) {
                        qichuDebit = qichu_subtract + "";
                        qichuCredit = "0";
                    } else {
                        qichuDebit = "0";
                        qichuCredit = Math.abs(qichu_subtract) + "";
                    }
                    subjectItemInfo.setQichuAmountDebit_show(qichuDebit);
                    subjectItemInfo.setQichuAmountCredit_show(qichuCredit);
                    holder.hasadded_subject_credit.setText(qichuCredit);
                    holder.hasadded_subject_debit.setText(qichuDebit);
                }
                // The subject name is prefixed with whatever getSubjectSpaceBySubjectCode returns
                // for its code. Tags 73, 74 and 88 build the name the same way.
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());

                holder.hasadded_delete.setTag(position);
                holder.hasadded_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemDeleteClickListener) {
                            onItemDeleteClickListener.onItemDeleteClick(v, position);
                        }
                    }
                });
            } else {


                // Read-only mode: the delete button is hidden and amounts come from QuerySubject_
                // getters without any netting.
                holder.hasadded_delete.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ querySubjectData_ = (QuerySubject_.QuerySubjectData_) list.get(position);
                holder.hasadded_subject_credit.setText(querySubjectData_.getQichuAmountCredit() + "");
                holder.hasadded_subject_debit.setText(querySubjectData_.getQichuAmountDebit() + "");
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(querySubjectData_.getSubjectCode()) + querySubjectData_.getSubjectName());
            }

        }
        // Tag 73 shows period (benqi) amounts. There is no netting here: when both raw amounts are
        // zero the _show pair is displayed, otherwise the raw pair.
        if (Tag == 73) {


            if (isClickable) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) list.get(position);
                Log.d(TAG, "subjectItemInfo.getBenqiAmountCredit_show(): " + subjectItemInfo.getBenqiAmountCredit_show());
                Log.d(TAG, "subjectItemInfo.getBenqiAmountDebit_show(): " + subjectItemInfo.getBenqiAmountDebit_show());
                Log.d(TAG, "subjectItemInfo.getBenqiAmountCredit(): " + subjectItemInfo.getBenqiAmountCredit());
                Log.d(TAG, "subjectItemInfo.getBenqiAmountDebit(): " + subjectItemInfo.getBenqiAmountDebit());
                // Both raw strings must parse as doubles. Example: raw credit "0" and debit "0"
                // with _show "10" and "0" displays credit "10" and debit "0".
                if (Double.parseDouble(subjectItemInfo.getBenqiAmountCredit()) == 0 && Double.parseDouble(subjectItemInfo.getBenqiAmountDebit()) == 0) {
                    holder.hasadded_subject_credit.setText(subjectItemInfo.getBenqiAmountCredit_show());
                    holder.hasadded_subject_debit.setText(subjectItemInfo.getBenqiAmountDebit_show());
                } else {
                    holder.hasadded_subject_credit.setText(subjectItemInfo.getBenqiAmountCredit());
                    holder.hasadded_subject_debit.setText(subjectItemInfo.getBenqiAmountDebit());
                }
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.hasadded_delete.setTag(position);
                holder.hasadded_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteClickListener.onItemDeleteClick(v, position);
                    }
                });
            } else {
                holder.hasadded_delete.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ querySubjectData_ = (QuerySubject_.QuerySubjectData_) list.get(position);
                holder.hasadded_subject_credit.setText(querySubjectData_.getBenqiAmountCredit() + "");
                holder.hasadded_subject_debit.setText(querySubjectData_.getBenqiAmountDebit() + "");
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(querySubjectData_.getSubjectCode()) + querySubjectData_.getSubjectName());
            }
        }
        // Tag 74 shows yearly amounts and chooses the source for each side on its own: a zero raw
        // credit falls back to its _show value while the debit may still come from raw.
        if (Tag == 74) {

            if (isClickable) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) list.get(position);
                // Example: raw credit "0" and raw debit "40" show credit from
                // getYearAmountCredit_show and debit "40".
                if (Double.parseDouble(subjectItemInfo.getYearAmountCredit()) == 0) {
                    holder.hasadded_subject_credit.setText(subjectItemInfo.getYearAmountCredit_show());
                } else {
                    holder.hasadded_subject_credit.setText(subjectItemInfo.getYearAmountCredit());
                }
                if (Double.parseDouble(subjectItemInfo.getYearAmountDebit()) == 0) {
                    holder.hasadded_subject_debit.setText(subjectItemInfo.getYearAmountDebit_show());
                } else {
                    holder.hasadded_subject_debit.setText(subjectItemInfo.getYearAmountDebit());
                }
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.hasadded_delete.setTag(position);
                holder.hasadded_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteClickListener.onItemDeleteClick(v, position);
                    }
                });
            } else {
                holder.hasadded_delete.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ querySubjectData_ = (QuerySubject_.QuerySubjectData_) list.get(position);
                holder.hasadded_subject_credit.setText(querySubjectData_.getYearAmountCredit() + "");
                holder.hasadded_subject_debit.setText(querySubjectData_.getYearAmountDebit() + "");
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(querySubjectData_.getSubjectCode()) + querySubjectData_.getSubjectName());
            }
        }
        // Tag 88 derives the closing balance as opening plus period on each side, then nets the
        // two sides into one. The delete listener here calls onItemDeleteClickListener without a
        // null check.
        if (Tag == 88) {
            if (isClickable) {
                PostSubjectTaxTable_.SubjectItemInfo subjectItemInfo = (PostSubjectTaxTable_.SubjectItemInfo) list.get(position);
                Log.d(TAG, "subjectItemInfo.getQichuAmountCredit_show: " + subjectItemInfo.getQichuAmountCredit_show());
                Log.d(TAG, "subjectItemInfo.getQichuAmountCredit(): " + subjectItemInfo.getQichuAmountCredit());
                Log.d(TAG, "subjectItemInfo.getBenqiAmountDebit_show: " + subjectItemInfo.getBenqiAmountDebit_show());
                Log.d(TAG, "subjectItemInfo.getBenqiAmountDebit(): " + subjectItemInfo.getBenqiAmountDebit());
                // Closing from the _show values. BigDecimal keeps the scale, so "100.00" plus "50"
                // gives 150.00.
                BigDecimal QimoAmountCredit_show_BigDecimal = new BigDecimal(subjectItemInfo.getQichuAmountCredit_show()).add(new BigDecimal(subjectItemInfo.getBenqiAmountCredit_show()));
                BigDecimal QimoAmountDebit_show_BigDecimal = new BigDecimal(subjectItemInfo.getQichuAmountDebit_show()).add(new BigDecimal(subjectItemInfo.getBenqiAmountDebit_show()));
                // If both _show closing sums are zero, the raw amounts are used instead. The
                // result side is picked the same way in either branch.
                if (QimoAmountCredit_show_BigDecimal.doubleValue() == 0 && QimoAmountDebit_show_BigDecimal.doubleValue() == 0) {
                    BigDecimal QimoAmountCredit_BigDecimal = new BigDecimal(subjectItemInfo.getQichuAmountCredit()).add(new BigDecimal(subjectItemInfo.getBenqiAmountCredit()));
                    BigDecimal QimoAmountDebit_BigDecimal = new BigDecimal(subjectItemInfo.getQichuAmountDebit()).add(new BigDecimal(subjectItemInfo.getBenqiAmountDebit()));
                    // Example: raw opening debit 100 and credit 0, period debit 50 and credit 200,
                    // give closing debit 150 and credit 200. 150 minus 200 is -50, so credit shows
                    // "50" and debit "0". A zero difference shows on the debit side.
                    BigDecimal moneyBigDecimal = QimoAmountDebit_BigDecimal.subtract(QimoAmountCredit_BigDecimal);
                    if (moneyBigDecimal.doubleValue() >= 0) {
                        holder.hasadded_subject_debit.setText(moneyBigDecimal.toString() + "");
                        holder.hasadded_subject_credit.setText("0");
                    } else {
                        holder.hasadded_subject_credit.setText(moneyBigDecimal.abs().toString() + "");
                        holder.hasadded_subject_debit.setText("0");
                    }
                } else {
                    // Same netting over the _show closing sums. The result is not written back to
                    // the bean, unlike in Tag 64.
                    BigDecimal moneyBigDecimal = QimoAmountDebit_show_BigDecimal.subtract(QimoAmountCredit_show_BigDecimal);
                    if (moneyBigDecimal.doubleValue() >= 0) {
                        holder.hasadded_subject_debit.setText(moneyBigDecimal.toString() + "");
                        holder.hasadded_subject_credit.setText("0");
                    } else {
                        holder.hasadded_subject_credit.setText(moneyBigDecimal.abs().toString() + "");
                        holder.hasadded_subject_debit.setText("0");
                    }
                }


                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(subjectItemInfo.getSubjectCode()) + subjectItemInfo.getSubjectName());
                holder.hasadded_delete.setTag(position);
                holder.hasadded_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemDeleteClickListener.onItemDeleteClick(v, position);
                    }
                });
            } else {
                // Read-only mode takes the closing (qimo) amounts straight from QuerySubject_.
                holder.hasadded_delete.setVisibility(View.GONE);
                QuerySubject_.QuerySubjectData_ querySubjectData_ = (QuerySubject_.QuerySubjectData_) list.get(position);
                holder.hasadded_subject_credit.setText(querySubjectData_.getQimoAmountCredit() + "");
                holder.hasadded_subject_debit.setText(querySubjectData_.getQimoAmountDebit() + "");
                holder.hasadded_subject_name.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(querySubjectData_.getSubjectCode()) + querySubjectData_.getSubjectName());
            }
        }

        // Tag 62 rows show the prefix for the subject code, then the code and the name. The row
        // index rides in the view tag for onClick's textview_item case.
        if (Tag == 62) {
            QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_ subjectDetailInfo_ = (QueryCreateInputSubjectData_.CreateInputSubjectDetailInfo_) list.get(position);
            String subjectCode = subjectDetailInfo_.getSubjectCode();
            String fatherCode = subjectDetailInfo_.getFatherCode();
            holder.textview_item.setText(DataTagUtils_.getSubjectSpaceBySubjectCode(subjectCode)
                    + subjectCode + " " + subjectDetailInfo_.getSubjectName());
            holder.textview_item.setTag(position);
            // Rows marked non-clickable get no listener and gray text. A clickable row gets both a
            // listener and dark text, so a recycled row is restyled either way.
            if (subjectDetailInfo_.isClickable()) {
                holder.textview_item.setClickable(true);
                holder.textview_item.setOnClickListener(this);
                holder.textview_item.setTextColor(Color.parseColor("#262626"));
            } else {
                holder.textview_item.setClickable(false);
                holder.textview_item.setTextColor(Color.parseColor("#dbdbdb"));
            }

        }
        // Tag 61 is a vertical title bar where exactly one title is drawn white and blue.
        // lastSubjectTitleView remembers which one, so the next click can repaint it gray.
        if (Tag == 61) {

            // Row 0 starts out selected, but only while no title is tracked yet. After any click,
            // rebinding row 0 no longer re-selects it.
            if (position == 0 && lastSubjectTitleView == null) {
                lastSubjectTitleView = holder.choose_subject_title;
                holder.choose_subject_title.setBackgroundResource(R.color.white);
                holder.choose_subject_title.setTextColor(Color.parseColor("#4C8AFC"));
            }
            holder.choose_subject_title.setText((String) list.get(position));
            holder.choose_subject_title.setTag(position);
            // The click calls onItemClickListener without a null check, then swaps the highlight
            // from lastSubjectTitleView to this view.
            holder.choose_subject_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPosition = position;
                    onItemClickListener.onItemClick(v, position);
                    holder.choose_subject_title.setBackgroundResource(R.color.white);
                    holder.choose_subject_title.setTextColor(Color.parseColor("#4C8AFC"));
                    if (lastSubjectTitleView != null) {
                        lastSubjectTitleView.setBackgroundResource(R.color.bg_gray_f4f4f4);
                        lastSubjectTitleView.setTextColor(Color.parseColor("#262626"));
                    }
                    lastSubjectTitleView = (TextView) v;
                }
            });
        }
        // Tags 60 and 70 share one layout. The name holds the index in its tag.
        if (Tag == 60 || Tag == 70) {
            holder.dt_item_name.setTag(position);
            holder.dt_item_name.setText((String) list.get(position));
            holder.dt_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the arrow view dt_item_right, not the tapped name, so
                    // callers that read the view get the arrow.
                    onItemClickListener.onItemClick(holder.dt_item_right, position);
                }
            });
            // Returning here ends onBindViewHolder for layouts without a state view. No later
            // block handles Tags 60 or 70, so nothing else is skipped.
            if (holder.dt_item_state == null) return;
            // Only the row at index 4 gets the alternate label; every other row gets the plain
            // label.
            if (position == 4) {
                holder.dt_item_state.setText("如有请录入");
            } else {
                holder.dt_item_state.setText("录入");
            }
        }
        // Tag 53 is an editable subsidy list. Each row pairs a name and an amount, is pre-filled
        // from subsidyList, and new blank rows are appended as the user fills in the last one.
        // editMoneyMap and editNameMap collect what the user typed.
        if (Tag == 53) {

            // Registration with the custom keyboard is optional here. Without it the field uses
            // whatever input the system provides.
            if (safeKeyboard != null) {
                safeKeyboard.putEditText(holder.ms_item_money_edit);
            }

            QuerySubsidy_.SubsidyCompany modifySubsidy_ = (QuerySubsidy_.SubsidyCompany) list.get(position);
            // Finds the user's subsidy for this company by comparing getSubsidyIdEnterprise with
            // the company id, stopping at the first match. An appended blank company matches
            // nothing, because equals against its unset id is false.
            for (int i = 0; i < subsidyList.size(); i++) {
                QuerySubsidy_.Subsidy subsidy = subsidyList.get(i);

                if (subsidy.getSubsidyIdEnterprise().equals(modifySubsidy_.getId())) {
                    // intValue drops any fraction, so a stored 150.75 shows as "150". The same
                    // truncated text is also saved into editMoneyMap.
                    holder.ms_item_money_edit.setText(subsidy.getSubsidyMoney().intValue() + "");
                    // A matched row is marked checked and gets the adapter's userId and the
                    // subsidy id. cancelSubsidy needs that userId later, and it returns early if
                    // it is empty.
                    editMoneyMap.put(holder.getAdapterPosition(), subsidy.getSubsidyMoney().intValue() + "");
                    modifySubsidy_.setChecked(true);
                    Log.d(TAG, "设置公司补助人员id userId: " + userId);
                    modifySubsidy_.setUserId(userId);
                    modifySubsidy_.setSubsidyId(subsidy.getSubsidyId());
                    break;
                }
            }
            holder.ms_item_name_edit.setText(modifySubsidy_.getSubsidyName());
            // The map key is the holder's current adapter position, while the last-row checks in
            // the watchers use the captured bind-time position.
            editNameMap.put(holder.getAdapterPosition(), modifySubsidy_.getSubsidyName());

            // The checkbox follows the bean flag, which the matching loop may just have set to
            // true.
            if (modifySubsidy_.isChecked()) {
                holder.ms_item_check.setChecked(true);
            } else {
                holder.ms_item_check.setChecked(false);
            }

            // Each amount edit updates editMoneyMap and the bean amount. The name watcher below
            // mirrors this, so either field can grow the list.
            holder.ms_item_money_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String s1 = s.toString();
                    // Keyed by getAdapterPosition at edit time, so the map follows the row's
                    // current index.
                    editMoneyMap.put(holder.getAdapterPosition(), s1);
                    modifySubsidy_.setSubsidyIdMoney(s1);
                    // When the last row has both a name and an amount, a blank SubsidyCompany is
                    // appended and inserted. This keeps an empty row at the bottom for the next
                    // entry, and it requires the list to accept add.
                    if (position == list.size() - 1) {
                        if (!TextUtils.isEmpty(holder.ms_item_name_edit.getText().toString())) {
                            QuerySubsidy_.SubsidyCompany newModifySubsidy = new QuerySubsidy_.SubsidyCompany();
                            ((List<Object>) list).add(newModifySubsidy);
                            notifyItemInserted(list.size() - 1);
                        }
                    }
                }
            });

            // The name watcher stores the name by adapter position, but unlike the amount watcher
            // it does not copy the name into the bean.
            holder.ms_item_name_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String s1 = s.toString();
                    editNameMap.put(holder.getAdapterPosition(), s1);
                    // Same growth rule seen from the name side: the last row appends a blank
                    // company once its amount field is also non-empty.
                    if (position == list.size() - 1) {
                        if (!TextUtils.isEmpty(holder.ms_item_money_edit.getText().toString())) {
                            ((List<Object>) list).add(new QuerySubsidy_.SubsidyCompany());
                            notifyItemInserted(list.size() - 1);
                        }
                    }
                }
            });

            // The mask sits over the checkbox so that taps go through this check instead of
            // toggling the box directly. It is only wired when the layout contains it.
            if (holder.ms_item_check_mask != null) {
                holder.ms_item_check_mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean b = holder.ms_item_check.isChecked();
                        String money = holder.ms_item_money_edit.getText().toString();
                        // Checking a row requires an amount. An empty amount on an unchecked row
                        // shows a toast and leaves everything unchanged.
                        if (TextUtils.isEmpty(money) && b == false) {
                            Toast.makeText(context, "请输入补助金额", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        holder.ms_item_check.setChecked(!b);

                        // Checking only sets the bean flag. Unchecking asks the server to cancel,
                        // and the bean stays checked until cancelSubsidy gets a success code, even
                        // though the box already shows unchecked.
                        if (!b) {
                            modifySubsidy_.setChecked(true);
                            Log.d(TAG, "ms_item_check onClick:true ");
                        } else {
                            Log.d(TAG, "ms_item_check onClick:false ");
                            // Hands the captured bean to cancelSubsidy, which needs the userId
                            // stamped during the pre-fill loop.
                            cancelSubsidy(position, modifySubsidy_);
                        }
                    }
                });
            }
        }

        // Tag 52 shows worker rows with a pressed-state background. Taps on the container call
        // onItemClickListener without a null check.
        if (Tag == 52) {
            holder.itemView.setBackgroundResource(R.drawable.press_white_gray);
            SalaryAddWork_.SalaryAddWorkItem_ salaryWorker_ = (SalaryAddWork_.SalaryAddWorkItem_) list.get(position);
            holder.roster_item_position.setText(salaryWorker_.getPosition());
            String nickName = salaryWorker_.getNickName();
            holder.roster_item_name.setText(nickName);


            String head = salaryWorker_.getHead();
            GlideUtils_.setImage(head, holder.roster_item_img, nickName, context);
            holder.roster_item_img.setTextSize(R.dimen.x10);
            holder.roster_item_container.setTag(position);
            holder.roster_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        // Tag 51 draws financial table rows in three shapes: a big title, a small title, or an
        // editable row with two amount fields that write back into the TableInfo_ bean.
        if (Tag == 51) {
            QueryCreateTableData_.TableInfo_ tableInfo = (QueryCreateTableData_.TableInfo_) list.get(position);
            // A row with no father (fatherId 0) or with line -1 becomes a big title with no
            // inputs.
            if (tableInfo.getFatherId() == 0 || tableInfo.getLine() == -1) {
                holder.it_item_group.setVisibility(View.GONE);
                holder.it_item_big_title.setVisibility(View.VISIBLE);
                holder.it_item_small_title.setVisibility(View.GONE);
                holder.it_item_big_title.setText(tableInfo.getName());

            } else if (tableInfo.getLine() == 0 && table_type == 10) {
                // Small titles only exist when table_type is 10 and the row's line is 0.
                holder.it_item_group.setVisibility(View.GONE);
                holder.it_item_big_title.setVisibility(View.GONE);
                holder.it_item_small_title.setVisibility(View.VISIBLE);
                holder.it_item_small_title.setText(tableInfo.getName());
            } else {
                // Editable row. A level-3 row is indented by the x10 dimension; every other level
                // has no left margin.
                holder.it_item_group.setVisibility(View.VISIBLE);
                holder.it_item_big_title.setVisibility(View.GONE);
                holder.it_item_small_title.setVisibility(View.GONE);
                holder.it_item_edit_title.setText(tableInfo.getName());
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.it_item_edit_title.getLayoutParams();
                // Example: on a level-3 row the title's left margin becomes x10 pixels; on level 2
                // it is reset to 0, so a recycled view loses the indent.
                if (tableInfo.getLevel() == 3) {
                    float v = context.getResources().getDimension(R.dimen.x10);
                    lp.setMargins((int) v, 0, 0, 0);
                } else {
                    float v = context.getResources().getDimension(R.dimen.x17);
                    lp.setMargins(0, 0, 0, 0);
                }
                // Calls safeKeyboard without a null check, so Tag 51 screens must call
                // setSafeKeyboard before rows bind.
                safeKeyboard.putEditText(holder.it_item_endOfTermBalance_edit);
                safeKeyboard.putEditText(holder.it_item_startOfYearBalance_edit);
                TextViewUtils_.setTextZeroIsEmpty(holder.it_item_endOfTermBalance_edit, tableInfo.getMonthAmount());
                TextViewUtils_.setTextZeroIsEmpty(holder.it_item_startOfYearBalance_edit, tableInfo.getYearAmount());
                // Both watchers do the same work: read both fields, turn empty text into zero
                // through getEmptyStringReturnZero, save both amounts to the bean, pass the bean
                // to InputLiabilityActivity.insert, then notify changeTableInfoListener.
                holder.it_item_endOfTermBalance_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Changes made while the field is not focused are ignored. The setText
                        // calls during binding therefore do not overwrite the bean or trigger
                        // insert, and only typing by the user gets through.
                        if (!holder.it_item_endOfTermBalance_edit.isFocused()) {
                            return;
                        }

                        // Under accountStandard 1 with table_type 30, edits on ids "500" and "600"
                        // are ignored. The locking block below also makes those rows unfocusable.
                        if (accountStandard == 1 && table_type == 30) {
                            if (tableInfo.getId().equals("500") || tableInfo.getId().equals("600")) {

                                return;
                            }
                        }
                        // Both fields are saved together, so editing one amount also saves the
                        // other field's current text.
                        String yearAmount = holder.it_item_startOfYearBalance_edit.getText().toString();
                        yearAmount = TextViewUtils_.getEmptyStringReturnZero(yearAmount);
                        tableInfo.setYearAmount(yearAmount);
                        String monthAmount = holder.it_item_endOfTermBalance_edit.getText().toString();
                        monthAmount = TextViewUtils_.getEmptyStringReturnZero(monthAmount);
                        tableInfo.setMonthAmount(monthAmount);
                        // Passes the bean to the activity's static insert before the listener
                        // runs, so the activity has the new amounts by the time the caller is
                        // notified.
                        InputLiabilityActivity.insert(tableInfo);
                        if (changeTableInfoListener != null) {
                            changeTableInfoListener.onChangeTableInfo(tableInfo, position);
                        }
                    }
                });

                // Same flow as the end-of-term watcher, triggered from the start-of-year field.
                holder.it_item_startOfYearBalance_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Same focus guard as the other field, so programmatic text during binding
                        // is not saved.
                        if (!holder.it_item_startOfYearBalance_edit.isFocused()) {
                            return;
                        }

                        if (accountStandard == 1 && table_type == 30) {
                            if (tableInfo.getId().equals("500") || tableInfo.getId().equals("600")) {
                                return;
                            }
                        }
                        String yearAmount = holder.it_item_startOfYearBalance_edit.getText().toString();
                        yearAmount = TextViewUtils_.getEmptyStringReturnZero(yearAmount);
                        tableInfo.setYearAmount(yearAmount);
                        String monthAmount = holder.it_item_endOfTermBalance_edit.getText().toString();
                        monthAmount = TextViewUtils_.getEmptyStringReturnZero(monthAmount);
                        tableInfo.setMonthAmount(monthAmount);
                        InputLiabilityActivity.insert(tableInfo);


                        if (changeTableInfoListener != null) {
                            changeTableInfoListener.onChangeTableInfo(tableInfo, position);
                        }
                    }
                });
                // Read-only rows exist only when table_type is 30. For other table types the
                // fields keep whatever focus state they had.
                if (table_type == 30) {
                    // Under standard 1, six listed ids get a gray background and both fields lose
                    // focusability. All other rows are reset to white and focusable, because
                    // holders are reused.
                    if (accountStandard == 1) {
                        if (tableInfo.getId().equals("500") || tableInfo.getId().equals("600") || tableInfo.getId().equals("107") || tableInfo.getId().equals("206") || tableInfo.getId().equals("306") || tableInfo.getId().equals("400")) {
                            holder.it_item_startOfYearBalance_edit.setBackgroundResource(R.color.bg_gray_f4f4f4);
                            holder.it_item_endOfTermBalance_edit.setBackgroundResource(R.color.bg_gray_f4f4f4);
                            holder.it_item_endOfTermBalance_edit.setFocusable(false);
                            holder.it_item_startOfYearBalance_edit.setFocusable(false);
                        } else {
                            holder.it_item_startOfYearBalance_edit.setBackgroundResource(R.color.white);
                            holder.it_item_endOfTermBalance_edit.setBackgroundResource(R.color.white);
                            holder.it_item_endOfTermBalance_edit.setFocusable(true);
                            holder.it_item_startOfYearBalance_edit.setFocusable(true);
                        }
                    }
                    // Standards 2 and 22 share a longer list of eleven locked ids. The row styling
                    // matches standard 1.
                    if (accountStandard == 2 || accountStandard == 22) {
                        if (tableInfo.getId().equals("600") || tableInfo.getId().equals("500") || tableInfo.getId().equals("309") || tableInfo.getId().equals("308") || tableInfo.getId().equals("304") || tableInfo.getId().equals("212") || tableInfo.getId().equals("211") || tableInfo.getId().equals("206") || tableInfo.getId().equals("110") || tableInfo.getId().equals("109") || tableInfo.getId().equals("104")) {
                            holder.it_item_endOfTermBalance_edit.setBackgroundResource(R.color.bg_gray_f4f4f4);
                            holder.it_item_endOfTermBalance_edit.setFocusable(false);
                            holder.it_item_startOfYearBalance_edit.setFocusable(false);
                            holder.it_item_startOfYearBalance_edit.setBackgroundResource(R.color.bg_gray_f4f4f4);
                        } else {
                            holder.it_item_endOfTermBalance_edit.setBackgroundResource(R.color.white);
                            holder.it_item_endOfTermBalance_edit.setFocusable(true);
                            holder.it_item_startOfYearBalance_edit.setFocusable(true);
                            holder.it_item_startOfYearBalance_edit.setBackgroundResource(R.color.white);
                        }
                    }

                }

            }

            // Visibility and margins changed above, so the row is asked to measure again.
            holder.itemView.requestLayout();
        }
        // Tag 98 shows a voucher whose detail lines are drawn by a nested adapter with Tag 35. The
        // date, voucher number and all signature fields are hidden.
        if (Tag == 98) {
            Voucher voucher = (Voucher) list.get(position);
            // Tag 35 adds a header row and a totals row around the detail lines. See getItemCount.
            RecyclerAdapter bankVoucherAdapter = new RecyclerAdapter(voucher.getVoucherDetailList(), 35);
            holder.bv_item_recycler.setAdapter(bankVoucherAdapter);

            if (voucher.getIsCarryForward() == 1 || voucher.getIsSalary() == 1) {
                holder.bv_item_date.setText(voucher.getBelongtoMonth());
            } else {
                holder.bv_item_date.setText(voucher.getBelongtoMonth());
            }
            // The date text set above is hidden straight away; Tag 98 never shows it.
            holder.bv_item_date.setVisibility(View.GONE);
            holder.bv_item_font.setVisibility(View.GONE);
            holder.bv_item_hezhun.setVisibility(View.GONE);
            holder.bv_item_shenhe.setVisibility(View.GONE);
            holder.bv_item_chuna.setVisibility(View.GONE);
            holder.bv_item_zhidan.setVisibility(View.GONE);
            // The attachment link appears as soon as any image path is non-empty. Returning ends
            // binding for this row, which is harmless because no later block handles Tag 98. If no
            // path is non-empty, the link is hidden.
            List<String> imageList = voucher.getImageList();
            for (int i1 = 0; i1 < imageList.size(); i1++) {
                if (!TextUtils.isEmpty(imageList.get(i1))) {
                    holder.bv_item_enclosure.setVisibility(View.VISIBLE);
                    holder.bv_item_enclosure.setTag(position);
                    holder.bv_item_enclosure.setOnClickListener(this);
                    // Leaves onBindViewHolder after the first usable image. The bv_item_enclosure
                    // case in onClick forwards the stored index.
                    return;
                }
            }
            holder.bv_item_enclosure.setVisibility(View.GONE);
        }
        // Tag 50 is the full voucher view: the same nested detail list as Tag 98, plus the voucher
        // word and code and four signature names.
        if (Tag == 50) {
            Voucher voucher = (Voucher) list.get(position);
            RecyclerAdapter bankVoucherAdapter = new RecyclerAdapter(voucher.getVoucherDetailList(), 35);
            holder.bv_item_recycler.setAdapter(bankVoucherAdapter);

            if (voucher.getIsCarryForward() == 1 || voucher.getIsSalary() == 1) {
                holder.bv_item_date.setText(voucher.getBelongtoMonth());
            } else {
                holder.bv_item_date.setText(voucher.getBelongtoMonth());
            }
            // The voucher label joins getFont and getCode with a dash after a fixed prefix.
            holder.bv_item_font.setText("凭证:" + voucher.getFont() + "-" + voucher.getCode());
            holder.bv_item_hezhun.setText("核准:" + voucher.getCheckUsername());
            holder.bv_item_shenhe.setText("审核:" + voucher.getApproveUsername());
            holder.bv_item_chuna.setText("出纳:" + voucher.getDoctoredUsername());
            holder.bv_item_zhidan.setText("制单:" + voucher.getCreateUsername());
            List<String> imageList = voucher.getImageList();
            for (int i1 = 0; i1 < imageList.size(); i1++) {
                if (!TextUtils.isEmpty(imageList.get(i1))) {
                    holder.bv_item_enclosure.setVisibility(View.VISIBLE);
                    holder.bv_item_enclosure.setTag(position);
                    holder.bv_item_enclosure.setOnClickListener(this);
                    return;
                }
            }
            holder.bv_item_enclosure.setVisibility(View.GONE);
        }

        // Tag 49 shows a title and content. The whole row carries its index for onClick.
        if (Tag == 49) {
            SalaryState_ salaryState_ = (SalaryState_) list.get(position);
            holder.two_textview_1.setText(salaryState_.getTitle());
            holder.two_textview_2.setText(salaryState_.getContent());
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Empty content hides the second line. Nothing sets it visible again in this block.
            if (TextUtils.isEmpty(salaryState_.getContent())) {
                holder.two_textview_2.setVisibility(View.GONE);
            }
        }
        // Tag 48 lists payment-method Strings, forwarded through onClick's pop_pay_way_name case.
        if (Tag == 48) {
            holder.pop_pay_way_name.setTag(position);
            holder.pop_pay_way_name.setOnClickListener(this);
            String s = (String) list.get(position);
            holder.pop_pay_way_name.setText(s);
        }
        // Tag 47 only displays bank card number and name; no listener is attached.
        if (Tag == CompanySimpleInfoActivity.CompanySimpleInfoActivity_banklist_47) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) list.get(position);
            holder.branch_bank_item_account.setText(bankListDetail_.getBankCardNum());
            holder.branch_bank_item_name.setText(bankListDetail_.getBankName());
        }
        // Tag 59 rows behave like tabs: the tapped row turns blue with its underline shown, and
        // the previous one is dimmed. The selection lives only in the two last_chaosong fields, so
        // a rebind does not restore it.
        if (Tag == 59) {
            holder.chaosong_item_close_img.setVisibility(View.GONE);
            holder.chaosong_item_name.setText((String) list.get(position));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row clicked before is reset; on the first click there is none.
                    if (last_chaosong_name != null) {
                        last_chaosong_name.setTextColor(Color.parseColor("#999999"));
                        last_chaosong_line.setVisibility(View.INVISIBLE);
                    }
                    holder.chaosong_item_line.setVisibility(View.VISIBLE);
                    holder.chaosong_item_name.setTextColor(Color.parseColor("#4C8AFC"));
                    last_chaosong_name = holder.chaosong_item_name;
                    last_chaosong_line = holder.chaosong_item_line;
                }
            });
        }
        // Tag 45 shows worker names. The root view carries the index, and onClick forwards it only
        // when the root's id is one of the ids in its switch.
        if (Tag == 45) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            holder.chaosong_item_name.setText(workerInfo_.getName());
            holder.itemView.setTag(position);
            // Binds the adapter's onClick to the whole row.
            holder.itemView.setOnClickListener(this);
        }
        // Tag 44 shows a department with two radio buttons driven by getRdDirection.
        if (Tag == 44) {
            Department_ department_ = (Department_) list.get(position);
            int rdDirection = department_.getRdDirection();
            // rdDirection 10 checks only the feiyonghua button and 11 only the zibenhua button.
            // Any other value clears both, so recycled rows do not keep old choices.
            if (rdDirection == 10) {

                holder.pop_df_item_btn_feiyonghua.setChecked(true);
                holder.pop_df_item_btn_zibenhua.setChecked(false);
            } else if (rdDirection == 11) {
                holder.pop_df_item_btn_feiyonghua.setChecked(false);
                holder.pop_df_item_btn_zibenhua.setChecked(true);
            } else {
                holder.pop_df_item_btn_feiyonghua.setChecked(false);
                holder.pop_df_item_btn_zibenhua.setChecked(false);
            }
            holder.pop_df_item_btn_zibenhua.setOnClickListener(this);
            holder.pop_df_item_btn_feiyonghua.setOnClickListener(this);
            holder.pop_df_item_position.setText(department_.getDepartmentName());
        }
        // Tags 42 and 56 draw an approval timeline as chat bubbles. Steps by the current user
        // appear on the right, everyone else's on the left.
        if (Tag == 42 || Tag == 56) {
            // Row 0 uses the empty layout (see onCreateViewHolder), so there is nothing to bind.
            // The first real step is at index 1.
            if (position == 0) return;
            WorkFlow workFlow = (WorkFlow) list.get(position);
            int type = workFlow.getType();
            Log.d(TAG, "type: " + type);
            String remark = workFlow.getRemark();
            long date = DateUtils_.StringToMill(workFlow.getCreateTime(), "yyyy-MM-dd HH:mm:ss");

            String checkId = workFlow.getApprovalUserId();

            String approvalName = workFlow.getApprovalName();
            String headimg = workFlow.getApprovalUserHeadimg();
            int payType = workFlow.getPayType();
            String jobType = workFlow.getJobType();
            // The state text depends on both the step type and the adapter's bussType, so the same
            // type can read differently across screens.
            String workFlowApprovalState = DataTagUtils_.getWorkFlowApprovalState(type, bussType);

            Log.d(TAG, "Tag: " + Tag);
            Log.d(TAG, "bussType: " + bussType);
            Log.d(TAG, "type: " + type);
            // Tag 56 adds context to type-9 steps. With bussType 40 it adds salary_month and a
            // salary-table suffix; with 41 it adds a deferral suffix.
            if (Tag == 56 && type == 9) {
                if (bussType == 40) {
                    workFlowApprovalState += salary_month + "月份工资表";
                } else if (bussType == 41) {
                    workFlowApprovalState += "缓发申请";
                }
            }

            // Compares the step's approver with the stored user id, so the right bubble always
            // means the current user.
            if (checkId.equals(SharedPreferenceUtils.getUserId(context))) {//我审批的 在右侧
                holder.result_process_item_r_group.setVisibility(View.VISIBLE);
                holder.result_process_item_l_group.setVisibility(View.GONE);
                holder.result_process_item_r_name.setText(approvalName);
                holder.result_process_item_r_date.setText(WxTimeFormat.getNewChatTime(DateUtils_.StringToMill(workFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.result_process_item_r_position.setText(jobType);
                // The tips line shows the full remark only when the remark contains a space and
                // something non-empty follows the first word. Example: "ok fine" shows tips; "ok"
                // does not. On the right side, type-9 steps never show tips.
                if (!TextUtils.isEmpty(remark) && type != 9) {
                    String remarkString = "";

                    for (int i = 0; i < remark.split(" ").length; i++) {
                        if (i != 0) {
                            remarkString += remark.split(" ")[i];
                        }
                    }
                    // remarkString joins every token after the first without separators. It is
                    // only used to test whether anything follows the first word.
                    if (TextUtils.isEmpty(remarkString) || !remark.contains(" ")) {
                        holder.result_process_content_r_tips.setVisibility(View.GONE);
                    } else {
                        holder.result_process_content_r_tips.setText(remark);
                        holder.result_process_content_r_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.result_process_content_r_tips.setVisibility(View.GONE);
                }
                GlideUtils_.setImage(headimg, holder.result_process_item_r_img, approvalName, context);
                holder.result_process_item_r_img.setCornerRadius(context.getResources().getDimension(R.dimen.x5));


                // Type 6 shows the pay-way text in place of the title. Other types show the first
                // remark word followed by the state text.
                if (type == 6) {
                    holder.result_process_content_r_title.setVisibility(View.GONE);
                    holder.result_process_content_r_payway.setVisibility(View.VISIBLE);
                    holder.result_process_content_r_payway.setText(DataTagUtils_.getPayWayString(payType));
                } else {
                    holder.result_process_content_r_title.setText(remark.split(" ")[0] + " " + workFlowApprovalState);
                    holder.result_process_content_r_title.setVisibility(View.VISIBLE);
                    holder.result_process_content_r_payway.setVisibility(View.GONE);
                }

                // Only Tag 42 embeds a voucher, and only on the last step when it is type 6. On
                // the right it also needs bankVoucher to be set.
                if (Tag == 42) {
                    if (position == list.size() - 1 && type == 6 && bankVoucher != null) {
                        ViewGroup.LayoutParams layoutParams = holder.result_process_item_r_content.getLayoutParams();
                        Resources resources = context.getResources();
                        float paddingHor = resources.getDimension(R.dimen.x34);
                        // The bubble is widened to the screen width minus the x34 dimension.
                        // Example: a 1080 px screen with x34 at 90 px gives a width of 990.
                        int width = (int) (resources.getDisplayMetrics().widthPixels - paddingHor);
                        layoutParams.width = width;
                        holder.result_process_item_r_content.setLayoutParams(layoutParams);

                        holder.result_process_r_recycler.setVisibility(View.VISIBLE);
                        // The right-hand embed uses Tag 78; the left-hand one uses Tag 35. Both
                        // use the header-plus-totals layout.
                        RecyclerAdapter bankVoucherAdapter = new RecyclerAdapter(bankVoucher.getVoucherDetailList(), 78);
                        holder.result_process_r_recycler.setAdapter(bankVoucherAdapter);
                    } else {
                        holder.result_process_r_recycler.setVisibility(View.GONE);
                    }
                }
            } else {
                // Left bubble for other users' steps. Unlike the right side, the tips check here
                // does not exclude type 9.
                holder.result_process_item_r_group.setVisibility(View.GONE);
                holder.result_process_item_l_group.setVisibility(View.VISIBLE);
                holder.result_process_item_l_name.setText(approvalName);
                holder.result_process_item_l_date.setText(WxTimeFormat.getNewChatTime(DateUtils_.StringToMill(workFlow.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                holder.result_process_item_l_position.setText(jobType);
                // Same tips rule as the right side. Example: "approved with note" shows tips; a
                // single word hides them.
                if (!TextUtils.isEmpty(remark)) {
                    String remarkString = "";

                    for (int i = 0; i < remark.split(" ").length; i++) {
                        if (i != 0) {
                            remarkString += remark.split(" ")[i];
                        }
                    }
                    if (TextUtils.isEmpty(remarkString) || !remark.contains(" ")) {
                        holder.result_process_content_l_tips.setVisibility(View.GONE);
                    } else {
                        holder.result_process_content_l_tips.setText(remark);
                        holder.result_process_content_l_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.result_process_content_l_tips.setVisibility(View.GONE);
                }
                if (type == 6) {
                    holder.result_process_content_l_payway.setVisibility(View.VISIBLE);
                    holder.result_process_content_l_payway.setText(DataTagUtils_.getPayWayString(payType));
                    holder.result_process_content_l_title.setVisibility(View.GONE);
                } else {
                    holder.result_process_content_l_title.setText(remark.split(" ")[0] + " " + workFlowApprovalState);
                    holder.result_process_content_l_title.setVisibility(View.VISIBLE);
                    holder.result_process_content_l_payway.setVisibility(View.GONE);
                }

                GlideUtils_.setImage(headimg, holder.result_process_item_l_img, approvalName, context);
                holder.result_process_item_l_img.setCornerRadius(context.getResources().getDimension(R.dimen.x5));
                // Tag 42 left-side embed for the last type-6 step. It reads bankVoucher without
                // the null check used on the right, so it needs setBankVoucher to have been
                // called.
                if (Tag == 42) {
                    if (position == list.size() - 1 && type == 6) {
                        ViewGroup.LayoutParams layoutParams = holder.result_process_item_l_content.getLayoutParams();
                        Resources resources = context.getResources();
                        float paddingHor = resources.getDimension(R.dimen.x34);
                        int width = (int) (resources.getDisplayMetrics().widthPixels - paddingHor);
                        layoutParams.width = width;
                        holder.result_process_item_l_content.setLayoutParams(layoutParams);

                        holder.result_process_l_recycler.setVisibility(View.VISIBLE);
                        // The left side uses Tag 35 for the nested voucher list.
                        RecyclerAdapter bankVoucherAdapter = new RecyclerAdapter(bankVoucher.getVoucherDetailList(), 35);
                        holder.result_process_l_recycler.setAdapter(bankVoucherAdapter);
                    } else {
                        holder.result_process_l_recycler.setVisibility(View.GONE);
                    }
                }

            }

            // The bubble width may have changed, so a new layout pass is requested.
            holder.itemView.requestLayout();

        }
        // Tag 85 only writes name and number when the bank name is non-empty, so a blank entry
        // keeps the views' existing text.
        if (Tag == 85) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) list.get(position);
            String bankName = bankListDetail_.getBankName();
            if (!TextUtils.isEmpty(bankName)) {
                TextViewUtils_.setText((TextView) holder.bank_list_item_name, bankName);
                holder.bank_list_item_num.setText(bankListDetail_.getBankCardNum());
            }
        }

        // Tag 41 is an editable company bank list: the name comes from a search screen, the number
        // is typed, and rows can be deleted.
        if (Tag == CompleteCompanyInfoActivity.CompleteCompanyInfoActivity_banklist_41) {
            BankListDetail_ bankListDetail_ = (BankListDetail_) list.get(position);
            String bankName = bankListDetail_.getBankName();
            if (!TextUtils.isEmpty(bankName)) {
                TextViewUtils_.setText((TextView) holder.bank_list_item_name, bankName);
                holder.bank_list_item_num.setText(bankListDetail_.getBankCardNum());
            }
            // When not clickable, the delete button and its group are hidden.
            if (isClickable) {
                holder.bank_list_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with no number, or still showing the literal default label as its
                        // name, is removed locally and the whole list is refreshed. Rows with real
                        // data are handed to the delete listener instead.
                        if (TextUtils.isEmpty(holder.bank_list_item_num.getText().toString()) || holder.bank_list_item_name.getText().toString().equals("基本户名称")) {
                            list.remove(position);
                            notifyDataSetChanged();
                        } else {
                            // Rows with data go to the caller, which is expected to handle the
                            // removal. The listener is called without a null check.
                            onItemDeleteClickListener.onItemDeleteClick(holder.bank_list_item_delete, position);
                        }
                    }
                });
            } else {
                // Read-only mode also hides bank_list_item_group.
                holder.bank_list_item_delete.setVisibility(View.GONE);
                holder.bank_list_item_group.setVisibility(View.GONE);
            }
            // The bank name is chosen from the bank search the activity opens; the position rides
            // in the view tag for the shared onClick.
            holder.bank_list_item_name.setTag(position);
            holder.bank_list_item_name.setOnClickListener(this);
            // Copies each name change into the bean, so a name picked through the search screen
            // reaches the list data.
            holder.bank_list_item_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    bankListDetail_.setBankName(s.toString());
                }
            });

        }

        // Tag 40 shows bank addresses from a search result. The index in the tag goes through
        // onClick's textview_item_44 case.
        if (Tag == 40) {
            holder.bankTextView.setTag(position);
            SearchBankData_.SearchBank_ searchBank_ = (SearchBankData_.SearchBank_) list.get(position);
            TextViewUtils_.setText((TextView) holder.bankTextView, searchBank_.getBankAddress());
            holder.bankTextView.setOnClickListener(this);
        }

        // Tag 37 is a vertical button column where the tapped text turns blue and the previous one
        // black. The row root must be a TextView, because the code casts it.
        if (Tag == 37) {
            // Row 0 takes focus and becomes lastClickView, so the first tap has a previous view to
            // repaint.
            if (position == 0) {
                holder.itemView.requestFocus();
                lastClickView = holder.itemView;

            }
            holder.itemView.setTag(position);
            // Notifies the listener first (if set), then swaps the colors between lastClickView
            // and the tapped view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(v, position);
                    }

                    ((TextView) lastClickView).setTextColor(context.getResources().getColor(R.color.black_262626));
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    lastClickView = v;
                }
            });
            ((TextView) holder.itemView).setText((String) list.get(position));
        }


        // Tags 35 and 78 render voucher lines. getItemCount adds two rows to the list size.
        // Example: 3 details give 5 rows, with details at positions 1 to 3 mapping to list indexes
        // 0 to 2 and totals at position 4.
        if (Tag == 35 || Tag == 78) {
            // row 0 is the header, row list.size() + 1 is the totals row, the rest are details
            if (position == 0) {
                // Header row: only the first table is shown, with the smaller title text size and
                // the project column centered.
                holder.voucher_item_2.setVisibility(View.GONE);
                holder.voucher_item_1.setVisibility(View.VISIBLE);
                holder.voucher_item_1.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
                float textSize_7 = context.getResources().getDimension(R.dimen.text_voucher_title_7);
                holder.voucher_item_summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_7);
                holder.voucher_item_project.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_7);
                holder.voucher_item_borrower.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_7);
                holder.voucher_item_lender.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_7);

                holder.voucher_item_project.setGravity(Gravity.CENTER);
            } else if (position == list.size() + 1) {
                // Totals row: every detail's debit and credit strings are parsed as doubles and
                // summed. A non-numeric value throws.
                holder.voucher_item_2.setVisibility(View.VISIBLE);
                holder.voucher_item_1.setVisibility(View.GONE);
                double totalDebitPrice = 0;
                double totalCrebitPrice = 0;
                // Loops over the whole list, so the totals always cover every detail line, not
                // only the visible ones.
                for (int i = 0; i < list.size(); i++) {

                    VoucherDetail voucherDetail = (VoucherDetail) list.get(i);
                    totalDebitPrice = Double.parseDouble(voucherDetail.getDebitPrice()) + (totalDebitPrice);
                    totalCrebitPrice = Double.parseDouble(voucherDetail.getCreditPrice()) + (totalCrebitPrice);
                }
                // "#.00" always prints two decimals but no leading zero. Example: 20.0 becomes
                // "20.00", 0.5 becomes ".50", and 0 becomes ".00".
                DecimalFormat df = new DecimalFormat("#.00");
                holder.voucher_item_borrower_total.setText(df.format(totalDebitPrice));
                holder.voucher_item_lender_total.setText(df.format(totalCrebitPrice));
            } else {
                holder.voucher_item_1.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);
                holder.voucher_item_1.setVisibility(View.VISIBLE);
                holder.voucher_item_2.setVisibility(View.GONE);
                // Detail row at position p shows list element p - 1, because row 0 is the header.
                VoucherDetail voucherDetail = (VoucherDetail) list.get(position - 1);
                float textSize_10 = context.getResources().getDimension(R.dimen.text_voucher_10);
                holder.voucher_item_summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_10);
                holder.voucher_item_project.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_10);
                holder.voucher_item_borrower.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_10);
                holder.voucher_item_lender.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_10);
                holder.voucher_item_summary.setText(voucherDetail.getSummary());
                holder.voucher_item_project.setText(voucherDetail.getSubjectName());
                holder.voucher_item_borrower.setText(voucherDetail.getDebitPrice() + "");
                holder.voucher_item_lender.setText(voucherDetail.getCreditPrice() + "");
            }
        }

        // Tag 90 lists workers to submit to. Taps are throttled by FastClick, the previous row is
        // repainted white, and the listener gets the tapped view.
        if (Tag == 90) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            String name = workerInfo_.getName();
            GlideUtils_.setImage(workerInfo_.getUserHead(), holder.roster_item_img, name, context);
            holder.roster_item_img.setTextSize(R.dimen.x10);
            holder.roster_item_name.setText("提交给: " + name);
            holder.roster_item_position.setText(workerInfo_.getPostName());
            holder.roster_item_container.setTag(position);//设置标签

            holder.roster_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // FastClick.isFastClick returning false drops the tap entirely.
                    if (!FastClick.isFastClick()) return;
                    if (lastClickView != null) {
                        lastClickView.setBackgroundResource(R.color.white);
                    }
                    WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
                    workerInfo_.setClick(false);
                    if (workerInfo_.isClick()) {
                        view.setBackgroundResource(R.color.white);
                        workerInfo_.setClick(false);
                    } else {
                        workerInfo_.setClick(true);
                    }
                    lastClickView = view;
                    onItemClickListener.onItemClick(view, position);
                }
            });
            // A rebind paints non-selected workers white. Selected ones keep whatever background
            // the view had.
            if (!workerInfo_.isClick()) {
                holder.itemView.setBackgroundResource(R.color.white);
            }

        }
        // Tag 46 is the same worker picker with a blue highlight for the selected row. Rebinding
        // restores the highlight from each bean's isClick flag.
        if (Tag == 46) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            String name = workerInfo_.getName();
            GlideUtils_.setImage(workerInfo_.getUserHead(), holder.roster_item_img, name, context);
            holder.roster_item_name.setText("提交给: " + name);
            holder.roster_item_img.setTextSize(R.dimen.x12);
            holder.roster_item_position.setText(workerInfo_.getPostName());
            holder.roster_item_container.setTag(position);//设置标签
            // The previous row turns white, then the tapped row turns blue and its bean is marked
            // as clicked, before the listener is told.
            holder.roster_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!FastClick.isFastClick()) return;
                    if (lastClickView != null) {
                        lastClickView.setBackgroundResource(R.color.white);
                    }
                    WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
                    workerInfo_.setClick(false);
                    if (workerInfo_.isClick()) {
                        view.setBackgroundResource(R.color.white);
                        workerInfo_.setClick(false);
                    } else {
                        view.setBackgroundResource(R.color.shallow_blue_F0F6FC);
                        workerInfo_.setClick(true);
                    }
                    lastClickView = view;
                    onItemClickListener.onItemClick(view, position);
                }
            });
            // Background follows the bean flag, so the highlight survives scrolling.
            if (workerInfo_.isClick()) {
                holder.itemView.setBackgroundResource(R.color.shallow_blue_F0F6FC);
            } else {
                holder.itemView.setBackgroundResource(R.color.white);
            }
        }
        // Tag 23 is a third worker picker. Its listener has no FastClick throttle and flips the
        // bean's click flag on each tap.
        if (Tag == 23) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            String name = workerInfo_.getName();

            GlideUtils_.setImage(workerInfo_.getUserHead(), holder.roster_item_img, name, context);
            holder.roster_item_name.setText("提交给: " + name);
            holder.roster_item_position.setText(workerInfo_.getPostName());
            holder.roster_item_container.setTag(position);//设置标签
            // The tapped container is always highlighted and stored as lastClickView; the previous
            // one is reset to white.
            holder.roster_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastClickView != null) {
                        lastClickView.setBackgroundResource(R.color.white);
                    }
                    holder.roster_item_container.setBackgroundResource(R.color.shallow_blue_F0F6FC);
                    lastClickView = holder.roster_item_container;
                    workerInfo_.setClick(!workerInfo_.isClick());
                    onItemClickListener.onItemClick(v, position);
                }
            });
            if (workerInfo_.isClick()) {
                holder.roster_item_container.setBackgroundResource(R.color.shallow_blue_F0F6FC);
            } else {
                holder.roster_item_container.setBackgroundResource(R.color.white);
            }
        }
        // Tag 38 lists companies with a short nature label. The container's index is forwarded
        // through onClick.
        if (Tag == 38) {
            CompanyDetailInfo_ companyDetailInfo_ = (CompanyDetailInfo_) list.get(position);
            holder.pop_pay_way_name.setText(companyDetailInfo_.getCompany());
            holder.pop_company_list_nature.setText(DataTagUtils_.getShortCompanyNatureString(companyDetailInfo_.getCompanyNature()));
            // Nature "1" gets the green badge and any other value the orange one. getCompanyNature
            // must not be null, because equals is called on it.
            if (companyDetailInfo_.getCompanyNature().equals("1")) {
                holder.pop_company_list_nature.setBackgroundResource(R.drawable.shape_green70c050_corner_2);
            } else {
                holder.pop_company_list_nature.setBackgroundResource(R.drawable.shape_corner_orange_2);
            }

            holder.company_list_item_container.setTag(position);
            holder.company_list_item_container.setOnClickListener(this);
        }
        // Tag 36 accepts BankListDetail_ elements (showing the bank name) or plain Strings. Any
        // other element type leaves the text unchanged.
        if (Tag == 36) {
            if (list.get(position) instanceof BankListDetail_) {
                holder.pop_pay_way_name.setText(((BankListDetail_) list.get(position)).getBankName());
            } else if (list.get(position) instanceof String) {
                holder.pop_pay_way_name.setText((String) list.get(position));
            }
            holder.pop_pay_way_name.setTag(position);
            holder.pop_pay_way_name.setOnClickListener(this);
        }
        // Tag 66 lists departments with a swipe menu for delete and modify. The check box and name
        // color follow isNeedChangeState.
        if (Tag == 66) {
            Department_ department_ = (Department_) list.get(position);

            // Checked rows get blue text, others black. Both cases are set, so reused rows do not
            // keep old styling.
            if (department_.isNeedChangeState()) {
                holder.sp_item_3_position_name.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                holder.set_position_check.setChecked(true);
            } else {
                holder.sp_item_3_position_name.setTextColor(context.getResources().getColor(R.color.black_262626));
                holder.set_position_check.setChecked(false);
            }


            // The swipe parts are only wired when the layout contains them.
            if (holder.sp_item_3_position_swipe != null) {
                // While a swipe menu is open, the parent InterceptTouchConstrainLayout stops
                // scrolling. viewParent must be that type and must have been set.
                holder.sp_item_3_position_swipe.setExpandListenr(new MySwipeMenuLayout2.ExpandListenr() {
                    @Override
                    public void expand(boolean isExpand) {
                        ((InterceptTouchConstrainLayout) viewParent).setScrollable(!isExpand);
                    }
                });
                holder.sp_item_3_position_c.setOnClickListener(this);
                holder.sp_item_3_position_c.setTag(position);

                holder.sp_item_3_position_delete.setTag(position);
                // Closes the menu first, then reports the index stored in the view's tag. The call
                // has no null check on the delete listener.
                holder.sp_item_3_position_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.sp_item_3_position_swipe.smoothClose();
                        onItemDeleteClickListener.onItemDeleteClick(view, (Integer) view.getTag());
                    }
                });

                holder.sp_item_3_position_modify.setTag(position);
                // Modify also closes the menu before reporting, but it does check for a listener.
                holder.sp_item_3_position_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.sp_item_3_position_swipe.smoothClose();
                        if (onItemModifyClickListener != null) {
                            onItemModifyClickListener.onItemModify(view, (Integer) view.getTag());
                        }
                    }
                });

            }

            holder.sp_item_3_position_name.setText(department_.getDepartmentName() + "--" + DepartmentTypeUtils_.getDepartmentFuntionType(department_.getDepartmentFuncitonType() + ""));
            // Long press is only wired when a listener exists at bind time. Setting the listener
            // later does not affect rows already bound.
            if (onItemLongClickListener != null) {
                holder.sp_item_3_position_name.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onItemLongClick(position, v);
                        // Returning false leaves the long press unconsumed, so a normal click can
                        // still follow when the finger lifts.
                        return false;
                    }
                });
            }
        }
        // Tag 31 is a single-choice department list. Only the row at checkedPosition shows
        // checked, and rename, delete and check all go through onClick with the row index in the
        // tag.
        if (Tag == 31) {
            Department_ department_ = (Department_) list.get(position);
            holder.set_position_rename.setTag(position);
            holder.set_position_rename.setOnClickListener(this);
            holder.set_position_delete.setTag(position);
            holder.set_position_delete.setOnClickListener(this);

            holder.set_position_item_name.setText(department_.getDepartmentName() + "-" + DepartmentTypeUtils_.getDepartmentFuntionType(department_.getDepartmentFuncitonType() + ""));
            holder.set_position_check.setTag(position);
            holder.set_position_check.setOnClickListener(this);
            // Both states are set so reused holders match checkedPosition. Example: with
            // checkedPosition 2, only row 2 binds checked.
            if (position != checkedPosition) {
                holder.set_position_check.setChecked(false);
            } else {
                holder.set_position_check.setChecked(true);
            }
        }
        // Tag 30 lists company names as Strings, forwarded through onClick's cjc_item_company_name
        // case.
        if (Tag == 30) {
            holder.cjc_item_company_name.setTag(position);
            holder.cjc_item_company_name.setOnClickListener(this);
            holder.cjc_item_company_name.setText((String) list.get(position));
        }

        // Tags 43, 72, 54 and 83 show approval messages. A system message gets a fixed notice;
        // other messages get content, state and avatar built from the bill and its workflow list.
        if (Tag == 43 || Tag == 72 || Tag == 54 || Tag == 83) {
            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) list.get(position);
            // A null element ends binding for this row, leaving its views as they were.
            if (billCheckDetail_ == null) {
                return;
            }
            String headName = billCheckDetail_.getUserName();
            String headUrl;
            String position_name = billCheckDetail_.getJobType();
            // For the current user's own bill, the position shown is that of the second-to-last
            // workflow step. This needs at least two workflow entries.
            if (SharedPreferenceUtils.getUserId(context).equals(billCheckDetail_.getUserId())) {//如果是当前用户 用用户下一步的职位
                headName = billCheckDetail_.getUserName();
                WorkFlow workFlow = billCheckDetail_.getWorkflowList().get(billCheckDetail_.getWorkflowList().size() - 2);
                position_name = workFlow.getJobType();
            }
            // System messages show a single icon. The red dot is hidden once the stored
            // system-message marker equals this message's creation time.
            if (billCheckDetail_.isSystemMessage()) {//如果是系统信息
                holder.msg_item_head_img_nine.setVisibility(View.GONE);
                holder.msg_item_head_img.setVisibility(View.VISIBLE);
                // Compares the value saved in shared preferences with getCreaetTime, so the dot
                // stays until that marker is written elsewhere.
                if (SharedPreferenceUtils.getSystemMessage(context).equals(billCheckDetail_.getCreaetTime())) {
                    holder.msg_item_red_cir.setVisibility(View.GONE);
                } else {

                    holder.msg_item_red_cir.setVisibility(View.VISIBLE);
                }
                GlideUtils_.setImage(R.drawable.sm_icon, holder.msg_item_head_img, headName, context);
                if (Tag == 54) {
                    GlideUtils_.setImage(R.drawable.sm_icon, holder.msg_item_head_img, headName, context, context.getResources().getDimension(R.dimen.x3));
                } else {
                    GlideUtils_.setImage(R.drawable.sm_icon, holder.msg_item_head_img, headName, context);
                }
                String systemMessageContent = billCheckDetail_.getSystemMessageContent();
                holder.msg_item_content.setText("建账完成！您可以开始记账！");
                holder.msg_item_date.setText(WxTimeFormat.getNewChatTime(DateUtils_.StringToMill(billCheckDetail_.getSmData(), "yyyy-MM-dd HH:mm:ss")));
                holder.msg_item_title.setText("系统通知");
                holder.msg_item_position.setVisibility(View.GONE);
                // Tapping a system message opens SystemMessageActivity directly, bypassing the
                // adapter listeners.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(context, SystemMessageActivity.class);
                    }
                });
            } else {
                // bussType 40 and 41 show the bill reason; the rest show purpose and amount. The
                // state text set a few lines below replaces this content, so what remains from
                // here is the visibility.
                int bussType = billCheckDetail_.getBussType();
                if (bussType != 40 && bussType != 41) {
                    holder.msg_item_content.setVisibility(View.VISIBLE);
                    holder.msg_item_content.setText(billCheckDetail_.getBillPurpose() + " ¥" + billCheckDetail_.getTrueMoney());
                } else {
                    holder.msg_item_content.setVisibility(View.VISIBLE);
                    holder.msg_item_content.setText(billCheckDetail_.getBillReason());
                }
                // bussType 41 gets a red dot. Later steps may hide it or show it again, depending
                // on the first workflow type.
                if (holder.msg_item_red_cir != null) {
                    if (bussType == 41) {
                        holder.msg_item_red_cir.setVisibility(View.VISIBLE);
                    } else {
                        holder.msg_item_red_cir.setVisibility(View.GONE);
                    }
                }

                holder.msg_item_date.setText(WxTimeFormat.getNewChatTime(DateUtils_.StringToMill(billCheckDetail_.getUpdateTime(), "yyyy-MM-dd HH:mm:ss")));
                // The content is rebuilt from the first workflow entry's type: 9 adds a revoked
                // suffix, 2 and 5 use a styled span for the state, and all others append the plain
                // state.
                List<WorkFlow> workflowList = billCheckDetail_.getWorkflowList();
                int type = workflowList.get(0).getType();
                String approvalState = DataTagUtils_.getWorkFlowApprovalState(type, billCheckDetail_.getBussType());
                // getBussType combines the business type with the bill reason to produce the label
                // before the dash.
                if (type == 9) {
                    holder.msg_item_content.setText(DataTagUtils_.getBussType(billCheckDetail_.getBussType(), billCheckDetail_.getBillReason()) + "-已撤销");
                } else if (type == 2 || type == 5) {
                    SpannableStringBuilder changeContent = TextViewUtils_.getSpannableStringBuilder(DataTagUtils_.getBussType(billCheckDetail_.getBussType(), billCheckDetail_.getBillReason()) + "-", approvalState, "");
                    holder.msg_item_content.setText(changeContent);
                } else {
                    holder.msg_item_content.setText(DataTagUtils_.getBussType(billCheckDetail_.getBussType(), billCheckDetail_.getBillReason()) + "-" + approvalState);
                }
                // Type 6 shows the payment way, parsed from the bill's payType string with
                // Integer.parseInt, and hides the red dot. Other types show the state and the dot.
                if (workflowList.size() != 0) {
                    if (type == 6) {
                        holder.msg_item_pay_state.setText(DataTagUtils_.getPayWayString(Integer.parseInt(billCheckDetail_.getPayType())));
                        holder.msg_item_red_cir.setVisibility(View.GONE);
                        TextViewUtils_.setTextNotEmptyOriginalColor(holder.msg_item_content,
                                DataTagUtils_.getBussType(billCheckDetail_.getBussType(), billCheckDetail_.getBillReason()) + "-"
                                        + DataTagUtils_.getPayWayString(Integer.parseInt(billCheckDetail_.getPayType())));
                    } else {
                        holder.msg_item_red_cir.setVisibility(View.VISIBLE);
                        holder.msg_item_pay_state.setText(approvalState);
                    }

                }

                // As with the position name, the current user's own bill shows the avatar of the
                // second-to-last workflow step's approver.
                if (SharedPreferenceUtils.getUserId(context).equals(billCheckDetail_.getUserId())) {
                    //如果是当前用户 用用户下一步的头像
                    WorkFlow workFlow = billCheckDetail_.getWorkflowList().get(billCheckDetail_.getWorkflowList().size() - 2);
                    headUrl = workFlow.getApprovalUserHeadimg();
                } else {
                    headUrl = billCheckDetail_.getUserHeadimg();
                }
                // Builds a nine-grid avatar adapter. Tag 54 uses smaller radii and text sizes than
                // the other message Tags.
                NineGridImageViewAdapter<Head_> nineTextImgAdaper = new NineGridImageViewAdapter<Head_>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, Head_ head) {
                        CircleTextImage imageView1 = (CircleTextImage) imageView;
                        if (Tag == 54) {
                            GlideUtils_.setImage(head.getHeadUrl(), imageView1, head.getUserName(), context, context.getResources().getDimension(R.dimen.x2));
                            imageView1.setTextSize(R.dimen.x3);
                            imageView1.setCornerRadius(context.getResources().getDimension(R.dimen.x1));
                        } else {
                            GlideUtils_.setImage(head.getHeadUrl(), imageView1, head.getUserName(), context, context.getResources().getDimension(R.dimen.x4));
                            imageView1.setTextSize(R.dimen.x6);
                            imageView1.setCornerRadius(context.getResources().getDimension(R.dimen.x4));
                        }
                    }
                };
                holder.msg_item_head_img_nine.setAdapter(nineTextImgAdaper);
                List<Head_> headUrlList = new ArrayList<>();

                // One Head_ per workflow step, before duplicates by approver name are merged.
                for (int i = 0; i < workflowList.size(); i++) {
                    WorkFlow workFlow = workflowList.get(i);
                    String approvalUserHeadimg = workFlow.getApprovalUserHeadimg();
                    Head_ head_ = new Head_().setUserName(workFlow.getApprovalName()).setHeadUrl(approvalUserHeadimg);
                    headUrlList.add(head_);
                }

                // Deduplicates by approver name and sorts by it; see removeRepeatString.
                List<Head_> headList = removeRepeatString(headUrlList);

                holder.msg_item_head_img_nine.setImagesData(headList);
                // The grid is filled but then hidden; the single avatar below is what shows.
                holder.msg_item_head_img_nine.setVisibility(View.GONE);
                // isShowImg decides whether the single avatar is visible. When hidden, the red dot
                // goes with it.
                if (billCheckDetail_.isShowImg()) {
                    holder.msg_item_head_img.setVisibility(View.VISIBLE);

                } else {
                    holder.msg_item_head_img.setVisibility(View.INVISIBLE);
                    holder.msg_item_red_cir.setVisibility(View.GONE);
                }
                // Tag 54 draws the single avatar smaller, with a smaller corner radius.
                if (Tag == 54) {
                    holder.msg_item_head_img.setTextSize(R.dimen.x6);
                    holder.msg_item_head_img.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
                    GlideUtils_.setImage(headUrl, holder.msg_item_head_img, headName, context, context.getResources().getDimension(R.dimen.x2));
                } else {
                    holder.msg_item_head_img.setCornerRadius(context.getResources().getDimension(R.dimen.x4));
                    GlideUtils_.setImage(headUrl, holder.msg_item_head_img, headName, context, context.getResources().getDimension(R.dimen.x5));
                }

                // Tag 72 always shows the single avatar and uses the bill owner's head image
                // instead of the one chosen above.
                if (Tag == 72) {
                    holder.msg_item_head_img.setVisibility(View.VISIBLE);
                    String userHeadimg = billCheckDetail_.getUserHeadimg();
                    GlideUtils_.setImage(userHeadimg, holder.msg_item_head_img, headName, context, context.getResources().getDimension(R.dimen.x5));
                }
                holder.msg_item_position.setVisibility(View.VISIBLE);
                int size = headList.size();

                holder.msg_item_title.setText(headName);
                // message_item_content is looked up on each bind because the ViewHolder has no
                // field for it. It carries the index for onClick when the layout contains it.
                if (holder.itemView.findViewById(R.id.message_item_content) != null) {
                    holder.itemView.findViewById(R.id.message_item_content).setTag(position);//设置标签
                    holder.itemView.findViewById(R.id.message_item_content).setOnClickListener(this);
                }
                // Delete reports the bind-time position and is called without a null check.
                if (holder.message_delete != null) {
                    holder.message_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemDeleteClickListener.onItemDeleteClick(v, position);
                        }
                    });
                }
                holder.msg_item_position.setText(position_name);
                if (holder.message_swipeMenuLayout != null) {
                    holder.message_swipeMenuLayout.setTag(position);//设置标签
                    holder.message_swipeMenuLayout.setOnClickListener(this);
                }
            }
            // These size tweaks run after both branches, so they also apply to system messages.
            // Tags 83 and 54 get their final text size and radius here.
            if (Tag == 83) {
                holder.msg_item_head_img.setTextSize(R.dimen.x10);
                holder.msg_item_head_img.setCornerRadius(R.dimen.x2);
            }
            if (Tag == 54) {
                holder.msg_item_head_img.setTextSize(R.dimen.x6);
                holder.msg_item_head_img.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
            }
        }
        // Tag 27 rows have no ViewHolder fields, because the second lookup chain skips Tag 27.
        // Only the root carries the index for onClick.
        if (Tag == 27) {

            holder.itemView.setTag(position);//设置标签
            holder.itemView.setOnClickListener(this);
        }
        // The list element is appended straight to the amount label, so it can be any value whose
        // string form is the amount.
        if (Tag == HistoryPaperActivity.HistoryPaperActivity_tag) {
            holder.his_item_money.setText("报销金额：¥" + list.get(position));
            holder.history_item_container.setTag(position);//设置标签
            holder.history_item_container.setOnClickListener(this);
        }
        // Bill rows for Tags 2, 55, 82 and the company-paper Tag. Each row shows the image,
        // purpose, date and amount, and the purpose text is colored by recognition result and
        // repeat flag.
        if (Tag == 2 || Tag == 55 || Tag == CompanyPaperActivity.CompanyPaperActivity_tag || Tag == 82) {
            // The company-paper view hides the checkbox and forwards taps on the sliding content
            // through onClick.
            if (Tag == CompanyPaperActivity.CompanyPaperActivity_tag) {
                holder.piaoju_item_check.setVisibility(View.GONE);
                holder.sliding_button_item_content.setTag(position);//设置标签
                holder.sliding_button_item_content.setOnClickListener(this);
                Log.d(TAG, "可点击");
            }
            // With isClickable true, content taps report the index from the view tag and delete
            // reports the bind-time position.
            if (isClickable) {
                if (holder.piaoju_item_content != null) {
                    holder.piaoju_item_content.setTag(position);//设置标签
                    // Reads the position back from the tag instead of the captured index; both
                    // hold the same value after binding.
                    holder.piaoju_item_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, (int) view.getTag());
                            } else {
                                Log.d(TAG, "onItemClickListener is null ");
                            }
                        }
                    });
                }

                if (holder.piaoju_item_delete != null) {
                    holder.piaoju_item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemDeleteClickListener.onItemDeleteClick(v, position);
                        }
                    });
                }
                Log.d(TAG, "可点击1");
            }
            // Glide shows the default image while loading and when the load fails.
            Bill_ bill_ = (Bill_) list.get(position);
            RequestBuilder<Drawable> error = Glide.with(context).load(bill_.getBillImg()).placeholder(R.drawable.default_paper).error(R.drawable.default_paper);
            error.into(holder.piaoju_item_img);

            bill_.getBillPurpose();
            // Outside Tag 55, bills with result 10 or 11, or marked as repeats, get red text and a
            // gray, non-clickable check icon. Other bills get normal text and the standard check
            // icon.
            if (Tag != 55) {
                // Results 10 and 11 and isRepeat 1 are the flagged cases shared by the three
                // checks in this block.
                if (bill_.getResult() == 10 || bill_.getResult() == 11 || bill_.getIsRepeat() == 1) {
                    holder.sliding_button_item_content.setClickable(true);
                    holder.piaoju_item_name.setTextColor(Color.parseColor("#ED4956"));
                    holder.piaoju_item_check.setClickable(false);
                    Drawable img_off = context.getResources().getDrawable(R.drawable.huise);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.piaoju_item_check.setCompoundDrawables(img_off, null, null, null);
                } else {
                    holder.sliding_button_item_content.setClickable(true);
                    holder.piaoju_item_name.setTextColor(Color.parseColor("#262626"));
                    holder.piaoju_item_check.setClickable(true);
                    Drawable img_off = context.getResources().getDrawable(R.drawable.check_box_1);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.piaoju_item_check.setCompoundDrawables(img_off, null, null, null);
                }
            } else {
                // Tag 55 only swaps the check background to gray for flagged bills and leaves
                // other styling alone.
                if (bill_.getResult() == 10 || bill_.getResult() == 11 || bill_.getIsRepeat() == 1) {
                    Drawable img_off = context.getResources().getDrawable(R.drawable.huise);
                    holder.piaoju_item_check.setBackground(img_off);
                }
            }
            // Result 10 and 11 use fixed labels in red and blue.
            if (bill_.getResult() == 10) {
                holder.piaoju_item_name.setText("非本公司票据");
                holder.piaoju_item_name.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
            } else if (bill_.getResult() == 11) {
                holder.piaoju_item_name.setText("请确认用途");
                holder.piaoju_item_name.setTextColor(Color.parseColor("#4C8AFC"));
            } else {
                // An empty purpose description shows the confirm-purpose label. A repeat bill is
                // labelled as a repeat, and that label is also written into the bean's
                // description.
                String billPurposeDesc = bill_.getBillPurposeDesc();
                if (TextUtils.isEmpty(billPurposeDesc) && TextUtils.isEmpty(billPurposeDesc)) {
                    holder.piaoju_item_name.setText("请确认用途");
                    holder.piaoju_item_name.setTextColor(Color.parseColor("#4C8AFC"));
                } else {
                    // Writing the repeat label into the bean means later reads of
                    // getBillPurposeDesc return it instead of the original purpose.
                    if (bill_.getIsRepeat() == 1) {
                        holder.piaoju_item_name.setTextColor(context.getResources().getColor(R.color.text_red_E74B47));
                        bill_.setBillPurposeDesc("重复票据");
                        holder.piaoju_item_name.setText("重复票据");
                    } else {
                        holder.piaoju_item_name.setTextColor(Color.parseColor("#262626"));
                        holder.piaoju_item_name.setText(billPurposeDesc);
                    }
                }
                // Outside the company-paper view, the checkbox reflects the bean's flag and
                // reports the post-tap state. onCheckBoxClickListen is called without a null
                // check.
                if (Tag != CompanyPaperActivity.CompanyPaperActivity_tag) {
                    holder.piaoju_item_check.setChecked(bill_.isChecked());
                    holder.piaoju_item_check.setClickable(true);
                    holder.piaoju_item_check.setVisibility(View.VISIBLE);
                    holder.piaoju_item_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//复选框
                            boolean checked = holder.piaoju_item_check.isChecked();
                            onCheckBoxClickListen.onCheckboxClick(checked, position, v);
                        }
                    });
                }
            }
            // Keeps only the part of the create time before the first space and turns its dashes
            // into dots.
            String date = bill_.getCreateTime().split(" ")[0].replaceAll("-", ".");
            holder.piaoju_item_date.setText(date);
            holder.piaoju_item_money.setText("¥" + bill_.getAmountInFiguers());
        }
        // ShenPiFragment_3 rows show applicant, amount, date and purpose. The container forwards
        // its index through onClick.
        if (Tag == ShenPiFragment.ShenPiFragment_3) {
            Log.d(TAG, "ShenPiFragment_3: " + list.size());
            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) list.get(position);
            holder.shenpi_item_container.setTag(position);
            holder.shenpi_item_container.setOnClickListener(this);
            holder.shenpi_item_name.setText(billCheckDetail_.getUserName() + "-报销申请");
            holder.shenpi_item_money.setText("报销金额:¥" + billCheckDetail_.getTrueMoney());
            holder.shenpi_item_date.setText(billCheckDetail_.getUpdateTime());
            holder.shenpi_item_usefor.setText("票据用途:" + billCheckDetail_.getBillPurpose());

        }

        // Tag 28 reuses the approval layout, but the money view shows the next approver's name and
        // the purpose line carries the amount.
        if (Tag == 28) {


            BillCheckDetail_ billCheckDetail_ = (BillCheckDetail_) list.get(position);
            holder.shenpi_item_container.setTag(position);
            holder.shenpi_item_container.setOnClickListener(this);

            holder.shenpi_item_name.setText(billCheckDetail_.getUserName() + "-报销申请");
            holder.shenpi_item_usefor.setText(billCheckDetail_.getBillPurpose() + " ¥" + billCheckDetail_.getTrueMoney());
            holder.shenpi_item_date.setText(billCheckDetail_.getUpdateTime());
            String nexWorkFlowName = billCheckDetail_.getApprovalName();
            // getApprovalName supplies the approver shown in the money view.
            holder.shenpi_item_money.setText("审批人:" + nexWorkFlowName);
        }

        // Worker rows for IncomeNoPaperActivity forward container taps through onClick's
        // roster_item_container case.
        if (Tag == IncomeNoPaperActivity.IncomeNoPaperActivity_tag) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            holder.roster_item_name.setText(workerInfo_.getName());
            holder.roster_item_position.setText(workerInfo_.getPostName());
            GlideUtils_.setImage(workerInfo_.getUserHead(), holder.roster_item_img, workerInfo_.getName(), context);
            holder.roster_item_container.setTag(position);//设置标签
            holder.roster_item_container.setOnClickListener(this);
        }

        // Tag 92 shows name, post and avatar. An empty list ends binding before the element is
        // read.
        if (Tag == 92) {
            if (list.size() <= 0) return;
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            SharedPreferenceUtils.getIsAdmin(context);
            workerInfo_.getStatus();
            String name = workerInfo_.getName();
            workerInfo_.getMobile();
            String userHead = workerInfo_.getUserHead();
            holder.roster_item_img.setTextSize(R.dimen.x12);
            holder.roster_item_img.setCornerRadius(R.dimen.x2);
            GlideUtils_.setImage(userHead, holder.roster_item_img, name, context);
            holder.roster_item_name.setText(workerInfo_.getName());
            holder.roster_item_position.setText(workerInfo_.getPostName());
        }

        // Roster Tags 4, 65 and 84. Admins see permission labels and a manager header on row 0;
        // other users see phone numbers. Rows other than Tag 65 open a worker screen on tap.
        if (Tag == RosterFragment.RosterActivity_tag_4 || Tag == 65 || Tag == 84) {
            if (list.size() <= 0) return;
            // Elements that are not WorkerInfo_ are only logged, and the row's views keep their
            // old content.
            Object obj = list.get(position);
            if (obj instanceof WorkerInfo_) {
                WorkerInfo_ workerInfo_ = (WorkerInfo_) obj;
                int isAdmin = SharedPreferenceUtils.getIsAdmin(context);
                int status = workerInfo_.getStatus();
                String name = workerInfo_.getName();
                String mobile = workerInfo_.getMobile();
                String userHead = workerInfo_.getUserHead();
                if (Tag == 84) {
                    holder.roster_item_img.setTextSize(R.dimen.x10);
                    holder.roster_item_img.setCornerRadius(R.dimen.x2);
                    GlideUtils_.setImage(userHead, holder.roster_item_img, name, context);
                }
                // The probation badge shows the smaller of the full probation length and the days
                // left from today. Example: a 90-day term with 30 days remaining shows 30; 0 or
                // less hides the badge.
                if (holder.roster_item_porbation_period_day != null) {
                    // remaining probation days: the shorter of the full term and the days left from today
                    String nowTime = DateUtils_.MillToString(System.currentTimeMillis(), "yyyy-MM-dd");
                    String onTrialTermBegin = workerInfo_.getOnTrialTermBegin();
                    String onTrialTermEnd = workerInfo_.getOnTrialTermEnd();
                    // Both counts come from DateUtils_.getGapCount with the "yyyy-MM-dd" strings,
                    // and today's date is formatted the same way.
                    int gapCount = DateUtils_.getGapCount(onTrialTermBegin, onTrialTermEnd);
                    int gapCount2 = DateUtils_.getGapCount(nowTime, onTrialTermEnd);
                    // Takes the minimum of the two counts.
                    gapCount = gapCount < gapCount2 ? gapCount : gapCount2;
                    // The badge only changes when both dates are present. Otherwise it keeps its
                    // previous visibility.
                    if (!TextUtils.isEmpty(onTrialTermBegin) && !TextUtils.isEmpty(onTrialTermEnd)) {
                        if (gapCount > 0) {
                            holder.roster_item_porbation_period_day.setText("试用期" + gapCount + "天");
                            holder.roster_item_porbation_period_day.setVisibility(View.VISIBLE);
                        } else {
                            holder.roster_item_porbation_period_day.setVisibility(View.GONE);
                        }
                        holder.itemView.requestLayout();
                    }
                }
                // Tag 4 sets its own avatar size and corners; Tag 65 only passes an extra
                // dimension to GlideUtils_. The Tag 84 avatar was set earlier.
                if (Tag == RosterFragment.RosterActivity_tag_4) {
                    holder.roster_item_img.setTextSize(R.dimen.x12);
                    holder.roster_item_img.setCornerRadius(R.dimen.x3);
                    GlideUtils_.setImage(userHead, holder.roster_item_img, name, context);
                } else if (Tag == 65) {
                    GlideUtils_.setImage(userHead, holder.roster_item_img, name, context, context.getResources().getDimension(R.dimen.x2));
                }
                // The authorization list is read without a null check, so WorkerInfo_ must supply
                // a list, even an empty one.
                List<WorkerInfo_.UserAuthorization> userAuthorizationList = workerInfo_.getUserAuthorizationList();
                // Admin layout. getIsAdmin is read again from shared preferences on each bind.
                if (isAdmin == 1) {
                    // A worker with no authorizations, or with "1001" as the only one, shows the
                    // assign-permissions label in blue.
                    if (userAuthorizationList.size() > 0) {
                        if (userAuthorizationList.size() == 1 && userAuthorizationList.get(0).getUserAuthority().equals("1001")) {
                            holder.roster_item_allocate.setText("[分配权限]");
                            holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                            Log.d(TAG, "1001 无权限");
                            holder.roster_item_allocate.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.roster_item_allocate.setText("[分配权限]");
                        holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                        holder.roster_item_allocate.setVisibility(View.VISIBLE);
                        Log.d(TAG, "无权限");
                    }
                    // Row 0 shows the manager group and hides the allocate label, with its own
                    // divider. The manager text opens the pop-up through showPopWindowListener,
                    // which has no null check.
                    if (position == 0) {
                        holder.roster_item_manager_group.setVisibility(View.VISIBLE);
                        holder.roster_item_allocate.setVisibility(View.GONE);
                        holder.roster_item_m_d.setVisibility(View.VISIBLE);
                        holder.roster_item_d.setVisibility(View.GONE);
                        if (isAdmin == 1) {
                            holder.roster_item_manager_text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPopWindowListener.showPopWindow();
                                }
                            });
                        } else {
                            holder.roster_item_manager_text.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                        }
                    } else {
                        holder.roster_item_m_d.setVisibility(View.GONE);
                        holder.roster_item_d.setVisibility(View.VISIBLE);
                        holder.roster_item_manager_group.setVisibility(View.GONE);
                        holder.roster_item_allocate.setVisibility(View.VISIBLE);
                    }
                    // Status 10 shows an orange agree-to-join label instead of authorities.
                    if (status == 10) {
                        holder.roster_item_allocate.setText("[同意加入]");
                        holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                    } else if (userAuthorizationList.size() > 0) {
                        // Joins authority names with "、". Reaching authority_caiwu replaces
                        // everything gathered so far and stops. Example: [A, B] gives "a、b", while
                        // [A, caiwu, B] gives only the caiwu string.
                        String authorityString = "";
                        for (int i = 0; i < userAuthorizationList.size(); i++) {
                            WorkerInfo_.UserAuthorization userAuthorization = userAuthorizationList.get(i);
                            String userAuthority = userAuthorization.getUserAuthority();
                            // The caiwu authority ends the loop, so any entries after it are never
                            // shown.
                            if (userAuthority.equals(DataTagUtils_.authority_caiwu)) {
                                authorityString = DataTagUtils_.getAuthorityString(userAuthority);
                                break;
                            }
                            // The first entry is added without a separator; every later entry is
                            // preceded by "、".
                            if (i == 0) {
                                authorityString += DataTagUtils_.getAuthorityString(userAuthority);
                            } else {
                                authorityString += "、" + DataTagUtils_.getAuthorityString(userAuthority);
                            }
                        }
                        holder.roster_item_allocate.setText(authorityString);
                        holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.text_blue_4C8AFC));
                    }
                } else {
                    // Non-admin layout: the manager parts, phone and probation badge are hidden,
                    // and the allocate slot shows the mobile number in black.
                    holder.roster_item_m_d.setVisibility(View.GONE);
                    holder.roster_item_manager_group.setVisibility(View.GONE);
                    holder.roster_item_phone.setVisibility(View.GONE);
                    holder.roster_item_allocate.setVisibility(View.VISIBLE);
                    holder.roster_item_porbation_period_day.setVisibility(View.GONE);
                    if (position == 0) {
                        holder.roster_item_allocate.setText(workerInfo_.getMobile());
                    } else {
                        holder.roster_item_allocate.setText(workerInfo_.getMobile());
                    }
                    holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.black_262626));
                }
                // Tag 65 rows get no allocate or row listeners, so they do not respond to taps
                // from this block.
                if (Tag != 65) {
                    holder.roster_item_allocate.setTag(position);
                    holder.roster_item_allocate.setOnClickListener(this);
                }
                if (position == 0) {
                    holder.roster_item_phone.setText(workerInfo_.getMobile());
                }
                if (Tag != 65) {
                    // Row taps are throttled by FastClick and only start a screen when activity
                    // was supplied.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // FastClick.isFastClick returning false drops the tap.
                            if (!FastClick.isFastClick()) return;
                            // Users who are neither admins nor holders of has_authority_huamingce
                            // open their own record, or a colleague's card.
                            if (SharedPreferenceUtils.getIsAdmin(context) != 1 && !DataTagUtils_.has_authority_huamingce) {
                                Intent intent = SharedPreferenceUtils.getUserId(context).equals(workerInfo_.getUserId())
                                        ? new Intent(context, WorkerActivity.class).putExtra("json", new Gson().toJson(workerInfo_))
                                        : new Intent(context, WorkerSimpleInfoActivity.class).putExtra("userId", workerInfo_.getUserId())
                                        .putExtra("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
                                if (activity != null) {
                                    ActivityUtils.startActivityWithIntent(intent, activity);
                                }
                            } else {
                                // Admins, or holders of has_authority_huamingce, open the editor
                                // with the worker as JSON.
                                Intent intent = new Intent(context, AddWorkerByHandActivity.class);
                                intent.putExtra("json", new Gson().toJson(workerInfo_));
                                // Status 2 opens the editor flagged as a dismissed user; every
                                // other status opens it in modify mode.
                                if (workerInfo_.getStatus() == 2) {
                                    intent.putExtra("isUser", true);
                                    intent.putExtra("isDismissed", true);
                                } else {
                                    intent.putExtra("modify", true);
                                }
                                // The intent is started through ActivityUtils only when an
                                // Activity was given to the constructor.
                                if (activity != null) {
                                    ActivityUtils.startActivityWithIntent(intent, activity);
                                }
                            }
                        }
                    });
                } else {
                    holder.roster_item_img.setTextSize(R.dimen.x6);
                }
                holder.roster_item_name.setText(name);
                holder.roster_item_position.setText(workerInfo_.getPostName());
                holder.roster_item_phone.setText(mobile + "");
                // Status 2 wins over everything above: the allocate label becomes a gray,
                // non-clickable status text and the phone is hidden.
                if (workerInfo_.getStatus() == 2) {
                    holder.roster_item_allocate.setText("离职");
                    holder.roster_item_allocate.setVisibility(View.VISIBLE);
                    holder.roster_item_allocate.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    holder.roster_item_allocate.setClickable(false);
                    holder.roster_item_phone.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "类型转换错误:" + obj.getClass().getSimpleName());
            }
        }
        // Switch-manager rows hide all allocate and manager views and forward container taps
        // through onClick.
        if (Tag == RosterFragment.RosterActivity_switch_manager_32) {
            WorkerInfo_ workerInfo_ = (WorkerInfo_) list.get(position);
            holder.roster_item_allocate.setVisibility(View.GONE);
            holder.roster_item_manager_allocate.setVisibility(View.GONE);
            holder.roster_item_manager_text.setVisibility(View.GONE);
            holder.roster_item_manager_group.setVisibility(View.GONE);
            holder.roster_item_name.setText(workerInfo_.getName());
            holder.roster_item_position.setText(workerInfo_.getPostName());
            holder.roster_item_container.setTag(position);//设置标签
            holder.roster_item_container.setOnClickListener(this);
            GlideUtils_.setImage(workerInfo_.getUserHead(), holder.roster_item_img, workerInfo_.getName(), context);
        }
        // The make-salary row forwards its container tap with the index in the tag.
        if (Tag == MakeSalaryWordActivity.MakeSalaryWordActivity_tag) {
            holder.make_salary_item_container.setTag(position);//设置标签
            holder.make_salary_item_container.setOnClickListener(this);
        }
        // Salary-table Tags show one employee's pay line. The colors depend on salaryStatus, and
        // the optional rows depend on the adapter's has* flags.
        if (Tag == SalaryTableActivity.SalaryTableActivity_tag_7 || Tag == 58 || Tag == 63 || Tag == 81 || Tag == 86) {
            TextViewUtils_.setTextColor(holder.salary_jixiao, "#f58e21");
            TextViewUtils_.setTextColor(holder.salary_jjbcj, "#f58e21");
            TextViewUtils_.setTextColor(holder.salary_table_kaoqin, "#f58e21");
            TextViewUtils_.setTextColor(holder.salary_table_fine, "#f58e21");
            TextViewUtils_.setTextColor(holder.salary_buzhu, "#f58e21");
            // The five optional columns were painted orange just above. The branch below repaints
            // them along with every other column.
            QuerySalary_.QuerySalaryDataItem salaryDetailItem_ = (QuerySalary_.QuerySalaryDataItem) list.get(position);
            String nickName = salaryDetailItem_.getNickName();
            // salaryStatus 2 paints the whole row orange, any other status black. Both branches
            // set every column, so reused holders are fully restyled.
            if (salaryDetailItem_.getSalaryStatus() == 2) {
                TextViewUtils_.setTextColor(holder.salary_table_name, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_position, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_salary, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_shebao_c, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_shebao_private, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_gjj_c, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_gjj_private, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_private_tax, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_real_salary, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_person_cost, "#f58e21");
                if (holder.salary_jixiao == null) {
                    Log.d(TAG, "onBindViewHolder: " + Tag);
                }
                TextViewUtils_.setTextColor(holder.salary_jixiao, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_jjbcj, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_kaoqin, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_table_fine, "#f58e21");
                TextViewUtils_.setTextColor(holder.salary_buzhu, "#f58e21");
            } else {
                TextViewUtils_.setTextColor(holder.salary_table_name, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_position, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_salary, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_shebao_c, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_shebao_private, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_gjj_c, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_gjj_private, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_private_tax, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_real_salary, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_person_cost, "#000000");
                TextViewUtils_.setTextColor(holder.salary_jixiao, "#000000");
                TextViewUtils_.setTextColor(holder.salary_jjbcj, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_kaoqin, "#000000");
                TextViewUtils_.setTextColor(holder.salary_table_fine, "#000000");
                TextViewUtils_.setTextColor(holder.salary_buzhu, "#000000");
            }
            if (Tag == 63) {
                Log.d(TAG, "salaryDetailItem_.getStatus():" + salaryDetailItem_.getStatus());
            }
            // Tag 81 names are tappable and call the click listener without a null check.
            if (Tag == 81) {
                holder.salary_table_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
            // The name gets a suffix from getDesalaryTableState. Status 2 replaces that with a
            // line break and the waiting-for-approval label.
            String nickName1 = nickName + DataTagUtils_.getDesalaryTableState(salaryDetailItem_.getSalaryStatus());
            // getStatus (not getSalaryStatus) decides the waiting label, so the two status fields
            // play different roles here.
            if (salaryDetailItem_.getStatus() == 2) {
                nickName1 = salaryDetailItem_.getNickName() + "\n(等待审批)";
            }
            holder.salary_table_name.setText(nickName1);
            holder.salary_table_position.setText(salaryDetailItem_.getPosition());
            holder.salary_table_salary.setText(salaryDetailItem_.getDeSalary() + "");
            holder.salary_table_shebao_c.setText(salaryDetailItem_.getInsuranceCompanySum() + "");
            holder.salary_table_shebao_private.setText(salaryDetailItem_.getInsurancePersonSum() + "");
            holder.salary_table_gjj_c.setText(salaryDetailItem_.getProvidentCompanyPay() + "");
            holder.salary_table_gjj_private.setText(salaryDetailItem_.getProvidentPersonPay() + "");
            holder.salary_table_private_tax.setText(salaryDetailItem_.getIncomeTax() + "");
            holder.salary_table_real_salary.setText(salaryDetailItem_.getNetSalary() + "");
            holder.salary_table_person_cost.setText(salaryDetailItem_.getManpower() + "");
            holder.salary_jixiao.setText(salaryDetailItem_.getAcheBouns() + "");
            String bouns = salaryDetailItem_.getBouns();
            String endBonus = salaryDetailItem_.getEndBonus();
            String compensation = salaryDetailItem_.getCompensation();
            String otherSubsidy = salaryDetailItem_.getOtherSubsidy();
            // The combined bonus column adds bouns, endBonus, compensation and otherSubsidy as
            // BigDecimals. Example: "100", "0", "20.5" and "0" show "120.5". Any null or
            // non-numeric string throws.
            BigDecimal bonusBigDecimal = new BigDecimal(bouns).add(new BigDecimal(endBonus)).add(new BigDecimal(compensation)).add(new BigDecimal(otherSubsidy));
            holder.salary_jjbcj.setText(bonusBigDecimal.toString());
            holder.salary_table_kaoqin.setText(salaryDetailItem_.getkSalary() + "");
            holder.salary_table_fine.setText(salaryDetailItem_.getFine() + "");
            holder.salary_buzhu.setText(salaryDetailItem_.getSubsidy() + "");
            // The list cannot be empty when a row is being bound, so the row-visibility code below
            // always runs.
            if (list.size() == 0) return;
            // Each optional table row is shown or hidden from its flag, so all rows follow the
            // screen-wide column set chosen by the caller.
            if (hasJixiao) {
                holder.salary_jixiao_tablerow.setVisibility(View.VISIBLE);
            } else {
                holder.salary_jixiao_tablerow.setVisibility(View.GONE);
            }
            if (hasJjbcj) {
                holder.salary_jjbcj_tablerow.setVisibility(View.VISIBLE);
            } else {
                holder.salary_jjbcj_tablerow.setVisibility(View.GONE);
            }
            if (hasKaoqin) {
                holder.salary_laoqin_tablerow.setVisibility(View.VISIBLE);
            } else {
                holder.salary_laoqin_tablerow.setVisibility(View.GONE);
            }
            if (hasFine) {
                holder.salary_fine_tablerow.setVisibility(View.VISIBLE);
            } else {
                holder.salary_fine_tablerow.setVisibility(View.GONE);
            }
            if (hasBuzhu) {
                holder.salary_buzhu_tablerow.setVisibility(View.VISIBLE);
            } else {
                holder.salary_buzhu_tablerow.setVisibility(View.GONE);
            }
            holder.itemView.requestLayout();
        }
        // Accounting-voucher rows forward taps on the detail view through onClick.
        if (Tag == AccoutingVoucherActivity.AccoutingVoucherActivity_tag) {
            holder.a_voucher_item_detail.setTag(position);//设置标签
            holder.a_voucher_item_detail.setOnClickListener(this);
        }
        // Handle-step timeline. Connector lines are hidden above the first step and below the
        // last, and the creation time is shown with dashes changed to slashes.
        if (Tag == CertificateDetailActivity.CertificateDetailActivity_tag || Tag == 21) {

            // Row 0 hides the top connector and every other row shows it.
            if (position == 0) {
                holder.handle_step_top_line.setVisibility(View.INVISIBLE);

            } else {
                holder.handle_step_top_line.setVisibility(View.VISIBLE);
            }
            // The last row hides the bottom connector. With a single step, both connectors are
            // hidden.
            if (position == list.size() - 1) {
                holder.handle_step_bottom_line.setVisibility(View.INVISIBLE);
            } else {
                holder.handle_step_bottom_line.setVisibility(View.VISIBLE);
            }
            WorkFlow workFlow = (WorkFlow) list.get(position);
            String approvalName = workFlow.getApprovalName();
            holder.handle_step_name.setText(approvalName + "-");
            // Only the dashes change; the time part after the date is kept as it is.
            holder.handle_step_date.setText(workFlow.getCreateTime().replaceAll("-", "/"));
            String remark = workFlow.getRemark();
            String rejectReason = workFlow.getRejectReason();
            // Tag 21 adds styling: row 0 is the current step in dark text, earlier steps are gray.
            if (Tag == 21) {
                if (position == 0) {
                    // On row 0 the approver is named as the current user unless the type is 7, 6
                    // or 9.
                    if (workFlow.getType() != 7 && workFlow.getType() != 6 && workFlow.getType() != 9 && workFlow.getApprovalUserId().equals(SharedPreferenceUtils.getUserId(context))) {
                        approvalName = "我";
                    }

                    // Types 9 and 7 use getFullApprovalName instead.
                    if (workFlow.getType() == 9 || workFlow.getType() == 7) {
                        approvalName = workFlow.getFullApprovalName();
                    }

                    holder.handle_step_name.setText(approvalName + "-");
                    holder.handle_step_name.setTextColor(context.getResources().getColor(R.color.black_262626));
                    // Only type 6 shows the date on row 0.
                    if (workFlow.getType() == 6) {
                        holder.handle_step_date.setVisibility(View.VISIBLE);
                    } else {
                        holder.handle_step_date.setVisibility(View.GONE);
                    }
                    // Type 6 gets the orange circle with dark state text. Other types get a gray
                    // circle with orange state text.
                    if (workFlow.getType() == 6) {
                        holder.handle_step_img.setImageResource(R.drawable.orange_circle);
                        holder.handle_step_state.setTextColor(context.getResources().getColor(R.color.black_262626));
                    } else {
                        holder.handle_step_img.setImageResource(R.drawable.gray_circle);
                        holder.handle_step_state.setTextColor(context.getResources().getColor(R.color.orange_f58e21));
                    }
                    // Types 5, 2 and 9 on row 0 leave remark and reject views untouched. Other
                    // types show each one only when it is non-empty.
                    if (workFlow.getType() != 5 && workFlow.getType() != 2 && workFlow.getType() != 9) {
                        if (!TextUtils.isEmpty(remark)) {
                            holder.handle_step_remark.setVisibility(View.VISIBLE);
                            holder.handle_step_remark.setText("备注：" + remark);
                        } else {
                            holder.handle_step_remark.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(rejectReason)) {
                            holder.handle_step_reject_reason.setVisibility(View.VISIBLE);
                            TextViewUtils_.setText((TextView) holder.handle_step_reject_reason, "驳回：" + rejectReason);
                        } else {
                            holder.handle_step_reject_reason.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On later rows the remark shows unless it is empty or the type is 9, and the
                    // reject reason shows whenever it is non-empty.
                    if (!TextUtils.isEmpty(remark) && workFlow.getType() != 9) {
                        holder.handle_step_remark.setVisibility(View.VISIBLE);
                        holder.handle_step_remark.setText("备注：" + remark);
                    } else {
                        holder.handle_step_remark.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(rejectReason)) {
                        holder.handle_step_reject_reason.setVisibility(View.VISIBLE);
                        TextViewUtils_.setText((TextView) holder.handle_step_reject_reason, "驳回：" + rejectReason);
                    } else {
                        holder.handle_step_reject_reason.setVisibility(View.GONE);
                    }
                    // Earlier steps are always gray and show their date.
                    holder.handle_step_img.setImageResource(R.drawable.gray_circle);
                    holder.handle_step_name.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    holder.handle_step_state.setTextColor(context.getResources().getColor(R.color.text_gray_999));
                    holder.handle_step_date.setVisibility(View.VISIBLE);

                }
                if (position == list.size() - 1) {
                    Log.d(TAG, "list.size(): " + DataTagUtils_.getBussType(bussType, workFlow.getBillReason()));
                    Log.d(TAG, "list.size(): " + bussType + "," + workFlow.getBillReason());
                    // Both branches set the same state text from the step type and the adapter's
                    // bussType.
                    holder.handle_step_state.setText(DataTagUtils_.getWorkFlowApprovalState(workFlow.getType(), bussType));
                } else {
                    holder.handle_step_state.setText(DataTagUtils_.getWorkFlowApprovalState(workFlow.getType(), bussType));
                }
                // Row 0 with type 6 replaces the state text with the pay way.
                if (position == 0 && workFlow.getType() == 6) {
                    holder.handle_step_state.setText(DataTagUtils_.getPayWayString(workFlow.getPayType()));
                }
            }
        }

        // Tag 17 clears all four goods fields on every bind; the bean is read but none of its
        // values are shown.
        if (Tag == 17) {
            StorageDetail_ detail_ = (StorageDetail_) list.get(position);
            holder.pl_item_goods.setText("");
            holder.pl_item_goods_num.setText("");
            holder.pl_item_goods_total.setText("");
            holder.pl_item_goods_type.setText("");
        }
        // Tag 18 forwards container taps through onClick with the row index.
        if (Tag == 18) {
            holder.qrcode_paper_item_container.setTag(position);//设置标签
            holder.qrcode_paper_item_container.setOnClickListener(this);
        }
        if (Tag == 19) {
            holder.history_paper_item_container.setTag(position);//设置标签
            holder.history_paper_item_container.setOnClickListener(this);
        }
        // Tag 20 shows a bill's purpose and image; its row tap goes through onClick only when
        // isClickable.
        if (Tag == 20) {
            Bill_ bill_ = (Bill_) list.get(position);
            // When not clickable, no listener is set, so the row ignores taps.
            if (isClickable) {
                Log.d(TAG, "可点击");

                holder.paper_item_view.setTag(position);//设置标签
                holder.paper_item_view.setOnClickListener(this);
            } else {
                Log.d(TAG, "不可点击");
            }
            holder.paper_detail_type_text.setText(bill_.getBillPurposeDesc());
            // Glide shows the placeholder image only when the load fails.
            RequestBuilder<Drawable> error = Glide.with(context).load(bill_.getBillImg()).error(R.drawable.paper_place_holer);
            error.into(holder.paper_detail_img);
        }
        // Tag 22 is a single-selection title list. lastUseforTitlePostion decides the style at
        // bind time, and viewMap keeps the clicked view so the next click can repaint it.
        if (Tag == 22) {
            holder.usefor_item_title_text.setText((String) list.get(position));
            holder.usefor_item_title_text.setTag(position);
            // Throttled by FastClick. The tapped title turns blue on white, and the previous title
            // (if still in viewMap) turns black on gray.
            holder.usefor_item_title_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClick.isFastClick()) return;
                    holder.usefor_item_title_text.setTextColor(Color.parseColor("#4C8AFC"));
                    holder.usefor_item_title_text.setBackgroundResource(R.color.white);
                    // Tapping the already-selected row skips the reset and keeps its stored view.
                    if (lastUseforTitlePostion != position) {
                        View view1 = viewMap.get(lastUseforTitlePostion);
                        if (view1 != null) {
                            TextView view2 = (TextView) view1;
                            view2.setTextColor(Color.parseColor("#000000"));
                            view2.setBackgroundResource(R.color.bg_gray_f4f4f4);
                            viewMap.remove(view1);
                            Log.d(TAG, "view not null");

                        }
                        // Stores the tapped view under its index so the next click can find it.
                        // viewMap is cleared whenever a new holder is created.
                        viewMap.put(position, view);
                    }
                    Log.d(TAG, "lastUseforTitlePostion: " + lastUseforTitlePostion + ",position:" + position);
                    // The new index is what later binds use to decide which row is highlighted.
                    lastUseforTitlePostion = position;
                }
            });
            // Restyles every bound row from lastUseforTitlePostion, so rows scrolled back into
            // view show the right highlight.
            if (position == lastUseforTitlePostion) {
                holder.usefor_item_title_text.setTextColor(Color.parseColor("#4C8AFC"));
                holder.usefor_item_title_text.setBackgroundResource(R.color.white);
            } else {
                holder.usefor_item_title_text.setTextColor(Color.parseColor("#000000"));
                holder.usefor_item_title_text.setBackgroundResource(R.color.bg_gray_f4f4f4);
            }
        }
        // Tag 24 drawer items take their icon resource and label from DrawerLeft and forward taps
        // with the index.
        if (Tag == 24) {
            DrawerLeft drawerLeft = (DrawerLeft) list.get(position);
            holder.drawer_left_item_img.setImageResource(drawerLeft.getImg_id());
            holder.drawer_left_item_text.setText(drawerLeft.getItem_name());
            holder.drawer_left_item_text.setTag(position);
            holder.drawer_left_item_text.setOnClickListener(this);
        }
        // Tags 25 and 26 list item names as Strings and forward taps through onClick's
        // pop_add_g_item_name case.
        if (Tag == 25 || Tag == 26) {
            holder.pop_goods_item_name.setText((String) list.get(position));
            holder.pop_goods_item_name.setTag(position);
            holder.pop_goods_item_name.setOnClickListener(this);
        }
    }

	/**
	 * Looks up only the views its Tag needs, using the outer adapter's Tag and context. Every
	 * other field stays null, so bind code may only touch the fields found for its own Tag.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Keeps the row root alongside the inherited itemView.
		 */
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


		// tag = 71
		private TextView ic_item_money;
		private TextView ic_item_position;
		private TextView ic_item_title;


		// 审批 tag = 80
		private TextView sm_item_date;
		private TextView sm_item_title;
		private TextView sm_item_state;// 审批状态
		private View sm_item_post; // 岗位



		// tag = 79
		private CheckBox cdi_check;
		private TextView roster_item_name;
		/**
		 * Shared by several roster-style Tags. It is a CircleTextImage, so the bind code can set
		 * text size and corner radius on it.
		 */
		private CircleTextImage roster_item_img;
		private TextView roster_item_position;
		private TextView cdi_salary;
		private View roster_item_container;



		// tag =77
		private ImageView bill_imgview;

		// tag = 75
		private TextView cd_item_position, cd_item_name, cd_item_total;




		 // 工资记录表
		private View salary_record_item_container;
		private TextView sr_item_date;
		private TextView sr_item_person_num;
		private TextView sr_item_cost_num;

		private TextView sr_item_state;
		private TextView sr_item_post_state;
		private TextView textview_item;

		private TextView choose_subject_title; // tag = 61

		private View ms_item_check_mask;
		private CheckBox ms_item_check;
		private EditText ms_item_name_edit;
		private EditText ms_item_money_edit;

		private TextView it_item_big_title;
		private TextView it_item_small_title;
		private TextView it_item_edit_title;
		private EditText  it_item_endOfTermBalance_edit; // 期末余额，用到tag=51时使用
		private EditText  it_item_startOfYearBalance_edit;
		private View it_item_group;


		private TextView two_textview_1;
		private TextView two_textview_2;
		private TextView two_textview_3; // tag = 49


		// tag = 48
		private TextView pop_pay_way_name;

		private TextView branch_bank_item_name;
		private TextView branch_bank_item_account;



		// tag = 44
		private TextView pop_df_item_position;
		private RadioButton pop_df_item_btn_feiyonghua, pop_df_item_btn_zibenhua;
		
		private View bank_list_item_group;
		private TextView bank_list_item_name;
		private EditText bank_list_item_num;
		private View bank_list_item_delete;
		// tag=40
		private TextView bankTextView;

		// tag = 38;
		private View company_list_item_container;
		private TextView pop_company_list_nature;


		// tag = 31
		private CheckBox set_position_check;

		//tag = 66
		private TextView sp_item_3_position_name;
		private MySwipeMenuLayout2 sp_item_3_position_swipe;
		private View sp_item_3_position_c;
		private View sp_item_3_position_delete;
		private View sp_item_3_position_modify;

		private TextView set_position_delete;
		private TextView set_position_item_name;
		private TextView set_position_rename;

		private TextView cjc_item_company_name;

		// tag = 43, 54, 72, 83
		private View message_swipeMenuLayout;
		private View message_delete;
		/**
		 * Filled by the message Tags but hidden after binding; the single msg_item_head_img is the
		 * visible avatar.
		 */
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

		// tag = 42, 56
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

		// 抄送 tag = 45, 59
		private View chaosong_item_close_img;
		private TextView chaosong_item_name;
		private ImageView chaosong_item_img;
		private View chaosong_item_line;



		// tag = 50, 98
		private TextView bv_item_hezhun;
		private RecyclerView bv_item_recycler;
		private TextView bv_item_font;
		private TextView bv_item_date;


		private TextView bv_item_enclosure;
		// 制单 审核 出纳
		private TextView bv_item_shenhe;
		private TextView bv_item_chuna;
		private TextView bv_item_zhidan;


		// tag = 60, 70
		private TextView dt_item_name;
		private ImageView dt_item_right;
		private TextView dt_item_state;

		// 往账本添加科目
		private TextView hasadded_subject_name;
		private TextView hasadded_subject_debit; // 借




        private TextView choose_approver_name;
        private TextView choose_approver_phone;
        private RecyclerView clock_title_item_recycler;
        private View piaoju_item_container;
        private View property_list_item_handle;
        private View sbgjj_item_container;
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
		 * Two lookup chains run in sequence: an else-if chain for most Tags, then a second chain
		 * that every Tag except 27 enters. A Tag only finds its views in the first branch that
		 * matches it.
		 */
		public ViewHolder(final View itemView) {
			super(itemView);
			itemView_ = itemView;

			// Tags 101 and 100 have their own ifs, before the else-if chain starts at Tag 99.
			if (Tag == 101) {
				itable_item_img = itemView.findViewById(R.id.itable_item_img);
				itable_item_close = itemView.findViewById(R.id.itable_item_close);
			}
			if (Tag == 100) {
				punch_clock_loc = itemView.findViewById(R.id.punch_clock_loc);
				punch_clock_loc_img = itemView.findViewById(R.id.punch_clock_loc_img);
			}

			if (Tag == 99)  {

				tax_reason_item_check = itemView.findViewById(R.id.tax_reason_item_check);
				tax_reason_item_t = itemView.findViewById(R.id.tax_reason_item_t);

			}  else
			if (Tag == 97)  {

				clock_title_day = itemView.findViewById(R.id.clock_title_day);
				clock_title_weekday = itemView.findViewById(R.id.clock_title_weekday);
				clock_title_today_tag = itemView.findViewById(R.id.clock_title_today_tag);

			} else
			if (Tag == 95) {
				clock_name_item = itemView.findViewById(R.id.clock_name_item);
			} else
			if (Tag == 93) {
				clock_set_item_swipe = itemView.findViewById(R.id.clock_set_item_swipe);
			} else
				if (Tag == 91) {
					// 无需绑定控件
				} else
			if (Tag == 96) {
				mv_clock_right_1 = itemView.findViewById(R.id.mv_clock_right_1);

			} else
			if (Tag == 89) {
				clock_tablerow_ = itemView.findViewById(R.id.clock_tablerow_);

			} else
				if (Tag == 71) {
					ic_item_money = itemView.findViewById(R.id.ic_item_money);
					ic_item_position = itemView.findViewById(R.id.ic_item_position);
					ic_item_title = itemView.findViewById(R.id.ic_item_title);
				} else
				if (Tag == 80) {
					sm_item_date = itemView.findViewById(R.id.sm_item_date);
					sm_item_title = itemView.findViewById(R.id.sm_item_title);
					sm_item_state = itemView.findViewById(R.id.sm_item_state);
					sm_item_post = itemView.findViewById(R.id.sm_item_post);
				} else
				if (Tag == 79) {
					cdi_check = itemView.findViewById(R.id.cdi_check);
					roster_item_name = itemView.findViewById(R.id.roster_item_name);
					roster_item_img = itemView.findViewById(R.id.roster_item_img);
					roster_item_position = itemView.findViewById(R.id.roster_item_position);
					cdi_salary = itemView.findViewById(R.id.cdi_salary);
                    // For Tag 79 the whole row is the container that toggles the checkbox.
                    roster_item_container = itemView;
				} else
				if (Tag == 77) {
					// For Tag 77 the inflated root itself is the ImageView.
					bill_imgview = (ImageView) itemView;
				} else
				if (Tag == 75) {
					cd_item_position = itemView.findViewById(R.id.cd_item_position);
					cd_item_name = itemView.findViewById(R.id.cd_item_name);
					cd_item_total = itemView.findViewById(R.id.cd_item_total);
				} else
				if (Tag == 69 || Tag == 102 || Tag == 39 || Tag == 94) {
					tax_record_item_d = itemView.findViewById(R.id.tax_record_item_d);
					tax_record_text = itemView.findViewById(R.id.tax_record_text);
				} else
				if (Tag == 67) {
					// For Tag 67 the root carries the click; the ids differ from the field names
					// (sr_item_month feeds sr_item_date, and so on).
					salary_record_item_container = itemView;
					sr_item_date = itemView.findViewById(R.id.sr_item_month);
					sr_item_person_num = itemView.findViewById(R.id.sr_item_persons);
					sr_item_cost_num = itemView.findViewById(R.id.sr_item_money);
					sr_item_state = itemView.findViewById(R.id.sr_item_handle_state);
					sr_item_post_state = itemView.findViewById(R.id.sr_item_post_state);
				} else
				if (Tag == 64 || Tag == 73 || Tag == 74 || Tag == 76 || Tag == 88) {
						hasadded_subject_name = itemView.findViewById(R.id.hasadded_subject_name);
						hasadded_subject_debit = itemView.findViewById(R.id.hasadded_subject_debit); // 借
						hasadded_subject_credit = itemView.findViewById(R.id.hasadded_subject_credit); // 贷
						hasadded_delete = itemView.findViewById(R.id.hasadded_delete);
				} else
				if (Tag == 62) {
					// The Tag 62 and 61 layouts are a bare TextView, so the root is cast directly.
					textview_item = (TextView) itemView;

				} else
				if (Tag == 61) {
					choose_subject_title = (TextView) itemView;
				} else
				if (Tag == 60 || Tag == 70) {
					dt_item_name = itemView.findViewById(R.id.dt_item_name);
					dt_item_right = itemView.findViewById(R.id.dt_item_right);
					dt_item_state = itemView.findViewById(R.id.dt_item_state);
				} else
				if (Tag == 53) {
					ms_item_check_mask = itemView.findViewById(R.id.ms_item_check_mask);
					ms_item_check = itemView.findViewById(R.id.ms_item_check);
					ms_item_name_edit = itemView.findViewById(R.id.ms_item_name_edit);
					ms_item_money_edit = itemView.findViewById(R.id.ms_item_money_edit);
				}  else
				if (Tag == 51) {
					it_item_big_title = itemView.findViewById(R.id.it_item_big_title);
					it_item_small_title = itemView.findViewById(R.id.it_item_small_title);
					it_item_edit_title = itemView.findViewById(R.id.it_item_edit_title);
					it_item_endOfTermBalance_edit = itemView.findViewById(R.id.it_item_endOfTermBalance_edit);
					it_item_startOfYearBalance_edit = itemView.findViewById(R.id.it_item_startOfYearBalance_edit);
					it_item_group = itemView.findViewById(R.id.it_item_group);
				} else
				if (Tag == 50 || Tag == 98) {
					bv_item_hezhun = itemView.findViewById(R.id.bv_item_hezhun);
					bv_item_recycler = itemView.findViewById(R.id.bv_item_recycler);
					bv_item_font = itemView.findViewById(R.id.bv_item_font);
					bv_item_date = itemView.findViewById(R.id.bv_item_date);
					bv_item_enclosure = itemView.findViewById(R.id.bv_item_enclosure);
					bv_item_shenhe = itemView.findViewById(R.id.bv_item_shenhe);
					bv_item_chuna = itemView.findViewById(R.id.bv_item_chuna);
					bv_item_zhidan = itemView.findViewById(R.id.bv_item_zhidan);
				} else
				if (Tag == 49) {
					two_textview_1 = itemView.findViewById(R.id.two_textview_1);
					two_textview_2 = itemView.findViewById(R.id.two_textview_2);
					two_textview_3 = itemView.findViewById(R.id.two_textview_3);
				} else  // 支付方式
				if (Tag == 48) {
					pop_pay_way_name = itemView.findViewById(R.id.pop_pay_way_name);
				} else
				if (Tag == CompanySimpleInfoActivity.CompanySimpleInfoActivity_banklist_47) {
					branch_bank_item_name = itemView.findViewById(R.id.branch_bank_item_name);
					branch_bank_item_account = itemView.findViewById(R.id.branch_bank_item_account);
				}  else
				if (Tag == 45 || Tag == 59) {
					chaosong_item_close_img = itemView.findViewById(R.id.chaosong_item_close_img);
					chaosong_item_name = itemView.findViewById(R.id.chaosong_item_name);
					chaosong_item_img = itemView.findViewById(R.id.chaosong_item_img);
					chaosong_item_line = itemView.findViewById(R.id.chaosong_item_line);
				}  else
				if (Tag == 44) {
					pop_df_item_position = itemView.findViewById(R.id.pop_df_item_position);
					pop_df_item_btn_feiyonghua = itemView.findViewById(R.id.pop_df_item_btn_feiyonghua);
					pop_df_item_btn_zibenhua = itemView.findViewById(R.id.pop_df_item_btn_zibenhua);
				} else
				if (Tag == 42 || Tag == 56) {
					result_process_item_r_content = itemView.findViewById(R.id.result_process_item_r_content);
					result_process_item_l_content = itemView.findViewById(R.id.result_process_item_l_content);
					result_process_l_recycler = itemView.findViewById(R.id.result_process_l_recycler);
					result_process_item_l_group = itemView.findViewById(R.id.result_process_item_l_group);
					result_process_item_l_img = itemView.findViewById(R.id.result_process_item_l_img);
					result_process_item_l_name = itemView.findViewById(R.id.result_process_item_l_name);
					result_process_item_l_position = itemView.findViewById(R.id.result_process_item_l_position);
					result_process_item_l_date = itemView.findViewById(R.id.result_process_item_l_date);

					result_process_r_recycler = itemView.findViewById(R.id.result_process_r_recycler);
					result_process_item_r_group = itemView.findViewById(R.id.result_process_item_r_group);
					result_process_item_r_img = itemView.findViewById(R.id.result_process_item_r_img);
					result_process_item_r_name = itemView.findViewById(R.id.result_process_item_r_name);
					result_process_item_r_position = itemView.findViewById(R.id.result_process_item_r_position);
					result_process_item_r_date = itemView.findViewById(R.id.result_process_item_r_date);

					result_process_content_l_title = itemView.findViewById(R.id.result_process_content_l_title);
					result_process_content_l_payway= itemView.findViewById(R.id.result_process_content_l_payway);
					result_process_content_l_tips = itemView.findViewById(R.id.result_process_content_l_tips);

					result_process_content_r_title = itemView.findViewById(R.id.result_process_content_r_title);
					result_process_content_r_payway = itemView.findViewById(R.id.result_process_content_r_payway);
					result_process_content_r_tips = itemView.findViewById(R.id.result_process_content_r_tips);
				}  else
				if (Tag == CompleteCompanyInfoActivity.CompleteCompanyInfoActivity_banklist_41) {
					bank_list_item_group = itemView.findViewById(R.id.bank_list_item_group);
					bank_list_item_name = itemView.findViewById(R.id.bank_list_item_name);
					bank_list_item_num = itemView.findViewById(R.id.bank_list_item_num);
					bank_list_item_delete = itemView.findViewById(R.id.bank_list_item_delete);
				} else
				if (Tag == 85) {
					bank_list_item_name = itemView.findViewById(R.id.bank_list_item_name);
					bank_list_item_num = itemView.findViewById(R.id.bank_list_item_num);
				} else
				if (Tag == 40) {
					bankTextView = itemView.findViewById(R.id.textview_item_44);
				} else
				if (Tag == 37) {
					// 无需绑定控件
				} else
				if (Tag == 35 || Tag == 78) {
					voucher_item_1 = itemView.findViewById(R.id.voucher_item_1);
					voucher_item_2 = itemView.findViewById(R.id.voucher_item_2);
					voucher_item_summary = itemView.findViewById(R.id.voucher_item_summary);
					voucher_item_project = itemView.findViewById(R.id.voucher_item_project);
					voucher_item_borrower = itemView.findViewById(R.id.voucher_item_borrower);
					voucher_item_lender = itemView.findViewById(R.id.voucher_item_lender);
					voucher_item_borrower_total = itemView.findViewById(R.id.voucher_item_borrower_total);
					voucher_item_lender_total = itemView.findViewById(R.id.voucher_item_lender_total);
				} else
				if (Tag == 23 || Tag == 46 || Tag == 90) {
					// Worker pickers 23, 46 and 90 use the root as their click container.
					roster_item_container = itemView;
					roster_item_img = itemView.findViewById(R.id.roster_item_img);
					roster_item_name = itemView.findViewById(R.id.roster_item_name);
					roster_item_position = itemView.findViewById(R.id.roster_item_position);
				}  else
				if (Tag == SalaryTableActivity.SalaryTableActivity_pay_way_33 || Tag == 36 || Tag == 39) {
						pop_pay_way_name = itemView.findViewById(R.id.pop_pay_way_name);
				}  else
					if (Tag == 38) {
						// The company list uses its root as the container that onClick forwards
						// through company_list_item_container.
						company_list_item_container = itemView;
						pop_pay_way_name = itemView.findViewById(R.id.pop_pay_way_name);
						pop_company_list_nature = itemView.findViewById(R.id.pop_company_list_nature);

				} else
				if (Tag == 66) {
					set_position_check = itemView.findViewById(R.id.set_position_check);
					sp_item_3_position_name = itemView.findViewById(R.id.sp_item_3_position_name);
					sp_item_3_position_swipe = itemView.findViewById(R.id.sp_item_3_position_swipe);
					sp_item_3_position_c = itemView.findViewById(R.id.sp_item_3_position_c);
					sp_item_3_position_delete = itemView.findViewById(R.id.sp_item_3_position_delete);
					sp_item_3_position_modify = itemView.findViewById(R.id.sp_item_3_position_modify);

				} else
				if (Tag == 31) {
					set_position_delete = itemView.findViewById(R.id.set_position_delete);
					set_position_item_name = itemView.findViewById(R.id.set_position_item_name);
					set_position_rename = itemView.findViewById(R.id.set_position_rename);
					set_position_check = itemView.findViewById(R.id.set_position_check);
				} else
				if (Tag == 30) {
					cjc_item_company_name = itemView.findViewById(R.id.cjc_item_company_name);

				} else
				if (Tag == 43 || Tag == 54 || Tag == 72 || Tag == 83) {
					message_swipeMenuLayout = itemView.findViewById(R.id.message_swipeMenuLayout);
					message_delete = itemView.findViewById(R.id.message_delete);
					msg_item_head_img_nine = itemView.findViewById(R.id.msg_item_head_img_nine);
					msg_item_head_img = itemView.findViewById(R.id.msg_item_head_img);
					msg_item_red_cir = itemView.findViewById(R.id.msg_item_red_cir);
					msg_item_title = itemView.findViewById(R.id.msg_item_title);
					msg_item_content = itemView.findViewById(R.id.msg_item_content);

					msg_item_date = itemView.findViewById(R.id.msg_item_date);
					msg_item_pay_state = itemView.findViewById(R.id.msg_item_pay_state);
					msg_item_position = itemView.findViewById(R.id.msg_item_position);

				}

			// Second chain. Tag 27 skips it entirely and so has no view fields at all.
			if (Tag != 27) {
				if (Tag == HistoryPaperActivity.HistoryPaperActivity_tag) {
					his_item_money = itemView.findViewById(R.id.his_item_money);
					history_item_container = itemView.findViewById(R.id.history_item_container);
				} else if (Tag == InputCertifyActivity.InputCertifyActivity_tag || Tag == InputCertifyActivity.Records_InputCertifyActivity_tag) {
					piaoju_item_check = itemView.findViewById(R.id.piaoju_item_check);
				} else if (Tag == 2 || Tag == 55 || Tag == CompanyPaperActivity.CompanyPaperActivity_tag || Tag == 82) {
					piaoju_item_content = itemView.findViewById(R.id.piaoju_item_content);
					piaoju_SwipeMenuLayout = itemView.findViewById(R.id.piaoju_SwipeMenuLayout);
					piaoju_item_delete = itemView.findViewById(R.id.piaoju_item_delete);
					sliding_button_item_content = itemView.findViewById(R.id.sliding_button_item_content);

				 	piaoju_item_name = itemView.findViewById(R.id.piaoju_item_name);
					piaoju_item_money = itemView.findViewById(R.id.piaoju_item_money);
					piaoju_item_date = itemView.findViewById(R.id.piaoju_item_date);
					piaoju_item_check = itemView.findViewById(R.id.piaoju_item_check);
					piaoju_item_img = itemView.findViewById(R.id.piaoju_item_img);
				} else if (Tag == InputCertifyActivity.Records_InputCertifyActivity_tag) {
					piaoju_item_check.setVisibility(View.GONE);
				} else if (Tag == ShenPiFragment.ShenPiFragment_3 || Tag == 28) { // 审批
					shenpi_item_container = itemView.findViewById(R.id.shenpi_item_container);
					shenpi_item_name = itemView.findViewById(R.id.shenpi_item_name);
					shenpi_item_usefor = itemView.findViewById(R.id.shenpi_item_usefor);
					shenpi_item_money = itemView.findViewById(R.id.shenpi_item_money);
					shenpi_item_date = itemView.findViewById(R.id.shenpi_item_date);
				} else if (Tag == 92) {
                    roster_item_container = itemView;
					roster_item_img = itemView.findViewById(R.id.roster_item_img);
					roster_item_name = itemView.findViewById(R.id.roster_item_name);
					roster_item_position = itemView.findViewById(R.id.roster_item_position);
				} else if (Tag == RosterFragment.RosterActivity_tag_4 || Tag == RosterFragment.RosterActivity_switch_manager_32 || // 员工管理
						Tag == 52 || Tag == 65 || Tag == IncomeNoPaperActivity.IncomeNoPaperActivity_tag || Tag == 84) {
					roster_item_porbation_period_day = itemView.findViewById(R.id.roster_item_porbation_period_day);
					roster_item_m_d = itemView.findViewById(R.id.roster_item_m_d);
					roster_item_d = itemView.findViewById(R.id.roster_item_d);
					roster_item_allocate = itemView.findViewById(R.id.roster_item_allocate);
					roster_item_manager_allocate = itemView.findViewById(R.id.roster_item_manager_allocate);
					roster_item_manager_text = itemView.findViewById(R.id.roster_item_manager_text);

					roster_item_name = itemView.findViewById(R.id.roster_item_name);
					roster_item_position = itemView.findViewById(R.id.roster_item_position);
					roster_item_phone = itemView.findViewById(R.id.roster_item_phone);
					roster_item_manager_group = itemView.findViewById(R.id.roster_item_manager_group);
					roster_item_img = itemView.findViewById(R.id.roster_item_img);
					// Roster Tags use the whole row as their container.
					roster_item_container = itemView;
					// The Tag 65 avatar gets its corner radius once, at creation. This relies on
					// context having been set in onCreateViewHolder before the holder was built.
					if (Tag == 65) {
						roster_item_img.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
					}
				} else if (Tag == MakeSalaryWordActivity.MakeSalaryWordActivity_tag) {
					make_salary_item_container = itemView.findViewById(R.id.make_salary_item_container);
				} else if (Tag == SalaryManagerFragment.SalaryManagerActivity_tag_6 || Tag == HistorySalaryActivity.HistorySalaryActivity_tag ||  Tag == 57  // 工资管理
						|| Tag == SalaryManagerFragment.SalaryManagerActivity_mv_87) {
					// The salary-manager Tags get their fields here; no shown bind block uses
					// them.
					salary_m_item_2_container = itemView;
					salary_m_item_2_position = itemView.findViewById(R.id.salary_m_item_2_position);
					salary_m_item_2_name = itemView.findViewById(R.id.salary_m_item_2_name);
					salary_m_item_2_num = itemView.findViewById(R.id.salary_m_item_2_num);
				} else if (Tag == SalaryTableActivity.SalaryTableActivity_tag_7 || Tag == 58 || Tag == 63 || Tag == 81 || Tag == 86) { // 工资表
					salary_table_gjj_private = itemView.findViewById(R.id.salary_table_gjj_private);
					salary_table_name = itemView.findViewById(R.id.salary_table_name);
					salary_table_position = itemView.findViewById(R.id.salary_table_position);
					salary_table_salary = itemView.findViewById(R.id.salary_table_salary);
					salary_jixiao = itemView.findViewById(R.id.salary_jixiao);
					salary_jixiao_tablerow = itemView.findViewById(R.id.salary_jixiao_tablerow);
					salary_jjbcj = itemView.findViewById(R.id.salary_jjbcj);
					salary_jjbcj_tablerow = itemView.findViewById(R.id.salary_jjbcj_tablerow);
					salary_buzhu_tablerow = itemView.findViewById(R.id.salary_buzhu_tablerow);
					salary_buzhu = itemView.findViewById(R.id.salary_buzhu);
					salary_table_kaoqin = itemView.findViewById(R.id.salary_table_kaoqin);
					salary_laoqin_tablerow = itemView.findViewById(R.id.salary_laoqin_tablerow);
					salary_table_fine = itemView.findViewById(R.id.salary_table_fine);
					salary_fine_tablerow = itemView.findViewById(R.id.salary_fine_tablerow);

					salary_table_shebao_c = itemView.findViewById(R.id.salary_table_shebao_c); // 公司
					salary_table_shebao_private = itemView.findViewById(R.id.salary_table_shebao_private); // 个人
					salary_table_gjj_c = itemView.findViewById(R.id.salary_table_gjj_c); // 公司
					salary_table_private_tax = itemView.findViewById(R.id.salary_table_private_tax);
					salary_table_real_salary = itemView.findViewById(R.id.salary_table_real_salary); // 实发工资
					salary_table_person_cost = itemView.findViewById(R.id.salary_table_person_cost);
					salary_table_check = itemView.findViewById(R.id.salary_table_check);
				} else if (Tag == RecordsIncomeNoPaperActivity.RecordsIncomeNoPaperActivity_tag || Tag == IncomeNoPaperActivity.IncomeNoPaperActivity_tag) {
					// 无需绑定控件
				} else if (Tag == AccoutingVoucherActivity.AccoutingVoucherActivity_tag) {
					a_voucher_item_detail = itemView.findViewById(R.id.a_voucher_item_detail);
				} else if (Tag == CertificateDetailActivity.CertificateDetailActivity_tag || Tag == 21) {
					handle_step_reject_reason = itemView.findViewById(R.id.handle_step_reject_reason);
					handle_step_remark = itemView.findViewById(R.id.handle_step_remark);
					handle_step_top_line = itemView.findViewById(R.id.handle_step_top_line);
					handle_step_bottom_line = itemView.findViewById(R.id.handle_step_bottom_line);
					handle_step_img = itemView.findViewById(R.id.handle_step_img);
					handle_step_name = itemView.findViewById(R.id.handle_step_name);
					handle_step_state = itemView.findViewById(R.id.handle_step_state);
					handle_step_date = itemView.findViewById(R.id.handle_step_date);
				} else	if (Tag == 17) {
					pl_item_goods = itemView.findViewById(R.id.pl_item_goods);
					pl_item_goods_type = itemView.findViewById(R.id.pl_item_goods_type);
					pl_item_goods_num = itemView.findViewById(R.id.pl_item_goods_num);
					pl_item_goods_total = itemView.findViewById(R.id.pl_item_goods_total);
				} else if (Tag == 18) {
					qrcode_paper_item_container = itemView.findViewById(R.id.qrcode_paper_item_container);
				} else if (Tag == 19) { // 历史凭证
					history_paper_item_container = itemView.findViewById(R.id.history_paper_item_container);
				} else if (Tag == 21) {
					// 无需绑定控件
				} else if (Tag == 20) {
					paper_item_view = itemView;
					tax_paper_img = itemView.findViewById(R.id.paper_detail_img);
					paper_detail_type_text = itemView.findViewById(R.id.paper_detail_type_text);
					paper_detail_img = itemView.findViewById(R.id.paper_detail_img);
				} else if (Tag == 22) {
					usefor_item_title_text = itemView.findViewById(R.id.usefor_item_title_text);
				} else if (Tag == 24) {
					drawer_left_item_text = itemView.findViewById(R.id.drawer_left_item_text);
					drawer_left_item_img = itemView.findViewById(R.id.drawer_left_item_img);
				} else
				if (Tag == 25 || Tag == 26) { // 商品添加
					pop_goods_item_name = itemView.findViewById(R.id.pop_add_g_item_name);
				}
			}



		}
    }


    /**
     * Deduplicates heads by user name and sorts them by it, then rewrites the given list in place
     * and returns that same list. TreeSet keeps the first element for each name, so [B1, A, B2]
     * becomes [A, B1]. A null user name throws in compareTo.
     */
    private List<Head_> removeRepeatString(List<Head_> headUrlList) {
        // The comparator's equality on names is what merges duplicates; two heads with the same
        // name but different URLs count as one.
        Set<Head_> head_url_set = new TreeSet<Head_>(new Comparator<Head_>() {
            @Override
            public int compare(Head_ o1, Head_ o2) {
                return o1.getUserName().compareTo(o2.getUserName());
            }
        });
        // addAll keeps the existing element when a later one compares equal, so the earliest entry
        // for each name wins.
        head_url_set.addAll(headUrlList);
        // Clearing and refilling means the caller's list object itself ends up deduplicated.
        headUrlList.clear();
        headUrlList.addAll(head_url_set);
        return headUrlList;

    }

    /**
     * Asks the server to cancel this user's subsidy from one company. The bean's checked flag is
     * cleared only when the response code is 0, so a failed request leaves it checked.
     */
    private void cancelSubsidy(int position, QuerySubsidy_.SubsidyCompany modifySubsidy_) {
        String userId = modifySubsidy_.getUserId();
        // userId is only present when the pre-fill loop matched this company. Rows the user
        // checked by hand have none, so cancelling them only logs.
        if (TextUtils.isEmpty(userId)) {
            Log.d(TAG, modifySubsidy_.getSubsidyName() + "cancelSubsidy: salaryStaffId is null");
            return;
        }
        // The request body carries the enterprise id from shared preferences, the stamped user id
        // and the company id as subsidyIdEnterprise.
        Map<String, String> cancelSubsidyMap = new HashMap<>();
        cancelSubsidyMap.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(context));
        cancelSubsidyMap.put("userId", userId);
        cancelSubsidyMap.put("subsidyIdEnterprise", modifySubsidy_.getId());
        // Posts through MyOkhttpUtils_.startBodyPost to the cancel endpoint; the callback parses
        // the response into Result_ via Gson.
        MyOkhttpUtils_.startBodyPost(context, cancelSubsidyMap,
                "https://api.ledger.example/usermanager/employee-buzhubutie/cancelSubsidy",
                new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                Result_ result_ = new MyOkhttpUtils_<Result_>().getGsonClass(response, Result_.class);
                // Only code 0 counts as success. Any other code leaves the bean checked, while the
                // checkbox already shows unchecked.
                if (result_.getCode() == 0) {
                    Log.d(TAG, "取消补贴成功");
                    modifySubsidy_.setChecked(false);
                }
            }
        });
    }

    /**
     * Row count is list size, except Tags 35 and 78, which add a header and a totals row. Example:
     * 3 details give 5.
     */
    @Override
    public int getItemCount() {
        if (Tag == 25) {
            Log.d(TAG, "getItemCount: " + list.size());
        }


        // The two extra rows match the position handling in the Tag 35/78 bind block.
        if (Tag == 35 || Tag == 78) {
            return list.size() + 2;
        } else {
            return list.size();
        }


    }


    // 这里就不要直接return viewType 了
    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are never shared between positions. This
        // lets onCreateViewHolder treat viewType 0 as row 0 for Tags 42 and 56, at the cost of one
        // holder per distinct position.
        return position;
    }

    /**
     * Shared click handler for views whose bind code passed `this`. It reads the row index from
     * the view tag and dispatches on the view id.
     */
    @Override
    public void onClick(final View v) {
        // FastClick.isFastClick returning false drops the click before any dispatch.
        if (!FastClick.isFastClick()) {
            return;
        }
        // Ids without a case are ignored, so a view wired to `this` only reports when its id is
        // listed here.
        switch (v.getId()) {
            // Opens the manager pop-up. showPopWindowListener must be set, because there is no
            // null check.
            case R.id.roster_item_manager_allocate:
                showPopWindowListener.showPopWindow();
                break;

            // Delete reads the Integer index from the tag, and the listener must be set.
            case R.id.set_position_delete:
                onItemDeleteClickListener.onItemDeleteClick(v, (Integer) v.getTag());
                break;
            // Single choice for Tag 31. Checking a box refreshes the previously checked row so it
            // rebinds unchecked, then records the new index. Example: checkedPosition 2 and
            // tapping row 5 rebinds row 2 and stores 5.
            case R.id.set_position_check:
                boolean isCheck = ((CheckBox) v).isChecked();

                // A tap that clears the box leaves checkedPosition as it was.
                if (isCheck) {
                    notifyItemChanged(checkedPosition);
                    checkedPosition = (int) v.getTag();
                    Log.d(TAG, "onClick: " + checkedPosition);
                }
                break;
            // Every id in this group forwards to onItemClickListener with the Integer from the
            // view tag. A view reaching here without an Integer tag throws on the cast.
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
                // The click listener is optional here; without it the tap is only logged.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                } else {
                    Log.d(TAG, "onItemClickListener is null ");
                }
                break;


        }

    }

    /**
     * Forwards focus gain with the row index from the view tag; losing focus does nothing.
     * onItemClickListener must be set and the tag must be an Integer.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }


    /**
     * Long press reports the tag index for three ids, and only when a long-click listener exists.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.message_item_container:
            case R.id.sliding_button_item_content:
            case R.id.sp_item_3_position_name:
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick((int) v.getTag(), v);
                }
                break;

        }
        // Always returns false, leaving the long press unconsumed, so the view's normal click
        // handling can still run.
        return false;
    }
}
