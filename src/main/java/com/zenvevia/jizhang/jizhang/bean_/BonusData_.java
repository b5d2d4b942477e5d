/*
 * Wraps a numeric code, a message and a Bonus_ payload whose four amounts are all Strings; nothing
 * here validates or converts them.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class BonusData_ {
    private int code;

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

    public Bonus_ getData() {
        return data;
    }

    public void setData(Bonus_ data) {
        this.data = data;
    }

    private String msg;
    private Bonus_ data;

    /**
     * Not static, so creating one outside this class needs an enclosing instance, as in outer.new
     * Bonus_(); getData returns null until setData is called.
     */
    public class Bonus_ {

        public String getEndBonus() {
            return endBonus;
        }

        public void setEndBonus(String endBonus) {
            this.endBonus = endBonus;
        }

        private String endBonus;

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        private String bouns;

        public String getCompensation() {
            return compensation;
        }

        public void setCompensation(String compensation) {
            this.compensation = compensation;
        }

        public String getOtherSubsidy() {
            return otherSubsidy;
        }

        public void setOtherSubsidy(String otherSubsidy) {
            this.otherSubsidy = otherSubsidy;
        }

        private String compensation;
        private String otherSubsidy;
    }
}
