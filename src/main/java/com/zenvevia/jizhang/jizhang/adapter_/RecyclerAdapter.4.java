package com.zenvevia.jizhang.jizhang.adapter_;
import android.content.Context;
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
import com.zenvevia.jizhang.jizhang.frame_.RosterFragment;
import com.zenvevia.jizhang.jizhang.frame_.SalaryManagerFragment;
import com.zenvevia.jizhang.jizhang.frame_.ShenPiFragment;
import com.zenvevia.jizhang.jizhang.utils_.CircleTextImage;
import com.zenvevia.jizhang.jizhang.utils_.MySwipeMenuLayout2;
import com.zenvevia.jizhang.jizhang.utils_.NineGridImageView;

/**
 * One adapter class serves many lists. The int Tag picks which item views each ViewHolder looks
 * up. Because the class implements the click, focus, check-change and long-click listener
 * interfaces, a single instance can act as all four kinds of listener.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

	// 本 Adapter 的上下文
	private Context context;



	/**
	 * Each ViewHolder constructor reads this value, so it must be set before the RecyclerView
	 * creates any holder. Changing it later does not re-bind holders that already exist or are
	 * recycled. Literal values here and the constants borrowed from activities and fragments must
	 * not clash: two screens sharing a value would look up each other's views.
	 */
	private int Tag;//　方便 Adapter　共用，唯一标识本 Adapter 的值



	/**
	 * This is a non-static inner class, so every holder can read the adapter's Tag and context and
	 * keeps a reference to the adapter. Only the fields for the current Tag are assigned; all
	 * others stay null. Binding code must therefore touch only the fields looked up for the same
	 * Tag, or it will hit a NullPointerException.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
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




		/**
		 * The Tag decides which fields are filled. Two separate lookups run one after the other:
		 * the tag 100/101 checks with the else-if chain starting at 99, then the chain guarded by
		 * Tag != 27. A Tag listed in both gets both sets of views. Within one else-if chain the
		 * branches are tested top-down and the first match wins, so a value also listed in a later
		 * branch of the same chain gets only the earlier branch's views.
		 */
		public ViewHolder(final View itemView) {
			super(itemView);
			// This is kept for every Tag, including tags whose branches look up nothing.
			itemView_ = itemView;

			// Tags 101 and 100 are plain ifs outside the else-if chain that follows, so they are
			// tested independently of it.
			if (Tag == 101) {
				itable_item_img = itemView.findViewById(R.id.itable_item_img);
				itable_item_close = itemView.findViewById(R.id.itable_item_close);
			}
			if (Tag == 100) {
				punch_clock_loc = itemView.findViewById(R.id.punch_clock_loc);
				punch_clock_loc_img = itemView.findViewById(R.id.punch_clock_loc_img);
			}

			// Start of the first else-if chain. It ends at tag 43/54/72/83, and only one branch in
			// it runs.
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
                    // The container is the row itself rather than a child view, so anything
                    // attached to it covers the whole item.
                    roster_item_container = itemView;
				} else
				if (Tag == 77) {
					// The item layout's root must itself be an ImageView, or this cast throws
					// ClassCastException when the holder is created.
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
					// The whole row is the container. The field names differ from the layout ids
					// here: the date field holds sr_item_month, the person count holds
					// sr_item_persons, the cost holds sr_item_money and the state holds
					// sr_item_handle_state.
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
					// The item layout root must be a TextView, or this cast fails with
					// ClassCastException.
					textview_item = (TextView) itemView;

				} else
				if (Tag == 61) {
					// This also casts the root directly, so the layout for tag 61 must be a bare
					// TextView.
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
					roster_item_container = itemView;
					roster_item_img = itemView.findViewById(R.id.roster_item_img);
					roster_item_name = itemView.findViewById(R.id.roster_item_name);
					roster_item_position = itemView.findViewById(R.id.roster_item_position);
				}  else
				if (Tag == SalaryTableActivity.SalaryTableActivity_pay_way_33 || Tag == 36 || Tag == 39) {
						pop_pay_way_name = itemView.findViewById(R.id.pop_pay_way_name);
				}  else
					if (Tag == 38) {
						// For company rows the whole item is the container. The company name goes
						// into the same pop_pay_way_name field used by the pay-way list.
						company_list_item_container = itemView;
						pop_pay_way_name = itemView.findViewById(R.id.pop_pay_way_name);
						pop_company_list_nature = itemView.findViewById(R.id.pop_company_list_nature);

				} else
				if (Tag == 66) {
					// set_position_check is also assigned by tag 31, so both list types bind the
					// same field.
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
					// The swipe layout and the delete view are typed as plain View, so any
					// swipe-specific call needs a cast.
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

			// Second lookup chain. When Tag is 27 it is skipped entirely, and since no branch in
			// the first chain matches 27 either, such a holder keeps only itemView_.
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
					roster_item_container = itemView;
					// This needs the adapter's context field to be non-null when a tag 65 holder
					// is created, and roster_item_img must exist in that layout. getDimension
					// returns the R.dimen.x2 size already converted to pixels as a float.
					if (Tag == 65) {
						roster_item_img.setCornerRadius(context.getResources().getDimension(R.dimen.x2));
					}
				} else if (Tag == MakeSalaryWordActivity.MakeSalaryWordActivity_tag) {
					make_salary_item_container = itemView.findViewById(R.id.make_salary_item_container);
				} else if (Tag == SalaryManagerFragment.SalaryManagerActivity_tag_6 || Tag == HistorySalaryActivity.HistorySalaryActivity_tag ||  Tag == 57  // 工资管理
						|| Tag == SalaryManagerFragment.SalaryManagerActivity_mv_87) {
					// For the salary-manager lists the row itself is the container, and a
					// position, a name and a number are looked up inside it.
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
					// tax_paper_img and paper_detail_img are both assigned from
					// R.id.paper_detail_img, so the two fields refer to the same view.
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

	}
