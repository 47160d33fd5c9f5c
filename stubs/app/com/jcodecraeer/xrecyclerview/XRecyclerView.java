// Small stand-in for the XRecyclerView library (com.jcodecraeer.xrecyclerview, not served by any registry), written for this app, with only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A RecyclerView with pull-to-refresh and load-more. The app's adapter is wrapped so that row 0 is
 * a refresh header (a plain TextView, collapsed while idle) and row n is the app's row n-1.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private final TextView headerView;
    /** Drag distance in px past which releasing starts a refresh. */
    private final int pullThreshold;
    /** Header height in px while a refresh is under way. */
    private final int refreshingHeight;

    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean loadingMoreEnabled = true;
    private volatile boolean refreshing;
    private volatile boolean loadingMore;
    /** Raw y where the current pull started, or -1 when no pull is being tracked. */
    private float startY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        pullThreshold = (int) (60 * density);
        refreshingHeight = (int) (40 * density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        headerView.setText(TEXT_PULL);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The stand-in draws no progress indicator: the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws no progress indicator: the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Ends a refresh; safe to call from any thread (the app calls it from network callbacks). */
    public void refreshComplete() {
        refreshing = false;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    headerView.setText(TEXT_PULL);
                    setHeaderHeight(0);
                }
            }
        });
    }

    /** Ends a load-more; safe to call from any thread. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (wrapAdapter != null && loadingListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The list is at its top while the (0 px, collapsed) header row is laid out; the
                    // layout manager can't tell that, as a 0 px row never counts as visible.
                    if (startY < 0 || headerView.getParent() == null) {
                        // Not at the top yet: a pull is measured from where the top is reached.
                        startY = e.getRawY();
                        setHeaderHeight(0);
                        break;
                    }
                    float dy = e.getRawY() - startY;
                    setHeaderHeight(dy > 0 ? (int) (dy / 2) : 0);
                    headerView.setText(dy > pullThreshold ? TEXT_RELEASE : TEXT_PULL);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean pulled = e.getActionMasked() == MotionEvent.ACTION_UP && startY >= 0
                            && e.getRawY() - startY > pullThreshold && headerView.getParent() != null;
                    startY = -1;
                    if (pulled) {
                        startRefresh();
                    } else {
                        headerView.setText(TEXT_PULL);
                        setHeaderHeight(0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || wrapAdapter == null
                || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int count = wrapAdapter.getItemCount();
        if (layoutManager instanceof LinearLayoutManager && count > 1
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= count - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        headerView.setText(TEXT_REFRESHING);
        setHeaderHeight(refreshingHeight);
        scrollToPosition(0);
        loadingListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            headerView.setLayoutParams(lp); // same object: keeps RecyclerView's holder link
        }
    }

    private void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    private static final class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the refresh header at row 0 and shifts the app's rows (and their change events) by one. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_REFRESH_HEADER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_REFRESH_HEADER ? new HeaderHolder(headerView) : inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof HeaderHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
