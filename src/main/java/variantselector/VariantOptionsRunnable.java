/*
 * Acts both as the adapter for one option type's values and as the task that installs it: run sets
 * the recycler's adapter to itself and adds the row to the selector layout. Each value is shown as
 * a text view, dimmed unless it is the current selection. Tapping a value records it in the shared
 * variant selection and refreshes the list.
 */
package variantselector;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;
import com.belrito.base.view.BelritoTextView;

import models.VariantType;

// Fills one option row of the block selector, then adds it.
public class VariantOptionsRunnable extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Runnable {
    public final RecyclerView recyclerView;
    public final CommonVariant commonVariant;
    public final VariantType variantType;
    public final LinearLayout selectorLayout;
    public final LinearLayout row;

    public VariantOptionsRunnable(RecyclerView recyclerView, CommonVariant commonVariant, VariantType variantType, LinearLayout selectorLayout, LinearLayout row) {
        this.recyclerView = recyclerView;
        this.commonVariant = commonVariant;
        this.variantType = variantType;
        this.selectorLayout = selectorLayout;
        this.row = row;
    }

    @Override
    public void run() {
        recyclerView.setAdapter(this);
        selectorLayout.addView(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BelritoTextView valueView = new BelritoTextView(parent.getContext(), null);
        // These padding values are pixels, not dp.
        valueView.setPadding(24, 12, 24, 12);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(valueView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String value = variantType.values.get(position);
        BelritoTextView valueView = (BelritoTextView) holder.itemView;
        valueView.setText(value);
        // Example: values S, M and L with the selection Size=M show M at full opacity and S and L
        // at 0.4.
        valueView.setAlpha(value.equals(commonVariant.selection.get(variantType.getName())) ? 1f : 0.4f);
        valueView.setOnClickListener(view -> {
            commonVariant.selection.put(variantType.getName(), value);
            commonVariant.update();
            // Rebinding every item dims the previously chosen value and brightens the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return variantType.values.size();
    }
}
