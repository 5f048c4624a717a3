/*
 * Shows a list of strings with a check icon only on the row at selectPosition, reusing row views
 * through a holder kept in each view's tag. setListAndSelectPosition swaps the list and the marked
 * index together.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SelectItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> list;
    /**
     * Index of the marked row; a value outside the list, such as -1, marks no row.
     */
    private int selectPosition;



    public SelectItemAdapter(Activity activity, List<String> list, int mSelectPosition){
        this.list = list;
        this.selectPosition = mSelectPosition;
        inflater = LayoutInflater.from(activity);

    }

    /**
     * Only stores the new values; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setListAndSelectPosition(List<String> list, int mSelectPosition){
        this.list = list;
        this.selectPosition = mSelectPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached for it.
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if(list != null)
            return list.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if(view == null){
            view = inflater.inflate(R.layout.listitem_normal,null);

            viewHolder= new ViewHolder(view);

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }


        // Visibility is set in both branches because a reused row may still show the icon from its
        // previous position.
        if(selectPosition == i){
            viewHolder.lnIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lnIcon.setVisibility(View.GONE);
        }

        viewHolder.lnName.setText(this.list.get(i));

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.ln_name)TextView  lnName;
        @BindView(R.id.ln_icon)IconfontTextView  lnIcon;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
