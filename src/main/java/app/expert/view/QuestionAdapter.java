/*
 * Lists questions in data-bound rows and narrows them with a text filter. questions holds what is
 * displayed, while allQuestions keeps the list given at construction. The Filter looks through
 * allQuestions for a case-insensitive substring of the question text. publishResults then swaps
 * questions for the matches, or back to allQuestions when nothing matched. Each row shows the
 * question in bodyText and the description in headerText, hides footerText, and reports a tap to
 * the QuestionSelectListener.
 */
package app.expert.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderBlockBindingBase;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.doctor_unresoved.QuestionDataResponse;

import java.util.ArrayList;
import java.util.List;

public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.BindingHolder> implements Filterable {

    private List<QuestionDataResponse> questions;
    private final QuestionSelectListener itemCallback;
    /**
     * Starts as the same list object as questions. setQuestions replaces only the displayed list,
     * so this keeps the full set for later searches.
     */
    private final List<QuestionDataResponse> allQuestions;

    public QuestionAdapter(List<QuestionDataResponse> questions, QuestionSelectListener itemCallback) {
        this.questions = questions;
        this.itemCallback = itemCallback;
        this.allQuestions = questions;
    }

    public final QuestionSelectListener getItemCallback() {
        return itemCallback;
    }

    public final List<QuestionDataResponse> getQuestions() {
        return questions;
    }

    public final List<QuestionDataResponse> getAllQuestions() {
        return allQuestions;
    }

    public final void setQuestions(List<QuestionDataResponse> questions) {
        this.questions = questions;
    }

    public final class BindingHolder extends RecyclerView.ViewHolder {
        private HeaderBlockBindingBase binding;

        public BindingHolder(HeaderBlockBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().getContext();
        }

        public final HeaderBlockBindingBase getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(QuestionAdapter.BindingHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        if (binding != null) {
            List<QuestionDataResponse> questions = getQuestions();
            // A null list gives a null element. bindItem turns that into empty texts and a tap
            // that does nothing.
            QuestionDataResponse element = questions == null ? null : questions.get(position);
            View rootLayout = binding.getRoot();
            bindItem(holder, element, rootLayout);
        }
    }

    @Override
    public QuestionAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        HeaderBlockBindingBase adapterItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_unreolved_question,
                parent,
                false
        );
        return new BindingHolder(adapterItemBinding);
    }

    public final void bindItem(QuestionAdapter.BindingHolder holder, QuestionDataResponse element, View rootLayout) {
        HeaderBlockBindingBase binding = holder.getBinding();
        // Hidden on every bind, since recycled rows carry whatever state the layout last had.
        binding.footerText.setVisibility(View.GONE);
        binding.bodyText.setText(element == null ? null : element.getQuestion());
        binding.headerText.setText(element == null ? null : element.getDescription());
        // The lambda captures this element, so a recycled row reports the question it was last
        // bound to.
        rootLayout.setOnClickListener(v -> {
            if (element != null) {
                getItemCallback().onQuestionSelected(element);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // An empty query passes on the currently displayed list as it is.
                if (charSequence.length() == 0) {
                    filterResults.values = getQuestions();
                    filterResults.count = getQuestions().size();
                } else {
                    ArrayList<QuestionDataResponse> filtered = new ArrayList<>();
                    for (QuestionDataResponse it : getAllQuestions()) {
                        // Both sides are upper-cased, so the query "fever" matches "Fever since
                        // two days". Because the search covers allQuestions, a shorter query can
                        // widen the results again.
                        if (it.getQuestion().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                            filtered.add(it);
                        }
                    }
                    filterResults.values = filtered;
                    filterResults.count = filtered.size();
                }
                return filterResults;
            }

            // Filter runs this on the UI thread, which is where the displayed list is actually
            // replaced and redrawn.
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Zero matches restore the full list rather than showing an empty one. For
                // example, a query matching nothing brings back every question.
                if (filterResults.count == 0 || charSequence.equals("")) {
                    setQuestions(getAllQuestions());
                } else {
                    setQuestions((List<QuestionDataResponse>) filterResults.values);
                }
                notifyDataSetChanged();
            }
        };
    }

    public interface QuestionSelectListener {
        void onQuestionSelected(QuestionDataResponse question);
    }
}
