// Stand-in for the EasyFloat library: shows a layout in an overlay window over every app
// (TYPE_APPLICATION_OVERLAY, needs the draw-over-apps permission), draggable, settling at the
// nearer side with SidePattern.RESULT_HORIZONTAL, hidden while a filtered activity is in front,
// and dismissed by its tag. Animators are taken but not played.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, FloatWindow> windows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismissAppFloat(String tag) {
        FloatWindow window = windows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        /**
         * Only ALL_TIME exists here, and it is never read; the window always shows over every app.
         */
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private boolean dragEnable = true;
        private boolean hasEditText;
        private int gravity = Gravity.TOP | Gravity.START;
        private int x;
        private int y;
        private boolean widthMatch;
        private boolean heightMatch;
        private List<Class<?>> filter = Arrays.asList();
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder hasEditText(boolean hasEditText) {
            this.hasEditText = hasEditText;
            return this;
        }

        // From the top left corner.
        public Builder setLocation(int x, int y) {
            this.gravity = Gravity.TOP | Gravity.START;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.x = offsetX;
            this.y = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean width, boolean height) {
            this.widthMatch = width;
            this.heightMatch = height;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            return this;
        }

        public Builder setAppFloatAnimator(AppFloatDefaultAnimator animator) {
            return this;
        }

        // The window hides while one of these activities is in front.
        public Builder setFilter(Class<?>... activities) {
            this.filter = Arrays.asList(activities);
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            // A missing permission only fails through createdResult here; EasyFloat first asks the
            // user for it.
            if (!PermissionUtils.checkPermission(context)) {
                failed("No permission to draw over other apps");
            } else if (windows.containsKey(tag)) {
                failed("A float window with tag " + tag + " is already shown");
            } else {
                FloatWindow window = new FloatWindow(this);
                windows.put(tag, window);
                window.show();
            }
        }

        private void failed(String reason) {
            if (callbacks != null) {
                callbacks.createdResult(false, reason, null);
            }
        }
    }

    private static class FloatWindow extends FrameLayout implements Application.ActivityLifecycleCallbacks {
        private final Builder builder;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        FloatWindow(Builder builder) {
            super(builder.context);
            this.builder = builder;
            Context app = builder.context.getApplicationContext();
            windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
            LayoutInflater.from(builder.context).inflate(builder.layoutId, this, true);
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            // With hasEditText the window stays focusable the whole time; EasyFloat makes it
            // focusable only while an EditText in it is touched.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | (builder.hasEditText ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.width = builder.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = builder.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = builder.gravity;
            params.x = builder.x;
            params.y = builder.y;
        }

        void show() {
            windowManager.addView(this, params);
            ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
            if (builder.invokeView != null) {
                builder.invokeView.invoke(this);
            }
            if (builder.callbacks != null) {
                builder.callbacks.createdResult(true, null, this);
                builder.callbacks.show(this);
            }
        }

        void dismiss() {
            ((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this);
            windowManager.removeView(this);
            if (builder.callbacks != null) {
                builder.callbacks.dismiss();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (builder.callbacks != null) {
                builder.callbacks.touchEvent(this, event);
            }
            return super.dispatchTouchEvent(event);
        }

        // A move past the touch slop becomes a drag of the whole window.
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!builder.dragEnable) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!builder.dragEnable) {
                return super.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = event.getRawX();
                lastY = event.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                int horizontal = Gravity.getAbsoluteGravity(params.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                params.x += (int) ((event.getRawX() - lastX) * (horizontal == Gravity.RIGHT ? -1 : 1));
                params.y += (int) ((event.getRawY() - lastY) * (vertical == Gravity.BOTTOM ? -1 : 1));
                lastX = event.getRawX();
                lastY = event.getRawY();
                windowManager.updateViewLayout(this, params);
                if (builder.callbacks != null) {
                    builder.callbacks.drag(this, event);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (builder.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                    settleAtSide();
                }
                if (builder.callbacks != null) {
                    builder.callbacks.dragEnd(this);
                }
            }
            return true;
        }

        private void settleAtSide() {
            int screen = getResources().getDisplayMetrics().widthPixels;
            int[] location = new int[2];
            getLocationOnScreen(location);
            int width = getWidth();
            int left = location[0] + width / 2 < screen / 2 ? 0 : screen - width;
            int horizontal = Gravity.getAbsoluteGravity(params.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.RIGHT) {
                params.x = screen - width - left;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                params.x = left + width / 2 - screen / 2;
            } else {
                params.x = left;
            }
            // The window jumps straight to the edge here; EasyFloat animates the move.
            windowManager.updateViewLayout(this, params);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean hide = builder.filter.contains(activity.getClass());
            if (hide == (getVisibility() == VISIBLE)) {
                setVisibility(hide ? GONE : VISIBLE);
                if (builder.callbacks != null) {
                    if (hide) {
                        builder.callbacks.hide(this);
                    } else {
                        builder.callbacks.show(this);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
