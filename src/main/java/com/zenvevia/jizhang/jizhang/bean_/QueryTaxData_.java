/*
 * Models a tax query response whose data wraps one TaxInfo_ of tax amounts. Most double getters do
 * not return the stored value as is: they format it to two decimal places and parse it back, so
 * callers get rounded figures while the setters keep full precision. vatTax and suodeTax are
 * strings and jx is a double, and all three are returned unchanged.
 */
package com.zenvevia.jizhang.jizhang.bean_;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class QueryTaxData_ {


    private int code;
    private String msg;
    private TaxData_ data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public TaxData_ getData() {
        return data;
    }
    public void setData(TaxData_ data) {
        this.data = data;
    }
    public static class TaxData_{
        private TaxInfo_ tax;

        public TaxInfo_ getTax() {
            return tax;
        }
        public void setTax(TaxInfo_ tax) {
            this.tax = tax;
        }
    }
    public static class TaxInfo_{
        /**
         * jx : 300
         * vatTax : 300
         * nashuiTotal : 300
         * suodeTax : 0
         */

        private double jx;
        private String vatTax;
        private double nashuiTotal;
        private String suodeTax;
        private double xx;
        private double shouru;
        private double zhichu;
        private double other;
        public double getJx() {
            return jx;
        }
        public void setJx(double jx) {
            this.jx = jx;
        }
        public String getVatTax() {
            return vatTax;
        }
        public void setVatTax(String vatTax) {
            this.vatTax = vatTax;
        }
        public double getNashuiTotal() {
            // Locale.ROOT fixes '.' as the decimal separator, so parseDouble can read the text
            // back whatever the device locale. DecimalFormat rounds half-even by default: 3.14159
            // gives "3.14" and so 3.14.
            DecimalFormat df = new DecimalFormat("#############.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(df.format(nashuiTotal));
        }
        public void setNashuiTotal(double nashuiTotal) {
            this.nashuiTotal = nashuiTotal;
        }
        public String getSuodeTax() {
            return suodeTax;
        }
        public void setSuodeTax(String suodeTax) {
            this.suodeTax = suodeTax;
        }
        public double getXx() {
            // A single # does not cap the integer digits, so this gives the same value as the
            // longer pattern in getNashuiTotal; 0.5 formats as ".50", which parseDouble reads as
            // 0.5.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(df.format(xx));
        }
        public void setXx(double xx) {
            this.xx = xx;
        }
        public double getShouru() {
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(df.format(shouru));
        }
        public void setShouru(double shouru) {
            this.shouru = shouru;
        }
        public double getZhichu() {
            // The optional decimals drop trailing zeros from the text, so 2.50 becomes "2.5", but
            // the parsed double equals what the ".00" patterns would give.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(df.format(zhichu));
        }
        public void setZhichu(double zhichu) {
            this.zhichu = zhichu;
        }
        public double getOther() {
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return Double.parseDouble(df.format(other));
        }
        public void setOther(double other) {
            this.other = other;
        }
    }
}
