// Stand-in (backend), area "tax": the tax summary and financial reports of a company, worked out
// from its books: the opening statements, subject balances and receivable/payable lines entered in
// book setup (BookApi's tables), the bills uploaded (BillApi's bills) and the vouchers of the requests
// made from them (BillApi's vouchers, ApprovalApi's workflows) once booked.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class TaxApi {

    /** The receivable/payable lists in the order of pastDetails' types 10, 11, 20, 21, 30, 31. */
    private static final String[] PAST_DETAILS = {"accountsReceivable", "accountsPayable", "advanceReceipts", "prepayment",
            "accountsReceivable-other", "accountsPayable-other"};
    private static final String[] TERMS = {"termOne", "termTwo", "termThree", "termFour", "termFive", "termSix"};

    public static void register(Backend b) {
        Store store = b.store;

        // A month (queryType 1) or a quarter (2, quarter 1-4, else the month's) of the company's vouchers.
        b.route("/manager/finance/queryTAX", req -> {
            Map<String, Object> enterprise = store.find("enterprises", "id", req.get("enterpriseId"));
            if (enterprise == null || !req.get("month").matches("\\d{4}-\\d{2}")) {
                return fail(enterprise == null ? "未找到此公司" : "请选择月份");
            }
            List<String> months = new ArrayList<>();
            String year = req.get("month").substring(0, 4);
            int month = Integer.parseInt(req.get("month").substring(5));
            if (req.get("queryType").equals("2")) {
                int quarter = req.get("quarter").matches("[1-4]") ? Integer.parseInt(req.get("quarter")) : (month + 2) / 3;
                for (int m = quarter * 3 - 2; m <= quarter * 3; m++) {
                    months.add(year + "-" + (m < 10 ? "0" : "") + m);
                }
            } else {
                months.add(req.get("month"));
            }
            BigDecimal[] sums = sums(store, enterprise.get("id"), months);
            BigDecimal vat = sums[3].subtract(sums[2]).max(BigDecimal.ZERO);
            BigDecimal other = vat.multiply(new BigDecimal("0.12"));
            BigDecimal rate = new BigDecimal("2".equals(String.valueOf(enterprise.get("companyNature"))) ? "0.25" : "0.05");
            BigDecimal income = sums[0].subtract(sums[1]).max(BigDecimal.ZERO).multiply(rate);
            Map<String, Object> tax = new LinkedHashMap<>();
            tax.put("shouru", sums[0]);
            tax.put("zhichu", sums[1]);
            tax.put("jx", sums[2]);
            tax.put("xx", sums[3]);
            tax.put("vatTax", money(vat));
            tax.put("suodeTax", money(income));
            tax.put("other", money(other));
            tax.put("nashuiTotal", money(vat.add(income).add(other)));
            return ok(Map.of("tax", tax));
        });

        String[][] families = {{"/manager/enterprise-small-report/", "1"}, {"/manager/enterprise-report-query/", "2"},
                {"/manager/enterprise-minfei-report/", "3"}, {"/manager/enterprise-partner-report/", "5"}};
        for (String[] family : families) {
            int standard = Integer.parseInt(family[1]);
            b.route(family[0] + "assetliabilityReport", req -> report(store, req, standard, 10));
            b.route(family[0] + "profitReport", req -> report(store, req, standard, 20));
            b.route(family[0] + "cashFlowReport", req -> report(store, req, standard, 30));
            b.route(family[0] + "querySubjectBalance", req -> subjects(store, req));
        }

        for (int i = 0; i < PAST_DETAILS.length; i++) {
            String type = String.valueOf(10 * (i / 2 + 1) + i % 2);
            b.route("/manager/report-pastdetails/" + PAST_DETAILS[i], req -> {
                // One row per counterpart: its amounts by term (账龄) and their total.
                Map<String, Map<String, Object>> byTitle = new LinkedHashMap<>();
                for (Map<String, Object> line : store.findAll("pastDetails", "enterpriseId", req.get("enterpriseId"), "type", type)) {
                    Map<String, Object> item = byTitle.computeIfAbsent(String.valueOf(line.get("title")), title -> {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", line.get("id"));
                        row.put("title", title);
                        row.put("subjectCode", line.get("subjectCode"));
                        row.put("cgType", Integer.parseInt(type));
                        row.put("enterpriseId", Long.parseLong(req.get("enterpriseId")));
                        Map<String, Object> terms = new LinkedHashMap<>();
                        terms.put("total", BigDecimal.ZERO);
                        for (String term : TERMS) {
                            terms.put(term, BigDecimal.ZERO);
                        }
                        row.put("comeAndGo", terms);
                        return row;
                    });
                    @SuppressWarnings("unchecked")
                    Map<String, Object> terms = (Map<String, Object>) item.get("comeAndGo");
                    BigDecimal amt = new BigDecimal(String.valueOf(line.get("amt")));
                    terms.put("total", ((BigDecimal) terms.get("total")).add(amt));
                    if (terms.containsKey(String.valueOf(line.get("zhouqi")))) {
                        terms.put(String.valueOf(line.get("zhouqi")), ((BigDecimal) terms.get(line.get("zhouqi"))).add(amt));
                    }
                }
                return ok(Map.of("list", new ArrayList<>(byTitle.values())));
            });
        }

        b.route("/voucher/enterpriseBill/v1/queryEnterpriseBill", req -> {
            List<Map<String, Object>> bills = new ArrayList<>();
            for (Map<String, Object> bill : store.findAll("bills", "enterpriseId", req.get("enterpriseId"))) {
                if (String.valueOf(bill.get("createTime")).startsWith(req.get("month"))) {
                    bills.add(bill);
                }
            }
            return ok(Map.of("billList", page(req, bills)));
        });

        // The company's vouchers, of a month (queryDate) and with a word (keyword) in a line or its label.
        b.route("/manager/enterprise-voucher/queryEnterpriseVoucher", req -> {
            List<Map<String, Object>> vouchers = new ArrayList<>();
            for (Map<String, Object> voucher : vouchers(store, req.get("enterpriseId"))) {
                String text = voucher.get("font") + "-" + voucher.get("code") + " " + voucher.get("voucherDetailList");
                if (voucher.get("belongtoMonth").toString().startsWith(req.get("queryDate")) && text.contains(req.get("keyword"))) {
                    vouchers.add(voucher);
                }
            }
            return ok(Map.of("voucherList", Map.of("list", page(req, vouchers))));
        });
    }

    private static List<Map<String, Object>> page(Req req, List<Map<String, Object>> rows) {
        int size = req.get("pageSize").matches("\\d+") ? Integer.parseInt(req.get("pageSize")) : 20;
        int from = Math.min(rows.size(), (Math.max(1, req.get("pageNum").matches("\\d+") ? Integer.parseInt(req.get("pageNum")) : 1) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The company's vouchers booked, each with the month it was booked in (belongtoMonth): those of its
     * reimbursement (10) and booking (20) requests from their approval (step 4), those of its payment
     * requests (30) from their payment (step 6); a request rejected since (its last step 7) has none.
     * Each names who approved it (核准, 审核) and who paid it (出纳), empty until that step is done.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> vouchers(Store store, Object enterpriseId) {
        List<Map<String, Object>> booked = new ArrayList<>();
        for (Map<String, Object> workflow : store.findAll("workflows", "enterpriseId", enterpriseId)) {
            List<Map<String, Object>> steps = (List<Map<String, Object>>) workflow.get("workflowList");
            Integer type = "30".equals(String.valueOf(workflow.get("bussType"))) ? 6 : 4;
            Map<String, Object> step = steps.stream().filter(s -> type.equals(s.get("type"))).findFirst().orElse(null);
            if (step == null || Integer.valueOf(7).equals(steps.get(steps.size() - 1).get("type"))) {
                continue;
            }
            for (Map<String, Object> voucher : store.findAll("vouchers", "workflowId", workflow.get("workflowId"))) {
                Map<String, Object> view = new LinkedHashMap<>(voucher);
                view.put("belongtoMonth", String.valueOf(step.get("createTime")).substring(0, 7));
                view.put("checkUsername", name(steps, 4));
                view.put("approveUsername", name(steps, 4));
                view.put("doctoredUsername", name(steps, 6));
                booked.add(view);
            }
        }
        return booked;
    }

    /** The name on the request's first step of the type, or an empty text. */
    private static Object name(List<Map<String, Object>> steps, int type) {
        return steps.stream().filter(s -> Integer.valueOf(type).equals(s.get("type"))).map(s -> s.get("approvalName")).findFirst().orElse("");
    }

    /** The lines of the company's vouchers booked in the months. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Store store, Object enterpriseId, List<String> months) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> voucher : vouchers(store, enterpriseId)) {
            if (months.contains(String.valueOf(voucher.get("belongtoMonth")))) {
                lines.addAll((List<Map<String, Object>>) voucher.get("voucherDetailList"));
            }
        }
        return lines;
    }

    /**
     * The vouchers' lines of the months: income (收入, credit), costs and expenses (成本/费用, debit),
     * input VAT (进项, debit) and output VAT (销项, credit).
     */
    private static BigDecimal[] sums(Store store, Object enterpriseId, List<String> months) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (Map<String, Object> line : details(store, enterpriseId, months)) {
            String name = String.valueOf(line.get("subjectName"));
            BigDecimal debit = amount(line.get("debitPrice"));
            BigDecimal credit = amount(line.get("creditPrice"));
            if (name.contains("收入")) {
                sums[0] = sums[0].add(credit).subtract(debit);
            } else if (name.contains("成本") || name.contains("费用")) {
                sums[1] = sums[1].add(debit).subtract(credit);
            } else if (name.contains("进项")) {
                sums[2] = sums[2].add(debit).subtract(credit);
            } else if (name.contains("销项")) {
                sums[3] = sums[3].add(credit).subtract(debit);
            }
        }
        return sums;
    }

    /**
     * The vouchers' lines of the months on the profit statement's lines: a subject on the line of its
     * name (管理费用-办公费 on 管理费用), else income (收入) on the first line of income and costs and
     * expenses (成本/费用) on the first line of costs; a line of income or gains counts credits, the
     * others debits.
     */
    private static Map<String, BigDecimal> profit(Store store, Object enterpriseId, List<String> months, String[][] statement) {
        Map<String, BigDecimal> byLine = new LinkedHashMap<>();
        for (Map<String, Object> line : details(store, enterpriseId, months)) {
            String subject = String.valueOf(line.get("subjectName")).split("-")[0];
            String kind = subject.contains("收入") ? "收入" : subject.contains("成本") || subject.contains("费用") ? "成本" : null;
            String[] on = statementLine(statement, subject::equals);
            on = on != null || kind == null ? on : statementLine(statement, name -> name.contains(kind));
            if (on != null) {
                BigDecimal debit = amount(line.get("debitPrice")).subtract(amount(line.get("creditPrice")));
                byLine.merge(on[0], on[4].contains("收入") || on[4].contains("收益") ? debit.negate() : debit, BigDecimal::add);
            }
        }
        return byLine;
    }

    /** The first line of the statement, not a total, whose name (without 一、, 减：, 加：) is as asked. */
    private static String[] statementLine(String[][] statement, java.util.function.Predicate<String> name) {
        for (String[] line : statement) {
            if (line[5].isEmpty() && name.test(line[4].replaceAll("^.*[、：]", ""))) {
                return line;
            }
        }
        return null;
    }

    private static BigDecimal amount(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
    }

    /**
     * A statement of the month: the opening one entered in book setup; on the profit statement the
     * month's vouchers (本期, with the amounts entered only in the month the books open) and those of
     * the year to the month added to the amounts entered (本年累计).
     */
    @SuppressWarnings("unchecked")
    private static Object report(Store store, Req req, int standard, int busType) {
        Map<String, Object> opening = store.find("openingReports", "enterpriseId", req.get("enterpriseId"), "busType", busType);
        if (opening == null || !req.get("month").matches("\\d{4}-\\d{2}")) {
            return fail(opening == null ? "尚未建账" : "请选择月份");
        }
        Map<String, BigDecimal[]> amounts = new LinkedHashMap<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) opening.get("list")) {
            amounts.put(String.valueOf(line.get("id")), new BigDecimal[]{amount(line.get("monthAmount")), amount(line.get("yearAmount"))});
        }
        if (busType == 20) {
            String month = req.get("month");
            List<String> year = new ArrayList<>();
            for (int m = 1; m <= Integer.parseInt(month.substring(5)); m++) {
                year.add(month.substring(0, 5) + (m < 10 ? "0" : "") + m);
            }
            Map<String, BigDecimal> now = profit(store, req.get("enterpriseId"), List.of(month), BookApi.statement(standard, busType));
            Map<String, BigDecimal> toDate = profit(store, req.get("enterpriseId"), year, BookApi.statement(standard, busType));
            BigDecimal[] none = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (String[] line : BookApi.statement(standard, busType)) {
                BigDecimal[] entered = amounts.getOrDefault(line[0], none);
                amounts.put(line[0], new BigDecimal[]{(month.equals(opening.get("recordDate")) ? entered[0] : BigDecimal.ZERO)
                        .add(now.getOrDefault(line[0], BigDecimal.ZERO)), entered[1].add(toDate.getOrDefault(line[0], BigDecimal.ZERO))});
            }
        }
        List<Map<String, Object>> lines = BookApi.lines(BookApi.statement(standard, busType), amounts);
        return ok(busType == 10 ? balanceGroups(lines) : groups(lines));
    }

    /** Profit and cash flow: a group per top line (fatherId 0) with its amounts, holding the lines under it. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> groups(List<Map<String, Object>> lines) {
        List<Map<String, Object>> groups = new ArrayList<>();
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            if (line.get("fatherId").equals(0)) {
                Map<String, Object> group = group(line.get("name"), line.get("monthAmount"), line.get("yearAmount"));
                byId.put(String.valueOf(line.get("id")), group);
                groups.add(group);
            } else {
                ((List<Object>) byId.get(String.valueOf(line.get("fatherId"))).get("list")).add(line);
            }
        }
        return groups;
    }

    /**
     * Balance sheet: 资产 and the other side, named as its total (负债和所有者权益…, 负债和净资产), each a
     * title per section (流动资产： ...) holding its lines, then the two totals as groups of their own.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> balanceGroups(List<Map<String, Object>> lines) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> totals = new ArrayList<>();
        Map<String, Object> section = null;
        for (Map<String, Object> line : lines) {
            String name = String.valueOf(line.get("name"));
            Map<String, Object> side = groups.size() < (int) line.get("firstType") ? null : groups.get((int) line.get("firstType") - 1);
            if (side == null) {
                side = group(line.get("firstType").equals(1) ? "资产" : String.valueOf(lines.get(lines.size() - 1).get("name")).replace("总计", ""), "", "");
                side.put("listvol", new ArrayList<>());
                groups.add(side);
            }
            if (name.endsWith("：")) {
                section = new LinkedHashMap<>();
                section.put("id", line.get("id"));
                section.put("name", name);
                section.put("fatherId", 0);
                section.put("firstType", line.get("firstType"));
                section.put("list", new ArrayList<>());
                ((List<Object>) side.get("listvol")).add(section);
            } else if (name.endsWith("总计")) {
                side.put("monthAmountTotal", line.get("monthAmount"));
                side.put("yearAmountTotal", line.get("yearAmount"));
                Map<String, Object> total = group(name, line.get("monthAmount"), line.get("yearAmount"));
                total.put("listvol", new ArrayList<>());
                totals.add(total);
            } else {
                ((List<Object>) section.get("list")).add(line);
            }
        }
        groups.addAll(totals);
        return groups;
    }

    private static Map<String, Object> group(Object name, Object month, Object year) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", name);
        group.put("monthAmountTotal", month);
        group.put("yearAmountTotal", year);
        group.put("list", new ArrayList<>());
        return group;
    }

    /**
     * Subject balances as entered in book setup: the top subjects, each with the subjects under it
     * (fatherCode) in subList.
     */
    @SuppressWarnings("unchecked")
    private static Object subjects(Store store, Req req) {
        if (store.find("enterprises", "id", req.get("enterpriseId")) == null) {
            return fail("未找到此公司");
        }
        List<Map<String, Object>> rows = store.findAll("subjectBalances", "enterpriseId", req.get("enterpriseId"));
        Map<String, Map<String, Object>> byCode = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> subject = new LinkedHashMap<>(row);
            subject.put("subList", new ArrayList<>());
            byCode.put(String.valueOf(row.get("subjectCode")), subject);
        }
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> subject : byCode.values()) {
            Map<String, Object> father = byCode.get(String.valueOf(subject.get("fatherCode")));
            if (father == null) {
                top.add(subject);
            } else {
                ((List<Object>) father.get("subList")).add(subject);
            }
        }
        return ok(top);
    }
}
