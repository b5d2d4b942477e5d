/*
 * Carries a response with two integer values, code and state, plus a list of SearchBank_ entries
 * that each hold one bank address string.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class SearchBankData_ {
    private int code;
    private int state;
    private List<SearchBank_> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<SearchBank_> getData() {
        return data;
    }

    public void setData(List<SearchBank_> data) {
        this.data = data;
    }

    /**
     * Each entry has a single field, and an address that was never set reads as null.
     */
    public static class SearchBank_ {
        private String bankAddress;

        public String getBankAddress() {
            return bankAddress;
        }

        public void setBankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
        }
    }
}
