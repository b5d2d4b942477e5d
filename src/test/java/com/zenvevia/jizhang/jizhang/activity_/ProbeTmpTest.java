package com.zenvevia.jizhang.jizhang.activity_;

import android.app.Activity;
import android.content.Intent;

import com.zenvevia.jizhang.jizhang.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTmpTest {
    @Test
    public void probe() throws Exception {
        AppHost host = new AppHost();
        Class<?>[] all = {InvoiceActivity.class, InvoiceHistoryActivity.class, WriteInvoiceRecordsActivity.class, InvoiceDetailActivity.class,
                AddGoodsNameActivity.class, NoPaperRecordActivity.class, IncomeNoPaperActivity.class, RecordsIncomeNoPaperActivity.class,
                RecordActivity.class, DocumentRecordActivity.class, EntrustProxyActivity.class, HistoryPayActivity.class,
                FileAccumentRecordActivity.class, HistoryPaperActivity.class, OperationRecordActivity.class, WordActivity.class,
                DrawerLeftActivity.class, WaitActivity.class, BigImgActivity.class};
        for (Class<?> c : all) {
            try {
                Activity a = host.open(new Intent(AppHost.app(), c));
                System.out.println("PROBE " + c.getSimpleName() + ": " + AppHost.visibleTexts(a));
            } catch (Throwable t) {
                System.out.println("PROBE " + c.getSimpleName() + " FAILED " + t);
            }
        }
        System.out.println("PROBE crashes " + host.crashes);
    }
}
