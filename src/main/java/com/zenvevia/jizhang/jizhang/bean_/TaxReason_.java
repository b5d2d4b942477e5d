/*
 * Pairs a tax reason string with a checked flag; both setters return this, so calls can be
 * chained.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class TaxReason_ {
    private String taxReason_t;
    private boolean isChecked;

    public String getTaxReason_t() {
        return this.taxReason_t;
    }

    /**
     * Returns the same object, not a copy, so chained calls all modify one instance.
     */
    public TaxReason_ setTaxReason_t(String taxReason_t) {
        this.taxReason_t = taxReason_t;
        return this;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public TaxReason_ setChecked(boolean checked) {
        this.isChecked = checked;
        return this;
    }
}
