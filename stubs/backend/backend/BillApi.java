// Stand-in (backend), area "bill": the bill wallet. Upload a bill (photo, PDF page or image URL;
// before the books are set up a company holds at most 3 bills), list a user's bills and a
// company's bill records, a bill with its vouchers, correct its amount or purpose, delete it, the
// purposes offered, and submit bills for reimbursement (10), booking (20) or payment (30), which
// makes a request (ApprovalApi shows it) and its voucher.
// Tables: bills {id, userId, enterpriseId, billImg, amountInFiguers, billPurpose, billPurposeDesc,
// billClass, billType, result, isRepeat, isScan, createTime, status (0 in the wallet, 1 submitted),
// billMoney}, workflows (ApprovalApi's), vouchers {id, workflowId, billIds, font, code, voucherDetailList,
// creditSumAmt, billList, imageList, createUsername}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;

public class BillApi {

    /** Bills a company may hold before its books are set up. */
    static final int BILLS_BEFORE_BOOKS = 3;
    /** The purposes offered: type, then id, name, content and the subject a voucher debits. */
    private static final String[][] PURPOSES = {
            {"费用", "1", "办公费", "办公用品", "管理费用-办公费"},
            {"费用", "2", "差旅费", "交通住宿", "管理费用-差旅费"},
            {"费用", "3", "业务招待费", "餐饮", "管理费用-业务招待费"},
            {"采购", "4", "库存商品", "商品采购", "库存商品"}};

    public static void register(Backend b) {
        Store store = b.store;

        b.route("/voucher/bill/v1/queryIsCanUpload", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isCanUpload", canUpload(store, req.get("enterpriseId")));
            return ok(data);
        });
        b.route("/voucher/bill/v1/upload-bill", req -> {
            String image = req.uploads.get("file");
            return image == null ? fail("请选择票据图片") : upload(store, req, image);
        });
        b.route("/voucher/billUrl/v1/upload-bill-url", req -> {
            String url = req.get("imageUrl").trim();
            return !url.matches("(?i)https?://\\S+") ? fail("不是图片链接") : upload(store, req, url);
        });

        b.route("/voucher/bill/v1/queryBillList", req -> {
            List<Map<String, Object>> mine = new ArrayList<>(store.findAll("bills", "userId", req.get("userId"),
                    "enterpriseId", req.get("enterpriseId"), "status", 0));
            java.util.Collections.reverse(mine);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page(mine, req));
            return ok(data);
        });
        b.route("/voucher/bill/v1/queryBillListRecord", req -> {
            if (employee(store, req) == null) {
                return fail("不是该公司的员工");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            String condition = req.get("condition").trim();
            for (Map<String, Object> bill : store.findAll("bills", "enterpriseId", req.get("enterpriseId"))) {
                Map<String, Object> uploader = store.find("users", "id", bill.get("userId"));
                String text = bill.get("billPurposeDesc") + " " + bill.get("amountInFiguers") + " " + bill.get("createTime")
                        + " " + (uploader == null ? "" : uploader.get("username"));
                if (text.contains(condition)) {
                    found.add(0, bill);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("billList", page(found, req));
            return ok(data);
        });
        b.route("/voucher/bill/v1/queryBillInfo", req -> {
            Map<String, Object> bill = store.find("bills", "id", req.get("billId"));
            if (bill == null) {
                return fail("票据不存在");
            }
            List<Map<String, Object>> vouchers = new ArrayList<>();
            for (Map<String, Object> voucher : store.table("vouchers")) {
                if (((List<?>) voucher.get("billIds")).contains(bill.get("id"))) {
                    vouchers.add(voucher);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bill", bill);
            data.put("voucher", vouchers);
            return ok(data);
        });
        b.route("/voucher/bill/v1/modifyBill", req -> {
            Map<String, Object> bill = own(store, req);
            String[] purpose = purpose(req.get("billPurpose"));
            if (bill == null || !req.get("billAmt").matches("\\d+(\\.\\d{1,2})?")) {
                return fail(bill == null ? "票据不存在" : "金额格式错误");
            }
            bill.put("amountInFiguers", new BigDecimal(req.get("billAmt")));
            bill.put("billMoney", req.get("billAmt"));
            if (purpose != null) {
                bill.put("billPurpose", Integer.parseInt(purpose[1]));
                bill.put("billPurposeDesc", purpose[2] + "-" + purpose[3]);
            }
            return ok(null);
        });
        b.route("/voucher/bill/v1/deleteBill", req -> {
            Map<String, Object> bill = own(store, req);
            if (bill == null) {
                return fail("票据不存在或已提交");
            }
            store.table("bills").remove(bill);
            return ok(null);
        });
        b.route("/systemset/bill-purpose/queryBillPurpose", req -> {
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (String[] p : PURPOSES) {
                Map<String, Object> type = types.computeIfAbsent(p[0], k -> new LinkedHashMap<>(Map.of("typeName", k, "billPurposeList", new ArrayList<>())));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) type.get("billPurposeList");
                list.add(Map.of("id", Integer.parseInt(p[1]), "purposeName", p[2], "purposeContent", p[3]));
            }
            return ok(new ArrayList<>(types.values()));
        });

        Backend.Route submit = req -> submit(store, req);
        b.route("/voucher/billSubmmit/v1/billSubmmitCheck", submit);
        b.route("/voucher/billSubmmit/v1/billSubmmitCheckJiZhang", submit);
        b.route("/voucher/billSubmmit/v1/billSubmmitCheckJiZhang-xx", submit);
        b.route("/voucher/billSubmmit/v1/billSubmmitCheckFukuan", submit);
    }

    /** Books set up, or fewer bills than the limit. */
    static boolean canUpload(Store store, String enterpriseId) {
        return store.find("bookSetups", "enterpriseId", enterpriseId) != null
                || store.findAll("bills", "enterpriseId", enterpriseId).size() < BILLS_BEFORE_BOOKS;
    }

    private static Map<String, Object> upload(Store store, Req req, String image) {
        if (employee(store, req) == null) {
            return fail("不是该公司的员工");
        }
        if (!canUpload(store, req.get("enterpriseId"))) {
            return fail("请先建账再进行上传票据");
        }
        Map<String, Object> bill = addBill(store, req.get("userId"), req.get("enterpriseId"), image, "0", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", bill.get("id"));
        return ok(data);
    }

    /** A new bill in the user's wallet, with its amount and purpose (0: none yet). */
    public static Map<String, Object> addBill(Store store, Object userId, Object enterpriseId, String image, String amount, int purpose) {
        String[] p = purpose(String.valueOf(purpose));
        return store.add("bills", "userId", userId, "enterpriseId", enterpriseId, "billImg", image,
                "amountInFiguers", new BigDecimal(amount), "billMoney", amount, "billPurpose", purpose, "billPurposeDesc", p == null ? "" : p[2] + "-" + p[3],
                "billClass", "10", "billType", 0, "result", 0, "isRepeat", 0, "isScan", 0,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "status", 0);
    }

    /** PostBill_: the user's own bills in the wallet, each with an amount and a purpose, to an employee of the company. */
    private static Map<String, Object> submit(Store store, Req req) {
        JsonObject post = req.json.getAsJsonObject();
        Map<String, Object> checker = store.find("employees", "userId", req.get("checkId"), "enterpriseId", req.get("enterpriseId"));
        Map<String, Object> user = store.find("users", "id", req.get("userId"));
        if (checker == null || user == null || employee(store, req) == null) {
            return fail("审批人不存在");
        }
        List<Map<String, Object>> bills = new ArrayList<>();
        for (JsonElement item : post.getAsJsonArray("billList")) {
            Map<String, Object> bill = store.find("bills", "id", item.getAsJsonObject().get("billId").getAsString(),
                    "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"), "status", 0);
            if (bill == null || ((BigDecimal) bill.get("amountInFiguers")).signum() == 0 || purpose(String.valueOf(bill.get("billPurpose"))) == null) {
                return fail("票据不存在、已提交或未确认金额用途");
            }
            bills.add(bill);
        }
        if (bills.isEmpty()) {
            return fail("请选择票据");
        }
        Map<String, Object> workflow = request(store, user, checker, req.get("enterpriseId"), Integer.parseInt(req.get("bussType")),
                req.get("billReason"), req.get("subsidy"), bills);
        Map<String, Object> made = new LinkedHashMap<>();
        made.put("workFlowId", workflow.get("workflowId"));
        return ok(List.of(made));
    }

    /** A request of the user's bills to the checker (an employees row), with its voucher; the bills leave the wallet. */
    public static Map<String, Object> request(Store store, Map<String, Object> user, Map<String, Object> checker, String enterpriseId,
                                              int bussType, String billReason, String subsidy, List<Map<String, Object>> bills) {
        Map<String, Object> workflow = ApprovalApi.open(store, user, checker, enterpriseId, bussType, billReason, subsidy);
        List<Map<String, Object>> lines = details(bills, bussType);
        store.add("vouchers", "workflowId", workflow.get("workflowId"), "billIds", ids(bills),
                "font", "记", "code", String.valueOf(store.table("vouchers").size() + 1), "voucherDetailList", lines,
                "creditSumAmt", lines.get(lines.size() - 1).get("creditPrice"),
                "billList", bills, "imageList", images(bills), "createUsername", user.get("username"));
        for (Map<String, Object> bill : bills) {
            bill.put("status", 1);
        }
        return workflow;
    }

    /** One debit line per bill on its purpose's subject, one credit line for the whole sum. */
    private static List<Map<String, Object>> details(List<Map<String, Object>> bills, int bussType) {
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> bill : bills) {
            BigDecimal amount = (BigDecimal) bill.get("amountInFiguers");
            total = total.add(amount);
            lines.add(line(String.valueOf(bill.get("billPurposeDesc")), purpose(String.valueOf(bill.get("billPurpose")))[4], amount.toPlainString(), "0.00"));
        }
        String credit = bussType == 30 ? "银行存款" : bussType == 20 ? "应付账款" : "其他应付款";
        lines.add(line(bussType == 30 ? "付款" : bussType == 20 ? "记账" : "报销", credit, "0.00", total.toPlainString()));
        return lines;
    }

    private static Map<String, Object> line(String summary, String subject, String debit, String credit) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("summary", summary);
        line.put("subjectName", subject);
        line.put("debitPrice", debit);
        line.put("creditPrice", credit);
        return line;
    }

    private static List<Object> ids(List<Map<String, Object>> bills) {
        List<Object> ids = new ArrayList<>();
        bills.forEach(bill -> ids.add(bill.get("id")));
        return ids;
    }

    private static List<Object> images(List<Map<String, Object>> bills) {
        List<Object> images = new ArrayList<>();
        bills.forEach(bill -> images.add(bill.get("billImg")));
        return images;
    }

    private static String[] purpose(String id) {
        for (String[] p : PURPOSES) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The request's user's bill, still in the wallet, or null. */
    private static Map<String, Object> own(Store store, Req req) {
        return store.find("bills", "id", req.get("billId"), "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"), "status", 0);
    }

    private static Map<String, Object> employee(Store store, Req req) {
        return store.find("employees", "userId", req.get("userId"), "enterpriseId", req.get("enterpriseId"));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Req req) {
        int size = req.get("pageSize").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageSize"))) : 20;
        int num = req.get("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(req.get("pageNum"))) : 1;
        int from = Math.min(rows.size(), (num - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
