/*
 * Wraps one list row that holds a progress bar: the constructor finds the bar once in the row's
 * view, and bind switches it to indeterminate mode so it spins without a progress value.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import co.cyrevik.tigersupply.R;

/**
 * The spinner row shown while the next page loads.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
    }

    public void bind() {
        progressBar.setIndeterminate(true);
    }
}
