/*
 * Holds one bill or invoice record: identifiers, amounts, buyer and seller details, review state,
 * and a list of BillInvoiceDetail line items. Every method is a plain getter or setter with no
 * validation or conversion. Fields start at Java defaults (null, 0 or false) until set. Several
 * related values are kept apart and never reconciled: the original amount against the edited
 * amount, the two review-state fields, and the bill-level purpose against the per-item purpose.
 * Callers must decide which of each pair to trust.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.math.BigDecimal;
import java.util.List;

public class Bill_ {
    /**
     * Built per instance by string concatenation and read by no accessor in this class, unlike
     * CompanyDetailInfo_, which exposes its TAG.
     */
    private String TAG = "jyl_" + "Bill_";
    private String id;

    private String userId;
    /**
     * Held as an int, while flags such as isLocal, isSpecial and isVoucher are Strings, so callers
     * compare this one numerically and those by string equality; it is 0 until set.
     */
    private int isRepeat;//是否重复添加
    private int status;//票据状态
    /**
     * Kept apart from billWorkflow, which carries the same description; setting one never updates
     * the other, so code that changes the review state must pick which field it reads and writes.
     */
    private String alreadyCheck;//审核状态
    private String rejectReason;//驳回原因
    /**
     * Because this is a BigDecimal, equals also compares scale: 12.5 and 12.50 are unequal under
     * equals, but compareTo returns 0, so use compareTo when checking amounts.
     */
    private BigDecimal amountInFiguers;//金额
    /**
     * A String, unlike amountInFiguers, and nothing here parses or copies it into that field, so
     * the edited amount and the original amount can differ and the caller must handle both.
     */
    private String amountInFiguersModify;//修改金额
    /**
     * Stored as text, like billMoney and taxrate further down; any arithmetic on them needs
     * parsing first, which fails on an empty or non-numeric value.
     */
    private String totalTax;//税额
    private String accountDate;//入账日期
    private String serviceContent;//发票名称
    private String billImg;//图片
    private String enterpriseId;
    private String invoiceNumber;//发票号码
    private String createTime;//创建时间
    private String buyer;
    private String buyerNumber;
    private String buyerAddress;
    private String buyerBank;
    private String seller;
    private String sellerNumber;
    private String sellerBank;
    private String sellerAddress;
    private String invoiceCode;
    private String invoiceTime;
    private String billClass;
    private String checkCode;
    private String settlementWay;//结算方式
    private String isLocal;
    private String billMoney;
    private String isSpecial;
    private String taxrate;
    /**
     * billPurpose and billType are ints defaulting to 0, so a bill whose value was never set
     * cannot be told apart from one explicitly set to 0.
     */
    private int billPurpose;
    private int billType;
    private String billWorkflow;//审核状态
    private String billPurposeDesc;//发票用途描述
    private String isVoucher;
    private String isMdify;//修改发票
    private int isScan;//是否扫描

    /**
     * Null until setBillInvoiceDetailList is called; the getter hands back the same list object it
     * stores, so adding or removing items through the returned list changes this bill's details
     * directly.
     */
    private List<BillInvoiceDetail> billInvoiceDetailList;

    /**
     * Defaults to false; its accessors are named isChecked and setChecked rather than following
     * the getIsX pattern of getIsRepeat and getIsScan.
     */
    private boolean isChecked;

    private int result;

    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * Declared static, so an item can be built with new Bill_.BillInvoiceDetail() without an
     * enclosing Bill_; it repeats billPurpose and billPurposeDesc per item, and nothing keeps them
     * in step with the parent bill's fields of the same name.
     */
    public static class BillInvoiceDetail {
        private String id;
        /**
         * Only a stored id string; nothing here checks that it matches the id of the Bill_ whose
         * list holds this item.
         */
        private String billId;
        private int billPurpose;
        private String billPurposeDesc;
        /**
         * An int, while commodityamount is a BigDecimal; the two are stored separately and never
         * reconciled here.
         */
        private int commodityAmountModify;
        /**
         * Nothing checks that this equals commodityprice times commoditynum; since commoditynum is
         * a String, such a check must parse it first, for example "3" parsed and multiplied by
         * 2.50 gives 7.50.
         */
        private BigDecimal commodityamount;//金额之和
        private String commodityname;//商品名对应，发票名称
        private String commoditynum;
        private BigDecimal commodityprice;//单价,修改
        private BigDecimal commoditytax;//商品税额
        /**
         * Text, so the rate must be parsed before it can be combined with commoditytax or
         * commodityamount.
         */
        private String commoditytaxrate;//税率
        private String commoditytype;
        private String commodityunit;//单位，修改

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public int getBillPurpose() {
            return billPurpose;
        }

        public void setBillPurpose(int billPurpose) {
            this.billPurpose = billPurpose;
        }

        public String getBillPurposeDesc() {
            return billPurposeDesc;
        }

        public void setBillPurposeDesc(String billPurposeDesc) {
            this.billPurposeDesc = billPurposeDesc;
        }

        public int getCommodityAmountModify() {
            return commodityAmountModify;
        }

        public void setCommodityAmountModify(int commodityAmountModify) {
            this.commodityAmountModify = commodityAmountModify;
        }

        public BigDecimal getCommodityamount() {
            return commodityamount;
        }

        public void setCommodityamount(BigDecimal commodityamount) {
            this.commodityamount = commodityamount;
        }

        public String getCommodityname() {
            return commodityname;
        }

        public void setCommodityname(String commodityname) {
            this.commodityname = commodityname;
        }

        public String getCommoditynum() {
            return commoditynum;
        }

        public void setCommoditynum(String commoditynum) {
            this.commoditynum = commoditynum;
        }

        public BigDecimal getCommodityprice() {
            return commodityprice;
        }

        public void setCommodityprice(BigDecimal commodityprice) {
            this.commodityprice = commodityprice;
        }

        public BigDecimal getCommoditytax() {
            return commoditytax;
        }

        public void setCommoditytax(BigDecimal commoditytax) {
            this.commoditytax = commoditytax;
        }

        public String getCommoditytaxrate() {
            return commoditytaxrate;
        }

        public void setCommoditytaxrate(String commoditytaxrate) {
            this.commoditytaxrate = commoditytaxrate;
        }

        public String getCommoditytype() {
            return commoditytype;
        }

        public void setCommoditytype(String commoditytype) {
            this.commoditytype = commoditytype;
        }

        public String getCommodityunit() {
            return commodityunit;
        }

        public void setCommodityunit(String commodityunit) {
            this.commodityunit = commodityunit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Returns null when no list was set, so callers that iterate it must guard against that.
     */
    public List<BillInvoiceDetail> getBillInvoiceDetailList() {
        return billInvoiceDetailList;
    }

    public void setBillInvoiceDetailList(List<BillInvoiceDetail> billInvoiceDetailList) {
        this.billInvoiceDetailList = billInvoiceDetailList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Assigns to isChecked without the this prefix because the parameter is named checked, so
     * nothing is shadowed.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getBillPurposeDesc() {
        return billPurposeDesc;
    }

    public void setBillPurposeDesc(String billPurposeDesc) {
        this.billPurposeDesc = billPurposeDesc;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public void setBillMoney(String billMoney) {
        this.billMoney = billMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getBillClass() {
        return billClass;
    }

    public void setBillClass(String billClass) {
        this.billClass = billClass;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getBillImg() {
        return billImg;
    }

    public void setBillImg(String billImg) {
        this.billImg = billImg;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getBuyerBank() {
        return buyerBank;
    }

    public void setBuyerBank(String buyerBank) {
        this.buyerBank = buyerBank;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSellerNumber() {
        return sellerNumber;
    }

    public void setSellerNumber(String sellerNumber) {
        this.sellerNumber = sellerNumber;
    }

    public String getSellerBank() {
        return sellerBank;
    }

    public void setSellerBank(String sellerBank) {
        this.sellerBank = sellerBank;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getSettlementWay() {
        return settlementWay;
    }

    public void setSettlementWay(String settlementWay) {
        this.settlementWay = settlementWay;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public BigDecimal getAmountInFiguers() {
        return amountInFiguers;
    }

    /**
     * Stores the given reference; BigDecimal is immutable, so sharing the instance does not let
     * another holder change this bill's amount.
     */
    public void setAmountInFiguers(BigDecimal amountInFiguers) {
        this.amountInFiguers = amountInFiguers;
    }

    public String getAmountInFiguersModify() {
        return amountInFiguersModify;
    }

    public void setAmountInFiguersModify(String amountInFiguersModify) {
        this.amountInFiguersModify = amountInFiguersModify;
    }

    public String getAccountDate() {
        return accountDate;
    }

    public void setAccountDate(String accountDate) {
        this.accountDate = accountDate;
    }

    public String getIsVoucher() {
        return isVoucher;
    }

    public void setIsVoucher(String isVoucher) {
        this.isVoucher = isVoucher;
    }

    public String getAlreadyCheck() {
        return alreadyCheck;
    }

    public void setAlreadyCheck(String alreadyCheck) {
        this.alreadyCheck = alreadyCheck;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    public int getBillPurpose() {
        return billPurpose;
    }

    public void setBillPurpose(int billPurpose) {
        this.billPurpose = billPurpose;
    }

    public String getBillWorkflow() {
        return billWorkflow;
    }

    public void setBillWorkflow(String billWorkflow) {
        this.billWorkflow = billWorkflow;
    }

    public String getIsMdify() {
        return isMdify;
    }

    public void setIsMdify(String isMdify) {
        this.isMdify = isMdify;
    }

    /**
     * An int flag defaulting to 0; nothing here limits it to particular values.
     */
    public int getIsScan() {
        return isScan;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; the class defines no set of allowed status codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

}
