/*
 * Backs a RecyclerView that runs in one of two modes fixed by tag: a title mode listing
 * categories, or an item mode listing the entries of the category at click_position. classTag
 * decides whether rows come from BillPurposeData_ lists, when it equals
 * PiaoJuFragment.PiaoJuFragment_baoxiao, or from TaxItem_ items. The adapter is its own click
 * listener: onClick records the chosen position from the view's tag, reports it to the registered
 * callback, and recolors the clicked view and the previously highlighted one (lastView) in place
 * instead of rebinding. The owner sets click_position and must register the callback for its mode
 * before any row is clicked.
 */
package com.zenvevia.jizhang.jizhang.adapter_;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.bean_.BillPurposeData_;
import com.zenvevia.jizhang.jizhang.bean_.TaxItem_;
import com.zenvevia.jizhang.jizhang.frame_.PiaoJuFragment;

import java.util.List;

public class TaxClickRecyclerAdapter extends RecyclerView.Adapter<TaxClickRecyclerAdapter.ViewHolder> implements View.OnClickListener{
    //列表类型：33、55、77为内容项，44、66为标题栏
    private int classTag = -1;
    /**
     * Final, so the layout, the holder's view lookups and the binding branch stay the same for the
     * adapter's lifetime.
     */
    private  final int tag;
    private  final static int Tag_item_33 =33;
    private final static int Tag_titile_44 =44;

    /**
     * Called from onClick without a null check, so it must be set before item rows are clicked;
     * the next listener plays the same role for title rows.
     */
    private onTaxItemClickListner onTaxItemClickListner;
    private onClickPostionChangeListener onClickPostionChangeListener;
    /**
     * Category index that item mode reads its entries from; it starts at 0, so the first category
     * shows until the owner changes it.
     */
    private int click_position=0;
    /**
     * -1 means no item is highlighted; title selection below starts at the first row.
     */
    private int taxItemCheckPosition=-1;
    private int titlexItemCheckPosition=0;
    private String TAG="jyl_TaxClickRecyclerAdapter";
    private List<TaxItem_.Item_> data;
    private List<BillPurposeData_.BillPurposeDataList_> billPurposeData;
    private  Context context;
    /**
     * The view now shown as selected, which the next click resets; in tag 77 item mode it becomes
     * the check image rather than the text.
     */
    private  View lastView;
    private int lastPosition=0;
    private ViewHolder mHolder;

    /**
     * Leaves billPurposeData null and classTag at -1, so rows come from data.
     */
    public TaxClickRecyclerAdapter( List<TaxItem_.Item_> data,int tag) {
        this.data = data;
        this.tag = tag;
    }
    /**
     * data stays null here, so the classTag passed must be PiaoJuFragment_baoxiao for counting and
     * binding to read this list.
     */
    public TaxClickRecyclerAdapter( List<BillPurposeData_.BillPurposeDataList_> billPurposeData1,int tag,int classTag) {
        this.billPurposeData = billPurposeData1;
        this.tag = tag;
        this.classTag=classTag;
    }

    public void setOnTaxItemClickListner(onTaxItemClickListner onTaxItemClickListner) {
        this.onTaxItemClickListner = onTaxItemClickListner;
    }

    public void setOnClickPostionChangeListener(onClickPostionChangeListener onClickPostionChangeListener) {
        this.onClickPostionChangeListener = onClickPostionChangeListener;
    }

    public int getClick_position() {
        return click_position;
    }

    /**
     * Changes which category item mode reads; getItemCount and binding only reflect it after the
     * adapter is notified.
     */
    public void setClick_position(int click_position) {
        this.click_position = click_position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        int layout_id=0;
        // Exactly one of these checks matches each of the five known tags, so each mode inflates
        // its own layout.
        if(tag==66){
            layout_id=R.layout.textview_item_44_66;
        }
        if(tag==55){
            layout_id=R.layout.textview_item_55;
        }
        if(tag==77){
            layout_id=R.layout.textview_item_77;
        }
        if(tag==44){
            layout_id=R.layout.textview_item_44;
        }else if(tag==33){
            layout_id= R.layout.textview_item_33;
        }

        View view = LayoutInflater.from(context).inflate(layout_id,parent,false);
        mHolder=new ViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Item mode: the first text view bound seeds lastView, so the first click has a view to
        // reset.
        if (tag==Tag_item_33||tag==55||tag==77){
            if(lastView==null){
                Log.d(TAG, "lastview is null");
                lastView=holder.textview_item_33;
            }
            // Entries come from the selected category: the BillPurpose_ at position in
            // billPurposeData[click_position], or the TaxContent at position in
            // data[click_position].
            if(classTag== PiaoJuFragment.PiaoJuFragment_baoxiao){
                BillPurposeData_.BillPurposeDataList_ billPurposeData_ = billPurposeData.get(click_position);

                List<BillPurposeData_.BillPurpose_> billPurposeList = billPurposeData_.getBillPurposeList();
                BillPurposeData_.BillPurpose_ billPurpose_ = billPurposeList.get(position);
                holder.textview_item_33.setText(billPurpose_.getPurposeContent());
            }else{
                TaxItem_.Item_ item = data.get(click_position);
                TaxItem_.TaxContent taxContent = item.getItemList().get(position);
                holder.textview_item_33.setText(taxContent.getContent());
            }
            // onClick reads the position back from this tag; the row's check image is kept under
            // the text_select_img key so a tag 77 click can show that row's image.
            holder.textview_item_33.setTag(position);
            holder.textview_item_33.setOnClickListener(this);
            holder.textview_item_33.setTag(R.id.text_select_img, holder.text_select_img);
            // The highlight is applied on every bind, in both branches, so a recycled row drops a
            // highlight it had at another position.
            if(taxItemCheckPosition == position){
                holder.textview_item_33.setTextColor(Color.parseColor("#4C8AFC"));
                if (tag==77){
                    holder.text_select_img.setVisibility(View.VISIBLE);
                }
            }else {
                holder.textview_item_33.setTextColor(Color.parseColor("#262626"));
                if (tag==77){
                    holder.text_select_img.setVisibility(View.GONE);
                }
            }
        }else if(tag==Tag_titile_44 || tag==66){
            if(lastView==null){
                lastView=holder.textview_item_44;
            }
            if(classTag== PiaoJuFragment.PiaoJuFragment_baoxiao){
                holder.textview_item_44.setText(billPurposeData.get(position).getTypeName());
            }else {
                holder.textview_item_44.setText(data.get(position).getTitle());
            }
            holder.textview_item_44.setTag(position);
            holder.textview_item_44.setOnClickListener(this);
            if(titlexItemCheckPosition == position){
                holder.textview_item_44.setBackgroundResource(R.color.white);
                if(tag==44){
                    holder.textview_item_44.setTextColor(Color.parseColor("#4C8AFC"));
                }
            }else {
                holder.textview_item_44.setBackgroundResource(R.color.bg_gray_f4f4f4);
                if(tag==44){
                    holder.textview_item_44.setTextColor(Color.parseColor("#262626"));
                }
            }
        }
    }
    /**
     * Resets to no item and the first title, asks for a full rebind, then clears lastView so the
     * next bind seeds it again.
     */
    public void nofitifyData(){
        taxItemCheckPosition=-1;
        titlexItemCheckPosition=0;
        notifyDataSetChanged();
        if(lastView!=null){
            lastView=null;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, since mode comes from tag rather than position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Title mode counts the categories and item mode counts the entries of category
        // click_position; any other tag gives 0 rows.
        int size=0;
        if(tag==Tag_titile_44||tag==66){
            if(classTag== PiaoJuFragment.PiaoJuFragment_baoxiao){
                size= billPurposeData.size();
            }else {
                size=data.size();
            }
        }else if(tag==Tag_item_33||tag==55||tag==77){
            if (classTag==PiaoJuFragment.PiaoJuFragment_baoxiao){
                size=billPurposeData.get(click_position).getBillPurposeList().size();
            }else {
                size = data.get(click_position).getItemList().size();
            }
        }

        return size;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because the listener is only attached to the text views in
        // onBindViewHolder.
        TextView textView= (TextView) v;
        switch (v.getId()){
            case R.id.textview_item_44:

                // The position comes from the tag set at bind time, and the listener is told
                // before any recoloring.
                titlexItemCheckPosition= (int)v.getTag();
                onClickPostionChangeListener.getClickPost(titlexItemCheckPosition,v);
                if(tag==44){
                    textView.setTextColor(Color.parseColor("#4C8AFC"));
                }
                textView.setBackgroundResource(R.color.white);
                if(lastView!=null && lastView!=textView){
                    if(tag!=77){
                        TextView lastTextView= (TextView) lastView;
                        lastTextView.setTextColor(Color.parseColor("#262626"));
                        lastView.setBackgroundResource(R.color.bg_gray_f4f4f4);
                    }

                }
                lastView=textView;
                break;
            case R.id.textview_item_33:
                // Example for tag 33: tapping row 2 while row 0 is highlighted sets
                // taxItemCheckPosition to 2, turns row 2 blue, resets row 0's text (lastView) to
                // dark gray, then makes row 2 lastView.
                taxItemCheckPosition= (int)v.getTag();
                textView.setTextColor(Color.parseColor("#4C8AFC"));
                onTaxItemClickListner.getTaxItemPosition(taxItemCheckPosition,v);
                if(lastView!=null && lastView!=textView){
                    Log.d(TAG, "lastview is not null");
                    if (tag==77){
                        if (lastView instanceof ImageView){
                            lastView.setVisibility(View.GONE);
                        }
                    }else {
                        TextView lastTextView= (TextView) lastView;
                        lastTextView.setTextColor(Color.parseColor("#262626"));
                    }

                }
                // For tag 77 the selection mark is the row's image, fetched from the keyed tag,
                // which is shown and kept as lastView so the next click can hide it.
                if (tag==77){
                    lastView=(View) v.getTag(R.id.text_select_img);
                    lastView.setVisibility(View.VISIBLE);
                }else {
                    lastView=textView;
                }
                break;
        }
    }

    /**
     * Inner class that reads the adapter's tag to find only the views its mode's layout has; tag
     * 55 also makes textview_item_33_d visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textview_item_33; private TextView textview_item_44;
        private ImageView text_select_img;private View textview_item_33_d;


        public ViewHolder(View itemView) {
            super(itemView);
            if(tag==44||tag==66){
                textview_item_44=itemView.findViewById(R.id.textview_item_44);
            }else if(tag==Tag_item_33||tag==55||tag==77) {
                textview_item_33 = itemView.findViewById(R.id.textview_item_33);
                textview_item_33_d=itemView.findViewById(R.id.textview_item_33_d);
                if(tag==55){
                    textview_item_33_d.setVisibility(View.VISIBLE);
                }
            }
            if(tag==77){
                text_select_img=itemView.findViewById(R.id.text_select_img);
            }

        }
    }

    /**
     * Receives the clicked item position and view in item mode.
     */
    public interface onTaxItemClickListner {
        void getTaxItemPosition(int position, View clickView);
    }

    /**
     * Receives the clicked title position and view in title mode.
     */
    public interface onClickPostionChangeListener {
        void getClickPost(int position, View clickView);
    }
}
