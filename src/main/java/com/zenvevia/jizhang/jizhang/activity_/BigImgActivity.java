/*
 * Shows a full-screen zoomable image loaded by Glide from the img_url Intent extra and offers a
 * one-item bubble menu on long press that saves the loaded bitmap as a PNG. The Glide callback
 * stores the bitmap in a field. The bubble's click handler later passes that field to saveBitmap,
 * which shows a message instead of writing when the image has not arrived yet.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvevia.jizhang.jizhang.R;
import com.zenvevia.jizhang.jizhang.utils_.BubblePopupView;
import com.zenvevia.jizhang.jizhang.utils_.InterceptTouchConstrainLayout;
import com.zenvevia.jizhang.jizhang.utils_.PopWindowUtils;
import com.zenvevia.jizhang.jizhang.utils_.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * 图片查看
     */
    private ZoomImageView pop_img_view;
    private InterceptTouchConstrainLayout big_img_container;
    /**
     * Null until Glide's onResourceReady delivers the image; saveBitmap checks for that case.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);

//   传入内容
        String img_url = getIntent().getStringExtra("img_url");
        pop_img_view = findViewById(R.id.pop_img_view);
        // asBitmap makes Glide deliver a Bitmap, and that one object is both displayed and kept
        // for saving.
        Glide.with(this).asBitmap().load(img_url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmap = resource;
                pop_img_view.setImageBitmap(resource);
            }
        });
        pop_img_view.setActivity(this);
        pop_img_view.setOnLongClickListener(this);
        big_img_container = findViewById(R.id.big_img_container);
        big_img_container.setActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    //    长按之后弹出窗体
    private void initBubblePopupView(View v) {
        // A new popup is built on each long press, with its single entry at list position 0.
        BubblePopupView bubblePopup = new BubblePopupView(v.getContext());
        bubblePopup.setShowTouchLocation(true);//显示在点击位置
        bubblePopup.setmReversalHeight(80);
        //popup数据源绑定
        List<String> popBtnList = new ArrayList<>();
        popBtnList.add("下载");
//        定义弹出窗体中心点坐标
        int clickX = (v.getLeft() + v.getRight()) / 2;
        // clickX uses parent-relative edges, while clickToDown is the view's vertical center on screen.
        // For example, height 1000 at y 200 gives 200 + 1000 / 2 = 700.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int clickToDown = y + v.getHeight() / 2;
        bubblePopup.showPopupListWindow(v, 0, clickX, clickToDown, popBtnList, new BubblePopupView.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            // With only one entry in the list, any click on it saves the current bitmap whatever
            // the position is.
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                //下载图片
                saveBitmap(bitmap);
            }
        });
    }

    /**
     * Writes to the root of external storage. On an exception the stack trace is printed and a
     * failure toast appears.
     */
    public void saveBitmap(Bitmap bm) {
        if (bm == null) {
            PopWindowUtils.CenterToast(this, "无法获取图片");
            return;
        }
        String sdCardDir=Environment.getExternalStorageDirectory().toString();
        // The file name is the current time in milliseconds, so a time of 1234 ms gives 1234.png.
        File f=new File(sdCardDir,System.currentTimeMillis()+".png");
        if(f.exists()){
            f.delete();
        }
        try {
            FileOutputStream out=new FileOutputStream(f);
            try {
                // PNG is lossless, so compress ignores the quality value 100; the finally block
                // closes the stream even if compress or flush throws.
                bm.compress(Bitmap.CompressFormat.PNG,100,out);
                out.flush();
            } finally {
                out.close();
            }
            Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onLongClick(View v) {
        initBubblePopupView(v);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
