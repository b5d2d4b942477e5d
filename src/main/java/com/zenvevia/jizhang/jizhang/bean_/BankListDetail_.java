/*
 * Describes one bank card entry with an id, bank name, card number and bank code, each stored as a
 * String with a plain getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BankListDetail_ {
    private String bankcardId;
    private String bankName;
    /**
     * Kept as a String so leading zeros and long digit runs stay exact; a 19-digit number can be
     * larger than Long.MAX_VALUE (about 9.22e18).
     */
    private String bankCardNum;
    private String bankCode;

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
