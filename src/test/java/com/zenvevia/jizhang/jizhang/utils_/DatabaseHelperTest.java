/*
 * Robolectric tests that check the application class and its success-code resource, and that check
 * DatabaseHelper.HaveData reports a report table as loaded only once the table exists and holds a
 * row.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zenvevia.jizhang.jizhang.MyApplication;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local report cache: a table counts as loaded only when it exists and holds rows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void appStartsWithItsResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // MyOkhttpUtils_.getSuccessCode reads the success code from this resource.
        assertEquals(MyApplication.code_success, (int) app.getResources().getDimension(R.dimen.code));
    }

    @Test
    public void haveDataNeedsTableWithRows() {
        // The helper is opened for the table name it is given, the same name that HaveData checks.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "zichan_1");
        SQLiteDatabase db = helper.getWritableDatabase();
        // Before createSql the table does not exist, so HaveData reports false.
        assertFalse(DatabaseHelper.HaveData(db, "zichan_1"));

        helper.createSql();
        // The table now exists but is empty, which still reports false.
        assertFalse(DatabaseHelper.HaveData(db, "zichan_1"));

        ContentValues row = new ContentValues();
        row.put("id", "1");
        row.put("name", "货币资金");
        db.insert("zichan_1", null, row);
        assertTrue(DatabaseHelper.HaveData(db, "zichan_1"));
        // An upper-case name reports false, so the table name must match its case.
        assertFalse(DatabaseHelper.HaveData(db, "ZICHAN_1"));
    }
}
