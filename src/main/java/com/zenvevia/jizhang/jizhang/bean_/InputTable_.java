/*
 * One row of a balance table: a name, a start-of-year balance and an end-of-term balance kept as
 * text, plus two flags that mark the row as a big or small title.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class InputTable_ {
    private String name;
    private String startOfYearBalance;
    private String endOfTermBalance;
    /**
     * Both flags default to false, and nothing stops both from being true at once.
     */
    private boolean isBigTitle;
    private boolean isSmallTitle;

    public String getName() {
        return name;
    }

    /**
     * Each setter returns this, so a whole row can be built in one chained expression.
     */
    public InputTable_ setName(String name) {
        this.name = name;
        return this;
    }

    public String getEndOfTermBalance() {
        return endOfTermBalance;
    }

    public InputTable_ setEndOfTermBalance(String endOfTermBalance) {
        this.endOfTermBalance = endOfTermBalance;
        return this;
    }

    public String getStartOfYearBalance() {
        return startOfYearBalance;
    }

    public InputTable_ setStartOfYearBalance(String startOfYearBalance) {
        this.startOfYearBalance = startOfYearBalance;
        return this;
    }

    public boolean isBigTitle() {
        return isBigTitle;
    }

    public InputTable_ setBigTitle(boolean bigTitle) {
        isBigTitle = bigTitle;
        return this;
    }

    public boolean isSmallTitle() {
        return isSmallTitle;
    }

    public InputTable_ setSmallTitle(boolean smallTitle) {
        isSmallTitle = smallTitle;
        return this;
    }
}
