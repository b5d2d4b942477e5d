/*
 * Holds the shared code constants of a bookkeeping and payroll app: approval states, business
 * types, bill and pay-way codes, authority codes and table-name prefixes. It also maps those codes
 * to Chinese display labels and, for many of them, maps a label back to its code. Most lookups are
 * static switches or scans over private label arrays, where a label's index plus an offset is its
 * code. A lazily created singleton caches picker lists built from those arrays, and its list
 * getters and label methods are reached through getInstance(). The remaining helpers find an
 * accounting subject's level from its code length, compute a period-end balance with BigDecimal,
 * resolve tax labels from a JSON file, and group bill check details by a getter found through
 * reflection.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.bean_.BillCheckDetail_;
import com.zenvevia.jizhang.jizhang.bean_.Bill_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static members can be used directly; the instance members (cached lists, post-way, industry,
 * develop and account-standard labels, approver list) are reached through getInstance().
 */
public class DataTagUtils_ {
    public static final int NotUsCompanyPaper_10 = 10; // 无法报销
    public static final int NotAPaper_11 = 11;
    /**
     * These are String codes, so callers must compare them with equals rather than ==.
     */
    public static final String let_worker_join_company_1 = "1"; // 邀请员工
    public static final String delete_worker_join_company_2 = "2";

    /**
     * Upload codes for report images use the same numbers as the int table_type_* constants
     * further down (10, 20, 30, 40), but as strings.
     */
    public static final String upload_table_img_zichan_10 = "10";
    public static final String upload_table_img_profit_20 = "20";
    public static final String upload_table_img_cash_30 = "30";
    public static final String upload_table_img_suoyouzhe_40 = "40";

    public static final String sms_Tips = "验证码已发送";
    public static final String save_success = "保存成功";
    public static final String modify_success = "修改成功";
    /**
     * SMS business types 1 to 4, one per verification flow.
     */
    public static final int getSms_busType_regist_1 = 1; //注册
    public static final int getSms_busType_login_2 = 2; //登入
    public static final int getSms_busType_modifyPw_3 = 3; //修改密码
    public static final int getSms_busType_modifyPhone_4 = 4; //修改手机号码

    /**
     * Several of these constants share a value (company_info_5 and pay_5 are both 5), so a switch
     * can hold only one of each pair as a case.
     */
    public static final int company_info_5 = 5;
    public static final int switch_manager_6 = 6;
    public static final int modify_roster_name_7 = 7;
    public static final int pay_5 = 5;
    public static final int salary_4 = 4;
    public static final int roster_3 = 3;
    /**
     * Not final and given no value here, so it holds 0 until some code assigns it.
     */
    public static int system_message_99;

    /**
     * Values repeat across this group: defer and reject are both 2, and no-salary and pay are both
     * 4. Only the context of the call tells which meaning applies.
     */
    public static final int salary_agree_1 = 1; //同意
    public static final int salary_defer_2 = 2; //缓发
    public static final int salary_transfer_3 = 3; //转交
    public static final int salary_no_4 = 4; //无薪
    public static final int salary_pay_4 = 4; //发放
    public static final int salary_pay_reject_5 = 5; //驳回
    public static final int salary_reject_2 = 2; //驳回
    public static final int salary_post_0 = 0;


    //type_post_approve_1: 提交审批,type_approving_2,待审批，type_transfer_3：转交，type_agree_4：同意，type_paying_5：待发放，type_paid_6：已发放，
    //type_reject_7：驳回，type_booking_8：已记账
    public static final int type_post_approve_1 = 1;
    /**
     * The approval-flow states run from 1 to 9. examineToType maps examine codes onto them, and
     * getWorkFlowApprovalState labels them.
     */
    public static final int type_approving_2 = 2;
    public static final int type_transfer_3 = 3;
    public static final int type_agree_4 = 4;
    public static final int type_paying_5 = 5;
    public static final int type_paid_6 = 6;
    public static final int type_reject_7 = 7;
    public static final int type_booking_8 = 8;
    public static final int type_revoke_9 = 9;
    /**
     * Taxpayer kinds; 1 and 2 equal the companyNatureStrings index plus one, which
     * getCompanyNatureTag returns.
     */
    public static final int xiaoguimo_1 = 1;
    public static final int yiban_2 = 2;

    /**
     * Report table types, switched on by getTableName to pick a table-name prefix.
     */
    public static final int table_type_liability_10 = 10;
    public static final int table_type_profit_20= 20;
    public static final int table_type_cash_30 = 30;
    public static final int table_type_subject_40 = 40;

    public static final int input_subject_table_type_zc_1 = 1;
    public static final int input_subject_table_type_fz_2 = 2;
    public static final int input_subject_table_type_qw_3 = 3;
    public static final int input_subject_table_type_cb_4 = 4;
    public static final int input_subject_table_type_sy_5 = 5;
    public static final int input_subject_table_type_gt_6 = 6;
    public static final int input_subject_table_type_jzc_7 = 7;
    public static final int input_subject_table_type_srfy_8 = 8;

    public static final int have_subsidy_1 = 1;
    public static final int have_no_subsidy_0 = 0;

    /**
     * Tag for the Log.d calls in getTaxCode and getTaxString.
     */
    private static String TAG = "jyl_DataTagUtils_";

    /**
     * Replaced with a new list on every getApproverList call.
     */
    private List<String> approverList;
    /**
     * These repeat the values of type_approving_2, type_reject_7 and type_transfer_3 under shorter
     * names.
     */
    public static final int approving_2 = 2;
    public static final int reject_7 = 7;
    public static final int transfer_3 = 3;
    public static final int Approver_Btn_59 = 59;
    //大类票据
    public static final String JinXiangPiao = "10"; //进项票
    public static final String XiaoXiangPiao = "11"; //销项票
    //申请业务类型
    public static final int bill_apply_10 = 10; //报销申请
    public static final int salary_apply_40 = 40; //工资表
    public static final int pay_apply_30 = 30; //付款申请
    public static final int booking_apply_20 = 20;


    /**
     * Base names. The report prefixes below are joined with the enterprise id in getTableName.
     */
    public static final String apply_tableName = "apply";
    public static final String salary_apply_tableName = "salary_apply";
    public static final String piaoju_tableName = "piaoju";
    public static final String pay_tableName = "pay";

    public static final String refresh_tag = "refresh_tag";
    public static final String refreshMainUI = "refresh_main_ui.action";

    //记账凭证
    public static final String jizhang_tableName = "jizhang";

    //资产表
    public static final String zichan_tableName = "zichan";
    //利润表
    public static final String lirun_tableName = "lirun";
    //现金流量表
    public static final String xianjin_tableName = "xianjin";
    //科目余额表
    public static final String kemuyue_tableName = "kemuyue";
    //往来明细表
    public static final String wlmx_tableName = "wlmx";

    /**
     * Two post-way codes, 1 and 2; these are the same numbers getPostWayTag returns.
     */
    public static final int post_way_handle = 1;
    public static final int post_way_automation = 2;

    /**
     * Department function tags converted by getDepartmentFuntionString and
     * getDepartmentFuntionTag.
     */
    public static final int departmentFuncitonType_sell_10 = 10;
    public static final int departmentFuncitonType_manage_11 = 11;
    public static final int departmentFuncitonType_develop_12 = 12;

    /**
     * These equal the 10 and 11 that getDevelopForTag returns.
     */
    public static final int rdDirection_feiyonghua_10 = 10;
    public static final int rdDirection_zibenhua_11 = 11;


    //contractType 1-实习协议 2-劳务合同 3-劳动合同
    public static final int laowu_contract_2 = 2;//劳务合同
    /**
     * The two success codes differ: 0 for one kind of response and 200 for salary responses.
     */
    public static final int postSuccess = 0;
    public static final int salarySuccessCode = 200;
    public static final int message_2 = 2;
    public static final int piaoju_1 = 1;
    //是否缓发工资 1：否 2：是

    public final static int is_not_delary_salary_1 = 1; //not
    /**
     * getDesalaryTableState adds its marker only for the value 2.
     */
    public final static int is_delary_salary_2 = 2;//is

    public static final int salary_worker_completed_1 = 1; //设置了工资信息的员工

    /**
     * Worker status codes; getWorkerInfoState labels 1, 2, 10 and 99.
     */
    public static final int worker_status_normal_1 = 1; //正常
    public static final int worker_status_dismission_2 = 2; //离职
    public final static int worker_status_prepared_join_10 = 10; //邀请加入
    public final static int worker_status_refuse_99 = 99; //拒绝加入企业

    public final static int status_normal_1 = 1; // 正常
    public final static int status_prepared_10 = 10;

    /**
     * Business type for a deferral request, switched on alongside salary_apply_40.
     */
    public final static int desalary_41 = 41;
    public final static String message_table_name = "message_table";


    //发票类型
    public static final int bill_type_choose = -1;
    /**
     * -1 (bill_type_choose) means no type is picked yet; real bill types run from 10 to 14.
     */
    public static final int bill_type_normal_10 = 10;
    public static final int bill_type_special_11 = 11;
    public static final int bill_type_elec_normal_12 = 12;
    public static final int bill_tpye_juanpiao_13 = 13; //卷票/打印小票
    public static final int bill_type_normal_normal_ = 14;


    public static final int billPurpose_no_0 = 0;


    public static final int salary_normal_1 = 1;
    public static final int salary_stop_3 = 3; //停发工资
    public static final int salary_pay_cash = 1;
    public static final int salary_pay_bank = 2;

    /**
     * salary_pay_other and salary_pay_other_wx are both 0.
     */
    public static final int salary_pay_other = 0;
    public static final int salary_pay_other_wx = 0;
    public static final int salary_pay_other_zfb = 1;
    public static final int salary_pay_other_privatebank = 2;

    /**
     * Ordered private bank, WeChat, Alipay, which holds the values 2, 0, 1 rather than ascending
     * codes.
     */
    public static final int[] salary_otherPay = {
            salary_pay_other_privatebank,
            salary_pay_other_wx,
            salary_pay_other_zfb
    };

    /**
     * Pay-way codes 10 to 14 equal the payWayStrings index plus 10. getPayWayKey and
     * getPayWayString(String) rely on this, so the array order and these values must change
     * together.
     */
    public static final int Pay_way_Bank = 10;
    public static final int Pay_way_cash = 11;
    public static final int Pay_way_wx = 12;
    public static final int Pay_way_zfb = 13;
    public static final int Pay_way_privateBankCard = 14;
    /**
     * Public and not final, so any caller can replace or change the array.
     */
    public static int[] pay_way_others_Key = {
            Pay_way_privateBankCard, Pay_way_wx, Pay_way_zfb
    };
    /**
     * Bill states 10 to 14, declared non-final.
     */
    public static int paper_ready = 10;
    public static int paper_checking = 11;
    public static int paper_reject = 12;
    public static int paper_needPay = 13;
    public static int paper_payed = 14;
    public static int shenpi_transfer_3 = 3;
    public static int shenpi_agreee_4 = 4;
    public static int shenpi_reject_6 = 6;
    public static final int isScan_1 = 1;

    /**
     * Authority codes are non-final static strings, and getAuthorityString compares against their
     * current values with equals.
     */
    public static String authority_caiwu = "100101";
    public static String authority_piaojushenhe = "100102";
    public static String authority_kaipiaoyuan = "100103";
    public static String authority_huamingce = "100104";
    public static String authority_gongzibiao = "100105";
    public static String authority_shebao = "100106";
    public static String authority_no = "100107";
    public static String authority_kaoqin = "100108";


    public static String no_open_service = "您还没开通此服务";
    /**
     * Static and mutable, so one value is shared by all callers in the process; each starts as
     * false.
     */
    public static boolean has_authority_caiwu = false;
    public static boolean has_authority_huamingce = false;
    public static boolean has_authority_gongzibiao = false;

    /**
     * The single instance created by getInstance.
     */
    private static DataTagUtils_ dataTagUtils_;

    /**
     * Each list is built on first request from its matching array and then returned as the same
     * object.
     */
    private List<String> incomeTaxTitleList;
    private List<String> incomeTaxList_1;
    private List<String> incomeTaxList_2;
    private List<String> incomeTaxList_3;
    private List<String> taxpayerList;
    private List<String> accountStandardList;
    private List<String> industryTypeList;
    private List<String> constructionTaxList;
    private List<String> postWayList;
    private List<String> developForList;

    /**
     * Index i here corresponds to tag i + 1 in getCompanyNatureTag and getCompanyNatureString.
     */
    private static String[] companyNatureStrings = {"小规模纳税人", "一般纳税人"};
    private static String[] shortCompanyNatureStrings = {"小规", "一般"};
    private static String[] accountStandardStrings = {"小企业会计准则", "企业会计准则", "民间非营利组织会计制度", "农业会计制度", "合伙企业会计制度"};
    private static String[] payWayStrings = {"银行存款", "库存现金", "微信", "支付宝", "个人银行卡"};
    /**
     * Index 0 is a blank entry, so that indices 1 to 5 line up with the codes getEducation
     * returns.
     */
    private static String[] education = {"", "高中", "专科", "本科", "硕士", "博士及以上"};

    /**
     * Instance arrays backing the picker lists of the singleton.
     */
    private String[] industryTpyeStrings = {"餐饮服务", "邮政、电信、现代、生活服务", "高新技术企业", "科技型中小企业", "其他"};
    private String[] constructionTaxStrings = {"7%", "5%", "1%"};
    private String[] postWayStrings = {"季报", "月报"};
    private String[] developForStrings = {"研发费用化", "研发资本化"};
    private String[] incomeTaxTitleStrings = {"所得税免征类型", "所得税减征类型", "经营项目减免"};

    /**
     * The order here is the reverse of codes 1 to 3 in getConstractTypeString, so a position in
     * this array is not a contract code.
     */
    private String[] contractTypeStrings = {"劳动合同", "劳务合同", "实习协议"};


    /**
     * Only the deferred value 2 gives a marker. The leading newline puts it on its own line; every
     * other tag gives "".
     */
    public static String getDesalaryTableState(int tag) {
        String text = "";
        switch (tag) {
            case DataTagUtils_.is_delary_salary_2:
                text = "\n(缓发)";
                break;
        }
        return text;
    }

    /**
     * Maps 4 to the rejected label, 6 to paid and 2 to awaiting approval; any other status returns
     * "".
     */
    public static String getSalaryRecordState(int status) {
        String payMethodText = "";
        switch (status) {
            case 4:
                payMethodText = "驳回";
                break;
            case 6:
                payMethodText = "已发放";
                break;
            case DataTagUtils_.approving_2:
                payMethodText = "待审批";
                break;
        }
        return payMethodText;
    }


    /**
     * Parses the count with Integer.parseInt, so null or non-numeric text throws
     * NumberFormatException. Each step adds 500 per month, so "3" gives the 1500 text, and values
     * outside 0 to 6 give "".
     */
    public static String getChildEducation(String childrencount) {
        String text = "";
        switch (Integer.parseInt(childrencount)) {
            case 0:
                text = "无";
                break;
            case 1:
                text = "按 500元/月 定额扣除";
                break;
            case 2:
                text = "按 1000元/月 定额扣除";
                break;
            case 3:
                text = "按 1500元/月 定额扣除";
                break;
            case 4:
                text = "按 2000元/月 定额扣除";
                break;
            case 5:
                text = "按 2500元/月 定额扣除";
                break;
            case 6:
                text = "按 3000元/月 定额扣除";
                break;
        }
        return text;
    }

    /**
     * Same parse-then-switch pattern: codes 0 to 2 have texts and other numbers give "".
     */
    public static String getContinueEducation(String zhuanxiangfangkuanString) {
        String text = "";
        switch (Integer.parseInt(zhuanxiangfangkuanString)) {
            case 0:
                text = "无";
                break;
            case 1:
                text = "按 400元/月 定额扣除";
                break;
            case 2:
                text = "按 3600元/月 定额扣除";
                break;
        }
        return text;
    }

    /**
     * Codes 0 to 3 map to fixed rent deductions; other numbers give "".
     */
    public static String getHouseRent(String rent) {
        String text = "";
        switch (Integer.parseInt(rent)) {
            case 0:
                text = "无";
                break;
            case 1:
                text = "按 800元/月 定额扣除";
                break;
            case 2:
                text = "按 1100元/月 定额扣除";
                break;
            case 3:
                text = "按 1500元/月 定额扣除";
                break;
        }
        return text;
    }

    /**
     * Only 0 and 1 are known codes; other numbers give "".
     */
    public static String getHouseLoan(String loan) {
        String text = "";
        switch (Integer.parseInt(loan)) {
            case 0:
                text = "无";
                break;
            case 1:
                text = "按 500元/月 定额扣除";
                break;
        }
        return text;
    }


    /**
     * Both -1 and 0 map to the none label, and unknown codes give "".
     */
    public static String getPayOld(String oldDeductionString) {
        String text = "";
        int oldCode = Integer.parseInt(oldDeductionString);
        switch (oldCode) {
            case -1:
            case 0:
                text = "无";
                break;
            case 1:
                text = "按 2000元/月 定额扣除";
                break;
            case 2:
                text = "按 " + oldCode + "元/月 定额扣除";
                break;
        }
        return text;
    }

    /**
     * Unlike the other deduction lookups, here 0 gives "" and the default case gives the none
     * label for every unlisted code, negatives included.
     */
    public static String getMedical(String medicalDeductionString) {

        String text = "";
        switch (Integer.parseInt(medicalDeductionString)) {
            case 0:
                text = "";
                break;
            case 1:
                text = "按 15000元/月 定额扣除";
                break;
            case 2:
                text = "按 35000元/月 定额扣除";
                break;
            case 3:
                text = "按 65000元/月 定额扣除";
                break;
            default:
                text = "无";
                break;
        }

        return text;
    }

    /**
     * Calls equals on tag, so a null tag throws NullPointerException. Unknown codes give "".
     */
    public static String getAuthorityString(String tag) {
        if (tag.equals(authority_caiwu)) {
            return "财务权限";
        } else if (tag.equals(authority_piaojushenhe)) {
            return "审核";
        } else if (tag.equals(authority_kaipiaoyuan)) {
            return "开票";
        } else if (tag.equals(authority_huamingce)) {
            return "花名册";
        } else if (tag.equals(authority_gongzibiao)) {
            return "工资";
        } else if (tag.equals(authority_shebao)) {
            return "社保";
        } else if (tag.equals(authority_no)) {
            return "[分配权限]";
        } else if (tag.equals(authority_kaoqin)) {
            return "考勤";
        } else {
            return "";
        }
    }

    /**
     * Company bank and private bank card share the bank-paid label; codes with no case give "".
     */
    public static String getPayWayString(int bill_pay_way) {
        String result = "";
        switch (bill_pay_way) {
            case Pay_way_Bank:
            case Pay_way_privateBankCard:
                result = "银行已付款";
                break;
            case Pay_way_cash:
                result = "现金已付款";
                break;
            case Pay_way_wx:
                result = "微信已付款";
                break;
            case Pay_way_zfb:
                result = "支付宝已付款";
                break;
        }
        return result;
    }

    /**
     * The four length checks pair lengths 3/4, 5/6, 7/8 and 9/10; each one reads length(), so a
     * null string throws.
     */
    public static boolean isStringLength_34_1(String string) {
        return string.length() == 3 ? true : string.length() == 4;
    }
    public static boolean isStringLength_56_2(String string) {
        return string.length() == 5 ? true : string.length() == 6;
    }
    public static boolean isStringLength_78_3(String string) {
        return string.length() == 7 ? true : string.length() == 8;
    }

    public static boolean isStringLength_910_4(String string) {
        return string.length() == 9 ? true : string.length() == 10;
    }

    /**
     * The level comes from the code length only: a 4-character code gives 0 and a 6-character code
     * gives 1. Any length outside 3 to 10 gives -1.
     */
    public static int getSubjectLevel(String string) {
        int result = -1;
        if (DataTagUtils_.isStringLength_34_1(string)) {
            result = 0;
        } else if (DataTagUtils_.isStringLength_56_2(string)) {
            result = 1;
        } else if (DataTagUtils_.isStringLength_78_3(string)) {
            result = 2;
        } else if (DataTagUtils_.isStringLength_910_4(string)) {
            result = 3;
        }
        return result;
    }

    /**
     * Indents by four spaces per level from getSubjectLevel's pairing, e.g. a 7- or 8-character
     * code gets eight spaces; other lengths get none.
     */
    public static String getSubjectSpaceBySubjectCode(String string) {
        String result = "";
        if (DataTagUtils_.isStringLength_34_1(string)) {
            result = "";

        } else if (DataTagUtils_.isStringLength_56_2(string)) {
            result = "    ";
        } else if (DataTagUtils_.isStringLength_78_3(string)) {
            result = "        ";
        } else if (DataTagUtils_.isStringLength_910_4(string)) {
            result = "            ";
        }
        return result;
    }

    /**
     * Computes (initCredit - initDebit) + (currentCredit - currentDebit) in BigDecimal and
     * converts only at the end. For example 100, 30, 50, 20 gives 70 + 30 = 100.0. Each argument
     * must be numeric text, or the BigDecimal constructor throws.
     */
    public static Double getQimoDebit(String initCredit, String initDebit, String currentCredit, String currentDebit) {
        BigDecimal initCreditDecimal = new BigDecimal(initCredit),
                InitDebitDecimal = new BigDecimal(initDebit),
                currentCreditDecimal = new BigDecimal(currentCredit),
                currentDebitDecimal = new BigDecimal(currentDebit);
        BigDecimal qimoJcDecimal = initCreditDecimal.subtract(InitDebitDecimal).add(currentCreditDecimal.subtract(currentDebitDecimal));
        return qimoJcDecimal.doubleValue();
    }

    public static String getOtherCType(int cardType) {
        List<String> ctypeList = new ArrayList<String>();
        ctypeList.add("外国人永久居留身份证");
        ctypeList.add("外国人工作许可证(A类)");
        ctypeList.add("外国人工作许可证(B类)");

        ctypeList.add("外国人工作许可证(C类)");
        ctypeList.add("外国护照");
        String result = "";
        // Codes 1 to 5 select the label; any other code gives "".
        switch (cardType) {
            case 1:
                result = "外国人永久居留身份证";
                break;
            case 2:
                result = "外国人工作许可证(A类)";
                break;
            case 3:
                result = "外国人工作许可证(B类)";
                break;
            case 4:
                result = "外国人工作许可证(C类)";
                break;
            case 5:
                result = "外国护照";
                break;
        }

        return result;
    }

    /**
     * Only -1 and 1 have labels; 0 or anything else gives "".
     */
    public static String getYesOrNo(int x) {
        String result = "";
        switch (x) {
            case -1:
                result = "否";
                break;
            case 1:
                result = "是";
                break;
        }
        return result;
    }

    /**
     * Codes 1 and 2 are the two first-job cases; others give "".
     */
    public static String getRuzhiqingxing(int ruzhiqingxing) {
        String result = "";
        switch (ruzhiqingxing) {
            case 1:
                result = "当年首次入职学生";
                break;
            case 2:
                result = "当年首次入职其他人员";
                break;
        }
        return result;
    }

    /**
     * The empty check comes first because a switch on a null String throws NullPointerException.
     */
    public static String getGender(String gender) {
        if (TextUtils.isEmpty(gender)) return "";

        String result = "";
        switch (gender) {
            case "1":
                result = "男";
                break;
            case "2":
                result = "女";
                break;
        }
        return result;
    }

    /**
     * Codes 1 to 5 are income-source reasons; others give "".
     */
    public static String getAwTaxReason(int sssy) {
        String result = "";
        switch (sssy) {
            case 1:
                result = "任职受雇";
                break;
            case 2:
                result = "提供临时劳务";
                break;
            case 3:
                result = "转让财产";
                break;
            case 4:
                result = "从事投资和经营活动";
                break;
            case 5:
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * A bill counts only if all three checks pass: result is not 10 (the NotUsCompanyPaper_10
     * value), it has a purpose description, and isRepeat is not 1.
     */
    public static boolean isUsefulPaper(Bill_ billing) {
        if (billing.getResult() == 10) return false;
        if (TextUtils.isEmpty(billing.getBillPurposeDesc())) return false;
        if (billing.getIsRepeat() == 1) return false;
        return true;
    }


    /**
     * Builds a fresh three-entry list each call and stores it in the field, so earlier callers
     * keep their own list.
     */
    public List<String> getApproverList(){
        approverList = new ArrayList<>();
        approverList.add("付款人");
        approverList.add("审批人");
        approverList.add("抄送人");
        return approverList;
    }

    /**
     * Maps examine codes onto the type_* flow states: 0 to 1, 1 to 4, both 2 and 5 to 7, and 4 to
     * 6. Any other code is returned unchanged, so 3 stays 3, which is type_transfer_3.
     */
    public static int examineToType(int examine) {
        switch (examine) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 7;
            case 4:
                return 6;
            case 5:
                return 7;
        }
        return examine;
    }

    /**
     * Every status other than 1 to 3, including 0, falls to the default no-salary label.
     */
    public static String getSalaryStatusString(int status) {
        String result = "";
        switch (status) {
            case 1:
                result = "正常发放";
                break;
            case 2:
                result = "缓发工资";
                break;
            case 3:
                result = "停发工资";
                break;
            default:
                result = "无薪";
        }
        return result;
    }

    /**
     * Same mapping as getSalaryStatusString with shorter labels.
     */
    public static String getSalaryStatus_2String(int status) {
        String result = "";
        switch (status) {
            case 1:
                result = "正常";
                break;
            case 2:
                result = "缓发";
                break;
            case 3:
                result = "停发";
                break;
            default:
                result = "无薪";
        }
        return result;
    }

    // bussType, 10-报销申请 20-记账申请 30-付款申请 40-工资表申请 41-缓发申请
    public static String getBussType(int bussType, String reason) {
        // The fallback text is used for any bussType with no case.
        String result = "其他申请";
        switch (bussType) {
            case bill_apply_10:
                result = "报销申请";
                break;
            case pay_apply_30:
                result = "付款申请";
                break;
            case booking_apply_20:
                result = "记账申请";
                break;
            // With an empty reason the result is "". Otherwise the text before the first "月" is
            // kept, so "3月工资" gives "3月工资表"; a reason without "月" is kept whole.
            case salary_apply_40:
                if (TextUtils.isEmpty(reason)) result = "";
                else {
                    String month = reason.split("月")[0];
                    result = month + "月" + "工资表";
                }
                break;
            // Splits the reason the same way but without the empty check, so it needs a non-null
            // reason.
            case desalary_41:
                String month = reason.split("月")[0];
                result = month + "月工资表-缓发申请";
                break;
        }
        return result;
    }

    /**
     * Only 41 gives a suffix; other types give "".
     */
    public static String getSalaryBussType(int bussType) {
        String result = "";
        switch (bussType) {
            case desalary_41:
                result = "-缓发申请";
                break;
        }
        return result;
    }

    /**
     * The expensed text is checked first; a string matching neither gives -1.
     */
    public static int getDevelopForTag(String s) {
        if (s.contains("费用化")) return 10;
        else if (s.contains("资本化")) return 11;
        return -1;
    }

    /**
     * Statuses 4 and 5 share one branch; the two salary business types get the awaiting-payment
     * text and every other type gets the agreed label. Unlisted statuses give "".
     */
    public static String getApprovalState(int status, int bussType) {
        String result = "";
        switch (status) {
            case 6:
                result = "已付款";
                break;
            case 7:
                result = "驳回";
                break;
            case 8:
                result = "票据记账";
                break;
            case 9:
                result = "撤销报销";
                break;
            case 4:
            case 5:
                if (bussType == salary_apply_40) {
                    result = "等待确认付款";
                } else if (bussType == desalary_41) {
                    result = "等待确认付款";
                } else {
                    result = "同意报销";
                }
                break;
        }
        return result;
    }

    public static String getWorkFlowApprovalState(int status, int bussType) {
        String result = "";
        switch (status) {
            case 1:
                result = "提交审批";
                break;
            case 2:
                result = "待审批";
                break;
            case 3:
                result = "转审";
                break;
            case 4:
                result = "审批同意";
                break;
            case 5:
                // All three branches give the same text, so bussType does not change the result
                // for any status.
                if (bussType == salary_apply_40) {
                    result = "等待确认付款";
                } else if (bussType == desalary_41) {
                    result = "等待确认付款";
                } else {
                    result = "等待确认付款";
                }
                break;
            case 6:
                result = "已付款";
                break;
            case 7:
                result = "驳回";
                break;
            case 8:
                result = "票据记账";
                break;
            case 9:
                result = "撤回了";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }


    /**
     * Returns the array index plus 10, so "微信" at index 2 gives 12, which is Pay_way_wx. An
     * unknown label gives -1.
     */
    public static int getPayWayKey(String key) {
        for (int i = 0; i < payWayStrings.length; i++) {
            if (payWayStrings[i].equals(key)) {
                return i + 10;
            }
        }
        return -1;
    }

    /**
     * Reverses getPayWayKey: "13" gives payWayStrings[3]. Any number outside 10 to 14 throws
     * ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
     */
    public static String getPayWayString(String payway_key) {
        int i = Integer.parseInt(payway_key);
        return payWayStrings[i - 10];
    }

    /**
     * Matches with contains, quarterly before monthly; text with neither gives -1.
     */
    public int getPostWayTag(String postWay) {
        if (postWay.contains("季报")) return 1;
        else if (postWay.contains("月报")) return 2;
        return -1;
    }

    /**
     * Inverse of getPostWayTag; tags other than 1 and 2 give "".
     */
    public String getPostWayString(int postWayTag) {
        if (postWayTag == 1) return postWayStrings[0];
        else if (postWayTag == 2) return postWayStrings[1];
        return "";
    }

    /**
     * Accepts 1 and 2 only; the 10 and 11 returned by getDevelopForTag give "".
     */
    public String getDevelopString(int tag) {
        switch (tag) {
            case 1:
                return "研发费用化";
            case 2:
                return "研发资本化";
        }
        return "";
    }

    public String getIndustryTpyeTag(String string) {
        // Needs an exact match; any other text, including "其他", gets the last code.
        if (string.equals("餐饮服务")) return "2020201";
        else if (string.equals("邮政、电信、现代、生活服务")) return "2020202";
        else if (string.equals("高新技术企业")) return "2020203";
        else if (string.equals("科技型中小企业")) return "2020204";
        else return "2020205";

    }

    public String getIndustryTpyeString(String tag) {
        // Inverse of getIndustryTpyeTag; any unknown tag gets the other label.
        if (tag.equals("2020201")) return "餐饮服务";
        else if (tag.equals("2020202")) return "邮政、电信、现代、生活服务";
        else if (tag.equals("2020203")) return "高新技术企业";
        else if (tag.equals("2020204")) return "科技型中小企业";
        else return "其他";
    }

    /**
     * Returns the index plus 1, so "企业会计准则" gives 2; unknown text gives -1.
     */
    public static int getAccountStandardTag(String string) {
        for (int i = 0; i < accountStandardStrings.length; i++) {
            if (accountStandardStrings[i].equals(string)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns null, not "", for unlisted tags. Tags 2 and 22 give different labels, and the labels
     * differ from accountStandardStrings, so a label from here may not convert back through
     * getAccountStandardTag.
     */
    public String getAccountStandardString(int tag) {
        String fullCompanyName = null;
        switch (tag) {
            case 1:
                fullCompanyName = "小企业会计准则";
                break;
            case 2:
                fullCompanyName = "企业会计准则-未执行";
                break;
            case 3:
                fullCompanyName = "民间非营利组织会计制度";
                break;
            case 4:
                fullCompanyName = "农业会计制度";
                break;
            case 5:
                fullCompanyName = "合伙企业-小企业会计制度";
                break;
            case 6:
                fullCompanyName = "合伙企业-企业未执行会计制度";
                break;
            case 7:
                fullCompanyName = "合伙企业-企业已执行会计制度";
                break;
            case 22:
                fullCompanyName = "企业会计准则-已执行";
                break;
        }
        return fullCompanyName;
    }


    /**
     * 小规模纳税人和一般纳税人在显示时，都要简介地显示。
     */
    public static String getCompanyNatureAbbreviation(int companyNature) {
        // Tag 2 and tag 1 have short labels; anything else gives "".
        String result = "";
        switch (companyNature) {
            case 2:
                result = "一般人";
                break;
            case 1:
                result = "小规模";
                break;
        }
        return result;
    }

    /**
     * Returns the index plus 1, matching xiaoguimo_1 and yiban_2; unknown text gives -1.
     */
    public static int getCompanyNatureTag(String gsxz) {
        for (int i = 0; i < companyNatureStrings.length; i++) {
            if (companyNatureStrings[i].equals(gsxz)) {
                return i + 1;
            }
        }
        return -1;
    }

    public static String getCompanyNatureString(int tag) {
        if (tag == 1 || tag == 2) {
            return companyNatureStrings[tag - 1];
        }
        return "";
    }

    /**
     * Empty input gives "", and non-numeric input throws NumberFormatException from parseInt.
     */
    public static String getCompanyNatureString(String tag) {
        if (TextUtils.isEmpty(tag)) return "";
        int tagInt = Integer.parseInt(tag);
        if (tagInt == 1 || tagInt == 2) {
            return companyNatureStrings[tagInt - 1];
        }
        return "";
    }
    /**
     * Same checks as getCompanyNatureString(String), reading the two-character array instead.
     */
    public static String getShortCompanyNatureString(String tag) {
        if (TextUtils.isEmpty(tag)) return "";
        int tagInt = Integer.parseInt(tag);
        if (tagInt == 1 || tagInt == 2) {
            return shortCompanyNatureStrings[tagInt - 1];
        }
        return "";
    }

    /**
     * Changes the caller's list in place and keeps only workers whose status is 1. For statuses
     * [10, 10, 1]: the first removal at i = 0 sets i back to 0, the second removal does the same,
     * and the status-1 worker is then kept.
     */
    public static void removeRosterStatus_10(List<WorkerInfo_> rosterList) {
        for (int i = 0; i < rosterList.size(); i++) {
            WorkerInfo_ worker = rosterList.get(i);
            if (worker.getStatus() != 1) {
                rosterList.remove(worker);
                // 删除后下一项移到当前下标
                i--;
            }
        }
    }

    /**
     * Built once; later calls return the same list, so a change made by any caller is seen by all.
     */
    public List<String> getIncomeTaxTitleList() {
        if (incomeTaxTitleList == null) {
            incomeTaxTitleList = new ArrayList<>();
            for (int i = 0; i < incomeTaxTitleStrings.length; i++) {
                incomeTaxTitleList.add(incomeTaxTitleStrings[i]);
            }
        }
        return incomeTaxTitleList;
    }

    /**
     * The first call creates the instance inside a lock on the class; later calls return that same
     * object.
     */
    public static DataTagUtils_ getInstance() {
        if (dataTagUtils_ == null) {
            synchronized (DataTagUtils_.class) {
                if (dataTagUtils_ == null) {
                    dataTagUtils_ = new DataTagUtils_();
                }
            }
        }
        return dataTagUtils_;
    }

    /**
     * Roster_ 的workerIdentify相关字段可以映射成： {"员工": 1,"股东": 2,"应届实习生（全日制学历教育）": 3,"保险经纪人": 4,"证券经纪人": 5, "其他": 6}
     * workerIdentify: -1未知，1：员工,2：股东,3:应届实习生 4,保险经纪人 5,证券经纪人 6,其他
     */
    public static int getWorkerIdentify(String workerIdentifyTag) {
        // Checks run in order, and "员工" is matched by contains, so "普通员工" from
        // getWorkerIdentifyText gives 1. "股东" must match exactly. Tag 4 is found through "保险营销员"
        // or the label "保险经纪人" that getWorkerIdentifyText gives.
        if (TextUtils.isEmpty(workerIdentifyTag)) return -1;
        if (workerIdentifyTag.contains("员工")) return 1;
        else if (workerIdentifyTag.equals("股东")) return 2;
        else if (workerIdentifyTag.contains("应届")) return 3;
        else if (workerIdentifyTag.contains("保险营销员") || workerIdentifyTag.contains("保险经纪人")) return 4;//保险经纪人
        else if (workerIdentifyTag.contains("证券经纪人")) return 5;
        else if (workerIdentifyTag.contains("其他")) return 6;
        // No label matched, including an unlisted word such as a plain "学生".
        return -1;
    }

    /**
     * 根据序号获取员工身份
     */
    public static String getWorkerIdentifyText(int tag) {
        // Returns null for unknown tags, while the WorkerInfo_ overload returns "" in that case.
        if (tag == 1) return "普通员工";
        else if (tag == 2) return "股东";
        else if (tag == 3) return "应届实习生(全日制学历教育)";
        else if (tag == 4) return "保险经纪人";
        else if (tag == 5) return "证券经纪人";
        else if (tag == 6) return "其他";
        return null;
    }

    /**
     * workerIdentify: -1未知，1：员工,2：股东,3:应届实习生 4,保险经纪人 5,证券经纪人 6,其他
     * 根据序号获取员工身份
     */
    public static String getWorkerIdentifyText(WorkerInfo_ workerInfo) {
        // A missing base-salary record or an empty identity gives "" before parsing; non-numeric
        // identity text throws NumberFormatException.
        WorkerInfo_.EnterpriseEmployeeBaseSalary baseSalary = workerInfo.getEnterpriseEmployeeBaseSalary();
        if (baseSalary == null) return "";
        String identifyTag = baseSalary.getIdentity();
        if (TextUtils.isEmpty(identifyTag)) return "";
        int tag = Integer.parseInt(identifyTag);
        if (tag == 1) return "普通员工";
        else if (tag == 2) return "股东";
        else if (tag == 3) return "应届实习生(全日制学历教育)";
        else if (tag == 4) return "保险经纪人";
        else if (tag == 5) return "证券经纪人";
        else if (tag == 6) return "其他";
        return "";
    }

    /**
     * 根据序号获取学历
     */
    public static String getEducationText(int i) {
        // Index 0 returns the blank entry; indices outside 0 to 5 return null.
        if (i >= 0 && i < 6) {
            return education[i];
        }
        return null;
    }

    /**
     * Checks run in array order with contains, so "本科" gives 3; unknown text gives -1 and null
     * throws.
     */
    public static int getEducation(String gainZhi) {
        int result = -1;
        if (gainZhi.contains("高中")) result = 1;
        else if (gainZhi.contains("专科")) result = 2;
        else if (gainZhi.contains("本科")) result = 3;
        else if (gainZhi.contains("硕士")) result = 4;
        else if (gainZhi.contains("博士及以上")) result = 5;
        return result;
    }

    /**
     * Codes 1 to 4 here match the values getTaxAccountNature and getAccountNature return.
     */
    public static String getAccountNatureString(int tag) {
        String result;
        switch (tag) {
            case 1:
                result = "本市农村";
                break;
            case 2:
                result = "本市城镇";
                break;
            case 3:
                result = "外埠城镇";
                break;
            case 4:
                result = "外埠农村";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Accepts two numberings: "1" to "4", as getAccountNatureString(int), getTaxAccountNature and
     * getAccountNature number them, and "10", "11", "20", "21". Null or empty input returns "".
     */
    public static String getAccountNatureString(String tag) {
        if (TextUtils.isEmpty(tag)) return "";
        String result;
        // Each case pairs a two-digit code with the single-digit code for the same label; "11" and
        // "1" give the same text.
        switch (tag) {
            case "11":
            case "1":
                result = "本市农村";
                break;
            case "10":
            case "2":
                result = "本市城镇";
                break;
            case "20":
            case "3":
                result = "外埠城镇";
                break;
            case "21":
            case "4":
                result = "外埠农村";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Same mapping as getAccountNature; the text is matched with contains, and null throws.
     */
    public static int getTaxAccountNature(String nature) {
        if (nature.contains("本市农村")) {
            return 1;
        } else if (nature.contains("本市城镇")) {
            return 2;
        } else if (nature.contains("外埠城镇")) {
            return 3;
        } else if (nature.contains("外埠农村")) {
            return 4;
        }
        return -1;
    }

    public static int getAccountNature(String accountNature) {
        if (accountNature.contains("本市农村")) {
            return 1;
        } else if (accountNature.contains("本市城镇")) {
            return 2;
        } else if (accountNature.contains("外埠城镇")) {
            return 3;
        } else if (accountNature.contains("外埠农村")) {
            return 4;
        }
        return -1;
    }

    /**
     * The list is cached on the singleton, so callers share one list object.
     */
    public List<String> getTaxpayerList() {
        if (taxpayerList == null) {
            taxpayerList = new ArrayList<>();
            for (int i = 0; i < companyNatureStrings.length; i++) {
                taxpayerList.add(companyNatureStrings[i]);
            }
        }
        return taxpayerList;
    }

    public List<String> getAccountStandardList() {
        if (accountStandardList == null) {
            accountStandardList = new ArrayList<>();
            for (int i = 0; i < accountStandardStrings.length; i++) {
                accountStandardList.add(accountStandardStrings[i]);
            }
        }
        return accountStandardList;
    }

    public List<String> getIndustryTypeList() {
        if (industryTypeList == null) {
            industryTypeList = new ArrayList<>();
            for (int i = 0; i < industryTpyeStrings.length; i++) {
                industryTypeList.add(industryTpyeStrings[i]);
            }
        }
        return industryTypeList;
    }

    public List<String> getConstructionTaxList() {
        if (constructionTaxList == null) {
            constructionTaxList = new ArrayList<>();
            for (int i = 0; i < constructionTaxStrings.length; i++) {
                constructionTaxList.add(constructionTaxStrings[i]);
            }
        }
        return constructionTaxList;
    }

    /**
     * Unlike the other list getters, this one clears and refills the same list on every call, so
     * any entries a caller added are gone after the next call.
     */
    public List<String> getPostWayList() {
        if (postWayList == null) postWayList = new ArrayList<>();
        postWayList.clear();
        for (int i = 0; i < postWayStrings.length; i++) {
            postWayList.add(postWayStrings[i]);
        }
        return postWayList;
    }

    public List<String> getDevelopForList() {
        if (developForList == null) {
            developForList = new ArrayList<>();
            for (int i = 0; i < developForStrings.length; i++) {
                developForList.add(developForStrings[i]);
            }
        }
        return developForList;
    }

    /**
     * Returns the field itself, so a caller writing to the array changes it for every other
     * caller.
     */
    public String[] getContractTypeStrings() {
        return contractTypeStrings;
    }

    /**
     * Codes 1 to 3 follow contractType numbering: 1 internship, 2 service, 3 labour.
     */
    public static String getConstractTypeString(int tag) {
        String result = "";
        switch (tag) {
            case 1:
                result = "实习协议";
                break;
            case 2:
                result = "劳务合同";
                break;
            case 3:
                result = "劳动合同";
                break;
        }
        return result;
    }

    /**
     * @param contractType
     * @return 1:实习协议 2：劳务合同 3：劳动合同
     */
    public static int getContractType(String contractType) {
        // Empty or unknown text gives 0, while getTaxContracType gives -1 for the same input.
        if (TextUtils.isEmpty(contractType)) return 0;
        int result = 0;
        switch (contractType) {
            case "实习协议":
                result = 1;
                break;
            case "劳务合同":
                result = 2;
                break;
            case "劳动合同":
                result = 3;
                break;
        }
        return result;
    }

    /**
     * @param
     * @return -1:未知 1:实习协议 2：劳务合同 3：劳动合同
     */
    public static int getTaxContracType(String contractType) {
        // Same mapping as getContractType, but -1 marks empty or unknown input.
        if (TextUtils.isEmpty(contractType)) return -1;
        int result = -1;
        switch (contractType) {
            case "实习协议":
                result = 1;
                break;
            case "劳务合同":
                result = 2;
                break;
            case "劳动合同":
                result = 3;
                break;
        }
        return result;
    }

    /**
     * @param contractType
     * @return 1:实习协议 2：劳务合同 3：劳动合同
     */
    public static String getTaxContracTypeString(String contractType) {
        // Takes the code as a string; empty or unknown codes give "".
        if (TextUtils.isEmpty(contractType)) return "";
        String result = "";
        switch (contractType) {
            case "1":
                result = "实习协议";
                break;
            case "2":
                result = "劳务合同";
                break;
            case "3":
                result = "劳动合同";
                break;
        }
        return result;
    }

    /**
     * Codes 10 to 12 come from the departmentFuncitonType_* constants; others give "".
     */
    public static String getDepartmentFuntionString(int tag) {
        String text = "";
        switch (tag) {
            case departmentFuncitonType_sell_10:
                text = "销售运营";
                break;

            case departmentFuncitonType_manage_11:
                text = "管理服务";
                break;
            case departmentFuncitonType_develop_12:
                text = "产品研发";
                break;
        }
        return text;
    }

    /**
     * @param text
     * @return 10:销售运营 11:管理服务 12:产品研发 -1:未知
     */
    public static int getDepartmentFuntionTag(String text) {
        // A switch on a String throws NullPointerException when text is null.
        int tag = -1;
        switch (text) {
            case "销售运营":
                tag = 10;
                break;
            case "管理服务":
                tag = 11;
                break;
            case "产品研发":
                tag = 12;
                break;
        }
        return tag;
    }

    /**
     * @param text
     * @return 7、5、1，都不含时为0
     */
    public static int getConstructionTypy(String text) {
        // The order matters: 7 is checked before 5 and 5 before 1, so "7%" gives 7 and a text such
        // as "15%" gives 5.
        if (text.contains("7")) {
            return 7;
        } else if (text.contains("5")) {
            return 5;
        } else if (text.contains("1")) {
            return 1;
        }
        return 0;
    }

    /**
     * Scans every group and every content entry in order and returns the code of the first entry
     * whose content equals taxcontent. Each comparison is logged, and "-1" is returned when
     * nothing matches. A null getData() or getItemList() list throws.
     */
    public static String getTaxCode(TaxItem_ taxItem_, String taxcontent) {
        List<TaxItem_.Item_> taxItemList = taxItem_.getData();
        for (int i = 0; i < taxItemList.size(); i++) {
            TaxItem_.Item_ item = taxItemList.get(i);
            List<TaxItem_.TaxContent> taxContentList = item.getItemList();
            for (int j = 0; j < taxContentList.size(); j++) {
                TaxItem_.TaxContent taxContent = taxContentList.get(j);
                Log.d(TAG, "getTaxCode: " + taxContent.getContent() + "," + taxcontent);
                if (taxContent.getContent().equals(taxcontent)) return taxContent.getCode();
            }
        }
        return "-1";
    }


    /**
     * Codes below 100 give "". Otherwise the JSON named by fileName is parsed into TaxItem_, and
     * the code is split into a group index (hundreds minus 1) and an entry index (remainder), so
     * 203 gives group 1, entry 3. The group's list is indexed with the entry number, so an
     * out-of-range remainder throws, and the text returned is the group's title.
     */
    public static String getTaxString(Context context, String fileName, int taxCode) {
        if (taxCode >= 100) {
            WeakReference<Context> weekContext = new WeakReference<>(context);
            String taxListJson = PickViewUtils_.getJson(weekContext.get(), fileName);
            Gson gson = new Gson();
            TaxItem_ taxItem = gson.fromJson(taxListJson, TaxItem_.class);
            int code = taxCode;
            int title_position = code / 100 - 1;
            int item_position = code % 100;
            Log.d(TAG, "getTaxString: " + title_position + "," + item_position);
            List<TaxItem_.Item_> itemList = taxItem.getData();
            TaxItem_.Item_ item = itemList.get(title_position);
            List<TaxItem_.TaxContent> taxList = item.getItemList();
            taxList.get(item_position).getContent();
            return item.getTitle();
        }
        return "";
    }

    /**
     * 根据企业id和表的类型获取table的标识
     *
     * @param table_type 资产:10,利润:20,现金:30,科目余额:40
     * @param context
     * @return
     */
    public static String getTableName(int table_type, Context context) {
        // The name is the report prefix followed by the enterprise id read through
        // SharedPreferenceUtils, e.g. type 20 gives "lirun" plus the id. Unknown types give "".
        String tableName = "";
        switch (table_type) {
            case table_type_liability_10:
                tableName = zichan_tableName + SharedPreferenceUtils.getEnterpriseId(context);
                break;
            case table_type_profit_20:
                tableName = lirun_tableName + SharedPreferenceUtils.getEnterpriseId(context);
                break;
            case table_type_cash_30:
                tableName = xianjin_tableName + SharedPreferenceUtils.getEnterpriseId(context);
                break;
            case table_type_subject_40:
                tableName = kemuyue_tableName + SharedPreferenceUtils.getEnterpriseId(context);
                break;
        }
        return tableName;
    }


    public static String getWorkerInfoState(int status) {
        // Labels worker status codes 1, 2, 10 and 99; any other status gives "".
        String state = "";
        switch (status) {
            case 1:
                state = "在职";
                break;
            case 2:
                state = "离职日期";
                break;
            case 99: //被拒绝，审批未通过
                state = "审批未通过";
                break;
            case 10: //待加入
                state = "待加入";
                break;
        }
        return state;
    }

    /**
     * @param certificateType 居民身份证:1,中国护照:2,港澳居民来往内地通行证:3,台湾居民来往内地通行证:4,外国护照:5
     * @return string 居民身份证,中国护照,港澳居民来往内地通行证,台湾居民来往内地通行证,外国护照
     */
    public static String getCertifycateType(int certificateType) {
        // Unlisted codes keep the starting value, so they return the resident ID card label
        // instead of "".
        String string = "居民身份证";
        switch (certificateType) {
            case 1:
                string = "居民身份证";
                break;
            case 2:
                string = "中国护照";
                break;
            case 3:
                string = "港澳居民来往内地通行证";
                break;
            case 4:
                string = "台湾居民来往内地通行证";
                break;
            case 5:
                string = "外国护照";
                break;
        }
        return string;
    }

    /**
     * @param postTitle 1普通 2高层
     * @return 高层、普通
     */
    public static String getDutyType(int postTitle) {
        // Only 1 and 2 have labels; others give "".
        String string = "";
        switch (postTitle) {
            case 1:
                string = "普通";
                break;
            case 2:
                string = "高层";
                break;
        }
        return string;
    }

    /**
     * Puts each detail in the list for the value its "get" + key getter returns, keeping input
     * order within each group. The value is cast to String, so a getter of another type fails. A
     * missing getter yields null, and HashMap then groups all such items under a null key. Any
     * failure is rethrown with a fixed message and the cause.
     */
    public static Map<String, List<BillCheckDetail_>> groupBillingDataByExcpBatchCode(List<BillCheckDetail_> billingList, String key) throws Exception  {
        Map<String, List<BillCheckDetail_>> resultMap = new HashMap<>();
        try {
            String keyValue = null;
            List<BillCheckDetail_> tmpList = null;
            for (BillCheckDetail_ billingData : billingList) {
                keyValue = (String) getGetMethod(billingData, key);
                if (resultMap.containsKey(keyValue)) {
                    resultMap.get(keyValue).add(billingData);
                } else {
                    tmpList = new ArrayList<>();
                    tmpList.add(billingData);
                    resultMap.put(keyValue, tmpList);
                }
            }
        } catch (Exception e) {
            throw new Exception("按照指定属性对财务数据进行分组时出现异常", e);
        }
        return resultMap;
    }

    /**
     * Searches the object's public methods, inherited ones included, for a name equal to "get" +
     * name ignoring case, and invokes the first match with no arguments. If none matches it
     * returns null; a matching method that needs arguments makes invoke throw.
     */
    public static Object getGetMethod(Object ob, String name) throws Exception {
        Method[] m = ob.getClass().getMethods();
        for (int i = 0; i < m.length; i++) {
            if (("get" + name).toLowerCase().equals(m[i].getName().toLowerCase())) {
                return m[i].invoke(ob);
            }
        }
        return null;
    }
}
