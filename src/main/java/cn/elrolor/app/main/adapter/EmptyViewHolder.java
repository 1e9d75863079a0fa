/*
 * Wraps an item view in a RecyclerView holder without adding fields, lookups or behaviour.
 */
package cn.elrolor.app.main.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
