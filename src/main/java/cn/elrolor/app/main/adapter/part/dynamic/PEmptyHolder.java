/*
 * Adds no views of its own; rows bind only through PBaseDynamicViewHolder.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;

import androidx.annotation.NonNull;

public class PEmptyHolder extends PBaseDynamicViewHolder {
    public PEmptyHolder(@NonNull View view) {
        super(view);

    }
}
