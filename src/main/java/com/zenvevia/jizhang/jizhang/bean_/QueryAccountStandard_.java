/*
 * Holds a result code and a payload that wraps a list of key/value option pairs. The payload class
 * and the option class nest inside each other and share no state. No getter creates missing
 * objects, so callers walk code, then data, then options, and check each level for null.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class QueryAccountStandard_ {
    private int code;
    private AccountStandardData_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AccountStandardData_ getData() {
        return data;
    }

    public void setData(AccountStandardData_ data) {
        this.data = data;
    }

    public static class AccountStandardData_ {
        /**
         * Null until set; the getter returns the stored list reference itself, so edits made
         * through it change this object.
         */
        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public static class OptionsBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
