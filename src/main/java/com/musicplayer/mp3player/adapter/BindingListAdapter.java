/*
 * The adapter shows the items as rows of one layout and sets a new view model, made by the factory
 * from the list and the position, as the viewModel variable of each row. It reads the caller's
 * list directly, so counts and rows reflect the list's current contents. enableDrag adds a touch
 * helper that starts a drag only when a row's handle view is touched. Each step of the drag moves
 * the item in the list, tells the Mover the same from and to positions, and animates the move, and
 * once the drag ends every row is bound again.
 */
package com.musicplayer.mp3player.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;

import java.util.List;

/**
 * Lists items as rows of one layout, each bound to the view model that a factory makes for it.
 * The list is the caller's: after changing it, the caller notifies the adapter.
 */
public class BindingListAdapter<T> extends RecyclerView.Adapter<BindingListAdapter.Holder> {

    public interface ViewModelFactory<T> {
        /**
         * Receives the whole list along with the position, so a view model can work with the
         * item's neighbours, such as a queue or play order.
         */
        Object create(List<T> items, int position);
    }

    public interface Mover {
        void move(int from, int to);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final int layoutId;
    private final List<T> items;
    private final ViewModelFactory<T> factory;
    private ItemTouchHelper touchHelper;

    public BindingListAdapter(int layoutId, List<T> items, ViewModelFactory<T> factory) {
        this.layoutId = layoutId;
        this.items = items;
        this.factory = factory;
    }

    /**
     * Lets the rows be dragged by their handle. The mover follows each step; the rows are bound
     * again when the drag ends.
     */
    public void enableDrag(RecyclerView list, Mover mover) {
        // Swipe directions are 0, so rows can only be dragged up or down and never swiped away.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long press is off, so a drag starts only from the handle listener set in
                // onCreateViewHolder.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                // With items [A, B, C], a move from 0 to 2 removes A to get [B, C] and inserts it
                // at 2 to get [B, C, A]. The Mover receives the same pair, so
                // MusicStore.movePlaylistMember reorders its members the same way.
                items.add(toPosition, items.remove(fromPosition));
                mover.move(fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Posted so the full rebind runs after the helper has finished with the view. It
                // is needed because view models that were bound before the drag still hold their
                // old positions.
                recyclerView.post(BindingListAdapter.this::notifyDataSetChanged);
            }
        });
        touchHelper.attachToRecyclerView(list);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
        View handle = holder.itemView.findViewById(R.id.handle);
        // Rows whose layout has no handle view, and rows made before enableDrag was called, get no
        // drag listener.
        if (handle != null && touchHelper != null) {
            handle.setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                // Returning false leaves the touch event to the view's own handling.
                return false;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A new view model is made on each bind from the current position, which is why positions
        // go stale until the next rebind.
        holder.binding.setVariable(BR.viewModel, factory.create(items, position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
