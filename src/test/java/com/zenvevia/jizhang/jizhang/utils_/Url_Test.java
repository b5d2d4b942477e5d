package com.zenvevia.jizhang.jizhang.utils_;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Which report endpoint the tax-table screens query for each accounting standard and table. */
public class Url_Test {

    @Test
    public void reportUrlFollowsStandardAndTable() {
        // 2 and 22 are both the general-enterprise standard; 5, 6 and 7 share the partnership reports.
        assertEquals(Url_.query_yiban_profit, Url_.getQueryTaxTableUrl(22, 20));
        assertEquals(Url_.query_xiaoqiye_zcfz, Url_.getQueryTaxTableUrl(1, 10));
        assertEquals(Url_.query_minfei_cash, Url_.getQueryTaxTableUrl(3, 30));
        assertEquals(Url_.query_hehuo_subject, Url_.getQueryTaxTableUrl(7, 40));
    }

    @Test
    public void noReportGivesEmptyUrl() {
        assertEquals("", Url_.getQueryTaxTableUrl(4, 10));
        assertEquals("", Url_.getQueryTaxTableUrl(8, 20));
        assertEquals("", Url_.getQueryTaxTableUrl(1, 50));
    }

    @Test
    public void createTableUrlKeysOnStandardOnly() {
        assertEquals(Url_.create_yibanqiye, Url_.getCreateTableUrlByAccountingStandard(22));
        assertEquals(Url_.create_nongye, Url_.getCreateTableUrlByAccountingStandard(4));
        assertEquals("", Url_.getCreateTableUrlByAccountingStandard(6));
    }
}
