/*
 * Binds a list of film comments into list rows built from a data-binding layout, reusing each
 * row's binding through the view tag. getView fills the name, rating, content, avatar, creation
 * time, reply count and like count, hiding or blanking views whose source value is empty. A tap on
 * the like area updates the comment object and the row at once, then passes the comment to the
 * hosting activity when it implements ICommentClickLikeCallBack. changeLikeTvStatus keeps the like
 * icon and count styling in step with the comment's like status. The list is held by reference and
 * can be swapped with refreshAdapter.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.binding.ListitemCommentBinding;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.ui.listener.ICommentClickLikeCallBack;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes made by the caller show on the next redraw; when null,
     * getCount reports zero rows and getItem returns null.
     */
    private List<FilmCommentVo> listFilm;

    private Activity mActivity; //上下文

    private LayoutInflater mInflater; //布局解析器

    /**
     * Applied only when a row binding is first inflated; when null, the layout keeps its default
     * skin value.
     */
    private Skin skin;

    public CommentListAdapter(Activity activity, List<FilmCommentVo> list, Skin skin) {
        mInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.listFilm = list;
        this.skin = skin;
    }


    /**
     * Only swaps the reference that getCount, getItem and getView read.
     */
    public void refreshAdapter(List<FilmCommentVo> list) {
        this.listFilm = list;
    }

    @Override
    public int getCount() {
        if (listFilm != null) {
            return listFilm.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {

        if (listFilm != null) {
            return listFilm.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so after the list changes an id no longer points to the same
        // comment.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ListitemCommentBinding binding;
        View v;
        // A new row stores its binding as the view tag, so a recycled convertView gets it back in
        // the else branch without inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.listitem_comment, null, false);
            v = binding.getRoot();
            v.setTag(binding);

            // Inflating with a null parent leaves the root without list layout params, so full
            // width and content height are set explicitly.
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (skin != null) {
                binding.setSkin(skin);
            }
        } else {
            binding = (ListitemCommentBinding) convertView.getTag();
            v = convertView;
        }

        final FilmCommentVo filmComment = listFilm.get(position);

        if (!AppUtils.getInstance().isEmpty(filmComment.getShowName())) {
            binding.tvShowName.setText(filmComment.getShowName());
            binding.tvShowName.setVisibility(View.VISIBLE);
        } else {
            binding.tvShowName.setVisibility(View.GONE);
        }


        // A rate that does not parse as a float is shown as the normalized rating of 0 instead of
        // throwing. An empty rate makes the bar INVISIBLE rather than GONE, so its space stays in
        // the row.
        if (!AppUtils.getInstance().isEmpty(filmComment.getRate())) {
            binding.ratingBar.setVisibility(View.VISIBLE);
            try {
                binding.ratingBar.setRating(AppUtils.getInstance().normalizeRating(Float.parseFloat(filmComment.getRate())));
            } catch (NumberFormatException e) {
                binding.ratingBar.setRating(AppUtils.getInstance().normalizeRating(Float.parseFloat("0")));
            }
        } else {
            binding.ratingBar.setVisibility(View.INVISIBLE);
        }

        if (!AppUtils.getInstance().isEmpty(filmComment.getContent())) {
            binding.tvContent.setText(filmComment.getContent());
            binding.tvContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvContent.setVisibility(View.INVISIBLE);
        }

        // Picasso shows the default avatar while loading and on failure. With no URL the same
        // drawable is loaded directly, so a recycled row does not keep the previous avatar.
        if (!AppUtils.getInstance().isEmpty(filmComment.getHeaderImageUrl())) {
            ImageLoader.getInstance().getPicasso().load(filmComment.getHeaderImageUrl()).placeholder(R.mipmap.comment_touxiang).error(R.mipmap.comment_touxiang).into(binding.ivHeader);
        } else {
            ImageLoader.getInstance().getPicasso().load(R.mipmap.comment_touxiang).into(binding.ivHeader);
        }

        if (!AppUtils.getInstance().isEmpty(filmComment.getCreateTime())) {
            // Formats the time as year-month-day hours:minutes:seconds, for example 2-digit fields
            // as in "yyyy-MM-dd HH:mm:ss".
            String formatDateDTFStr = DateUtil.formatDate(listFilm.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            binding.tvCreateTime.setText(formatDateDTFStr);
            binding.tvCreateTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvCreateTime.setVisibility(View.INVISIBLE);
        }

        binding.tvSubCommentCount.setText(String.valueOf(filmComment.getsubCommentCount()));

        final TextView likeCountView = binding.tvLikeCount;
        // Every bind resets the count and like styling from the model, overwriting what a recycled
        // row last showed.
        likeCountView.setText(filmComment.getLikeCount());
        final IconfontTextView likeIcon = binding.tvLike;
        changeLikeTvStatus(likeIcon, likeCountView, filmComment.getLikeStatus());

        // The listener is replaced on each bind and captures this row's comment and views. A
        // comment that is already liked only gets a toast. Otherwise the count text, like status
        // and styling change locally before clickLike hands the comment to the activity. If the
        // activity does not implement the callback, the tap does nothing.
        binding.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity instanceof ICommentClickLikeCallBack) {
                    if (filmComment.getLikeStatus()) {
                        AppUtils.getInstance().showToast(mActivity, "您已赞过啦");
                        return;
                    } else {
                            likeCountView.setText(filmComment.setLikeCount());
                            filmComment.setLikeStatus(1);
                            changeLikeTvStatus(likeIcon, likeCountView, filmComment.getLikeStatus());
                        ((ICommentClickLikeCallBack) mActivity).clickLike(filmComment);
                    }
                }
            }
        });

        return v;
    }

    /**
     * When status is true, the icon becomes non-clickable and shows the other glyph string, and
     * both views are marked selected so selector-based colors can switch.
     */
    private void changeLikeTvStatus(IconfontTextView iconIcon, TextView likeCountView, boolean status) {
        iconIcon.setClickable(!status);

        iconIcon.setText(mActivity.getString(status ? R.string.iconf_yizanhd : R.string.iconf_zanhd));

        iconIcon.setSelected(status);
        likeCountView.setSelected(status);
    }


}
