/*
 * RecyclerView that keeps its own list of Card objects in one adapter and lays them out
 * vertically. add, remove and clear change that list and send the matching notification, so
 * content should be changed only through them. The adapter returns each card's layout resource id
 * as the view type, so onCreateViewHolder receives that id and inflates it, and cards with the
 * same layout share recycled views; onBindViewHolder casts the root to CardItemView and calls
 * build with the card.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of cards: each card's layout is inflated (its root is the card's CardItemView) and bound
 * with build(card).
 */
public class MaterialListView extends RecyclerView {
    private final CardAdapter adapter = new CardAdapter();

    public MaterialListView(Context context) {
        this(context, null);
    }

    public MaterialListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void add(Card card) {
        adapter.cards.add(card);
        // The new card is the last index, e.g. a size of 3 after adding means position 2 was
        // inserted.
        adapter.notifyItemInserted(adapter.cards.size() - 1);
    }

    public void add(int position, Card card) {
        adapter.cards.add(position, card);
        adapter.notifyItemInserted(position);
    }

    public void remove(Card card) {
        // indexOf matches by equals; a card that is not in the list changes nothing and sends no
        // notification.
        int position = adapter.cards.indexOf(card);
        if (position >= 0) {
            adapter.cards.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public void clear() {
        adapter.cards.clear();
        adapter.notifyDataSetChanged();
    }

    public Card getCard(int position) {
        return adapter.cards.get(position);
    }

    public int getCount() {
        return adapter.cards.size();
    }

    /**
     * Overridden to return the adapter typed as CardAdapter.
     */
    @Override
    public CardAdapter getAdapter() {
        return adapter;
    }

    public static class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Card> cards = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return cards.get(position).getLayout();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; it holds nothing
            // beyond the inflated view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CardItemView<Card>) holder.itemView).build(cards.get(position));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
