/*
 * Adapter that binds each recycler_row to the icon and the name at the same index of two parallel
 * arrays, and forwards taps to a single listener. The row count comes from names, so images must
 * hold at least as many entries. The click handler reads the listener field when the tap happens,
 * so a listener set after binding still receives taps.
 */
package lanratix.equationspluslite;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerFragment's rows: the i-th icon beside the i-th name. A tap reports the row's position to
 * the listener.
 */
public class recylcerAdapter extends RecyclerView.Adapter<recylcerAdapter.ViewHolder>
{
    private final Integer[] images;
    private final String[] names;
    /**
     * This may stay null, and taps are then ignored.
     */
    private Listener listener;

    interface Listener
    {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ViewHolder(View row)
        {
            super(row);
        }
    }

    public recylcerAdapter(Integer[] images, String[] names)
    {
        this.images = images;
        this.names = names;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        ((ImageView) holder.itemView.findViewById(R.id.row_icon)).setImageResource(images[position]);
        ((TextView) holder.itemView.findViewById(R.id.row_name)).setText(names[position]);
        // The position is read from the holder at tap time, not captured at bind time, so a row
        // that has moved since it was bound reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                    listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Only names decides the count, so a shorter images array fails when its missing rows are
        // bound.
        return names.length;
    }
}
