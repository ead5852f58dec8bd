/*
 * Backs a RecyclerView of NewsData items in four row layouts. getItemViewType maps each item's
 * type to a layout number, and onCreateViewHolder inflates the matching binding. Every layout is
 * wrapped in the same NewsViewHolder, holding only its caption and content TextViews, which
 * onBindViewHolder fills. The list lives in one mutable field that the setter replaces and
 * Sorting_tems reorders in place. Neither calls a notify method, so the RecyclerView shows the new
 * contents only after the caller notifies it.
 */
package com.company.studia3d.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ralranor.studia3d.com.tdmodels.databinding.NotReadedViewHolderBinding;
import ralranor.studia3d.com.tdmodels.databinding.Notify1ViewHolderBinding;
import ralranor.studia3d.com.tdmodels.databinding.Notify2ViewHolderBinding;
import ralranor.studia3d.com.tdmodels.databinding.Notify3ViewHolderBinding;
import ralranor.studia3d.com.tdmodels.domain.models.NewsData;

/**
 * Shows the news items of NewsFragment, each in the row that its NewsData.type names: 1, 2 and 3
 * are read items (short, long and two-line rows), 4 an unread one. Tapping a row hands its item
 * to the click function.
 */
public class RecycleViewNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant is both a NewsData.type value and the view type returned for it;
     * onCreateViewHolder switches on the same numbers, so changing one side alone gives items the
     * wrong layout.
     */
    public static final int NOTIFY1_VIEW_HOLDER_VIEW_TYPE = 1;
    public static final int NOTIFY2_VIEW_HOLDER_VIEW_TYPE = 2;
    public static final int NOTIFY3_VIEW_HOLDER_VIEW_TYPE = 3;
    public static final int NOT_READED_VIEW_HOLDER_VIEW_TYPE = 4;

    /**
     * Called with the bound item when its row is tapped; the Unit it returns is ignored.
     */
    private final Function1<? super NewsData, Unit> onNewsClick;

    /** The items shown; the fragment refills it from the news repository. */
    private ArrayList<NewsData> MOCK_DATA = new ArrayList<>();

    public RecycleViewNewsAdapter(Function1<? super NewsData, Unit> onNewsClick) {
        this.onNewsClick = onNewsClick;
    }

    /**
     * Returns the field itself, so edits through it change what the adapter shows but still need a
     * notify call.
     */
    public ArrayList<NewsData> getMOCK_DATA() {
        return MOCK_DATA;
    }

    /**
     * Keeps the caller's list as is, so the caller's later changes to it show through; it must not
     * be null, as getItemCount calls size() on it.
     */
    public void setMOCK_DATA(ArrayList<NewsData> data) {
        MOCK_DATA = data;
    }

    /**
     * Puts the unread items (readed 0) first; within each group the items keep the repository's
     * order, by id. Only sorts: the caller notifies the adapter (it may run off the main thread).
     */
    public void Sorting_tems() {
        // Boolean.compare orders false before true, so an item with readed 0 or below sorts first.
        // For example, ids 5 (readed 1), 2 (readed 0) and 3 (readed 2) end as 2, 3, 5.
        Collections.sort(MOCK_DATA, (a, b) -> {
            int byRead = Boolean.compare(a.getReaded() > 0, b.getReaded() > 0);
            return byRead != 0 ? byRead : Integer.compare(a.getId(), b.getId());
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1, 3 and 4 get their own layout; any other value, such as 0 or 7, falls to the
        // type 2 row.
        switch (MOCK_DATA.get(position).getType()) {
            case NOTIFY1_VIEW_HOLDER_VIEW_TYPE: return NOTIFY1_VIEW_HOLDER_VIEW_TYPE;
            case NOTIFY3_VIEW_HOLDER_VIEW_TYPE: return NOTIFY3_VIEW_HOLDER_VIEW_TYPE;
            case NOT_READED_VIEW_HOLDER_VIEW_TYPE: return NOT_READED_VIEW_HOLDER_VIEW_TYPE;
            default: return NOTIFY2_VIEW_HOLDER_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because the RecyclerView adds each row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The four branches differ only in which views become caption and content; the unread row,
        // for example, uses notreadedmsgtextView as its caption.
        switch (viewType) {
            case NOTIFY1_VIEW_HOLDER_VIEW_TYPE: {
                Notify1ViewHolderBinding b = Notify1ViewHolderBinding.inflate(inflater, parent, false);
                return new NewsViewHolder(b.getRoot(), b.captiontextView, b.contenttextView1);
            }
            case NOTIFY3_VIEW_HOLDER_VIEW_TYPE: {
                Notify3ViewHolderBinding b = Notify3ViewHolderBinding.inflate(inflater, parent, false);
                return new NewsViewHolder(b.getRoot(), b.captiontextViewtwolines, b.contenttextViewtwolines);
            }
            case NOT_READED_VIEW_HOLDER_VIEW_TYPE: {
                NotReadedViewHolderBinding b = NotReadedViewHolderBinding.inflate(inflater, parent, false);
                return new NewsViewHolder(b.getRoot(), b.notreadedmsgtextView, b.contenttextView1);
            }
            default: {
                Notify2ViewHolderBinding b = Notify2ViewHolderBinding.inflate(inflater, parent, false);
                return new NewsViewHolder(b.getRoot(), b.lonngCaptionTextView, b.contenttextView1Long);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsData item = MOCK_DATA.get(position);
        // The cast holds because every branch of onCreateViewHolder returns a NewsViewHolder.
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        newsHolder.caption.setText(item.getCaption());
        newsHolder.content.setText(item.getContent());
        // The listener captures this position's item, so a recycled row that is bound again hands
        // over its new item.
        newsHolder.itemView.setOnClickListener(v -> onNewsClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return MOCK_DATA.size();
    }

    /** One news row: its caption and content texts. */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final TextView caption;
        final TextView content;

        NewsViewHolder(View itemView, TextView caption, TextView content) {
            super(itemView);
            this.caption = caption;
            this.content = content;
        }
    }
}
