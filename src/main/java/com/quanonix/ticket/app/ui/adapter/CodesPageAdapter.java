/*
 * Shows one pager page per entry of a map from code name to code number. Each page has a title,
 * the number in groups of four, a barcode and a QR code; tapping either code swaps both for an
 * enlarged copy, and tapping that copy swaps back. populatePages builds one page view per index in
 * pageViews and reuses those views when the map is replaced. The bitmaps live in two lists indexed
 * by the same page position, so click handlers reach them by holder.position. recycle frees every
 * bitmap, and the click handlers then skip the recycled ones.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.CodeBitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 程序名称：CodesPageAdapter.java
 * <p/>
 * 功能说明：验证码的二维码 条形码 滑动适配
 * <p/>
 */

public class CodesPageAdapter extends PagerAdapter {

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_decode)
        ImageView ivDecode;
        @BindView(R.id.iv_barcode)
        ImageView ivBarcode;
        @BindView(R.id.iv_big_code_img)
        ImageView ivBigCodeImg;
        @BindView(R.id.tv_code)
        TextView tvCode;

        /**
         * Set once when the page view is created; pages are reused by the same index, so it stays
         * in step with the bitmap lists.
         */
        public int position;

        ViewHolder(View view, int position) {
            ButterKnife.bind(this, view);
            this.position = position;
        }
    }

    /**
     * Page order follows the HashMap's iteration order, which is not insertion order.
     */
    private HashMap<String, String> codes = null;

    /**
     * Only grows: populatePages appends new views or reuses existing ones by index, and
     * destroyItem only detaches them.
     */
    private List<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;

    private Activity activity;

    // 回收二维码 条形码
    private List<Bitmap> qrBitmaps = new ArrayList<>();
    /**
     * Parallel to qrBitmaps by page position; slots may hold null where padding was added.
     */
    private List<Bitmap> barcodeBitmaps = new ArrayList<>();

    // 被替换下来待回收的bitmap
    private Bitmap pendingBitmap;

    public CodesPageAdapter(Activity activity, HashMap<String, String> codes) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.codes = codes;
        // Pages are built here, so pageViews is already filled when the pager calls
        // instantiateItem.
        populatePages();
    }

    public void setCodes(HashMap<String, String> codes) {
        this.codes = codes;
        populatePages();
    }

    private void populatePages() {
        int positon = 0;

        // Every existing page is first set back to showing the small codes, so a reused page never
        // opens enlarged.
        reRecycleViews(pageViews);

        if (codes != null){
            for (Map.Entry<String, String> entry : codes.entrySet()){
                // A null key or value makes toString throw a NullPointerException.
                final String codeName = entry.getKey().toString();
                final String codeNum = entry.getValue().toString();

                ViewHolder holder;
                // Reuses the view already stored at this index; with three stored views, index 2
                // is reused and index 3 inflates a new one.
                if (!AppUtils.getInstance().isEmpty(pageViews)
                        && pageViews.size() - 1 >= positon) {

                    holder = (ViewHolder) pageViews.get(positon).getTag();
                } else {

                    View view = inflater.inflate(R.layout.listitem_codes, null);
                    final ViewHolder newHolder = new ViewHolder(view, positon);

                    newHolder.ivBarcode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newHolder.ivBarcode.setVisibility(View.GONE);
                            newHolder.ivDecode.setVisibility(View.GONE);
                            newHolder.ivBigCodeImg.setVisibility(View.VISIBLE);

                            // Reads newHolder.position at tap time and shows the bitmap only if
                            // its slot exists, is non-null and is not recycled; otherwise the
                            // enlarged view stays blank, as bindItem cleared it.
                            if(!AppUtils.getInstance().isEmpty(barcodeBitmaps) &&
                                    barcodeBitmaps.size() > newHolder.position &&
                                    barcodeBitmaps.get(newHolder.position) != null &&
                                    !barcodeBitmaps.get(newHolder.position).isRecycled()){

                                newHolder.ivBigCodeImg.setImageBitmap(barcodeBitmaps.get(newHolder.position));
                            }
                        }
                    });

                    newHolder.ivDecode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            newHolder.ivBarcode.setVisibility(View.GONE);
                            newHolder.ivDecode.setVisibility(View.GONE);
                            newHolder.ivBigCodeImg.setVisibility(View.VISIBLE);

                            if(!AppUtils.getInstance().isEmpty(qrBitmaps) &&
                                    qrBitmaps.size() > newHolder.position &&
                                    qrBitmaps.get(newHolder.position) != null &&
                                    !qrBitmaps.get(newHolder.position).isRecycled()){

                                newHolder.ivBigCodeImg.setImageBitmap(qrBitmaps.get(newHolder.position));
                            }
                        }
                    });

                    newHolder.ivBigCodeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the enlarged code restores the small barcode and QR code.
                            resetHolder(newHolder);
                        }
                    });

                    view.setTag(newHolder);

                    // The page width is the margin_288 dimension, already in pixels. The height
                    // wraps its content.
                    int margin288 = (int)activity.getResources().getDimension(R.dimen.margin_288);
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            margin288,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Appended at index positon: indexes are handled in order from 0 and the lower
                    // ones already exist, so list index and page position match.
                    pageViews.add(view);
                    holder = newHolder;
                }

                bindItem(holder, codeName, codeNum, positon);

                positon++;
            }
        }
    }

    private void bindItem(ViewHolder holder, String code, String codeNum, int positon) {

        // 条码标题
        if("confirmationId".equals(code)){
            // Two known keys get localized titles; any other key is shown as given.
            holder.tvTitle.setText(activity.getText(R.string.ticket_code));
        } else if("goodCode".equals(code)){
            holder.tvTitle.setText(activity.getText(R.string.good_code));
        } else {
            holder.tvTitle.setText(code);
        }
        // Adds a space after each full group of four characters: 12345678 becomes "1234 5678 " and
        // 123456 becomes "1234 56".
        holder.tvCode.setText(codeNum.replaceAll("(.{4})", "$1 "));
        // Clears any enlarged bitmap left from a previous code so a reused page cannot show it.
        holder.ivBigCodeImg.setImageBitmap(null);
        loadBarcode(codeNum, holder.ivBarcode, positon);
        loadQrCode(codeNum, holder.ivDecode, positon);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is the page key, matching the identity test in isViewFromObject;
        // position must be below pageViews.size().
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return codes == null ? 0 : codes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void recycle() {

        recycleBitmaps(qrBitmaps);
        recycleBitmaps(barcodeBitmaps);
        // Frees pendingBitmap if a loader left it set and not yet recycled.
        if(pendingBitmap != null && !pendingBitmap.isRecycled()){
            pendingBitmap.recycle();
        }
    }


    /**
     * An empty codeNum leaves the old bitmap both in the list and on the view. Lower indexes still
     * missing from the list are padded with null; populatePages binds positions in order from 0.
     */
    private void loadQrCode(String codeNum, ImageView ivDecode, int position) {

        // Example at position 2 with an empty list: two null slots are added, the new bitmap goes
        // to index 2 and the size becomes 3. When the slot already exists, the old bitmap is
        // removed and the new one is inserted there, so the size is unchanged.
        if (!AppUtils.getInstance().isEmpty(codeNum)) {

            // qr回收
            if (!AppUtils.getInstance().isEmpty(qrBitmaps) && qrBitmaps.size() > position) {
                pendingBitmap = qrBitmaps.remove(position);
            }

            while (qrBitmaps.size() < position) {
                qrBitmaps.add(null);
            }
            qrBitmaps.add(position, CodeBitmapUtils.createQrCode(codeNum));

            // The view gets the new bitmap before the old one is recycled, so it never draws a
            // recycled bitmap.
            ivDecode.setImageBitmap(qrBitmaps.get(position));

            if (pendingBitmap != null && !pendingBitmap.isRecycled()) {

                pendingBitmap.recycle();
                pendingBitmap = null;
            }
        }
    }

    private void loadBarcode(String codeNum, ImageView ivBarcode, int position) {
        // Same replace, pad, insert and recycle steps as loadQrCode, applied to barcodeBitmaps; it
        // shares pendingBitmap with that method.
        if (!AppUtils.getInstance().isEmpty(codeNum)) {

            // barcode回收
            if (!AppUtils.getInstance().isEmpty(barcodeBitmaps) && barcodeBitmaps.size() > position) {
                pendingBitmap = barcodeBitmaps.remove(position);
            }

            while (barcodeBitmaps.size() < position) {
                barcodeBitmaps.add(null);
            }
            barcodeBitmaps.add(position, CodeBitmapUtils.createBarcode(codeNum));

            ivBarcode.setImageBitmap(barcodeBitmaps.get(position));

            if (pendingBitmap != null && !pendingBitmap.isRecycled()) {

                pendingBitmap.recycle();
                pendingBitmap = null;
            }
        }
    }

    private void reRecycleViews(List<View> pageViews) {

        // Every stored view's tag must be a ViewHolder, as populatePages sets it.
        if (!AppUtils.getInstance().isEmpty(pageViews)) {
            for (View view : pageViews) {
                resetHolder((ViewHolder) view.getTag());
            }
        }
    }

    private void resetHolder(ViewHolder holder) {
        holder.ivBarcode.setVisibility(View.VISIBLE);
        holder.ivDecode.setVisibility(View.VISIBLE);
        holder.ivBigCodeImg.setVisibility(View.GONE);
    }

    /**
     * Skips null padding and already recycled bitmaps; the list keeps its entries, now recycled,
     * so the isRecycled checks in the click handlers still apply.
     */
    private void recycleBitmaps(List<Bitmap> qrBitmaps) {
        if (!AppUtils.getInstance().isEmpty(qrBitmaps)) {

            for (Bitmap bitmap : qrBitmaps) {

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

}
