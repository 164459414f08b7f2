/*
 * Implements a dropdown: the view displays the current item built from the adapter's layout, and a
 * tap shows every item in an overlay added to the host container given by setWindow. The list is
 * placed under the spinner using its window coordinates. A pick flows from the adapter's click
 * handler through selectItem, which rebuilds the shown item and hides the overlay; a tap outside
 * the list hides it too. menuShowing, selection and the adapter's selectedPosition carry the state
 * between these steps.
 */
package com.selvidor.findupro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.R;

import java.util.ArrayList;
import java.util.List;

public class BlinkSpinner extends FrameLayout implements View.OnClickListener {

    // ---- 核心字段 ----
    public SpinnerAdapter adapter;
    /**
     * Position to use before an adapter exists; once one is set, getSelection reads the adapter's
     * value.
     */
    public int selection;

    // ---- View ----
    public final FrameLayout menuContainer;
    public final RecyclerView recyclerView;
    /**
     * Host for the overlay; showMenu and dismissMenu use it without a null check, so setWindow
     * must be called first.
     */
    public ViewGroup popupContainer;

    // ---- 状态 ----
    public boolean menuShowing;
    /**
     * 0 keeps the list's current height, which by default fills the overlay.
     */
    public int menuPopHeight;

    // ---- 选中项 ----
    public SpinnerAdapter.SpinnerViewHolder selectedHolder;

    // ---- Listener / Callback ----
    public OnShowMenuListener onShowMenuListener;
    public OnItemSelectedListener onItemSelectedListener;


    // ==================== 构造方法 ====================

    public BlinkSpinner(@NonNull Context context) {
        this(context, null);
    }

    public BlinkSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlinkSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 弹出菜单容器：点击空白处关闭菜单
        menuContainer = new FrameLayout(context);

        // RecyclerView
        recyclerView = new RecyclerView(new ContextThemeWrapper(context, R.style.vertical_style));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Added to a FrameLayout here, so the list's layout params are FrameLayout params, which
        // showMenu casts to.
        menuContainer.addView(recyclerView);

        // 监听
        setOnClickListener(this);
        // A tap on the overlay outside the list closes it and fires onDismissed.
        menuContainer.setOnClickListener(v -> dismissMenu(true));
    }

    @Override
    public void onClick(View v) {
        if (menuShowing) {
            dismissMenu(true);
        } else {
            showMenu();
        }
    }

    // ==================== 菜单操作 ====================

    public final void showMenu() {
        // With a missing or empty adapter the tap does nothing.
        if (adapter == null || adapter.getItemCount() == 0) return;

        int[] location = new int[2];
        getLocationInWindow(location);
        // Example: a spinner at window y 200 and 48 high gives the list a top margin of 248;
        // because these are window coordinates, the list lines up only when the host container
        // starts at the window's top-left.
        int targetBottom = location[1] + getHeight();

        FrameLayout.LayoutParams lp = (LayoutParams) recyclerView.getLayoutParams();
        lp.width = getWidth();
        if (menuPopHeight != 0) {
            lp.height = menuPopHeight;
        }
        lp.leftMargin = location[0];
        lp.topMargin = targetBottom;
        recyclerView.setLayoutParams(lp);

        // The overlay matches its parent, so it covers the container and catches outside taps.
        // onClick checks menuShowing so the overlay is not added twice.
        popupContainer.addView(menuContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuShowing = true;

        if (onShowMenuListener != null) {
            onShowMenuListener.onMenuShown(this);
        }
    }

    /**
     * isCallback is true for an outside tap, which fires onDismissed, and false for a pick;
     * onMenuHidden fires either way.
     */
    public final void dismissMenu(boolean isCallback) {
        popupContainer.removeView(menuContainer);
        menuShowing = false;

        if (onItemSelectedListener != null && isCallback) {
            onItemSelectedListener.onDismissed(this);
        }
        if (onShowMenuListener != null) {
            onShowMenuListener.onMenuHidden(this);
        }
    }

    // ==================== 选中逻辑 ====================

    private void selectItem(int position) {
        this.selection = position;
        updateSelectedView(position);
        dismissMenu(false);
    }


    /**
     * A new holder is inflated on every update with this view as parent, replacing the old view
     * rather than rebinding it; with no items the view stays unbound.
     */
    public final void updateSelectedView(int position) {
        if (selectedHolder != null) {
            removeView(selectedHolder.itemView);
        }

        selectedHolder = adapter.onCreateViewHolder(this, 0);
        if (adapter.getItemCount() > 0) {
            adapter.bindViewHolder(selectedHolder, position);
        }
        if (selectedHolder != null) {
            selectedHolder.itemView.setSelected(false);
        }
        // Overrides the handler set by onBindViewHolder, so tapping the shown item toggles the
        // menu instead of picking that position.
        selectedHolder.itemView.setOnClickListener(this);
        addView(selectedHolder.itemView);

        // Fires on every rebuild, including the one from setAdapter, not only on user picks.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, selectedHolder.itemView, position);
        }
    }

    // ==================== Public API ====================

    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(selection);
        recyclerView.scrollToPosition(selection);
        updateSelectedView(selection);

        // Wired after the first update, so item clicks reach selectItem, which stores the position
        // and closes the menu.
        adapter.setOnItemClickListener(position -> selectItem(position));
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        if (adapter != null) {
            adapter.setSelectedPosition(selection);
            updateSelectedView(selection);
            recyclerView.scrollToPosition(selection);
        }
    }

    public int getSelection() {
        // The adapter's value follows item clicks through onBindViewHolder's handler.
        return adapter != null ? adapter.selectedPosition : this.selection;
    }

    public void setMenuBackground(@DrawableRes int resId) {
        recyclerView.setBackgroundResource(resId);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnShowMenuListener(OnShowMenuListener listener) {
        this.onShowMenuListener = listener;
    }

    public void setMenuPopHeight(int height) {
        this.menuPopHeight = height;
    }

    public void setWindow(ViewGroup win) {
        this.popupContainer = win;
    }

    // ==================== 回调接口 ====================

    public interface OnItemSelectedListener {
        void onItemSelected(BlinkSpinner parent, View view, int position);

        void onDismissed(BlinkSpinner parent);
    }

    public interface OnShowMenuListener {
        void onMenuShown(BlinkSpinner spinner);

        void onMenuHidden(BlinkSpinner spinner);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    // ==================== SpinnerAdapter ====================

    public static class SpinnerAdapter<T> extends RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder> {

        public List<T> items = new ArrayList<>();
        public LayoutInflater inflater;
        public int layoutResId;
        public int selectedPosition;
        public OnItemClickListener itemClickListener;

        public SpinnerAdapter(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public static int getSelectedPosition(SpinnerAdapter adapter) {
            return adapter.selectedPosition;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void addData(List<T> all) {
            items.addAll(all);
        }

        public T getItem(int position) {
            // Positions at or past the end give null instead of throwing.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public void onBindViewHolder(@NonNull SpinnerViewHolder holder, int position) {
            // Binds only the click handler, with the position captured at bind time; no item
            // content is set here.
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        @NonNull
        @Override
        public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Created once, from the first parent's context, and reused for later views.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(layoutResId, parent, false);
            return new SpinnerViewHolder(view);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        /**
         * Like addData, this changes the list without notifying the RecyclerView.
         */
        public void setData(List<T> data) {
            items.clear();
            items.addAll(data);
        }

        public static class SpinnerViewHolder extends RecyclerView.ViewHolder {
            public SpinnerViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
