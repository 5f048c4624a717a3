/*
 * Pauses and resumes image loading for a RecyclerView host while it scrolls. Attaching sets the
 * RecyclerView as the host and installs a scroll listener. wrapAdapter puts a forwarding adapter
 * around the real one. On each bind, the wrapper reads the host's scroll state: during a fling it
 * calls markRelayoutPending on every TImageView's ImageLoadFeature, otherwise flushRelayout. When
 * scrolling stops, or a drag interrupts a fling, the listener walks every child of the
 * RecyclerView and flushes them. The host must be attached before any bind, because the wrapper
 * casts getHost() to RecyclerView.
 */
package com.taobao.uikit.extend.feature.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.uikit.feature.callback.RecyclerAdapterCallback;
import com.taobao.uikit.feature.features.BaseFeature;
import com.taobao.uikit.feature.view.TImageView;

/**
 * RecyclerView专用的Feature,负责在滑动的时候暂停图片加载以及重写Adapter
 */

public class RecyclerScrollFeature extends BaseFeature implements RecyclerAdapterCallback {

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {
    }

    @Override
    public void setHost(View host) {
        /*
         * 只能加入Recycler中
         */
        attachToRecyclerView((RecyclerView) host);
    }

    /**
     * 这里只能传入RecyclerView，其他类型无法使用
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.setHost(recyclerView);
        // setOnScrollListener holds a single listener, so this replaces any listener set earlier
        // through the same method.
        recyclerView.setOnScrollListener(new ScrollListener());
    }


    /**
     * Remembers the previous scroll state, so a change can be judged by where it came from.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        // 滚动状态: 0 空闲, 1 拖动, 2 惯性滑动
        private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Flushes when scrolling reaches idle, or on a 2 -> 1 change, where a finger catches a
            // fling. Views bound during the fling are flushed then, not left pending. A 1 -> 2
            // change flushes nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                    (newState == RecyclerView.SCROLL_STATE_DRAGGING && RecyclerView.SCROLL_STATE_SETTLING == lastScrollState)) {
                resumeImages(recyclerView);
            }
            // Stored only after the check, so the condition above always compares against the
            // previous state.
            lastScrollState = newState;
        }
    }

    /**
     * Returns a null or already-wrapped adapter unchanged, so repeated calls never stack wrappers.
     */
    @Override
    public RecyclerView.Adapter wrapAdapter(RecyclerView.Adapter adapter) {
        //wrapAdapter只可以包装一次
        if (adapter == null || adapter instanceof WrappedAdapter) {
            return adapter;
        }
        return new WrappedAdapter(adapter);
    }

    class WrappedAdapter extends RecyclerView.Adapter {
        private RecyclerView.Adapter delegate;

        /**
         * 默认使用wrapAdapter接口生成，不需要也不能外部创建
         */
        protected WrappedAdapter(RecyclerView.Adapter delegate) {
            this.delegate = delegate;
            // Copies the delegate's stable-id setting once, at construction.
            super.setHasStableIds(delegate.hasStableIds());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegate.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // 2: 惯性滑动中
            if (RecyclerView.SCROLL_STATE_SETTLING != ((RecyclerView) getHost()).getScrollState()) {
                resumeImages(holder.itemView);
            } else {
                pauseImages(holder.itemView);
            }
            // Image state is set before the delegate binds, so the loads triggered by binding see
            // the current pause state.
            delegate.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return delegate.getItemCount();
        }

        /**
         * 下面的接口都是一些透明代理
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            delegate.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            delegate.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            delegate.onViewDetachedFromWindow(holder);
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            // Observers are registered on the delegate, so the delegate's own notify calls reach
            // the RecyclerView directly.
            delegate.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            delegate.unregisterAdapterDataObserver(observer);
        }

    }

    /**
     * Recurses depth-first, checking ViewGroup before TImageView. Only non-group TImageViews that
     * carry an ImageLoadFeature are flushed; other views are skipped.
     */
    private void resumeImages(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                resumeImages(viewGroup.getChildAt(i));
            }
        } else if (view instanceof TImageView) {
            ImageLoadFeature imf = findImageFeature((TImageView) view);
            if (imf != null) {
                imf.flushRelayout();
            }
        }
    }

    /**
     * Mirrors resumeImages over the same traversal, but marks each found feature as pending
     * instead of flushing it.
     */
    private void pauseImages(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                pauseImages(viewGroup.getChildAt(i));
            }
        } else if (view instanceof TImageView) {
            ImageLoadFeature imf = findImageFeature((TImageView) view);
            if (imf != null) {
                imf.markRelayoutPending();
            }
        }
    }

    private ImageLoadFeature findImageFeature(TImageView view) {
        // May return null when the view has no ImageLoadFeature; both callers check for that.
        return (ImageLoadFeature) view.findFeature(ImageLoadFeature.class);
    }

}
