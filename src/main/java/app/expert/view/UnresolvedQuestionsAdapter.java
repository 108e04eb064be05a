/*
 * Shows unresolved questions in a RecyclerView and lets the user narrow them with a text filter.
 * Two lists start as the same reference: allItems, which is never replaced, and items, which the
 * rows display and the filter swaps out. Each bound row shows the question, its description and an
 * age worked out from created_at, and a tap sends that row's item to the callback. Android runs
 * the filter's matching on a worker thread, then publishes on the main thread by replacing items
 * and rebinding every row.
 */
package app.expert.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.doctor_unresoved.UnresolvedDataResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import app.databinding.HeaderBlockBindingBase;

public final class UnresolvedQuestionsAdapter extends RecyclerView.Adapter<UnresolvedQuestionsAdapter.UnresolvedViewHolder>
    implements Filterable {

    private final OnItemClickListener callback;
    /**
     * The list the rows read. setItems and the filter replace it, and getItemCount needs it to be
     * non-null.
     */
    private List<UnresolvedDataResponse> items;
    /**
     * The unfiltered source. Every non-empty query searches it, and the filter falls back to it.
     */
    private final List<UnresolvedDataResponse> allItems;

    public interface OnItemClickListener {
        void onItemClick(final UnresolvedDataResponse ser);
    }

    public UnresolvedQuestionsAdapter(List<UnresolvedDataResponse> items, OnItemClickListener itemCallback) {
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.items = items;
        this.callback = itemCallback;
        this.allItems = items;
    }

    /**
     * Turns a server timestamp into a relative label. The parsed time is subtracted from now.
     * Example: a diff of 45 min gives " 45 mins back", 90 min
     * gives " 1 hours back" and 50 h gives " 2 days back".
     */
    private final String formatTimeAgo(String serverData) {
        // The 'Z' is quoted, so it is matched as a literal letter and the text is read in UTC.
        // A new formatter per call avoids shared SimpleDateFormat
        // state.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = inputFormat.parse(serverData);
        } catch (ParseException e) {
            // sneakyThrow never returns, so the throw only tells the compiler that date is
            // assigned on every path. A created_at that does not fit the pattern leaves bindItem
            // as the original ParseException.
            throw sneakyThrow(e);
        }
        Intrinsics.checkNotNullExpressionValue(date, "inputFormat.parse(serverData)");
        Date currentTime = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date convertedCur = calendar.getTime();

        long diff = currentTime.getTime() - convertedCur.getTime();
        long min = TimeUnit.MILLISECONDS.toMinutes(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // When days is 0 the gap is under 24 h, so hours is at most 23 and both hour tests pass,
        // leaving min to decide. Exactly 60 min still gives " 60 mins back". A time 30 min ahead
        // gives " -30 mins back", because the TimeUnit conversions truncate toward zero.
        if(days == 0L && (hours == 0L || hours <= 24) && min <= 60) {
            return " " + min + " mins back";
        } else if(days == 0L && hours <= 24) {
            return " " + hours + " hours back";
        }
        else
            return " " + days + " days back";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception passes through unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    public final OnItemClickListener getCallback() {
        return this.callback;
    }

    public final void setItems(List<UnresolvedDataResponse> items) {
        this.items = items;
    }

    public final List<UnresolvedDataResponse> getItems() {
        return this.items;
    }

    public final List<UnresolvedDataResponse> getAllItems() {
        return this.allItems;
    }

    @Override
    public int getItemCount() {
        List<UnresolvedDataResponse> items = this.items;
        // A null items list makes count null and checkNotNull throw, so items must be set before
        // the RecyclerView asks for a count.
        Integer count = items == null ? null : items.size();
        Intrinsics.checkNotNull(count);
        return count;
    }

    @Override
    public void onBindViewHolder(UnresolvedViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        final HeaderBlockBindingBase binding = holder.getBinding();
        if (binding != null) {
            List<UnresolvedDataResponse> items = getItems();
            // item is null only when items is null. bindItem then blanks the row and leaves its
            // tap doing nothing.
            final UnresolvedDataResponse item = items == null ? null : items.get(position);
            View view = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view,"binding.root");
            this.bindItem(holder, item, view);
        }
    }

    public final void bindItem(UnresolvedViewHolder holder, final UnresolvedDataResponse item, final View rootLayout) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        Intrinsics.checkNotNullParameter(rootLayout,"rootLayout");
        HeaderBlockBindingBase binding = holder.getBinding();
        TextView timeText = binding.footerText;
        String createdAt = item == null ? null : item.getCreated_at();
        // A missing created_at shows an empty footer and skips formatTimeAgo.
        timeText.setText(createdAt == null ? "" : this.formatTimeAgo(createdAt));

        binding.bodyText.setText(item == null ? null : item.getQuestion());
        binding.headerText.setText(item == null ? null : item.getDescription());
        // The listener is replaced on every bind and captures this item, so a recycled row view
        // reports the question it currently shows.
        rootLayout.setOnClickListener(view -> {
            if (item != null) {
                getCallback().onItemClick(item);
            }
        });
    }

    @Override
    public UnresolvedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.item_unreolved_question,parent,false);
        Intrinsics.checkNotNullExpressionValue(inflated,"adapterItemBinding");
        // The binding generated for this layout must be a HeaderBlockBindingBase, or this cast
        // fails.
        HeaderBlockBindingBase binding = (HeaderBlockBindingBase)inflated;
        return new UnresolvedViewHolder(binding);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Intrinsics.checkNotNullParameter(charSequence,"charSequence");
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // An empty query passes the currently shown list through instead of searching
                // allItems.
                if(charSequence.length() == 0) {
                    filterResults.values = getItems();
                    List<UnresolvedDataResponse> current = getItems();
                    Intrinsics.checkNotNull(current);
                    filterResults.count = current.size();
                } else {
                    // Candidates come from allItems, so a longer query searches the full list, not
                    // the previous result.
                    ArrayList terms = new ArrayList();
                    List<UnresolvedDataResponse> current = getAllItems();
                    Intrinsics.checkNotNull(current);
                    Iterator items = current.iterator();

                    while(items.hasNext()) {
                        UnresolvedDataResponse item = (UnresolvedDataResponse)items.next();
                        // Both sides are upper-cased, so matching ignores case. The query "yoga"
                        // keeps the question "Best Yoga Poses", because "BEST YOGA POSES" contains
                        // "YOGA". Every question must be non-null here.
                        String question = item.getQuestion().toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(question,"this as java.lang.String).toUpperCase()");
                        String query = charSequence.toString().toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(query,"this as java.lang.String).toUpperCase()");
                        if(StringsKt.contains(question, query, false)) {
                            terms.add(item);
                        }
                    }

                    filterResults.values = terms;
                    filterResults.count = terms.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults results) {
                Intrinsics.checkNotNullParameter(charSequence,"charSequence");
                Intrinsics.checkNotNullParameter(results,"results");
                // areEqual compares with equals, so an empty String query lands here. So does any
                // query with no matches, which shows every item rather than an empty list.
                if(results.count == 0 || Intrinsics.areEqual(charSequence, "")) {
                    setItems(getAllItems());
                } else {
                    setItems(TypeIntrinsics.asMutableList(results.values));
                }

                UnresolvedQuestionsAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public final class UnresolvedViewHolder extends RecyclerView.ViewHolder {
        private HeaderBlockBindingBase binding;

        public UnresolvedViewHolder(HeaderBlockBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding,"binding");
            this.binding = binding;
            binding.getRoot().getContext();
        }

        public final HeaderBlockBindingBase getBinding() {
            return this.binding;
        }
    }
}
