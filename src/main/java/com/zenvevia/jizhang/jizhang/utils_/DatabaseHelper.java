/*
 * SQLiteOpenHelper over the single file jz_database.db at version 1. onCreate and onUpgrade create
 * or change no tables; tables are made on demand by the create methods using "create table if not
 * exists". Most of those methods use the instance's own table name, or the static TABLE_NAME when
 * the instance has none. deleteTable drops that table, and HaveData reports whether a named table
 * exists and has rows. Call a create method before writing to a table.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * DatabaseHelper继承了SQLiteOpenHelper类，
 * 可以理解为该类是用来创建 数据库名.DB文件，获取数据库操作的对象等等。
 * *
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    // 1.创建常量
    // 常量：数据库名称 数据库版本
    private static final String DB_NAME = "jz_database.db";
    /**
     * Because onUpgrade does nothing, raising this number changes no table.
     */
    private static final int DB_VERSION = 1;
    /**
     * This is static, so each constructor that takes a table name replaces it and the last one
     * wins; a helper built with a table name uses its own copy.
     */
    public static String TABLE_NAME = "table_name_jjj";

    /**
     * Set only by the two-argument constructor.
     */
    private Context context;

    private String tableName;

    /**
     * Two-argument helpers resolve to their own name. One-argument helpers use the static name,
     * which is whatever the most recent two-argument constructor set, or the default.
     */
    private String currentTable() {
        return tableName != null ? tableName : TABLE_NAME;
    }

    public DatabaseHelper(Context context, String table_name) {

        super(context, DB_NAME, null, DB_VERSION);
        TABLE_NAME = table_name;
        tableName = table_name;
        this.context = context;
    }

    public DatabaseHelper(Context context) {
        // tableName stays null here, so every currentTable() call reads the static field at the
        // time of the call.
        super(context, DB_NAME, null, DB_VERSION);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {


        // Runs once, when getWritableDatabase first creates the file; it only logs.
        Log.d("1620", "table created in helper");

    }

    //创建表格
    public void createSql() {
        // The unique id column makes a second insert with the same id fail under the constraint,
        // unless the caller chooses a conflict strategy.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "( _id integer primary key autoincrement, id varchar unique, name varchar,fatherId varchar,firstType varchar,line varchar,monthAmount varchar,yearAmount varchar)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }

    //创建会计科目表格
    public void createSubjectSql() {
        // Amounts are stored as text, and subjectName is unique; subjectType is the only integer
        // column besides _id.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "(_id integer primary key autoincrement, fatherCode varchar ," +
                                  " subjectCode varchar ,subjectId varchar,subjectName varchar unique,qimoAmountDebit varchar,qimoAmountCredit varchar," +
                                  "yearAmountDebit varchar,yearAmountCredit varchar,benqiAmountDebit varchar,benqiAmountCredit varchar," +
                                  "qichuAmountDebit varchar,qichuAmountCredit varchar,subjectType integer)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }
    //创建票据型的表格

    public void createPiaoJuSql(String TABLE_NAME) {
        // The parameter hides the static field, so the table named in the argument is created, not
        // currentTable().
        String TABLE_CREATE = "create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement, bill_id varchar unique, checked integer)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }


    //创建审批人记录型的表格
    public void createApprovorSql(String TABLE_NAME) {
        // Like createPiaoJuSql, this uses the argument's name; worker_id is unique and click_time
        // is stored with long affinity.
        String TABLE_CREATE = "create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }


    //创建付款对象记录型的表格
    public void createPayerSql() {
        // This has the same columns as the approver table but uses the helper's table name.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }


    //创建报销单类型（如员工激励）的表格
    public void createBaoxiaoSql() {
        // Same columns as the payer table, for the helper's current table.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "(_id integer primary key autoincrement, worker_id varchar unique, click_time long)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }


    //创建流水类型
    public void createContactDetailSql() {
        // No column is unique here, so repeated rows are all kept.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "(_id integer primary key autoincrement, title varchar , type varchar  ,zhouqi varchar,amt varchar,position varchar)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }

    //创建消息Table
    public void createMessageSql() {
        // workflowId is unique, so a message with the same workflow id cannot be inserted twice
        // with a plain insert.
        String TABLE_CREATE = "create table if not exists " + currentTable() + "(_id integer primary key autoincrement, workflowId varchar unique, userName varchar," +
                                      "userId varchar,userHeadimg varchar,trueMoney varchar,subsidyMoney varchar,jobType varchar,bussType varchar,billReason integer," +
                                      "billPurpose varchar,approveUserid varchar,approveEmployeeId varchar,approvalName varchar,isDelete integer ,handleNums integer)";
        this.getWritableDatabase().execSQL(TABLE_CREATE);
    }


    //删除表格
    public void deleteTable() {
        // "if exists" makes this a no-op for a missing table; a create method must run again
        // before the table can be used.
        String sqlStr = "drop table if exists " + currentTable();

        this.getWritableDatabase().execSQL(sqlStr);

    }


    //重写父类方法
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    //判断此表是否存在且有数据

    public static boolean HaveData(SQLiteDatabase db, String taName) {

        // Every table name in sqlite_master is read and logged, and compared with an exact,
        // case-sensitive equals.
        boolean isTaHave = false;


        /**
         *  从sqlite_master 表中获取所有表名
         */
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' ", null);
        while (cursor.moveToNext()) {
            //遍历出表单中的索引为0的数据
            String name = cursor.getString(0);
            //判断是否存在
            if (name.equals(taName)) {
                isTaHave = true;
            }
            Log.d("System.out", name);
        }
        cursor.close();
        //查询表里的数据
        if (isTaHave) {
            // All rows are queried only to count them: 3 rows returns true, 0 rows returns false.
            Cursor cursor1 = db.query(taName, null, null, null, null, null, null);
            int count = cursor1.getCount();
            cursor1.close();
            if (count > 0) {
                return true;
            }
        }
        // Reached when the table is missing or empty.
        return false;
    }
}
