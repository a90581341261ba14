/*
 * Shows each smart-reply string as a button in a RecyclerView and forwards a tap to
 * SmartReplyActionDelegate with that string. The list is stored as passed, not copied, so later
 * changes to it show only after a notify call on this adapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The smart replies as buttons; a tap answers with that reply. */
public class SmartReplyAdapter extends RecyclerView.Adapter<SmartReplyAdapter.Holder> {

    private final List<String> items;
    private final SmartReplyActionDelegate<?> delegate;

    public SmartReplyAdapter(List<String> items, SmartReplyActionDelegate<?> delegate) {
        this.items = items;
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Button button = new Button(parent.getContext());
        // Caps are off so the button shows the reply with its letters as they will be sent.
        button.setAllCaps(false);
        return new Holder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String text = items.get(position);
        holder.button.setText(text);
        // The listener is set anew on each bind, capturing this position's text, so a recycled
        // button sends its current reply and not an earlier one.
        holder.button.setOnClickListener(v -> delegate.onSmartReplyClick(text));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final Button button;

        Holder(Button button) {
            super(button);
            this.button = button;
        }
    }
}
