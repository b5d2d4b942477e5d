/*
 * Holds the app's request endpoints as static strings and picks a report endpoint from an
 * accounting-standard code. Nearly every value is a path beginning with "/" with no scheme or
 * host, while webview_guowuyuan already carries both. The three static methods map an integer
 * accounting-standard code to one of the path constants declared here. Two of them also take a
 * table code of 10, 20, 30 or 40. Any pair a method does not recognise yields an empty string, so
 * callers must check for "" before building a request. There is no instance state; every member is
 * static.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.util.Log;

/**
 * Final fields initialised with literals are compile-time constants that javac copies into calling
 * classes, so changing one means recompiling its users. The non-final ones are read at run time
 * and can be reassigned by any code: query_normal_worker_salary, query_salary_info,
 * w_query_salary_info, modify_kaoqin, w_modify_kaoqin, w_modify_fine and w_modify_jixiao.
 */
public class Url_ {




    //用户校验登录
    public static final String login_by_sms = "/login/v1/user-userLoginMsm";

    //刷新token
    public static final String refresh_token = "/login/flashToken";

    /**
     * Distinct from modify_pw_getsms, which sits under /login rather than /verificationCode, so
     * the two names reach different endpoints.
     */
    public static final String get_Sms = "/verificationCode/v1/getSms";

    public static final String worker_info = "/employee/getEmployeeInfo";

    public static final String upload_id_card = "/employee/v2/uploadIDCard";

    public static final String upload_one_cun = "/employee/v1/uploadInchPhoto";

    public static final String upload_xueweizheng = "/employee/v2/updateDiplomaImge";


    public static final String Get_worker_Tax_info = "/app/find/user/message";


    /**
     * Many endpoints come in pairs like this one: a plain name and a w_-prefixed name with a
     * different path. Callers pick which one to send, so editing one member of a pair leaves its
     * partner unchanged.
     */
    public static final String complete_tax_info = "/salaryservice-app/update/employeeStaffInfo";
    public static final String w_complete_tax_info = "/salaryservice-employee/updateEmployeeStaffInfo";


    public static final String complete_provident = "/salaryservice-app/updateEmployeeNoun";
    public static final String w_complete_provident = "/salaryservice-social/updateEmployeeNoun";

    public static final String salary_record = "/app/find/salry/l";


    /**
     * Another plain/w_ pair; the two paths share no prefix, so each has to be maintained on its
     * own.
     */
    public static final String query_social_funds = "/salary/nonu";
    public static final String w_query_social_funds = "/salaryservice-social/queryEmployeeNoun";


    public static final String salary_detail = "/workbenchService/v1/salaryDetail";

    public static final String open_social = "/app/noun/black";
    public static final String w_open_social = "/salaryservice-social/updateIsPaymentSS";


    //业务员查询公司列表
    public static final String query_company_list = "/admin-service/getEnterpriseList";


    //更换管理员
    public static final String change_manager = "/admin-service/exchangeEnterpriseAdmin";


    //创建企业
    public static final String perfect_company_info = "/enterprise-service/perfectEnterpriseInfo";

    /**
     * Both delete paths sit under the same /enterprise-service prefix as perfect_company_info and
     * the post-way settings below.
     */
    public static final String delete_department = "/enterprise-service/deleteEnterpriseDepartment";
    public static final String delete_enterprice_bank = "/enterprise-service/deleteEnterpriseBank";


    public static final String modify_special_tax = "/salary/noun/deduction";

    public static final String modify_subsidy = "/up/all/sta";
    /**
     * Non-final, unlike its neighbours, so whatever value was last assigned is the one read at
     * call time.
     */
    public static String query_normal_worker_salary = "/salaryservice/queryEmployeeSalary-user";

    public static final String w_modify_subsidy = "/employee-buzhubutie/updateSubsidy";







    public static final String query_salary_staff = "/salary/staff";
    public static final String query_worker_salary_list = "/app/salary/initial/list";

    public static final String w_query_salary_staff = "/salaryservice-employee/queryStaff";
    public static final String w_query_worker_salary_list = "/salaryservice-employee/initial/list";


    public static final String query_salary_table = "/find/salary";


    /**
     * A /bill/v1 path like upload_paper, query_bill_list and query_bill_info further down; they
     * share the prefix but are separate endpoints.
     */
    public static final String query_three_piaoju = "/bill/v1/queryIsCanUpload";

    public static final String make_salary_table = "/true/salary";
    /**
     * Logging tag used only by getInputTableUrl; being private, no other class can read it.
     */
    private static String TAG="jyl_url";


    public static final String modify_post_way = "/enterprise-service/modifyEnterpriseShenbao";
    public static final String query_post_way = "/enterprise-service/queryEnterpriseShenbao";
    public static final String set_post_way_pw = "/enterprise-service/modifyEnterpriseShenbaoPassword";


    public static final String query_voucher = "/enterprise-voucher/queryEnterpriseVoucher";

    public static final String query_industryNature = "/query-service/getIndustryNature";


    public static final String paper_approve = "/billCheck/v1/billCheckApproval";
    public static final String voucher_detail = "/billCheck/v1/voucheDetail";
    public static final String bill_pay = "/billPay/v1/voucherPay";
    public static final String bill_pay_reject = "/billPay/v1/payReject";


    public static final String w_post_salary_table = "/salarySubmmitCheck/v1/submmitSalaryCheck";
    public static final String w_make_salary_table = "/salaryservice/makeSalary";

    public static final String salary_table_result = "/app/talk/message";


    public static final String w_salary_status = "/salaryservice-employee/updateSalaryStatus";

    public static final String w_post_salary_pay = "/salary-pay/v1/voucherPay";

    /**
     * These two share the /report-pastdetails prefix with the balance queries near query_yingshou,
     * but none of the selector methods returns them.
     */
    public static final String query_whether_create_table = "/report-pastdetails/reportInitQuery";
    public static final String input_detail = "/report-pastdetails/initData";



    public static final String agree_salary = "/app/pro/success";
    public static final String translate_salary = "/app/appro/send";

    public static final String w_agree_salary = "/salary-check/v1/checkSalary";


    public static final String reject_salary_apply = "/app/appro/error";
    public static final String reject_salary_pay = "/app/pay/ret";

    public static final String post_salary_table = "/make/exmaine";

    public static final String post_salary_pay = "/app/pay/salary";

    public static final String post_delary_salary = "/app/make/slow/salary";
    public static final String w_post_delary_salary = "/salaryHuanfaSubmmitCheck/v1/submmitHuanfaSalaryCheck";

    public static final String query_message_record = "/workbenchService/v1/myrecord";
    public static final String query_system_message = "/systemMessage/querySystemMessage";


    public static final String salary_add_staff = "/salary/add/staff";


    public static final String cancel_salary = "/no/have";
    public static final String w_cancel_salary = "/salaryservice/revokeSalary";


    /**
     * Non-final like its w_ partner on the next line, so both can be reassigned at run time rather
     * than being inlined into callers.
     */
    public static String query_salary_info = "/find/user/minfo";
    public static String w_query_salary_info = "/salaryservice-employee/querySalaryStaff";

    public static final String w_query_salary_table_nosubmit = "/salaryservice/findEmployeeSalary-nosubmmit";
    public static final String w_query_salary_table = "/salaryservice/findEmployeeSalary";
    public static final String w_salary_add_staff = "/salaryservice-employee/addSalaryStaff";

    public static final String w_salary_pay_reject = "/salary-pay/v1/payReject";


    public static final String modify_pw_getsms = "/login/v1/getSms";
    public static final String modify_pw_by_oldpw = "/user-service/v1/modifyPassword";
    public static final String modify_phone = "/user-service/v1/modifyMobileNo";


    public static final String modify_worker_info = "/employee/modifyEnterpriseEmployee";


    /**
     * Unlike every other path here, it ends in "/", which matters to any code that concatenates
     * further segments onto it.
     */
    public static final String update_pw = "/login/v1/updatePassword/";


    public static final String bonus_info = "/salary/god/fmon";

    /**
     * fukuanshenqing further down holds this same path, so both names reach one endpoint.
     */
    public static final String bill_submit_check_fukuan = "/billSubmmit/v1/billSubmmitCheckFukuan";

    public static final String w_agree_desalary = "/salary-huanfa-check/v1/checkSalaryHuanfa";
    public static final String w_reject_desalary = "/salary-huanfa-pay/v1/payReject";


    public static final String jizhang_jinxiang = "/billSubmmit/v1/billSubmmitCheckJiZhang";

    public static final String jizhang_xiaoxiang = "/billSubmmit/v1/billSubmmitCheckJiZhang-xx";


    public static final String baoxiao = "/billSubmmit/v1/billSubmmitCheck";

    public static final String w_pay_delary_salary = "/salary-huanfa-pay/v1/voucherPay";

    public static final String query_rosters = "/employee/getEnterpriseEmployee";
    public static final String query_checkers = "/employee/getEnterpriseEmployeeCheckers";

    public static final String let_worker_join_company = "/employee/checkApplyJoinEnterprise";
    public static final String post_authorization = "/employee/enterpriseGrantAuthorization";


    public static final String query_city_social_info = "/app/find/nounss";
    public static final String w_query_city_social_info = "/socialSecurity/querySocialSecurity";

    public static final String modify_self = "/employee/prefectEnterpriseEmployee";


    public static final String query_table_pic = "/enterprise-report-imgupload/v1/queryReportImg";
    public static final String delete_table_pic = "/enterprise-report-imgupload/v1/deleteReportImg";
    public static final String upload_table_pic = "/enterprise-report-imgupload/v1/uploadReportImg";

    //业务接口
    public static final String scan_qrcode_paper = "/billScan/v1/upload-bill-scan";

    public static final String upload_paper = "/bill/v1/upload-bill";

    public static final String query_bill_list = "/bill/v1/queryBillList";

    public static final String query_bill_info = "/bill/v1/queryBillInfo";

    public static final String uploadImg = "/billUrl/v1/upload-bill-url";

    /**
     * query_tax and tax_query_total hold the identical path; editing one does not update the
     * other.
     */
    public static final String query_tax = "/finance/queryTAX";
    public static final String tax_query_total = "/finance/queryTAX";



    public static final String subsify_info = "/staff/fsubsidy";
    public static final String w_subsify_info = "/employee-buzhubutie/queryBuzhuButie";

    /**
     * The only entry that already names a scheme and host, so it cannot be treated like the bare
     * paths around it.
     */
    public static final String webview_guowuyuan="http://www.chinatax.gov.cn/chinatax/n810219/n810744/n3752930/n3752974/c3963375/content.html";


    //领用发票接口
    public static final String fukuanshenqing = "/billSubmmit/v1/billSubmmitCheckFukuan";
    public static final String query_piaoju_record = "/bill/v1/queryBillListRecord";
    public static final String query_company_paper = "/enterpriseBill/v1/queryEnterpriseBill";


    //科目余额
    public static final String query_accountstandard = "/query-service/getAccountingCriterion";
    /**
     * None of these six per-account balance paths depends on an accounting-standard code; each is
     * named directly by callers.
     */
    public static final String query_yingshou="/report-pastdetails/accountsReceivable";
    public static final String query_yingfu="/report-pastdetails/accountsPayable";
    public static final String query_yufu="/report-pastdetails/prepayment";
    public static final String query_yushou="/report-pastdetails/advanceReceipts";
    public static final String query_qitayingfu="/report-pastdetails/accountsPayable-other";
    public static final String query_qitayingshou="/report-pastdetails/accountsReceivable-other";



    public static final String w_salary_record = "/salaryservice/salaryRecord";
    public static final String w_repeal_salary = "/salaryRevoke/v1/salaryCheckRevoke";

    //一般企业科目表
    public static final String query_yiban_subject = "/enterprise-report-query/querySubjectBalance";
    /**
     * The yiban zcfz, profit, cash and subject paths are what getQueryTaxTableUrl returns for
     * codes 2 and 22 under tables 10, 20, 30 and 40.
     */
    public static final String query_yiban_zcfz = "/enterprise-report-query/assetliabilityReport";
    public static final String query_yiban_profit = "/enterprise-report-query/profitReport";
    public static final String query_yiban_cash = "/enterprise-report-query/cashFlowReport";
    public static final String query_yiban_owner = "/enterprise-report-query/ownerEquityReport";

    //小企业科目表
    public static final String query_xiaoqiye_subject = "/enterprise-small-report/querySubjectBalance";
    /**
     * The xiaoqiye set is chosen by getQueryTaxTableUrl for code 1. It has no owner-equity entry.
     */
    public static final String query_xiaoqiye_zcfz = "/enterprise-small-report/assetliabilityReport";
    public static final String query_xiaoqiye_profit = "/enterprise-small-report/profitReport";
    public static final String query_xiaoqiye_cash = "/enterprise-small-report/cashFlowReport";

    //个人合伙企业科目表
    public static final String query_hehuo_subject = "/enterprise-partner-report/querySubjectBalance";
    /**
     * The hehuo set is shared by codes 5, 6 and 7 in getQueryTaxTableUrl, so those three codes
     * always reach the same report endpoints.
     */
    public static final String query_hehuo_zcfz = "/enterprise-partner-report/assetliabilityReport";
    public static final String query_hehuo_profit = "/enterprise-partner-report/profitReport";
    public static final String query_hehuo_cash = "/enterprise-partner-report/cashFlowReport";
    public static final String query_hehuo_owner = "/enterprise-partner-report/ownerEquityReport";


    //民非科目表
    public static final String query_minfei_subject = "/enterprise-minfei-report/querySubjectBalance";
    /**
     * The minfei set is chosen for code 3.
     */
    public static final String query_minfei_zcfz = "/enterprise-minfei-report/assetliabilityReport";
    public static final String query_minfei_profit = "/enterprise-minfei-report/profitReport";
    public static final String query_minfei_cash = "/enterprise-minfei-report/cashFlowReport";


    public static final String query_remake_salary = "/make/two";
    public static final String w_remake_salary = "/salaryservice/reMakeSalary";


    public static final String cancel_subsidy = "/employee-buzhubutie/cancelSubsidy";
    public static final String w_add_subsidy = "/employee-buzhubutie/addSubsidy";
    public static final String w_modify_bonus_info = "/salaryservice-employee/updateBonus";




    public static final String salary_status = "/salary/prescription";


    public static final String create_subject = "/admin/subject/getSubjectList";





    /**
     * Non-final, as are the three w_ fields after it, so their values are looked up at run time.
     */
    public static String modify_kaoqin = "/up/kq/money";
    public static String w_modify_kaoqin = "/salaryservice-employee/updateKaoqinFine";


    public static String w_modify_fine = "/salaryservice-employee/updateFine";

    public static String w_modify_jixiao = "/salaryservice-employee/updateAcheBouns";



    public static final String w_modify_gangweigongzi = "/salaryservice-employee/updatePostsalary";



    /**
     * 获取报表查询接口
     * position=10 ==》 资产负债表
     * position=20 ==》 利润表
     * position=30 ==》 现金流量表
     * position=40 ==》 科目余额表
     * <p>
     * accountingStandard 会计准则代码
     *
     * @param accountingStandard
     * @param position
     * @return url，无对应接口时返回空字符串
     */
    public static String getQueryTaxTableUrl(int accountingStandard, int position) {

        // Each of the four table blocks applies the same code mapping: 1 to xiaoqiye, 2 or 22 to
        // yiban, 3 to minfei, 4 to an explicit "", and 5, 6 and 7 all to hehuo. Any other code
        // falls out of the block to the final return. Example: getQueryTaxTableUrl(22, 10) returns
        // query_yiban_zcfz, and getQueryTaxTableUrl(6, 10) returns query_hehuo_zcfz.
        if (position == 10) {
            if (accountingStandard == 1) return query_xiaoqiye_zcfz;
            if (accountingStandard == 2|| accountingStandard == 22) return query_yiban_zcfz;
            if (accountingStandard == 3) return query_minfei_zcfz;
            // Code 4 yields the same "" as an unknown code, so a caller cannot tell the two apart
            // from the result alone.
            if (accountingStandard == 4) return "";
            if (accountingStandard == 5) return query_hehuo_zcfz;
            if (accountingStandard == 6) return query_hehuo_zcfz;
            if (accountingStandard == 7) return query_hehuo_zcfz;

        } else if (position == 20) {
            if (accountingStandard == 1) return query_xiaoqiye_profit;
            if (accountingStandard == 2|| accountingStandard == 22) return query_yiban_profit;
            if (accountingStandard == 3) return query_minfei_profit;
            if (accountingStandard == 4) return "";
            if (accountingStandard == 5) return query_hehuo_profit;
            if (accountingStandard == 6) return query_hehuo_profit;
            if (accountingStandard == 7) return query_hehuo_profit;

        } else if (position == 30) {
            // Example: getQueryTaxTableUrl(1, 30) returns query_xiaoqiye_cash, and (3, 30) returns
            // query_minfei_cash.
            if (accountingStandard == 1) return query_xiaoqiye_cash;
            if (accountingStandard == 2|| accountingStandard == 22) return query_yiban_cash;
            if (accountingStandard == 3) return query_minfei_cash;
            if (accountingStandard == 4) return "";
            if (accountingStandard == 5) return query_hehuo_cash;
            if (accountingStandard == 6) return query_hehuo_cash;
            if (accountingStandard == 7) return query_hehuo_cash;

        } else if (position == 40) {
            // Table 40 selects the subject-balance paths, e.g. (5, 40) gives query_hehuo_subject.
            if (accountingStandard == 1) return query_xiaoqiye_subject;
            if (accountingStandard == 2|| accountingStandard == 22) return query_yiban_subject;
            if (accountingStandard == 3) return query_minfei_subject;
            if (accountingStandard == 4) return "";
            if (accountingStandard == 5) return query_hehuo_subject;
            if (accountingStandard == 6) return query_hehuo_subject;
            if (accountingStandard == 7) return query_hehuo_subject;

        }
        // Reached for any position other than 10, 20, 30 or 40, e.g. (1, 50). It is also reached
        // for any code outside 1 to 7 and 22, e.g. (8, 10); both cases return "".
        return "";
    }

    /**
     * Uses the same table codes and the same code mapping as getQueryTaxTableUrl, but resolves to
     * the ReportAdd input paths, and code 4 maps to the input_nongye constants instead of "". The
     * constants it returns are declared lower in the class. As compile-time constants, they can be
     * named here regardless of declaration order.
     */
    public static String getInputTableUrl(int accountingStandard,int table_type) {
        // Logs both arguments before the lookup, so every call, including one that ends in "",
        // leaves a debug line under jyl_url.
        Log.d(TAG, "getInputTableUrl: accountingStandard:"+accountingStandard+",table_type:"+table_type);
        if (table_type == 10) {
            if (accountingStandard == 1) return input_xiaoqiye_liability;
            if (accountingStandard == 2|| accountingStandard == 22) return input_yiban_liability;
            if (accountingStandard == 3) return input_minjianfeiyingli_liability;
            // input_nongye_liability holds the same path as input_yiban_liability, so codes 2, 22
            // and 4 all reach one endpoint for table 10.
            if (accountingStandard == 4) return input_nongye_liability;
            if (accountingStandard == 5) return input_hehuo_liability;
            if (accountingStandard == 6) return input_hehuo_liability;
            if (accountingStandard == 7) return input_hehuo_liability;
        } else if (table_type == 20) {
            if (accountingStandard == 1) return input_xiaoqiye_profit;
            if (accountingStandard == 2|| accountingStandard == 22) return input_yiban_profit;
            if (accountingStandard == 3) return input_minjianfeiyingli_profit;
            if (accountingStandard == 4) return input_nongye_profit;
            if (accountingStandard == 5) return input_hehuo_profit;
            if (accountingStandard == 6) return input_hehuo_profit;
            if (accountingStandard == 7) return input_hehuo_profit;
        } else if (table_type == 30) {
            if (accountingStandard == 1) return input_xiaoqiye_cash;
            if (accountingStandard == 2|| accountingStandard == 22) return input_yiban_cash;
            if (accountingStandard == 3) return input_minjianfeiyingli_cash;
            if (accountingStandard == 4) return input_nongye_cash;
            if (accountingStandard == 5) return input_hehuo_cash;
            if (accountingStandard == 6) return input_hehuo_cash;
            if (accountingStandard == 7) return input_hehuo_cash;
        } else if (table_type == 40) {
            if (accountingStandard == 1) return input_xiaoqiye_subject;
            if (accountingStandard == 2|| accountingStandard == 22) return input_yiban_subject;
            if (accountingStandard == 3) return input_minjianfeiyingli_subject;
            if (accountingStandard == 4) return input_nongye_subject;
            if (accountingStandard == 5) return input_hehuo_subject;
            if (accountingStandard == 6) return input_hehuo_subject;
            if (accountingStandard == 7) return input_hehuo_subject;
        }
        // Any unmatched table_type or accountingStandard returns "", e.g. getInputTableUrl(2, 15)
        // or getInputTableUrl(9, 10).
        return "";
    }

    /**
     * Takes only the accounting-standard code and returns one of the create_ queryReport paths.
     * Unlike the two methods above, codes 6 and 7 get "" here instead of the hehuo path. Example:
     * getCreateTableUrlByAccountingStandard(5) returns create_hehuo but (6) returns "", and (4)
     * returns create_nongye.
     */
    public static String getCreateTableUrlByAccountingStandard(int accountingStandard){
        if(accountingStandard==1) return create_xiaoqiye;
        else if(accountingStandard==2 ||accountingStandard==22) return create_yibanqiye;
        else if(accountingStandard==3) return create_minjianfeiyingli;
        else if(accountingStandard==4) return create_nongye;
        else if(accountingStandard==5) return create_hehuo;
        else return "";
    }

    /**
     * One path per branch of getCreateTableUrlByAccountingStandard: codes 1, 2 or 22, 3, 4 and 5
     * in that order.
     */
    public static final String create_xiaoqiye = "/report-samllEnterprise/queryReport";
    public static final String create_yibanqiye = "/report-enterprise/queryReport";
    public static final String create_minjianfeiyingli = "/report-minfeiEnterprise/queryReport";
    public static final String create_nongye = "/report-AgricultureEnterprise/queryReport";
    public static final String create_hehuo = "/report-partnership-enterprise/queryReport";


    /**
     * Returned by getInputTableUrl for code 1 with table 10.
     */
    public static final String input_xiaoqiye_liability = "/small-enterprise-report-add/assetliabilityReportAdd";


    public static final String input_yiban_liability = "/enterprise-report-add/assetliabilityReportAdd";
    public static final String input_yiban_profit = "/enterprise-report-add/profitReportAdd";
    public static final String input_yiban_cash = "/enterprise-report-add/cashFlowReportAdd";
    public static final String input_yiban_subject = "/enterprise-report-add/balanceReportAdd";
    public static final String input_nongye_profit = "/enterprise-report-add/ownerEquityReportAdd";


    /**
     * Holds the same path as input_xiaoqiye_liability; none of the three selector methods returns
     * this name.
     */
    public static final String post_xiaoqiye_zcfz_1 = "/small-enterprise-report-add/assetliabilityReportAdd";
    public static final String input_xiaoqiye_profit = "/small-enterprise-report-add/profitReportAdd";
    public static final String input_xiaoqiye_cash = "/small-enterprise-report-add/cashFlowReportAdd";
    public static final String input_xiaoqiye_subject = "/small-enterprise-report-add/balanceReportAdd";


    public static final String input_minjianfeiyingli_liability = "/minfei-enterprise-report-add/assetliabilityReportAdd";
    public static final String input_minjianfeiyingli_profit = "/minfei-enterprise-report-add/profitReportAdd";
    public static final String input_minjianfeiyingli_cash = "/minfei-enterprise-report-add/cashFlowReportAdd";
    public static final String input_minjianfeiyingli_subject = "/minfei-enterprise-report-add/balanceReportAdd";

    /**
     * These three share their paths with the input_yiban counterparts, so code 4 and code 2 reach
     * the same endpoints for tables 10, 30 and 40.
     */
    public static final String input_nongye_liability = "/enterprise-report-add/assetliabilityReportAdd";
    public static final String input_nongye_cash = "/enterprise-report-add/cashFlowReportAdd";
    public static final String input_nongye_subject = "/enterprise-report-add/balanceReportAdd";



    /**
     * Used by getInputTableUrl for codes 5, 6 and 7. input_hehuo_owner is not among the values it
     * returns.
     */
    public static final String input_hehuo_liability = "/partner-enterprise-report-add/assetliabilityReportAdd";
    public static final String input_hehuo_profit = "/partner-enterprise-report-add/profitReportAdd";
    public static final String input_hehuo_cash = "/partner-enterprise-report-add/cashFlowReportAdd";
    public static final String input_hehuo_owner = "/partner-enterprise-report-add/ownerEquityReportAdd";
    public static final String input_hehuo_subject = "/partner-enterprise-report-add/balanceReportAdd";

}
