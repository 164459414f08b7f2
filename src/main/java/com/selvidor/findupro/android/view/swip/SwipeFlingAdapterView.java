/*
 * Keeps at most three adapter views as children, with the top card added last, and turns touches
 * on the top card into a drag, a tap or a fling. onLayout rebuilds the children only when
 * dataChanged is set, by the observer or by a finished fling. Otherwise it just reapplies
 * positions. A fling animates the card off, then expects the listener to remove item 0; the next
 * layout builds the new stack and reports the new top card. flinging blocks both layout and new
 * gestures while a card is in flight.
 */
package com.selvidor.findupro.android.view.swip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards from the adapter, item 0 on top. The top card follows a drag; let go past a
 * quarter of the width it flies out, to the left a pass, to the right a like, and the listener
 * drops it from the adapter. A tap on it is an item click.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    private static final int MAX_VISIBLE = 3;
    /**
     * While the adapter holds this many items or fewer, every rebuild calls onAdapterAboutToEmpty
     * with the count.
     */
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter adapter;
    private OnFlingListener flingListener;
    private OnItemClickListener clickListener;
    /**
     * When false, taps still work but no drag can start.
     */
    private boolean needSwipe = true;
    /**
     * Set by the observer and by each finished fling; the next onLayout rebuilds the stack and
     * clears it.
     */
    private boolean dataChanged;
    private boolean flinging;
    /**
     * Adapter item 0 as of the last rebuild, compared by reference so that only a different object
     * counts as a new top card.
     */
    private Object topItem;
    private View topView;
    private final int touchSlop;
    private float downX, downY;
    /**
     * tracking means the gesture began on the top card; dragging means it has since moved past the
     * slop horizontally.
     */
    private boolean dragging, tracking;

    /**
     * Both change and invalidation only mark the stack dirty and request layout; the rebuild
     * itself happens in onLayout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(OnFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed first, so its changes stop reaching this view. The
        // forced onChanged then builds the first stack.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return topView;
    }

    @Override
    public void setSelection(int position) {
        // Positions cannot be selected; the top card is always adapter item 0.
        throw new UnsupportedOperationException();
    }

    public void swipeLeft(int duration) {
        // This does nothing while a fling runs or when there is no card.
        fling(false, duration);
    }

    public void swipeRight(int duration) {
        fling(true, duration);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get FrameLayout params because layoutCard reads their margins and gravity;
        // other params are converted to that type.
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FrameLayout.LayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skipping layout during a fling keeps the flying card from being repositioned or removed
        // before its end callback.
        if (adapter == null || flinging) {
            return;
        }
        if (!dataChanged) {
            // With unchanged data the children stay. Child i sits at depth count - 1 - i, so the
            // last child, the top card, gets depth 0.
            for (int i = 0; i < getChildCount(); i++) {
                layoutCard(getChildAt(i), getChildCount() - 1 - i);
            }
            return;
        }
        dataChanged = false;
        removeAllViewsInLayout();
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Items are added from count - 1 down to 0, so item 0 is added last and lies on top.
        // getView is offered no view for reuse.
        for (int i = count - 1; i >= 0; i--) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Passing true stops this add from requesting another layout during the current one. A
            // view without params gets match-parent.
            addViewInLayout(child, -1, lp != null ? lp : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), true);
            layoutCard(child, i);
        }
        topView = count > 0 ? getChildAt(count - 1) : null;
        Object item = count > 0 ? adapter.getItem(0) : null;
        // onTopCardChanged fires only when item 0 is a different object than at the last rebuild,
        // so a data change that keeps the top item stays silent.
        if (item != null && item != topItem && flingListener != null) {
            flingListener.onTopCardChanged(topView);
        }
        topItem = item;
        // This runs on every rebuild while six or fewer items remain, zero included, so the
        // listener can hear it several times.
        if (adapter.getCount() <= MIN_ADAPTER_STACK && flingListener != null) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    private void layoutCard(View child, int index) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each card is measured inside the view's padded area, less its margins, following its own
        // width and height params.
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        lp.leftMargin + lp.rightMargin, lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                        lp.topMargin + lp.bottomMargin, lp.height));
        // Cards are always centred horizontally. Vertically they sit at the top margin unless
        // gravity asks for center_vertical. For a width of 1000, no margins and an 800-wide card,
        // l is the padding plus 100.
        int l = getPaddingLeft() + lp.leftMargin + (width - lp.leftMargin - lp.rightMargin - child.getMeasuredWidth()) / 2;
        int t = getPaddingTop() + lp.topMargin;
        if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            t += (height - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight()) / 2;
        }
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        // Depth 1 scales to 96% and drops 3% of the card's height; depth 2 scales to 92% and drops
        // 6%.
        float scale = 1f - 0.04f * index;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationY(index * 0.03f * child.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down only records where the gesture began and never steals it, so children still see
        // taps. A later move is taken over once beginDrag sees enough horizontal travel.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTracking(event);
            return false;
        }
        return tracking && event.getActionMasked() == MotionEvent.ACTION_MOVE && beginDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return startTracking(event);
            case MotionEvent.ACTION_MOVE:
                // Moves past the slop start the drag. After that, every move sets the card's
                // offset from the down point.
                if (tracking && (dragging || beginDrag(event))) {
                    drag(event.getX() - downX, event.getY() - downY);
                }
                // Returning tracking keeps the rest of a gesture that began on the top card coming
                // to this view.
                return tracking;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                float dx = event.getX() - downX;
                // An up without a drag is a click on item 0. A drag past a quarter of the card's
                // width flings the card that way; a shorter one springs it back and reports
                // progress 0. With a card 400 wide and dx -120, 120 > 100, so the card leaves as a
                // pass.
                if (!dragging) {
                    if (clickListener != null) {
                        clickListener.onItemClicked(event, topView, adapter.getItem(0));
                    }
                } else if (Math.abs(dx) > topView.getWidth() / 4f) {
                    fling(dx > 0, 200);
                } else {
                    topView.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    reportDrag(0);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel is never a click or a fling; a dragged card springs back.
                if (dragging) {
                    topView.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
                    reportDrag(0);
                }
                tracking = dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean startTracking(MotionEvent event) {
        // A gesture counts only when it starts inside the top card's bounds with no fling running.
        tracking = topView != null && !flinging && event.getX() >= topView.getLeft() && event.getX() <= topView.getRight()
                && event.getY() >= topView.getTop() && event.getY() <= topView.getBottom();
        dragging = false;
        downX = event.getX();
        downY = event.getY();
        return tracking;
    }

    private boolean beginDrag(MotionEvent event) {
        // Only horizontal travel is checked against the slop, so vertical motion alone never
        // starts a drag. Once dragging, the parent is told not to intercept, so it cannot take
        // over the gesture.
        dragging = needSwipe && Math.abs(event.getX() - downX) > touchSlop;
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void drag(float dx, float dy) {
        topView.setTranslationX(dx);
        topView.setTranslationY(dy);
        // Dragging one full view width tilts the card 15 degrees. Progress reaches 1 at half the
        // card's width: a card 400 wide dragged 100 reports 0.5.
        topView.setRotation(15f * dx / getWidth());
        reportDrag(dx / (topView.getWidth() / 2f));
    }

    private void reportDrag(float progress) {
        if (flingListener != null) {
            // Progress is clamped to [-1, 1], and the first argument is its absolute value.
            float scrollX = Math.max(-1f, Math.min(1f, progress));
            flingListener.onCardDrag(Math.abs(scrollX), scrollX);
        }
    }

    private void fling(boolean right, int duration) {
        // A second fling while one runs is ignored, so each card leaves only once.
        if (topView == null || flinging || adapter.getCount() == 0) {
            return;
        }
        flinging = true;
        // Item 0 is read before the animation, so the like or pass names the card that actually
        // left.
        Object item = adapter.getItem(0);
        // Moving by the view's width plus the card's own width leaves the card wholly outside the
        // view on that side.
        float exit = (right ? 1 : -1) * (getWidth() + topView.getWidth());
        topView.animate().translationX(exit).rotation(right ? 20 : -20).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared first because the card's property animator keeps
                        // it for later animations. dataChanged is set so that the requestLayout
                        // below rebuilds the stack even if the adapter reports nothing.
                        topView.animate().setListener(null);
                        flinging = false;
                        dataChanged = true;
                        if (flingListener != null) {
                            // The listener must drop item 0 here. The like or pass that follows
                            // gets the item captured when the fling began.
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onCardLike(item);
                            } else {
                                flingListener.onCardPass(item);
                            }
                        }
                        requestLayout();
                    }
                }).start();
    }

    /**
     * Callbacks of the stack: removal of the flung item, like or pass with that item, low stock,
     * drag progress and top-card change.
     */
    public interface OnFlingListener<T> {
        void removeFirstObjectInAdapter();

        void onCardPass(T dataObject);

        void onCardLike(T dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /** progress: how far the top card is dragged, 0 to 1; scrollXProgress: the same, negative to the left. */
        void onCardDrag(float progress, float scrollXProgress);

        void onTopCardChanged(View view);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }
}
