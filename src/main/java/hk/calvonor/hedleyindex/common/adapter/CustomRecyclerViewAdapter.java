/*
 * Abstract RecyclerView adapter that places an optional header row before the items of a raw list
 * and an optional loading footer after them. Each is shown only when the subclass returns a
 * nonzero layout id. Clicks on item rows are turned into list indexes and passed to an
 * OnItemClickListener. A scroll listener asks an OnLoadMoreListener for more data near the end
 * until setCompletelyLoad marks the records complete, which also hides the footer. Subclasses
 * supply layouts and fill rows by overriding onBindViewHolder or customizeHolder.
 */
package hk.calvonor.hedleyindex.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    /**
     * Both are recomputed on every scroll event by the load-more listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Load more fires once the last visible row is within two rows of the end.
     */
    private int visibleThreshold = 2;
    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList list;
    /**
     * While false, a footer row is counted and shown; setCompletelyLoad and setStartLoad switch
     * it.
     */
    protected boolean endOfRecords = false;
    protected OnItemClickListener onItemClickListener;
    protected OnLoadMoreListener onLoadMoreListener;

    public CustomRecyclerViewAdapter(Context context, ArrayList list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * @return the header layout id if you have the customized header layout
     */
    abstract protected int getHeaderLayoutId();

    /**
     * @return the footer layout id if you have the customized footer layout
     */
    abstract protected int getFooterLayoutId();

    /**
     * @return your customized layout id
     */
    abstract protected int getLayoutId();

    @Override
    public int getItemCount() {
        // Example: five list items with both header and footer layouts, and records not complete,
        // gives 5 + 2 = 7 rows. After setCompletelyLoad the count is 6.
        int count = 0;
        if (getHeaderLayoutId() != 0) count++;
        if (getFooterLayoutId() != 0 && !endOfRecords) count++;
        return this.list.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header can only be position 0; without a header layout, position 0 is an ordinary
        // item.
        if (isPositionHeader(position) && getHeaderLayoutId() != 0)
            return TYPE_HEADER;
        if (isPositionFooter(position) && getFooterLayoutId() != 0 && !endOfRecords)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    /**
     * The footer is the last row; with five items, a header and a footer, it is position 6. When
     * only a header exists this also matches the last item, which is why getItemViewType checks
     * the footer layout id again.
     */
    public boolean isPositionFooter(int position) {
        int count = 0;
        if (getHeaderLayoutId() != 0) count++;
        if (getFooterLayoutId() != 0 && !endOfRecords) count++;
        return position == list.size() + count - 1;
    }

    public boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Does nothing here; subclasses override it to fill views, for example through getTextView or
     * getImageView.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        switch (viewType) {

            case TYPE_HEADER:
                v = inflater.inflate(getHeaderLayoutId(), viewGroup, false);
                break;
            case TYPE_ITEM:
                v = inflater.inflate(getLayoutId(), viewGroup, false);
                break;
            case TYPE_FOOTER:
                v = inflater.inflate(getFooterLayoutId(), viewGroup, false);
                break;
        }
        final ViewHolder viewHolder = new ViewHolder(v, viewType);

        // Only item rows report clicks. Header and footer holders still have a click handler but
        // no listener, so taps on them do nothing.
        if (viewType == TYPE_ITEM) {
            viewHolder.setViewHolderOnItemClickListener(new ViewHolder.ViewHolderOnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder holder, int position) {
                    if (onItemClickListener != null) {
                        // Adapter positions count the header, so one is subtracted: with a header,
                        // the row at adapter position 3 is list index 2.
                        int trueAdapterPosition = position;
                        if (getHeaderLayoutId() != 0) {
                            trueAdapterPosition--;
                        }
                        onItemClickListener.onItemClick(holder, trueAdapterPosition);
                    }
                }
            });
        }
        // Hook for subclasses to adjust each new holder, such as caching child views, before it is
        // bound.
        customizeHolder(viewHolder);
        return viewHolder;
    }

    protected void customizeHolder(ViewHolder viewHolder) {

    }

    public void setCompletelyLoad() {
        this.endOfRecords = true;
    }

    /**
     * This function will be added OnScrollListener automatically
     * and execute the implementation of OnLoadMoreListener
     */
    public void setLoadMoreRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of
                // it; any other manager throws ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Example: 7 rows with the last visible at position 5 gives 7 <= 5 + 2, so
                // onLoadMore runs. It runs again on each further scroll event while this holds, so
                // a load already in progress may be requested again.
                if (!endOfRecords && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * When the scrolling reach the bottom of the view, this function will be called
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Reopens loading: the footer is counted again and scrolling can trigger onLoadMore.
     */
    public void setStartLoad() {
        this.endOfRecords = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * This function will be added OnClickListener automatically
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int viewType;
        public View baseView;
        private Map<Integer, View> viewMap;
        private ViewHolderOnItemClickListener viewHolderOnItemClickListener;

        public interface ViewHolderOnItemClickListener {
            void onItemClick(ViewHolder holder, int position);
        }

        /**
         * This constructor leaves viewType at 0, which equals TYPE_HEADER.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            baseView = itemView;
            baseView.setOnClickListener(this);
            this.viewMap = new HashMap<>();
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            baseView = itemView;
            baseView.setOnClickListener(this);
            this.viewType = viewType;
            this.viewMap = new HashMap<>();
        }

        /**
         * This function looks only once for the specific ID.
         * In the subsequent call, it returns the already stored ImageView.
         */
        public ImageView getImageView(Integer id) {
            return getView(ImageView.class, id);
        }

        public TextView getTextView(Integer id) {
            return getView(TextView.class, id);
        }

        public <T extends View> T getView(Class<T> clazz, Integer id) {
            // Checks the per-holder cache first. Only successful lookups are stored, so an id not
            // found is searched again on every call.
            View view = viewMap.get(id);
            if (view == null) {
                view = baseView.findViewById(id);
                if (view != null) {
                    viewMap.put(id, view);
                }
            }
            // Unchecked cast: clazz is never checked, so a view of another class shows up as a
            // ClassCastException where the caller uses the result.
            return (T) view;
        }

        public int getViewType() {
            return viewType;
        }

        @Override
        public void onClick(View v) {
            if (viewHolderOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place, even after items shift without
                // the holder being rebound.
                viewHolderOnItemClickListener.onItemClick(this, getAdapterPosition());
            }
        }

        public void setViewHolderOnItemClickListener(ViewHolderOnItemClickListener viewHolderOnItemClickListener) {
            this.viewHolderOnItemClickListener = viewHolderOnItemClickListener;
        }
    }

    /**
     * When the item in the list is clicked, this function will be called
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
