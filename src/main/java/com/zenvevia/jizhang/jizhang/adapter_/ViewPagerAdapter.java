/*
 * Builds one ViewPager page per Voucher. instantiateItem inflates a result card, fills in the
 * amount and the first detail's summary, and shows the reason and subsidy groups only when those
 * adapter-wide strings are set. It then adds the card to the container and returns the card itself
 * as the page key, which isViewFromObject and destroyItem depend on. The setters only store
 * strings, so they must run before pages are instantiated to affect them.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.Voucher;
import com.zenvevia.jizhang.jizhang.bean_.VoucherDetail;
import com.zenvevia.jizhang.jizhang.utils_.LongPressView2;
import com.zenvevia.jizhang.jizhang.utils_.TextViewUtils_;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements View.OnLongClickListener {
    private String TAG = "jyl_ViewPagerAdapter";

    /**
     * Kept by reference and indexed by both getCount and instantiateItem, so it must be non-null
     * before the pager asks for a count.
     */
    private List<Voucher> voucherLists;
    private Context context;
    private LongPressView2.ViewPagerLongClickListener viewPagerLongClickListener;
    private LongPressView2 longPressView;
    /**
     * One subsidy and one reason are shared by every page; they are read only when a page is
     * instantiated.
     */
    private String subsidy;
    //报销的原因
    private String billReason;

    public ViewPagerAdapter(Context context, List<Voucher> voucherLists) {
        this.context = context;
        this.voucherLists = voucherLists;
    }

    /**
     * Stores the listener and passes it straight on to longPressView when that view exists.
     */
    public void setViewPagerLongClickListener(LongPressView2.ViewPagerLongClickListener viewPagerLongClickListener) {
        this.viewPagerLongClickListener = viewPagerLongClickListener;
        // longPressView is never assigned in this class
        if (longPressView != null) {
            longPressView.setViewPagerLongClickListener(viewPagerLongClickListener);
        }

    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;

    }

    public void setBillReason(String billReason) {
        this.billReason = billReason;

    }

    @Override
    public int getCount() {

        return voucherLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the inflated page View returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 当前条目的凭证
        final Voucher voucher = voucherLists.get(position);
        // attachToRoot is false because the card is added to the container explicitly below;
        // passing the container still gives it matching layout params.
        View result = LayoutInflater.from(context).inflate(R.layout.result_voucher_item, container, false);
        TextView result_content_check_t=result.findViewById(R.id.result_content_check_t) ;
        TextView result_content_money_t=result.findViewById(R.id.result_content_money_t) ;
        TextView result_content_usefor_t=result.findViewById(R.id.result_content_usefor_t) ;
        // The status label is fixed text. The summary set below comes from element 0 of the
        // voucher's detail list, cast to VoucherDetail, so an empty detail list throws
        // IndexOutOfBoundsException.
        result_content_check_t.setText("已查验");
        //金额
        result_content_money_t.setText("¥"+voucher.getCreditSumAmt());
        //用途  摘要

        result_content_usefor_t.setText(((VoucherDetail) voucher.getVoucherDetailList().get(0)).getSummary());

        // TextUtils.isEmpty is true for both null and empty, so the reason group keeps its layout
        // visibility unless a real reason was set.
        if(!TextUtils.isEmpty(billReason)){
            View result_content_introduction_g=result.findViewById(R.id.result_content_introduction_g);
            result_content_introduction_g.setVisibility(View.VISIBLE);
            TextView tv=result.findViewById(R.id.result_content_introduction_t);
            tv.setText(billReason);

        }

        // The subsidy group is revealed only when TextViewUtils_.isStringEmptyOrZero returns false
        // for the stored subsidy.
        if (!TextViewUtils_.isStringEmptyOrZero(subsidy)) {
            TextView textView = result.findViewById(R.id.result_content_subsidy_t);
            textView.setText(subsidy);
            result.findViewById(R.id.result_content_subsidy_g).setVisibility(View.VISIBLE);
        }
        // PagerAdapter expects instantiateItem to attach the page itself; without this the card
        // would never appear.
        container.addView(result);
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the key object is the View added in instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Returning false leaves the long click unconsumed by this listener.
     */
    @Override
    public boolean onLongClick(View v) {

        return false;
    }
}
