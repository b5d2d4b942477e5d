/*
 * Static helpers create and dismiss AlertDialogs, Dialogs and PopupWindows, show toasts on the
 * main thread, control the soft keyboard and read screen sizes. Most dialog builders call show()
 * first and then adjust the window; the bottom dialogs share setBottomWindow. The confirmation
 * dialogs go through showSureLayout and setCloseClick, which dismiss before running the caller's
 * listener. initChooseApprover is the one instance method. It builds the approver picker, loads
 * the staff list from the server, filters it by the search text, and stores the dialog in
 * atChoosePersonDialog for its back button and for the caller.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.activity_.CompleteCompanyInfoActivity;
import com.zenvevia.jizhang.jizhang.adapter_.ChooseShenpiPagerAdapter;
import com.zenvevia.jizhang.jizhang.adapter_.RecyclerAdapter;
import com.zenvevia.jizhang.jizhang.bean_.Roster_;
import com.zenvevia.jizhang.jizhang.bean_.WorkerInfo_;
import com.zenvevia.jizhang.jizhang.zxing_.utils_.FlashUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 弹窗工具：居中吐司、确认弹窗、底部弹窗、全屏和居中的 PopupWindow、等待框、键盘和屏幕尺寸。
 */
public class PopWindowUtils {

    private static String TAG = "jyl_PopWindowUtils";

    /**
     * initChooseApprover 创建的选人弹窗，回调里由调用方关闭。
     */
    public AlertDialog atChoosePersonDialog;

    public interface DismissWindowListener {
        void dismissWindowListener();
    }

    /**
     * 屏幕中间的黑底吐司；网络回调线程里调用时转到主线程显示
     */
    public static void CenterToast(final Context context, final String content) {
        // Matching loopers means this is the main thread; otherwise the toast is posted to a
        // Handler on the main looper, because a Toast must be made on a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new MyToast(context).showTextToast(context, content);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> new MyToast(context).showTextToast(context, content));
        }
    }

    /**
     * 请求失败的吐司
     */
    public static void CenterFailToast(Context context) {
        CenterToast(context, "请求失败");
    }

    public static View inflatePopView(Context context, int layout_id) {
        return FlashUtils.inflatePopView(context, layout_id);
    }

    /**
     * 按父布局生成 LayoutParams，不添加到父布局
     */
    public static View inflateParentPopView(Context context, ViewGroup parent, int layout_id) {
        return LayoutInflater.from(context).inflate(layout_id, parent, false);
    }

    /**
     * 居中的弹窗，背景由 view 自己的布局决定
     */
    public static AlertDialog createDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The window is changed after show(); the transparent background removes the default
        // dialog frame, so only the view's own drawing shows.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * 居中的弹窗，宽高传 R.dimen 的 id
     */
    public static AlertDialog createDialog(Context context, View view, int width_dimen_id, int height_dimen_id) {
        AlertDialog dialog = createDialog(context, view);
        // Sizes in pixels from the dimen resources; setLayout after show overrides the size the
        // view would wrap to.
        dialog.getWindow().setLayout((int) context.getResources().getDimension(width_dimen_id),
                (int) context.getResources().getDimension(height_dimen_id));
        return dialog;
    }

    /**
     * 底部弹窗，宽度满屏
     */
    public static AlertDialog createBottomDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        setBottomWindow(context, dialog.getWindow());
        return dialog;
    }

    /**
     * 底部弹窗，关闭时回调 dismissWindowListener
     */
    public static AlertDialog createBottomDialog(Context context, View view, final DismissWindowListener dismissWindowListener) {
        AlertDialog dialog = createBottomDialog(context, view);
        // Runs on every dismiss, whether from a button, the back key or a touch outside.
        dialog.setOnDismissListener(dialogInterface -> dismissWindowListener.dismissWindowListener());
        return dialog;
    }

    /**
     * 底部弹窗（普通 Dialog）
     */
    public static Dialog createBottomDialog_(Context context, View view) {
        // The window style comes from the dialog style resource rather than from AlertDialog's
        // theme.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        setBottomWindow(context, dialog.getWindow());
        return dialog;
    }

    /**
     * 底部弹窗，背景不变暗
     */
    public static AlertDialog createBottomNoGrayDialog(Context context, View view) {
        AlertDialog dialog = createBottomDialog(context, view);
        // FLAG_DIM_BEHIND is what darkens the page behind a dialog; clearing it after show leaves
        // the page undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * 底部弹窗，高为屏高的五分之四，中间的 scrollView 占五分之三
     */
    public static AlertDialog createBottomFour_FiveDialog(Context context, View view, ScrollView scrollView) {
        int screenHeight = getScreenHeight(context);
        // Set before createBottomDialog shows the view, so the first layout already uses it; e.g.
        // a 2000 px screen gives 1200 px for the scroll area and 1600 px for the window.
        scrollView.getLayoutParams().height = screenHeight * 3 / 5;
        AlertDialog dialog = createBottomDialog(context, view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = screenHeight * 4 / 5;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * 底部弹窗，列表 listView 高为半屏，弹窗超过半屏
     */
    public static AlertDialog createBottomMoreThanHalfDialog(Context context, View view, ViewGroup listView) {
        // e.g. on a 2000 px screen the list gets 1000 px, and the dialog wraps that plus the rest
        // of the view.
        listView.getLayoutParams().height = getScreenHeight(context) / 2;
        return createBottomDialog(context, view);
    }

    private static void setBottomWindow(Context context, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removing the decor padding lets the content reach the screen edges; the width then
        // becomes the full screen width in pixels, and the height wraps the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getScreenWidth(context);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 正在显示则关闭并返回 true
     */
    public static boolean dismissAlertDialog(AlertDialog alertDialog) {
        // Null or already hidden: nothing is done, and false tells the caller that no dialog was
        // closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            return true;
        }
        return false;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 正在显示则关闭并返回 true
     */
    public static boolean dismissPopWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 在 parent 底部弹出，宽度满屏，点外面关闭
     */
    public static PopupWindow createPopWindow(Activity activity, View pop_view, View parent) {
        // Focusable lets the back key close it; with outside touches enabled and a background set,
        // a touch outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        // showAtLocation with BOTTOM places the popup at the bottom of the window that contains
        // parent, not directly under parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * 在 parent 中间弹出
     */
    public static PopupWindow createCenterPopWindow(Activity activity, View pop_view, View parent) {
        // Wrap-content size, centred in the window that contains parent.
        PopupWindow popupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public static PopupWindow createFullScreenPopWindow(Activity activity, View pop_view) {
        return FlashUtils.createFullScreenPopWindow(activity, pop_view);
    }

    public static PopupWindow createShowStateBarFullScreenPopWindow(Activity activity, View pop_view) {
        return FlashUtils.createShowStateBarFullScreenPopWindow(activity, pop_view);
    }

    /**
     * 满屏的等待框，挡住下面的点击，由调用方 dismissPopWindow
     */
    public static PopupWindow showWait(Activity activity) {
        View waitView = inflatePopView(activity, R.layout.pu_wait);
        // MATCH_PARENT in both directions, so the popup covers the page and takes the touches
        // meant for it.
        PopupWindow waitWindow = new PopupWindow(waitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showInCenter(activity, waitWindow);
        return waitWindow;
    }

    /**
     * 满屏的进度框，内容里 R.id.progress_img 是 PercentCircle
     */
    public static PopupWindow showProgress(Activity activity) {
        View progressView = inflatePopView(activity, R.layout.pu_progress);
        PopupWindow progressWindow = new PopupWindow(progressView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showInCenter(activity, progressWindow);
        return progressWindow;
    }

    private static void showInCenter(Activity activity, final PopupWindow popupWindow) {
        final View decorView = activity.getWindow().getDecorView();
        // 页面窗口还没挂上时（如 onCreate 里调用）等挂上后再显示
        if (decorView.getWindowToken() != null) {
            popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        } else {
            // The posted task runs once the decor view is attached and has a window token to show
            // against.
            decorView.post(() -> popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0));
        }
    }

    public static void showProgressBar(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 首次进入时的长按提示遮罩，盖在整个页面上；手指抬起后移除，并记下已提示过
     */
    public static View showLongClickTipsMask(final Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated against the content frame so its match_parent layout params apply, then added
        // on top of the page.
        View mask = inflateParentPopView(activity, content, R.layout.pu_long_click_tips_mask);
        content.addView(mask);
        mask.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SharedPreferenceUtils.saveIsNotFirstTips(activity, true);
                // Removal is posted so the view is not removed while it is still dispatching this
                // event.
                v.post(() -> content.removeView(v));
            }
            return false;
        });
        return mask;
    }

    /**
     * 在 view 中间弹出只有一个按钮的气泡
     */
    public static void showBublePop(View view, String btnString, int contextPosition, BubblePopupView.PopupListListener popupListListener) {
        BubblePopupView bubblePopup = new BubblePopupView(view.getContext());
        bubblePopup.setShowTouchLocation(true);
        bubblePopup.setmReversalHeight(80.f);
        List<String> popBtnList = new ArrayList<>();
        popBtnList.add(btnString);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Anchors the bubble at the centre of view, in screen coordinates from
        // getLocationOnScreen.
        bubblePopup.showPopupListWindow(view, contextPosition, location[0] + view.getWidth() / 2,
                location[1] + view.getHeight() / 2, popBtnList, popupListListener);
    }

    /**
     * 确认、取消两个按钮
     */
    public static AlertDialog showSureDialog(Context context, String content, View.OnClickListener sureListener) {
        // The cancel button gets no listener, so it only closes the dialog.
        return showSureLayout(context, content, "确定", sureListener, true, null);
    }

    /**
     * 只有一个按钮，按钮文字为 btnString
     */
    public static AlertDialog showSureDialog(Context context, CharSequence content, String btnString, View.OnClickListener sureListener) {
        // showCancel false hides the cancel button and its divider, leaving a single button.
        return showSureLayout(context, content, btnString, sureListener, false, null);
    }

    /**
     * 左边“取消”走 cancelListener，右边“确定”走 sureListener
     */
    public static AlertDialog showSureCancelDialog(Context context, String content, View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        return showSureLayout(context, content, "确定", sureListener, true, cancelListener);
    }

    /**
     * 只有“我知道了”，点了关闭
     */
    public static AlertDialog showIKnowSureDialog(Context context, CharSequence content) {
        // With a null listener the button only closes the dialog.
        return showSureLayout(context, content, "我知道了", null, false, null);
    }

    public static AlertDialog showIKnowSureDialog(Context context, String content, String btnString, View.OnClickListener sureListener) {
        return showSureLayout(context, content, btnString, sureListener, false, null);
    }

    /**
     * 点按钮先关闭弹窗再回调；listener 为 null 时只关闭
     */
    private static AlertDialog showSureLayout(Context context, CharSequence content, String sureString, final View.OnClickListener sureListener,
                                              boolean showCancel, final View.OnClickListener cancelListener) {
        View sureView = inflatePopView(context, R.layout.pu_sure_dialog);
        ((TextView) sureView.findViewById(R.id.pu_sure_content)).setText(content);
        TextView pu_sure_sure = sureView.findViewById(R.id.pu_sure_sure);
        pu_sure_sure.setText(sureString);
        View pu_sure_cancel = sureView.findViewById(R.id.pu_sure_cancel);
        if (!showCancel) {
            pu_sure_cancel.setVisibility(View.GONE);
            sureView.findViewById(R.id.pu_sure_divider).setVisibility(View.GONE);
        }
        final AlertDialog dialog = createDialog(context, sureView);
        // Width fixed by the x270 dimen; the height wraps the text.
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.x270), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCloseClick(dialog, pu_sure_sure, sureListener);
        // When cancel is GONE it still gets a click handler, but it can't be tapped.
        setCloseClick(dialog, pu_sure_cancel, cancelListener);
        return dialog;
    }

    private static void setCloseClick(final Dialog dialog, View btn, final View.OnClickListener listener) {
        btn.setOnClickListener(v -> {
            // Dismissing first means a listener that opens another dialog or page does so with
            // this dialog already gone.
            dismissDialog(dialog);
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 左边带提示图标的确认弹窗
     */
    public static AlertDialog showSureImgDialog(Context context, String content, View.OnClickListener sureListener) {
        View sureView = inflatePopView(context, R.layout.pu_sure_img_dialog);
        ((TextView) sureView.findViewById(R.id.pu_sure_img_content)).setText(content);
        AlertDialog dialog = createDialog(context, sureView);
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.x270), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Single button: it closes the dialog and then runs sureListener if it is not null.
        setCloseClick(dialog, sureView.findViewById(R.id.pu_sure_img_sure), sureListener);
        return dialog;
    }

    /**
     * 上面提示图标、下面确认按钮的弹窗
     */
    public static AlertDialog showSureImgTopBottomDialog(Context context, String content, View.OnClickListener sureListener) {
        View sureView = inflatePopView(context, R.layout.pu_sure_img_top_bottom_dialog);
        ((TextView) sureView.findViewById(R.id.pu_sure_img_tb_content)).setText(content);
        AlertDialog dialog = createDialog(context, sureView);
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.x270), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCloseClick(dialog, sureView.findViewById(R.id.pu_sure_img_tb_sure), sureListener);
        return dialog;
    }

    /**
     * 底部的单选列表
     */
    public static AlertDialog showChooseItemDialog(Context context, String title, List<String> list, RecyclerAdapter.OnItemClickListener onItemClickListener) {
        View chooseView = inflatePopView(context, R.layout.dialog_bottom_sure);
        ((TextView) chooseView.findViewById(R.id.b_sure_title)).setText(title);
        RecyclerView recyclerView = chooseView.findViewById(R.id.b_sure_recycler);
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(list, BottomDialog.BottomDialog_string_48);
        recyclerAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recyclerAdapter);
        // No close is wired to the rows here; the caller dismisses through the returned dialog
        // from its item click listener.
        return createBottomDialog(context, chooseView);
    }

    /**
     * 建账审核中：开通服务的收款信息页
     */
    public static void showChooseOneBtnPost(Context context, final Activity activity) {
        // The cast fails unless the layout's root is an InterceptTouchConstrainLayout.
        InterceptTouchConstrainLayout pop_one_btn_post = (InterceptTouchConstrainLayout) inflatePopView(context, R.layout.pop_one_btn_post_3);
        PopupWindow pop_one_btn_post_window = createShowStateBarFullScreenPopWindow(activity, pop_one_btn_post);
        pop_one_btn_post.setPopWindow(pop_one_btn_post_window);

        View pop_obpost_phone = pop_one_btn_post.findViewById(R.id.pop_obpost_phone);
        // Each of these views copies its own text and shows the given label as a toast.
        setCopyClick(activity, pop_one_btn_post.findViewById(R.id.pop_obpost_receive_account_copy), "收款账户已复制");
        setCopyClick(activity, pop_one_btn_post.findViewById(R.id.pop_obpost_bank), "开户行已复制");
        setCopyClick(activity, pop_one_btn_post.findViewById(R.id.pop_obpost_bank_account), "银行账号已复制");

        pop_obpost_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call,
                // so no call permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + "4000-000-000"));
                activity.startActivity(phoneIntent);
            }
        });
    }

    private static void setCopyClick(final Activity activity, final TextView textView, final String toast) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClick.isFastClick()) {
                    return;
                }
                TextViewUtils_.copy(activity, textView.getText().toString());
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 未建账：提示去建账，确定后打开完善公司信息页
     */
    public static void showTips2CreateTax(final Activity activity) {
        // setCloseClick closes this dialog before the new page is started.
        showSureImgDialog(activity, "请先建账再进行上传票据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ccIntent = new Intent(activity, CompleteCompanyInfoActivity.class);
                ccIntent.putExtra("post_tax", true);
                ActivityUtils.startActivityWithIntent(ccIntent, activity);
            }
        });
    }

    /**
     * 建账审核中：打开收费标准说明页
     */
    public static void goPayWebView(Activity activity, Class<?> webViewClass) {
        Intent intent = new Intent(activity, webViewClass);
        intent.putExtra("url", "http://www.accounting.example/charges.html");
        intent.putExtra("top", "收费标准说明");
        intent.putExtra("isShowPhone", true);
        ActivityUtils.startActivityWithIntent(intent, activity);
    }

    /**
     * 选择审批人、付款人的底部弹窗，返回弹窗的 view（调用方设置 R.id.aite_search 的提示）。
     * 选中后回调 sendClickPositionListener，弹窗保存在 atChoosePersonDialog。
     */
    public View initChooseApprover(Activity activity, ChooseShenpiPagerAdapter.SendClickPositionListener sendClickPositionListener) {
        VerticalScrollConstrainLayout aite_choose_person = (VerticalScrollConstrainLayout) inflatePopView(activity, R.layout.aite_choose_person);
        // The field is read at click time, so this closes whatever dialog the latest
        // initChooseApprover call stored.
        aite_choose_person.findViewById(R.id.aite_choose_person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog(atChoosePersonDialog);
            }
        });
        ViewPager aite_choose_shenpi_viewpager = aite_choose_person.findViewById(R.id.aite_choose_shenpi_viewpager);
        final ChooseShenpiPagerAdapter shenpiPagerAdapter = new ChooseShenpiPagerAdapter(activity);
        shenpiPagerAdapter.setSendClickPositionListener(sendClickPositionListener);
        aite_choose_shenpi_viewpager.setAdapter(shenpiPagerAdapter);
        // Keeps up to three pages on each side alive, so neighbouring pages are not destroyed and
        // rebuilt when switching.
        aite_choose_shenpi_viewpager.setOffscreenPageLimit(3);

        //按姓名查找
        final List<WorkerInfo_> workerInfoList = new ArrayList<>();
        final EditText aite_search = aite_choose_person.findViewById(R.id.aite_search);
        aite_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the loaded list; until the request returns, the list is
                // empty, so the pages receive empty lists.
                setChooseWorkerList(shenpiPagerAdapter, workerInfoList, s.toString());
            }
        });
        // 页面在弹窗第一次布局时才创建，名单在那之后再请求
        aite_choose_shenpi_viewpager.post(() -> queryCheckers(activity, shenpiPagerAdapter, workerInfoList, aite_search));

        // The field is set here, before any click can happen, so the back button's listener finds
        // the dialog.
        atChoosePersonDialog = createBottomDialog(activity, aite_choose_person);
        aite_choose_person.setAlertDialog(atChoosePersonDialog);
        return aite_choose_person;
    }

    private static void queryCheckers(final Activity activity, final ChooseShenpiPagerAdapter shenpiPagerAdapter,
                                      final List<WorkerInfo_> workerInfoList, final EditText aite_search) {
        // Only the first page of up to 100 people is requested; filtering by name is done locally
        // in setChooseWorkerList.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("departmentId", "");
        map.put("month", DateUtils_.getYearAndMonth());
        map.put("name", "");
        map.put("enterpriseId", SharedPreferenceUtils.getEnterpriseId(activity));
        MyOkhttpUtils_.startBodyPost(activity, map, "https://api.ledger.example/usermanager/employee/getEnterpriseEmployeeCheckers", new MyOkhttpUtils_.ResponseListenr() {
            @Override
            public void getResponse(Response response) {
                // Parsing happens on the callback thread; only the list and adapter updates go to
                // the UI thread.
                final Roster_ roster_ = new Gson().fromJson(MyOkhttpUtils_.getJsonString(response), Roster_.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is code 0; on any other code, or when parsing gives null, the
                        // previous list is kept.
                        if (roster_ != null && roster_.getCode() == 0) {
                            workerInfoList.clear();
                            workerInfoList.addAll(roster_.getData().getList());
                            // Uses the current search text, so a name typed before the reply
                            // arrived is still applied.
                            setChooseWorkerList(shenpiPagerAdapter, workerInfoList, aite_search.getText().toString());
                        } else {
                            Log.d(TAG, "请求数据失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * 审批人页和付款人页都显示姓名含 name 的人员
     */
    private static void setChooseWorkerList(ChooseShenpiPagerAdapter shenpiPagerAdapter, List<WorkerInfo_> workerInfoList, String name) {
        List<WorkerInfo_> list = new ArrayList<>();
        for (WorkerInfo_ workerInfo_ : workerInfoList) {
            // An empty search shows everyone; otherwise a case-sensitive substring match is used,
            // and people with no name never match.
            if (TextUtils.isEmpty(name) || (workerInfo_.getName() != null && workerInfo_.getName().contains(name))) {
                list.add(workerInfo_);
            }
        }
        // The two setters receive separate copies, so neither list shares storage with the other
        // or with workerInfoList.
        shenpiPagerAdapter.setChooseApproverList(new ArrayList<>(list));
        shenpiPagerAdapter.setChoosePayerList(new ArrayList<>(list));
    }

    /**
     * activity 可能为 null（如未 setActivity 的 InterceptTouchConstrainLayout）
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is still enough to hide the
        // keyboard.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        closeKeyboard(activity);
    }

    /**
     * editText 取得焦点并弹出键盘
     */
    public static void showForceKeyword(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 给当前焦点弹出键盘
     */
    public static void showSoftInput_(Activity activity) {
        View view = activity.getCurrentFocus();
        // Does nothing when no view has focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 键盘显示则隐藏，隐藏则显示
     */
    public static void switchKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, the toggle shows a hidden keyboard and hides a shown one unless it
        // was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 可见区域底部高于页面高度的三分之二时认为键盘在显示
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // e.g. with a 2400 px decor view, the keyboard counts as showing when the visible frame
        // ends above 1600 px.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return FlashUtils.getStatusBarHeight(context);
    }

    /**
     * 主题是否透明或浮动
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; a non-zero data value
        // means the boolean is true.
        boolean isTranslucent = activity.getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true)
                && typedValue.data != 0;
        boolean isFloating = activity.getTheme().resolveAttribute(android.R.attr.windowIsFloating, typedValue, true)
                && typedValue.data != 0;
        return isTranslucent || isFloating;
    }

    /**
     * API 26 上透明 Activity 不能固定方向：把 ActivityInfo 的方向改为不指定
     */
    public static void fixOrientation(Activity activity) {
        try {
            // Reflection on a private platform field: if the field is missing or access is
            // refused, the exception is only logged and the orientation is left unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            // Changes the ActivityInfo object the activity holds, in place.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            Log.d(TAG, "fixOrientation: " + e.getMessage());
        }
    }

    public static void setVisibilityGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * parent 里找不到 id 时不处理
     */
    public static void setVisibilityGone(View parent, int id) {
        View view = parent.findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisibilityVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * parent 里找不到 id 时不处理
     */
    public static void setVisibilityVisible(View parent, int id) {
        View view = parent.findViewById(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示和隐藏之间切换
     */
    public static void switchViewVisible(View view) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
