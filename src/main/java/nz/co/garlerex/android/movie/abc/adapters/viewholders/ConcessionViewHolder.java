package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.feature.filmdetails.BigImageView;

/**
 * Holds a row of the booking list for a food purchase, shown in a {@link BigImageView}.
 */
public class ConcessionViewHolder extends RecyclerView.ViewHolder {

    private ConcessionViewHolder(View itemView) {
        super(itemView);
    }

    public static ConcessionViewHolder create(ViewGroup parent) {
        BigImageView view = new BigImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ConcessionViewHolder(view);
    }
}
