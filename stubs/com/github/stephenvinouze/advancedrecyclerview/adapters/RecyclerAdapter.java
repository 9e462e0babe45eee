// Stand-in for advancedrecyclerview's (com.github.stephenvinouze) RecyclerAdapter: a RecyclerView adapter
// over a list of T whose subclasses build and fill each row's view.
package com.github.stephenvinouze.advancedrecyclerview.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.stephenvinouze.advancedrecyclerview.callbacks.ClickCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<T> items = new ArrayList<>();
    private ClickCallback clickCallback;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract View onCreateItemView(ViewGroup parent, int viewType);

    protected abstract void onBindItemView(View view, int position);

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the given list itself (null counts as empty) and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The callback is read at click time, so it may be set before or after the rows are bound.
     */
    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row gets a click listener that reports to the callback; a subclass that sets its own
     * listener in onBindItemView replaces it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(onCreateItemView(parent, viewType)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (clickCallback != null && position != RecyclerView.NO_POSITION) {
                    clickCallback.onItemClick(view, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemView(holder.itemView, position);
    }
}
