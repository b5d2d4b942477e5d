/*
 * Persists the signed-in user's session and profile values, plus a few one-time flags, as
 * key/value pairs in the private SharedPreferences file "user", and counts taps on side-drawer
 * items in a second private file "click_habit". Each static method opens the file from the passed
 * Context, then either writes keys and commits synchronously or reads one key with a fixed
 * default. loginCache writes phone, userId, token and state together, while logoutCache only sets
 * state back to false, so the other keys survive a logout. Every call reads the file afresh, so a
 * value saved by one method is seen by later getters.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 用来存储登录态
 */
public class SharedPreferenceUtils {
    private static String TAG = "SharedPreferenceUtils_jyl";

    /**
     * Puts the four login keys into one Editor so a single commit stores them together; commit()
     * writes synchronously, so the getLoginState read in the log line already sees the new state
     * value.
     */
    public static void loginCache(Context context, String phone, String userid, String token, boolean state) {
        // The WeakReference is dereferenced at once while the caller's argument still holds the
        // Context, so get() returns that same Context; the same pattern recurs in the methods
        // below.
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putString("phone", phone);
        edit.putString("userId", userid);
        edit.putBoolean("state", state);
        edit.putString("token", token);
        edit.commit();
        Log.d(TAG, "loginCache: " + SharedPreferenceUtils.getLoginState(context));
    }

    /**
     * Clears only the state flag, so getLoginState returns false afterwards while phone, userId,
     * token and the profile keys stay readable until overwritten.
     */
    public static void logoutCache(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("state", false);
        edit.commit();
    }

    /**
     * Stored under key isNotFirst; getIsNotFisrtComein reads it back and returns false when it was
     * never saved.
     */
    public static void saveIsNotFisrtComein(Context context,boolean isNotFirst) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isNotFirst", isNotFirst);
        edit.commit();
    }
    public static void saveIsNotFirstTips(Context context,boolean isNotFirst) {
        Log.d(TAG, "saveIsNotFirstTips: ");
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isNotFirstTips", isNotFirst);
        edit.commit();
    }
    /**
     * Pairs with saveIsNotFirstTips through key isNotFirstTips and returns false until that method
     * has stored true.
     */
    public static boolean getIsNotFirstTips(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isNotFirstTips",false);
    }

    public static void saveIsCloseTaxCreateTip(Context context,boolean isCloseTaxCreateTip) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isCloseTaxCreateTip", isCloseTaxCreateTip);
        edit.commit();
    }
    /**
     * Returns false until saveIsCloseTaxCreateTip has stored true under isCloseTaxCreateTip.
     */
    public static boolean getIsCloseTaxCreateTip(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isCloseTaxCreateTip",false);
    }



    public static boolean getIsNotFisrtComein(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isNotFirst", false);
    }

    /**
     * Replaces only the token key; state and the other login keys written by loginCache stay as
     * they are.
     */
    public static void saveToken(Context context, String token) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("token", token);
        edit.commit();
    }

    public static void saveCompanyName(Context context, String companyName) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("companyName", companyName);
        edit.commit();
    }

    /**
     * Returns the empty string, not null, when no company name was saved; getHeaderImg below
     * returns null for its missing key instead.
     */
    public static String getCompanyName(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("companyName", "");
    }

    public static void saveHeaderImg(Context context, String headImgUrl) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("headerImg", headImgUrl);
        edit.commit();
    }

    /**
     * Returns null, not the empty string, when no header image was stored.
     */
    public static String getHeaderImg(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("headerImg", null);
    }

    public static void saveCompanyNature(Context context, int companyNature) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("companyNature", companyNature);
        edit.commit();
    }

    /**
     * The default -1 lets callers tell a never-saved value apart from the values saveCompanyNature
     * stored, unless -1 itself was saved.
     */
    public static int getCompanyNature(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("companyNature", -1);
    }

    public static void saveUserName(Context context, String userName) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userName", userName);
        edit.commit();
    }

    /**
     * When no name was stored, the fixed placeholder text on the next line comes back instead of
     * null or empty, so callers always get a non-null string.
     */
    public static String getUserName(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("userName", "获取姓名失败");
    }

    public static void saveEnterpriseId(Context context, String enterpriseId) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("enterpriseId", enterpriseId);
        edit.commit();
    }

    /**
     * Stored as an int; getIsAdmin defaults to 0 and getIsAdminAndCaiWu treats only the value 1 as
     * admin.
     */
    public static void saveIsAdmin(Context context, int tag) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("isAdmin", tag);
        edit.commit();
    }

    public static boolean getShowCreateTax(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("create_tax", false);
    }

    /**
     * Returns the create_tax value read back after the synchronous commit, so it matches isShow
     * once the write has applied; getShowCreateTax reads the same key with default false.
     */
    public static boolean setShowCreateTax(Context context,boolean isShow) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("create_tax", isShow);
        edit.commit();
        return sharedPreferences.getBoolean("create_tax", false);
    }

    public static int getIsAdmin(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("isAdmin", 0);
    }

    /**
     * True when the stored isAdmin is exactly 1 or when the static flag
     * DataTagUtils_.has_authority_caiwu is set; for example, isAdmin 2 with the flag false gives
     * false. The || short-circuits, so the flag is only read when isAdmin is not 1.
     */
    public static boolean getIsAdminAndCaiWu(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        boolean isAmin =  mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE).getInt("isAdmin", 0) ==1
                || DataTagUtils_.has_authority_caiwu;
        return isAmin;
    }

    /**
     * Stores the passed string under sm_time; getSystemMessage returns it, or the empty string if
     * none was saved.
     */
    public static void saveSystemMessage(Context context, String time) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("sm_time", time);
        edit.commit();
    }

    public static String getSystemMessage(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("sm_time","");
    }

    public static void saveEnterpriseEmployeeId(Context context, String enterpriseId) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("enterpriseEmployeeId", enterpriseId);
        edit.commit();
    }

    /**
     * Returns the string -1 when no employee id was stored, the same sentinel getEnterpriseId
     * uses.
     */
    public static String getEnterpriseEmployeeId(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        return sharedPreferences.getString("enterpriseEmployeeId", "-1");
    }

    /**
     * A null context yields null while a missing key yields the string -1, so callers see two
     * distinct not-available results.
     */
    public static String getEnterpriseId(Context context) {
        if(context ==null){
            Log.d(TAG, "getEnterpriseId: context is null");
            return  null;
        }
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("enterpriseId", "-1");
    }

    /**
     * Reads the flag written by loginCache, saveLoginState and logoutCache, and returns false when
     * none of them has run.
     */
    public static boolean getLoginState(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("state", false);
    }

    public static void saveLoginState(Context context,boolean state) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("state", state);
        edit.commit();
    }


    /**
     * Returns the empty string when no token was stored, unlike getUserPhone and getUserId, which
     * return null for a missing key.
     */
    public static String getToken(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        Log.d(TAG, "getToken: ");
        return sharedPreferences.getString("token", "");
    }

    public static String getUserPhone(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("phone", null);
    }

    public static void saveUserPhone(Context context,String phone) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("phone", phone);
        edit.commit();
    }

    /**
     * Returns the userId read back after commit, which is the argument just stored; a null
     * argument makes putString remove the key, so null comes back through the getter's default.
     */
    public static String saveUserId(Context context,String userid) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userId", userid);
        edit.commit();
        return sharedPreferences.getString("userId", null);
    }

    public static String getUserId(Context context) {
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences sharedPreferences = mcontext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
        return sharedPreferences.getString("userId", null);
    }

    // 侧边栏各功能项，作为点击次数的存储键
    private static String[] drawer_String = new String[]{"花名册", "开发票", "工资管理", "社保管理", "考勤打卡", "申请审批", "服务需求", "设置"};

    /**
     * Increments the counter stored under the label drawer_String[position] in the click_habit
     * file. position must lie in 0..7, otherwise the array access throws
     * ArrayIndexOutOfBoundsException before anything is written. For example, a stored count of 3
     * for position 2 becomes 4.
     */
    public static void click_habit(Context context, int position) {
        // 点击某个功能，点击次数+1
        WeakReference<Context> mcontext = new WeakReference<>(context);
        SharedPreferences click_habit = mcontext.get().getSharedPreferences("click_habit", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = click_habit.edit();
        // A label never clicked reads as 0, so its first click stores 1.
        int habit_cur = click_habit.getInt(drawer_String[position], 0);
        edit.putInt(drawer_String[position], habit_cur + 1);
        edit.commit();
    }

    /**
     * Builds the counts so that index i holds the count for drawer_String[i]; the array comes back
     * in that fixed order and no sorting happens here, and the Context is used directly without a
     * WeakReference.
     */
    public static int[] getSortClickArray(Context context) {
        SharedPreferences click_habit = context.getSharedPreferences("click_habit", Context.MODE_PRIVATE);
        // The length 8 must match drawer_String, since the loop indexes that array with the same
        // i: a ninth label would get no count, and fewer labels would make the loop throw.
        int[] items = new int[8];
        for (int i = 0; i < items.length; i++) {
            items[i] = click_habit.getInt(drawer_String[i], 0);
        }
        return items;
    }
}
