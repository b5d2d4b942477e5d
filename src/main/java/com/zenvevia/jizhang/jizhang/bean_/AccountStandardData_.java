/*
 * Wrapper around a list of AccountStandard_ options that is read and replaced as a whole through
 * its getter and setter.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.util.List;

public class AccountStandardData_ {
    private List<AccountStandard_> options;

    public List<AccountStandard_> getOptions() {
        return options;
    }

    public void setOptions(List<AccountStandard_> options) {
        this.options = options;
    }
}
