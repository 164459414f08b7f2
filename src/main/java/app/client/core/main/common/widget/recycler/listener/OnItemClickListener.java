/*
 * A callback for a row tap that passes its view, position, bound item and view type.
 */
package app.client.core.main.common.widget.recycler.listener;

import android.view.View;

/** A tap on a row of a BaseRecyclerAdapter: its view, position, item and view type. */
public interface OnItemClickListener {
    void onItemClick(View v, int position, Object data, int type);
}
