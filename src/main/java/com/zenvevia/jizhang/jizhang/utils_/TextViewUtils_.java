/*
 * Static helpers for text handling: normalizing numeric and placeholder strings, filling TextViews
 * and EditTexts only for non-empty or non-zero values, building coloured spans, reading and
 * writing the system clipboard, limiting input to CJK-range characters, and saving an image URL to
 * a file on a worker thread. Most setters follow one pattern. On empty or zero input they return
 * early, so the view keeps its current text or hint. Otherwise they set the text and usually a
 * fixed colour. Numeric checks go through Double.parseDouble, so non-numeric text throws
 * NumberFormatException. The log tag is the only field, and stringChangeColor is the only instance
 * method.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.zenvevia.jizhang.jizhang.zxing_.utils_.SaveImageUtils_;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class TextViewUtils_ {
    private static String TAG = "jyl_textviewUilts";

    /**
     * BigDecimal drops trailing zeros and toPlainString avoids exponent form, so "12.500" becomes
     * "12.5" and "100" stays "100" rather than "1E+2". Non-numeric text throws
     * NumberFormatException.
     */
    public static String getRemoveZero(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        return new BigDecimal(content).stripTrailingZeros().toPlainString();
    }

    /**
     * Receives the file produced by url2File; it is called on that method's worker thread, not the
     * main thread.
     */
    public interface GetFileListenr {
        public void getFile(File file);
    }

    /**
     * This is a case-sensitive substring test anywhere in the text, so "a.png?x=1" returns true
     * while "A.PNG" returns false.
     */
    public static boolean IsBillUrl(String value) {
        if (TextUtils.isEmpty(value))
            return false;
        if (value.contains(".png") || value.contains(".jpeg") || value.contains(".jpg"))
            return true;
        return false;
    }

    /**
     * The image loads on a new Thread because futureTarget.get() blocks until Glide has downloaded
     * and decoded the bitmap. If the thread is interrupted or the load fails, the stack trace is
     * printed and the listener is never called.
     */
    public static void url2File(final Context mContext, final String url, final GetFileListenr getFileListenr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(mContext)
                                .asBitmap()
                                .load(url)
                                .submit();
                Bitmap bitmap = null;
                try {
                    bitmap = futureTarget.get();
                    File file = SaveImageUtils_.savebitmap(bitmap);
                    // The callback runs on the worker thread, so a listener that touches views
                    // must post back to the main thread.
                    getFileListenr.getFile(file);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns the text of the first clip item, or null when there is no clip, no item, or the item
     * has empty text.
     */
    public static String getCopy(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null) {
            if (!TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                return clipData.getItemAt(0).getText().toString();
            }
        }
        return null;
    }

    public static void copy(Context context, String s) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label is allowed; the new clip replaces whatever is currently on the clipboard.
        ClipData clipData = ClipData.newPlainText(null, s);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Locale.US fixes '.' as the separator so parseDouble accepts the formatted text. The cast to
     * long then drops the fraction: 3.456 gives "3.46" and then 3, and 2.996 rounds to "3.00" and
     * then 3.
     */
    public static long getTwoNumAfterPoint(double num) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return (long) Double.parseDouble(df.format(num));
    }

    /**
     * regex is a Java regular expression, so, for example, "[^0-9]" strips every non-digit. A null
     * str throws NullPointerException.
     */
    public static String clearLimitStr(String regex, String str) {
        return str.replaceAll(regex, "");
    }

    /**
     * Only an exact match with the literal becomes ""; equals is called on value, so null throws
     * NullPointerException.
     */
    public static String QingXuanZe2NullString(String value) {
        if (value.equals("请选择")) {
            return "";
        }
        return value;
    }

    public static InputFilter getChineseInputFilter() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any single non-matching character rejects the whole inserted chunk, so pasting
                // "ab" plus a CJK character inserts nothing. Returning null keeps the source
                // unchanged, and deletions (start == end) always pass.
                for (int i = start; i < end; i++) {
                    if (!isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;

            }
        };
        return filter;
    }

    /**
     * Checks one char at a time against the listed Unicode blocks, which include general
     * punctuation and full/half-width forms as well as ideographs. ASCII letters and digits fail,
     * and so do characters beyond the BMP, whose surrogate halves are in none of these blocks.
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock
                .CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * Reports whether any element is null or empty, not whether the list has no elements; an empty
     * list returns false.
     */
    public static boolean StringListIsEmpty(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i)))
                return true;
        }
        return false;
    }

    public static String getEmptyStringReturnZero(String content) {
        // A lone "-" is also treated as zero: "" gives "0", "-" gives "0", and "5" gives "5".
        return TextUtils.isEmpty(content) ? "0" : content.equals("-") ? "0" : content;
    }

    public static double getEmptyDoubleReturnZero(String content) {
        return Double.parseDouble(TextUtils.isEmpty(content) ? "0" : content);
    }

    /**
     * Unlike getEmptyStringReturnZero, a lone "-" passes through unchanged here.
     */
    public static String getEmptyDoubleReturnZeroString(String content) {
        return TextUtils.isEmpty(content) ? "0" : content;
    }

    public static String phone2Name(String name) {
        // When PhoneNumUtils_.isMobileNO accepts the value, only "*" plus the last two characters
        // is returned, so a number ending in 78 becomes "*78".
        return PhoneNumUtils_.isMobileNO(name) ? "*" + name.substring(name.length() - 2, name.length()) : name;
    }

    /**
     * Null or empty gives "", and values of two characters or fewer or containing "*" (such as
     * phone2Name's output) are returned as is. Otherwise the last two characters are returned:
     * "abcd" gives "cd".
     */
    public static String getNameLastTwoChars(String userName) {
        if (TextUtils.isEmpty(userName)) {
            Log.d(TAG, "username is null");
            return "";
        }
        if (userName.length() <= 2)
            return userName;
        if (userName.contains("*"))
            return userName;
        // The second operand is a String, so + concatenates; with two chars it would add their
        // code points instead.
        return String.valueOf(userName.charAt(userName.length() - 2) + String.valueOf(userName.charAt(userName.length() - 1)));
    }

    /**
     * Empty content leaves the view's existing text and hint untouched; only a real value changes
     * the text and switches it to the fixed colour.
     */
    public static void setText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setTextColor(Color.parseColor("#262626"));
        } else {
            Log.d(TAG, "content is null");
        }
    }

    /**
     * Same rule as the TextView overload, chosen when the argument's static type is EditText.
     */
    public static void setText(EditText editView, String content) {
        if (editView == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            editView.setText(content);
            editView.setTextColor(Color.parseColor("#262626"));
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable colour string. Unlike
     * setText, a null view is not checked.
     */
    public static void setTextColor(TextView textView, String content, String color) {
        if (!TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setTextColor(Color.parseColor(color));
        }
    }

    public static void setTextColor(TextView textView, String color) {
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * Same as setText(TextView, String) but without the null-view check.
     */
    public static void setTextNotEmpty(TextView textView, String content) {
        if (TextUtils.isEmpty(content))
            return;
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * 非空，且颜色为原本颜色
     * 颜色由xml配给
     *
     * @param textView
     * @param content
     */
    public static void setTextNotEmptyOriginalColor(TextView textView, String content) {
        if (TextUtils.isEmpty(content))
            return;
        textView.setText(content);
    }

    /**
     * Any value that parses to zero ("0", "0.00", "-0") returns early so the hint stays visible;
     * "0.50" is shown.
     */
    public static void setTextNotEmptyAndZero(EditText textView, String content) {
        if (TextUtils.isEmpty(content))
            return;
        if (!content.contains("-") && !content.contains(".") && Double.parseDouble(content) == 0)
            return;
        if (Double.parseDouble(content) == 0)
            return;
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * "." is filtered first because parseDouble(".") would throw. A zero value clears the field to
     * "" rather than keeping old text, and the colour is set in both cases.
     */
    public static void setTextZeroIsEmpty(EditText textView, String content) {
        if (TextUtils.isEmpty(content))
            return;
        if (content.equals(".")) {
            return;
        }
        textView.setText(Double.parseDouble(content) == 0 ? "" : content);
        textView.setTextColor(Color.parseColor("#262626"));
    }

    public static void setTextNotEmptyAndZero(EditText textView, double content) {
        if (content == 0)
            return;
        // Concatenation uses Double.toString, so 5 shows as "5.0" and 1e7 as "1.0E7".
        textView.setText(content + "");
        textView.setTextColor(Color.parseColor("#262626"));
    }

    public static void setTextNotEmptyAndZero(TextView textView, double content) {
        if (content == 0)
            return;
        textView.setText(content + "");
        textView.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * Only exactly 0 is skipped; negative values are shown.
     */
    public static void setTextNotEmptyAndZero(TextView textView, int content) {
        if (content == 0)
            return;
        textView.setText(content + "");
        textView.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * Same zero rule as the EditText String overload: any value parsing to zero is skipped.
     */
    public static void setTextNotEmptyAndZero(TextView textView, String content) {
        if (TextUtils.isEmpty(content))
            return;
        if (!content.contains("-") && !content.contains(".") && Double.parseDouble(content) == 0)
            return;
        if (Double.parseDouble(content) == 0)
            return;
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#262626"));
    }

    public static void setTextEmptyZero(TextView textView, String content) {
        // Also catches the literal "null" that concatenating a null value produces, showing "0"
        // for it.
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            textView.setText("0");
        } else {
            textView.setText(content);
        }
        textView.setTextColor(Color.parseColor("#262626"));
    }

    public static boolean isStringEmptyOrZero(String value) {
        // "0.00" and "-0" count as zero; text that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(value) || Double.parseDouble(value) == 0;
    }

    public static void setTextNotEmpty(EditText textView, String content) {
        // Only the exact text "0.00" is suppressed; "0" or "0.0" are still shown.
        if (TextUtils.isEmpty(content) || content.equals("0.00"))
            return;
        textView.setText(content);
        textView.setTextColor(Color.parseColor("#262626"));
    }

    public static void setPiaoJuNumnersText(TextView textView, int nums) {
        textView.setText("票据" + nums + "张");
    }

    /**
     * True when any entry is empty or equals one of the two placeholder literals; an empty array
     * returns false.
     */
    public static boolean isTextListEmpty(String[] text) {
        for (int i = 0; i < text.length; i++) {
            if (TextUtils.isEmpty(text[i])
                    || text[i].equals("请输入")
                    || text[i].equals("请选择")
            ) {
                return true;
            }
        }
        return false;
    }

    public static void setTextBackgroud(TextView textView, int resid) {
        if (textView == null)
            return;
        textView.setBackgroundResource(resid);

    }

    /**
     * Truncates toward zero and clamps negatives to 0: "12.9" gives 12, "-3.5" gives 0. Values
     * beyond int range saturate at Integer.MAX_VALUE through the narrowing cast, and non-numeric
     * text throws.
     */
    public static int parseInt(String deSalaryString) {
        if (!TextUtils.isEmpty(deSalaryString)) {
            if ((int) Double.parseDouble(deSalaryString) < 0) {
                return 0;
            } else {
                return (int) Double.parseDouble(deSalaryString);
            }
        } else {
            return 0;
        }
    }

    /**
     * The label comes from DataTagUtils_ in parentheses. Statuses 1 to 4 each set a fixed colour;
     * any other status leaves the previous colour.
     */
    public static void setSalaryStatus(TextView wsinfo_salary_status, int salaryStatus) {
        wsinfo_salary_status.setText("(" + DataTagUtils_.getSalaryStatusString(salaryStatus) + ")");

        if (salaryStatus == 1) {
            wsinfo_salary_status.setTextColor(Color.parseColor("#70C050"));

        } else if (salaryStatus == 2) {
            wsinfo_salary_status.setTextColor(Color.parseColor("#F58E21"));

        } else if (salaryStatus == 3) {
            wsinfo_salary_status.setTextColor(Color.parseColor("#E74B47"));

        } else if (salaryStatus == 4) {
            wsinfo_salary_status.setTextColor(Color.parseColor("#9DA5B2"));
        }
    }

    public static SpannableStringBuilder getSpannableStringBuilder(String title_1, String changeTitle, String endTitle, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(title_1 + changeTitle + endTitle);//创建一个SpannableStringBuilder对象
        // The span covers only changeTitle: "A" + "12" + "B" colours indices [1, 3).
        // INCLUSIVE_INCLUSIVE makes text inserted later at either edge take the colour too.
        style.setSpan(new ForegroundColorSpan(color), title_1.length(), title_1.length() + changeTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    public static SpannableStringBuilder getSpannableStringBuilder(String title_1, String changeTitle, String endTitle) {
        SpannableStringBuilder style = new SpannableStringBuilder(title_1 + changeTitle + endTitle);//创建一个SpannableStringBuilder对象
        // Uses the same colour as salary status 2, with full alpha.
        style.setSpan(new ForegroundColorSpan(0xFFF58E21), title_1.length(), title_1.length() + changeTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    public static String getTwoZero(double num) {
        // Without a Locale this uses the device default, so the separator can be a comma; for
        // example, 3.1 gives "3.10" or "3,10".
        String nums = String.format("%.2f", num);
        return nums;
    }

    /**
     * Shows the toast and returns false on empty content, so callers can bail out with a single
     * if.
     */
    public static boolean checkEmptyToast(Context context, String content, String toastTitle) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, toastTitle, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Needs an instance, unlike the rest of the class. Colours the first occurrence of
     * changeString (and of otherString when non-empty): in "Total 5 items", changeString "5" spans
     * [6, 7). If a substring is absent, indexOf gives -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public SpannableStringBuilder stringChangeColor(
            TextView number,
            String allString,
            String changeString,
            String otherString
    ) {
        int fstart = allString.indexOf(changeString);
        int fend = changeString.length() + fstart;
        SpannableStringBuilder style = new SpannableStringBuilder(allString);
        if (!"".equals(otherString) && otherString != null) {
            int bstart = allString.indexOf(otherString);
            int bend = otherString.length() + bstart;
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#586E98")), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#586E98")),
                fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        number.setText(style);
        StringBuilder builder = new StringBuilder();
        builder.append(style);
        return style;
    }
}
