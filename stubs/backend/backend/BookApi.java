// Stand-in (backend), area "book": setting up a company's books. The opening statements' line
// items per accounting standard (queryReport), the chart of accounts (getSubjectList), the opening
// statements, subject balances and receivable/payable lines a company submits, photos of its
// reports, and whether its books are set up (reportInitQuery).
// Tables (what the tax summary and financial reports read):
//   openingReports {enterpriseId, busType 10 balance sheet | 20 profit | 30 cash flow, accountingCriterion,
//                   recordDate, list: the statement's lines [{id, name, fatherId, firstType, line, level,
//                   monthAmount, yearAmount}] with the totals worked out from the line formulas},
//   subjectBalances {enterpriseId, reportDate, fatherCode, subjectCode, subjectId, subjectName, subjectType,
//                    qichu/benqi/year/qimo Amount Debit/Credit (and the _show figures of parent subjects)},
//   pastDetails {enterpriseId, type 10/11/20/21/30/31, title, amt, subjectCode, zhouqi termOne..termSix},
//   reportImgs {id, enterpriseId, imgType 10/20/30/40, imgPath},
//   bookSetups {enterpriseId, checkStatus, reportStates [{reportType, source "input"|"img"}]}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class BookApi {

    /*
     * The statements' lines: id, fatherId, firstType, line, name and, for a total, its formula over
     * other lines' ids. Small enterprises (standard 1), general enterprises (2, 22), non-profit
     * organisations (3), agricultural enterprises (4) and partnerships (5). The cash-flow ids of 1, 2
     * and 22 are those the app's own totals use; a header (fatherId 0) of a profit statement, and of
     * the cash-flow lines 四/五/六, is shown once as a title and once as its amount line.
     */
    private static final String[][] SMALL_BALANCE = {
            {"1000", "0", "1", "0", "流动资产：", ""},
            {"101", "0", "1", "1", "货币资金", ""},
            {"104", "0", "1", "4", "应收账款", ""},
            {"109", "0", "1", "9", "存货", ""},
            {"115", "0", "1", "15", "流动资产合计", "101+104+109"},
            {"2000", "0", "1", "0", "非流动资产：", ""},
            {"118", "0", "1", "18", "固定资产原价", ""},
            {"119", "0", "1", "19", "减：累计折旧", ""},
            {"120", "0", "1", "20", "固定资产账面价值", "118-119"},
            {"129", "0", "1", "29", "非流动资产合计", "120"},
            {"130", "0", "1", "30", "资产总计", "115+129"},
            {"3000", "0", "2", "0", "流动负债：", ""},
            {"131", "0", "2", "31", "短期借款", ""},
            {"133", "0", "2", "33", "应付账款", ""},
            {"136", "0", "2", "36", "应交税费", ""},
            {"141", "0", "2", "41", "流动负债合计", "131+133+136"},
            {"147", "0", "2", "47", "负债合计", "141"},
            {"4000", "0", "2", "0", "所有者权益（或股东权益）：", ""},
            {"148", "0", "2", "48", "实收资本（或股本）", ""},
            {"151", "0", "2", "51", "未分配利润", ""},
            {"152", "0", "2", "52", "所有者权益（或股东权益）合计", "148+151"},
            {"153", "0", "2", "53", "负债和所有者权益（或股东权益）总计", "147+152"},
    };
    private static final String[][] SMALL_PROFIT = {
            {"201", "0", "0", "1", "一、营业收入", ""},
            {"202", "201", "0", "2", "减：营业成本", ""},
            {"203", "201", "0", "3", "营业税金及附加", ""},
            {"211", "201", "0", "11", "销售费用", ""},
            {"214", "201", "0", "14", "管理费用", ""},
            {"218", "201", "0", "18", "财务费用", ""},
            {"221", "0", "0", "21", "二、营业利润", "201-202-203-211-214-218"},
            {"222", "221", "0", "22", "加：营业外收入", ""},
            {"224", "221", "0", "24", "减：营业外支出", ""},
            {"230", "0", "0", "30", "三、利润总额", "221+222-224"},
            {"231", "230", "0", "31", "减：所得税费用", ""},
            {"232", "0", "0", "32", "四、净利润", "230-231"},
    };
    private static final String[][] SMALL_CASH = {
            {"100", "0", "0", "0", "一、经营活动产生的现金流量：", ""},
            {"101", "100", "0", "1", "销售产成品、商品、提供劳务收到的现金", ""},
            {"102", "100", "0", "2", "收到其他与经营活动有关的现金", ""},
            {"103", "100", "0", "3", "购买原材料、商品、接受劳务支付的现金", ""},
            {"104", "100", "0", "4", "支付的职工薪酬", ""},
            {"105", "100", "0", "5", "支付的税费", ""},
            {"106", "100", "0", "6", "支付其他与经营活动有关的现金", ""},
            {"107", "100", "0", "7", "经营活动产生的现金流量净额", "101+102-103-104-105-106"},
            {"200", "0", "0", "0", "二、投资活动产生的现金流量：", ""},
            {"201", "200", "0", "8", "收回短期投资、长期债券投资和长期股权投资收到的现金", ""},
            {"202", "200", "0", "9", "取得投资收益收到的现金", ""},
            {"203", "200", "0", "10", "处置固定资产、无形资产和其他非流动资产收回的现金净额", ""},
            {"204", "200", "0", "11", "短期投资、长期债券投资和长期股权投资支付的现金", ""},
            {"205", "200", "0", "12", "购建固定资产、无形资产和其他非流动资产支付的现金", ""},
            {"206", "200", "0", "13", "投资活动产生的现金流量净额", "201+202+203-204-205"},
            {"300", "0", "0", "0", "三、筹资活动产生的现金流量：", ""},
            {"301", "300", "0", "14", "取得借款收到的现金", ""},
            {"302", "300", "0", "15", "吸收投资者投资收到的现金", ""},
            {"303", "300", "0", "16", "偿还借款本金支付的现金", ""},
            {"304", "300", "0", "17", "偿还借款利息支付的现金", ""},
            {"305", "300", "0", "18", "分配利润支付的现金", ""},
            {"306", "300", "0", "19", "筹资活动产生的现金流量净额", "301+302-303-304-305"},
            {"400", "0", "0", "20", "四、现金净增加额", "107+206+306"},
            {"401", "400", "0", "21", "加：期初现金余额", ""},
            {"500", "0", "0", "22", "五、期末现金余额", "400+401"},
    };
    private static final String[][] GENERAL_BALANCE = {
            {"1000", "0", "1", "0", "流动资产：", ""},
            {"101", "0", "1", "1", "货币资金", ""},
            {"105", "0", "1", "5", "应收账款", ""},
            {"109", "0", "1", "9", "存货", ""},
            {"113", "0", "1", "13", "流动资产合计", "101+105+109"},
            {"2000", "0", "1", "0", "非流动资产：", ""},
            {"121", "0", "1", "21", "固定资产", ""},
            {"132", "0", "1", "32", "非流动资产合计", "121"},
            {"133", "0", "1", "33", "资产总计", "113+132"},
            {"3000", "0", "2", "0", "流动负债：", ""},
            {"134", "0", "2", "34", "短期借款", ""},
            {"138", "0", "2", "38", "应付账款", ""},
            {"142", "0", "2", "42", "应交税费", ""},
            {"147", "0", "2", "47", "流动负债合计", "134+138+142"},
            {"158", "0", "2", "58", "负债合计", "147"},
            {"4000", "0", "2", "0", "所有者权益（或股东权益）：", ""},
            {"159", "0", "2", "59", "实收资本（或股本）", ""},
            {"168", "0", "2", "68", "未分配利润", ""},
            {"169", "0", "2", "69", "所有者权益（或股东权益）合计", "159+168"},
            {"170", "0", "2", "70", "负债和所有者权益（或股东权益）总计", "158+169"},
    };
    private static final String[][] GENERAL_PROFIT = {
            {"201", "0", "0", "1", "一、营业收入", ""},
            {"202", "201", "0", "2", "减：营业成本", ""},
            {"203", "201", "0", "3", "税金及附加", ""},
            {"204", "201", "0", "4", "销售费用", ""},
            {"205", "201", "0", "5", "管理费用", ""},
            {"206", "201", "0", "6", "研发费用", ""},
            {"207", "201", "0", "7", "财务费用", ""},
            {"218", "0", "0", "18", "二、营业利润", "201-202-203-204-205-206-207"},
            {"219", "218", "0", "19", "加：营业外收入", ""},
            {"220", "218", "0", "20", "减：营业外支出", ""},
            {"221", "0", "0", "21", "三、利润总额", "218+219-220"},
            {"222", "221", "0", "22", "减：所得税费用", ""},
            {"224", "0", "0", "24", "四、净利润", "221-222"},
    };
    private static final String[][] GENERAL_CASH = {
            {"100", "0", "0", "0", "一、经营活动产生的现金流量：", ""},
            {"101", "100", "0", "1", "销售商品、提供劳务收到的现金", ""},
            {"102", "100", "0", "2", "收到的税费返还", ""},
            {"103", "100", "0", "3", "收到其他与经营活动有关的现金", ""},
            {"104", "100", "0", "4", "经营活动现金流入小计", "101+102+103"},
            {"105", "100", "0", "5", "购买商品、接受劳务支付的现金", ""},
            {"106", "100", "0", "6", "支付给职工以及为职工支付的现金", ""},
            {"107", "100", "0", "7", "支付的各项税费", ""},
            {"108", "100", "0", "8", "支付其他与经营活动有关的现金", ""},
            {"109", "100", "0", "9", "经营活动现金流出小计", "105+106+107+108"},
            {"110", "100", "0", "10", "经营活动产生的现金流量净额", "104-109"},
            {"200", "0", "0", "0", "二、投资活动产生的现金流量：", ""},
            {"201", "200", "0", "11", "收回投资收到的现金", ""},
            {"202", "200", "0", "12", "取得投资收益收到的现金", ""},
            {"203", "200", "0", "13", "处置固定资产、无形资产和其他长期资产收回的现金净额", ""},
            {"204", "200", "0", "14", "处置子公司及其他营业单位收到的现金净额", ""},
            {"205", "200", "0", "15", "收到其他与投资活动有关的现金", ""},
            {"206", "200", "0", "16", "投资活动现金流入小计", "201+202+203+204+205"},
            {"207", "200", "0", "17", "购建固定资产、无形资产和其他长期资产支付的现金", ""},
            {"208", "200", "0", "18", "投资支付的现金", ""},
            {"209", "200", "0", "19", "取得子公司及其他营业单位支付的现金净额", ""},
            {"210", "200", "0", "20", "支付其他与投资活动有关的现金", ""},
            {"211", "200", "0", "21", "投资活动现金流出小计", "207+208+209+210"},
            {"212", "200", "0", "22", "投资活动产生的现金流量净额", "206-211"},
            {"300", "0", "0", "0", "三、筹资活动产生的现金流量：", ""},
            {"301", "300", "0", "23", "吸收投资收到的现金", ""},
            {"302", "300", "0", "24", "取得借款收到的现金", ""},
            {"303", "300", "0", "25", "收到其他与筹资活动有关的现金", ""},
            {"304", "300", "0", "26", "筹资活动现金流入小计", "301+302+303"},
            {"305", "300", "0", "27", "偿还债务支付的现金", ""},
            {"306", "300", "0", "28", "分配股利、利润或偿付利息支付的现金", ""},
            {"307", "300", "0", "29", "支付其他与筹资活动有关的现金", ""},
            {"308", "300", "0", "30", "筹资活动现金流出小计", "305+306+307"},
            {"309", "300", "0", "31", "筹资活动产生的现金流量净额", "304-308"},
            {"400", "0", "0", "32", "四、汇率变动对现金及现金等价物的影响", ""},
            {"500", "0", "0", "33", "五、现金及现金等价物净增加额", "110+212+309+400"},
            {"501", "500", "0", "34", "加：期初现金及现金等价物余额", ""},
            {"600", "0", "0", "35", "六、期末现金及现金等价物余额", "500+501"},
    };
    private static final String[][] NONPROFIT_BALANCE = {
            {"1000", "0", "1", "0", "流动资产：", ""},
            {"101", "0", "1", "1", "货币资金", ""},
            {"103", "0", "1", "3", "应收款项", ""},
            {"108", "0", "1", "8", "存货", ""},
            {"120", "0", "1", "20", "流动资产合计", "101+103+108"},
            {"2000", "0", "1", "0", "固定资产：", ""},
            {"131", "0", "1", "31", "固定资产原价", ""},
            {"132", "0", "1", "32", "减：累计折旧", ""},
            {"133", "0", "1", "33", "固定资产净值", "131-132"},
            {"140", "0", "1", "40", "固定资产合计", "133"},
            {"160", "0", "1", "60", "资产总计", "120+140"},
            {"3000", "0", "2", "0", "流动负债：", ""},
            {"161", "0", "2", "61", "短期借款", ""},
            {"162", "0", "2", "62", "应付款项", ""},
            {"165", "0", "2", "65", "应交税金", ""},
            {"180", "0", "2", "80", "流动负债合计", "161+162+165"},
            {"200", "0", "2", "100", "负债合计", "180"},
            {"4000", "0", "2", "0", "净资产：", ""},
            {"201", "0", "2", "101", "非限定性净资产", ""},
            {"205", "0", "2", "105", "限定性净资产", ""},
            {"210", "0", "2", "110", "净资产合计", "201+205"},
            {"220", "0", "2", "120", "负债和净资产总计", "200+210"},
    };
    /** 业务活动表, in the place of a profit statement. */
    private static final String[][] NONPROFIT_ACTIVITY = {
            {"211", "0", "0", "11", "一、收入", "201+202+203+205+209"},
            {"201", "211", "0", "1", "捐赠收入", ""},
            {"202", "211", "0", "2", "会费收入", ""},
            {"203", "211", "0", "3", "提供服务收入", ""},
            {"205", "211", "0", "5", "政府补助收入", ""},
            {"209", "211", "0", "9", "其他收入", ""},
            {"235", "0", "0", "35", "二、费用", "212+221+224+228"},
            {"212", "235", "0", "12", "业务活动成本", ""},
            {"221", "235", "0", "21", "管理费用", ""},
            {"224", "235", "0", "24", "筹资费用", ""},
            {"228", "235", "0", "28", "其他费用", ""},
            {"245", "0", "0", "45", "三、净资产变动额", "211-235"},
    };
    private static final String[][] NONPROFIT_CASH = {
            {"100", "0", "0", "0", "一、业务活动产生的现金流量：", ""},
            {"101", "100", "0", "1", "接受捐赠收到的现金", ""},
            {"102", "100", "0", "2", "收取会费收到的现金", ""},
            {"103", "100", "0", "3", "提供服务收到的现金", ""},
            {"105", "100", "0", "5", "政府补助收到的现金", ""},
            {"114", "100", "0", "14", "提供捐赠或者资助支付的现金", ""},
            {"115", "100", "0", "15", "支付给员工以及为员工支付的现金", ""},
            {"116", "100", "0", "16", "购买商品、接受服务支付的现金", ""},
            {"124", "100", "0", "24", "业务活动产生的现金流量净额", "101+102+103+105-114-115-116"},
            {"200", "0", "0", "0", "二、投资活动产生的现金流量：", ""},
            {"225", "200", "0", "25", "收回投资所收到的现金", ""},
            {"235", "200", "0", "35", "购建固定资产和无形资产所支付的现金", ""},
            {"242", "200", "0", "42", "投资活动产生的现金流量净额", "225-235"},
            {"300", "0", "0", "0", "三、筹资活动产生的现金流量：", ""},
            {"343", "300", "0", "43", "借款所收到的现金", ""},
            {"349", "300", "0", "49", "偿还借款所支付的现金", ""},
            {"356", "300", "0", "56", "筹资活动产生的现金流量净额", "343-349"},
            {"400", "0", "0", "57", "四、汇率变动对现金的影响额", ""},
            {"500", "0", "0", "61", "五、现金及现金等价物净增加额", "124+242+356+400"},
    };
    private static final String[][] AGRICULTURE_BALANCE = {
            {"1000", "0", "1", "0", "流动资产：", ""},
            {"101", "0", "1", "1", "货币资金", ""},
            {"106", "0", "1", "6", "应收账款", ""},
            {"110", "0", "1", "10", "存货", ""},
            {"111", "0", "1", "11", "消耗性生物资产", ""},
            {"121", "0", "1", "21", "流动资产合计", "101+106+110+111"},
            {"2000", "0", "1", "0", "非流动资产：", ""},
            {"131", "0", "1", "31", "生产性生物资产", ""},
            {"139", "0", "1", "39", "固定资产", ""},
            {"150", "0", "1", "50", "非流动资产合计", "131+139"},
            {"160", "0", "1", "60", "资产总计", "121+150"},
            {"3000", "0", "2", "0", "流动负债：", ""},
            {"161", "0", "2", "61", "短期借款", ""},
            {"164", "0", "2", "64", "应付账款", ""},
            {"169", "0", "2", "69", "应交税金", ""},
            {"180", "0", "2", "80", "流动负债合计", "161+164+169"},
            {"200", "0", "2", "100", "负债合计", "180"},
            {"4000", "0", "2", "0", "所有者权益（或股东权益）：", ""},
            {"201", "0", "2", "101", "实收资本（或股本）", ""},
            {"206", "0", "2", "106", "未分配利润", ""},
            {"210", "0", "2", "110", "所有者权益（或股东权益）合计", "201+206"},
            {"220", "0", "2", "120", "负债和所有者权益（或股东权益）总计", "200+210"},
    };
    private static final String[][] AGRICULTURE_PROFIT = {
            {"201", "0", "0", "1", "一、主营业务收入", ""},
            {"204", "201", "0", "4", "减：主营业务成本", ""},
            {"205", "201", "0", "5", "主营业务税金及附加", ""},
            {"210", "0", "0", "10", "二、主营业务利润", "201-204-205"},
            {"211", "210", "0", "11", "加：其他业务利润", ""},
            {"214", "210", "0", "14", "减：营业费用", ""},
            {"215", "210", "0", "15", "管理费用", ""},
            {"216", "210", "0", "16", "财务费用", ""},
            {"218", "0", "0", "18", "三、营业利润", "210+211-214-215-216"},
            {"223", "218", "0", "23", "加：营业外收入", ""},
            {"225", "218", "0", "25", "减：营业外支出", ""},
            {"227", "0", "0", "27", "四、利润总额", "218+223-225"},
            {"228", "227", "0", "28", "减：所得税", ""},
            {"230", "0", "0", "30", "五、净利润", "227-228"},
    };
    private static final String[][] AGRICULTURE_CASH = {
            {"100", "0", "0", "0", "一、经营活动产生的现金流量：", ""},
            {"101", "100", "0", "1", "销售商品、提供劳务收到的现金", ""},
            {"108", "100", "0", "8", "收到的其他与经营活动有关的现金", ""},
            {"110", "100", "0", "10", "购买商品、接受劳务支付的现金", ""},
            {"112", "100", "0", "12", "支付给职工以及为职工支付的现金", ""},
            {"113", "100", "0", "13", "支付的各项税费", ""},
            {"121", "100", "0", "21", "经营活动产生的现金流量净额", "101+108-110-112-113"},
            {"200", "0", "0", "0", "二、投资活动产生的现金流量：", ""},
            {"222", "200", "0", "22", "收回投资所收到的现金", ""},
            {"230", "200", "0", "30", "购建固定资产、无形资产和其他长期资产所支付的现金", ""},
            {"237", "200", "0", "37", "投资活动产生的现金流量净额", "222-230"},
            {"300", "0", "0", "0", "三、筹资活动产生的现金流量：", ""},
            {"338", "300", "0", "38", "吸收投资所收到的现金", ""},
            {"340", "300", "0", "40", "借款所收到的现金", ""},
            {"345", "300", "0", "45", "偿还债务所支付的现金", ""},
            {"354", "300", "0", "54", "筹资活动产生的现金流量净额", "338+340-345"},
            {"400", "0", "0", "55", "四、汇率变动对现金的影响", ""},
            {"500", "0", "0", "56", "五、现金及现金等价物净增加额", "121+237+354+400"},
    };
    private static final String[][] PARTNERSHIP_BALANCE = {
            {"1000", "0", "1", "0", "流动资产：", ""},
            {"101", "0", "1", "1", "货币资金", ""},
            {"104", "0", "1", "4", "应收账款", ""},
            {"109", "0", "1", "9", "存货", ""},
            {"115", "0", "1", "15", "流动资产合计", "101+104+109"},
            {"2000", "0", "1", "0", "非流动资产：", ""},
            {"120", "0", "1", "20", "固定资产", ""},
            {"129", "0", "1", "29", "非流动资产合计", "120"},
            {"130", "0", "1", "30", "资产总计", "115+129"},
            {"3000", "0", "2", "0", "流动负债：", ""},
            {"131", "0", "2", "31", "短期借款", ""},
            {"133", "0", "2", "33", "应付账款", ""},
            {"136", "0", "2", "36", "应交税费", ""},
            {"141", "0", "2", "41", "流动负债合计", "131+133+136"},
            {"147", "0", "2", "47", "负债合计", "141"},
            {"4000", "0", "2", "0", "合伙人权益：", ""},
            {"148", "0", "2", "48", "合伙人资本", ""},
            {"151", "0", "2", "51", "未分配利润", ""},
            {"152", "0", "2", "52", "合伙人权益合计", "148+151"},
            {"153", "0", "2", "53", "负债和合伙人权益总计", "147+152"},
    };
    /** Partners pay the income tax themselves: no 所得税费用 line. */
    private static final String[][] PARTNERSHIP_PROFIT = {
            {"201", "0", "0", "1", "一、营业收入", ""},
            {"202", "201", "0", "2", "减：营业成本", ""},
            {"203", "201", "0", "3", "税金及附加", ""},
            {"211", "201", "0", "11", "销售费用", ""},
            {"214", "201", "0", "14", "管理费用", ""},
            {"218", "201", "0", "18", "财务费用", ""},
            {"221", "0", "0", "21", "二、营业利润", "201-202-203-211-214-218"},
            {"222", "221", "0", "22", "加：营业外收入", ""},
            {"224", "221", "0", "24", "减：营业外支出", ""},
            {"230", "0", "0", "30", "三、利润总额", "221+222-224"},
    };
    private static final String[][] PARTNERSHIP_CASH = {
            {"100", "0", "0", "0", "一、经营活动产生的现金流量：", ""},
            {"101", "100", "0", "1", "销售商品、提供劳务收到的现金", ""},
            {"102", "100", "0", "2", "收到其他与经营活动有关的现金", ""},
            {"103", "100", "0", "3", "购买商品、接受劳务支付的现金", ""},
            {"104", "100", "0", "4", "支付的职工薪酬", ""},
            {"105", "100", "0", "5", "支付的税费", ""},
            {"107", "100", "0", "7", "经营活动产生的现金流量净额", "101+102-103-104-105"},
            {"200", "0", "0", "0", "二、投资活动产生的现金流量：", ""},
            {"201", "200", "0", "8", "收回投资收到的现金", ""},
            {"205", "200", "0", "12", "购建固定资产、无形资产和其他非流动资产支付的现金", ""},
            {"206", "200", "0", "13", "投资活动产生的现金流量净额", "201-205"},
            {"300", "0", "0", "0", "三、筹资活动产生的现金流量：", ""},
            {"301", "300", "0", "14", "取得借款收到的现金", ""},
            {"302", "300", "0", "15", "合伙人投入收到的现金", ""},
            {"303", "300", "0", "16", "偿还借款本金支付的现金", ""},
            {"305", "300", "0", "18", "向合伙人分配利润支付的现金", ""},
            {"306", "300", "0", "19", "筹资活动产生的现金流量净额", "301+302-303-305"},
            {"400", "0", "0", "20", "四、现金净增加额", "107+206+306"},
            {"401", "400", "0", "21", "加：期初现金余额", ""},
            {"500", "0", "0", "22", "五、期末现金余额", "400+401"},
    };

    /** The chart of accounts: code, father code ("0" at the top), name, type (1 资产 2 负债 3 权益 4 成本 5 损益). */
    private static final String[][] SMALL_SUBJECTS = {
            {"1001", "0", "库存现金", "1"}, {"1002", "0", "银行存款", "1"}, {"100201", "1002", "*银行账户", "1"},
            {"1122", "0", "应收账款", "1"}, {"1405", "0", "库存商品", "1"}, {"1601", "0", "固定资产", "1"},
            {"1602", "0", "累计折旧", "1"}, {"2001", "0", "短期借款", "2"}, {"2202", "0", "应付账款", "2"},
            {"2221", "0", "应交税费", "2"}, {"222101", "2221", "应交增值税", "2"}, {"3001", "0", "实收资本", "3"},
            {"3104", "0", "利润分配", "3"}, {"310415", "3104", "未分配利润", "3"}, {"4001", "0", "生产成本", "4"},
            {"5001", "0", "主营业务收入", "5"}, {"5401", "0", "主营业务成本", "5"}, {"5602", "0", "管理费用", "5"},
    };
    private static final String[][] GENERAL_SUBJECTS = {
            {"1001", "0", "库存现金", "1"}, {"1002", "0", "银行存款", "1"}, {"100201", "1002", "*银行账户", "1"},
            {"1122", "0", "应收账款", "1"}, {"1405", "0", "库存商品", "1"}, {"1601", "0", "固定资产", "1"},
            {"1602", "0", "累计折旧", "1"}, {"2001", "0", "短期借款", "2"}, {"2202", "0", "应付账款", "2"},
            {"2221", "0", "应交税费", "2"}, {"222101", "2221", "应交增值税", "2"}, {"4001", "0", "实收资本", "3"},
            {"4104", "0", "利润分配", "3"}, {"410415", "4104", "未分配利润", "3"}, {"5001", "0", "生产成本", "4"},
            {"6001", "0", "主营业务收入", "5"}, {"6401", "0", "主营业务成本", "5"}, {"6602", "0", "管理费用", "5"},
    };

    private static final String[] STATEMENT_PATHS = {"assetliability", "profit", "cashFlow"};
    private static final String[] LIST_KEYS = {"assetliabilityList", "profitVoList", "cashFlowVoList"};

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/systemset/report-samllEnterprise/queryReport", req -> queryReport(req, 1));
        b.route("/systemset/report-enterprise/queryReport", req -> queryReport(req, 2));
        b.route("/systemset/report-minfeiEnterprise/queryReport", req -> queryReport(req, 3));
        b.route("/systemset/report-AgricultureEnterprise/queryReport", req -> queryReport(req, 4));
        b.route("/systemset/report-partnership-enterprise/queryReport", req -> queryReport(req, 5));

        for (int i = 0; i < STATEMENT_PATHS.length; i++) {
            int busType = (i + 1) * 10;
            String key = LIST_KEYS[i];
            b.route("/manager/small-enterprise-report-add/" + STATEMENT_PATHS[i] + "ReportAdd", req -> addReport(store, req, 1, busType, key));
            b.route("/manager/enterprise-report-add/" + STATEMENT_PATHS[i] + "ReportAdd", req -> addReport(store, req, 2, busType, key));
            b.route("/manager/minfei-enterprise-report-add/" + STATEMENT_PATHS[i] + "ReportAdd", req -> addReport(store, req, 3, busType, key));
            b.route("/manager/partner-enterprise-report-add/" + STATEMENT_PATHS[i] + "ReportAdd", req -> addReport(store, req, 5, busType, key));
        }
        // 农业会计制度 (4) sends its profit statement here, and the rest to the general enterprise's paths.
        b.route("/manager/enterprise-report-add/ownerEquityReportAdd", req -> addReport(store, req, 4, 20, LIST_KEYS[1]));
        b.route("/manager/small-enterprise-report-add/balanceReportAdd", req -> addBalances(store, req));
        b.route("/manager/enterprise-report-add/balanceReportAdd", req -> addBalances(store, req));
        b.route("/manager/minfei-enterprise-report-add/balanceReportAdd", req -> addBalances(store, req));
        b.route("/manager/partner-enterprise-report-add/balanceReportAdd", req -> addBalances(store, req));

        b.route("/systemset/admin/subject/getSubjectList", req -> {
            String[][] chart = req.get("accountingCriterion").matches("2|22") ? GENERAL_SUBJECTS : SMALL_SUBJECTS;
            List<Map<String, Object>> found = new ArrayList<>();
            for (int i = 0; i < chart.length; i++) {
                if (chart[i][3].equals(req.get("subjectType")) && chart[i][2].contains(req.get("subjectName"))) {
                    Map<String, Object> subject = new LinkedHashMap<>();
                    subject.put("id", i + 1);
                    subject.put("subjectCode", chart[i][0]);
                    subject.put("subjectName", chart[i][2]);
                    subject.put("fatherCode", chart[i][1]);
                    subject.put("subjectType", Integer.parseInt(chart[i][3]));
                    subject.put("clickable", true);
                    found.add(subject);
                }
            }
            int size = req.get("pageSize").matches("\\d+") ? Integer.parseInt(req.get("pageSize")) : 10;
            int from = Math.min(found.size(), (Math.max(1, req.get("pageNum").matches("\\d+") ? Integer.parseInt(req.get("pageNum")) : 1) - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            return ok(data);
        });

        b.route("/manager/report-pastdetails/initData", req -> {
            if (company(store, req) == null) {
                return fail("未找到此公司");
            }
            if (!req.get("type").matches("10|11|20|21|30|31") || !req.get("amt").matches("-?\\d+(\\.\\d+)?") || req.get("title").trim().isEmpty()) {
                return fail("往来明细不完整");
            }
            store.add("pastDetails", "enterpriseId", req.get("enterpriseId"), "type", req.get("type"), "title", req.get("title").trim(),
                    "amt", req.get("amt"), "subjectCode", req.get("subjectCode"), "zhouqi", req.get("zhouqi"));
            return ok(null);
        });

        b.route("/manager/enterprise-report-imgupload/v1/queryReportImg", req -> {
            if (company(store, req) == null) {
                return fail("未找到此公司");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgList", store.findAll("reportImgs", "enterpriseId", req.get("enterpriseId")));
            return ok(data);
        });
        b.route("/manager/enterprise-report-imgupload/v1/uploadReportImg", req -> {
            if (company(store, req) == null || !req.get("imgType").matches("10|20|30|40") || !req.uploads.containsKey("file")) {
                return fail(company(store, req) == null ? "未找到此公司" : "请选择报表和图片");
            }
            store.add("reportImgs", "enterpriseId", req.get("enterpriseId"), "imgType", Integer.parseInt(req.get("imgType")),
                    "imgPath", req.uploads.get("file"));
            state(store, req.get("enterpriseId"), Integer.parseInt(req.get("imgType")), "img");
            return ok(null);
        });
        b.route("/manager/enterprise-report-imgupload/v1/deleteReportImg", req -> {
            Map<String, Object> img = store.find("reportImgs", "id", req.get("reportImgId"), "enterpriseId", req.get("enterpriseId"));
            if (img == null) {
                return fail("图片不存在");
            }
            store.table("reportImgs").remove(img);
            if (store.find("reportImgs", "enterpriseId", img.get("enterpriseId"), "imgType", img.get("imgType")) == null) {
                Map<String, Object> setup = store.find("bookSetups", "enterpriseId", img.get("enterpriseId"));
                states(setup).removeIf(s -> s.get("reportType").equals(img.get("imgType")) && s.get("source").equals("img"));
            }
            return ok(null);
        });

        // Books: set up ("y") once the balance sheet, profit and cash-flow statements are all in,
        // entered or as photos; then under review (checkStatus "n") until someone checks them.
        b.route("/manager/report-pastdetails/reportInitQuery", req -> {
            Map<String, Object> setup = store.find("bookSetups", "enterpriseId", req.get("enterpriseId"));
            List<Map<String, Object>> states = setup == null ? new ArrayList<>() : states(setup);
            boolean all = true;
            for (int type = 10; type <= 30; type += 10) {
                final int t = type;
                all &= states.stream().anyMatch(s -> s.get("reportType").equals(t));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flag", all ? "y" : "n");
            data.put("checkStatus", setup == null ? "n" : setup.get("checkStatus"));
            data.put("reportStates", states);
            return ok(data);
        });
    }

    private static Map<String, Object> company(Store store, Req req) {
        return store.find("enterprises", "id", req.get("enterpriseId"));
    }

    static String[][] statement(int standard, int busType) {
        if (standard == 1) {
            return busType == 10 ? SMALL_BALANCE : busType == 20 ? SMALL_PROFIT : busType == 30 ? SMALL_CASH : null;
        }
        if (standard == 3) {
            return busType == 10 ? NONPROFIT_BALANCE : busType == 20 ? NONPROFIT_ACTIVITY : busType == 30 ? NONPROFIT_CASH : null;
        }
        if (standard == 4) {
            return busType == 10 ? AGRICULTURE_BALANCE : busType == 20 ? AGRICULTURE_PROFIT : busType == 30 ? AGRICULTURE_CASH : null;
        }
        if (standard == 5) {
            return busType == 10 ? PARTNERSHIP_BALANCE : busType == 20 ? PARTNERSHIP_PROFIT : busType == 30 ? PARTNERSHIP_CASH : null;
        }
        return busType == 10 ? GENERAL_BALANCE : busType == 20 ? GENERAL_PROFIT : busType == 30 ? GENERAL_CASH : null;
    }

    /** The statement's lines for the request's busType, amounts zero. */
    private static Object queryReport(Req req, int standard) {
        String[][] lines = req.get("busType").matches("10|20|30") ? statement(standard, Integer.parseInt(req.get("busType"))) : null;
        if (lines == null) {
            return fail("没有该报表");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", lines(lines, new LinkedHashMap<>()));
        return ok(data);
    }

    /**
     * The lines with the given amounts by id ([month, year], else zero) and each total worked out
     * from its formula, in order (a formula reads lines above it).
     */
    static List<Map<String, Object>> lines(String[][] lines, Map<String, BigDecimal[]> amounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] l : lines) {
            BigDecimal[] amount = amounts.getOrDefault(l[0], new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            if (!l[5].isEmpty()) {
                amount = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                for (String term : l[5].split("(?=[+-])")) {
                    BigDecimal[] part = amounts.getOrDefault(term.substring(term.startsWith("+") || term.startsWith("-") ? 1 : 0),
                            new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                    for (int k = 0; k < 2; k++) {
                        amount[k] = term.startsWith("-") ? amount[k].subtract(part[k]) : amount[k].add(part[k]);
                    }
                }
                amounts.put(l[0], amount);
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", l[0]);
            line.put("name", l[4]);
            line.put("fatherId", Integer.parseInt(l[1]));
            line.put("firstType", Integer.parseInt(l[2]));
            line.put("line", Integer.parseInt(l[3]));
            line.put("level", l[1].equals("0") ? 1 : 2);
            line.put("monthAmount", amount[0].toPlainString());
            line.put("yearAmount", amount[1].toPlainString());
            list.add(line);
        }
        return list;
    }

    /** A submitted statement: its amounts by line id onto the standard's lines, the totals worked out. */
    private static Object addReport(Store store, Req req, int standard, int busType, String key) {
        Map<String, Object> enterprise = company(store, req);
        if (enterprise == null || req.json == null || !req.json.getAsJsonObject().has(key)) {
            return fail(enterprise == null ? "未找到此公司" : "报表数据为空");
        }
        if (standard == 2 && "4".equals(String.valueOf(enterprise.get("accountingstandard")))) {
            standard = 4;
        }
        Map<String, BigDecimal[]> amounts = new LinkedHashMap<>();
        for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject();
            try {
                amounts.put(row.get("id").getAsString(), new BigDecimal[]{
                        new BigDecimal(row.get("monthAmount").getAsString()), new BigDecimal(row.get("yearAmount").getAsString())});
            } catch (RuntimeException notAnAmount) {
                // a title line or a line left empty: no amount
            }
        }
        store.table("openingReports").removeAll(store.findAll("openingReports", "enterpriseId", enterprise.get("id"), "busType", busType));
        store.add("openingReports", "enterpriseId", enterprise.get("id"), "busType", busType, "accountingCriterion", standard,
                "recordDate", req.get("recordDate"), "list", lines(statement(standard, busType), amounts));
        state(store, req.get("enterpriseId"), busType, "input");
        return ok(null);
    }

    /** Submitted subject balances: they replace the company's earlier ones. */
    private static Object addBalances(Store store, Req req) {
        Map<String, Object> enterprise = company(store, req);
        if (enterprise == null || req.json == null || !req.json.getAsJsonObject().has("reportList")) {
            return fail(enterprise == null ? "未找到此公司" : "科目余额为空");
        }
        store.table("subjectBalances").removeAll(store.findAll("subjectBalances", "enterpriseId", enterprise.get("id")));
        for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("reportList")) {
            Map<String, Object> row = store.add("subjectBalances", "enterpriseId", enterprise.get("id"), "reportDate", req.get("reportDate"));
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                row.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
            }
        }
        state(store, req.get("enterpriseId"), 40, "input");
        return ok(null);
    }

    /** Notes that the company supplied a report (entered or as a photo). */
    private static void state(Store store, String enterpriseId, int reportType, String source) {
        Map<String, Object> setup = store.find("bookSetups", "enterpriseId", enterpriseId);
        if (setup == null) {
            setup = store.add("bookSetups", "enterpriseId", enterpriseId, "checkStatus", "n", "reportStates", new ArrayList<Map<String, Object>>());
        }
        List<Map<String, Object>> states = states(setup);
        states.removeIf(s -> s.get("reportType").equals(reportType) && s.get("source").equals(source));
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("reportType", reportType);
        state.put("source", source);
        states.add(state);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> states(Map<String, Object> setup) {
        return setup == null ? new ArrayList<>() : (List<Map<String, Object>>) setup.get("reportStates");
    }
}
