/*
 * Frameless, non-cancellable dialog that shows an avatar and plays an animation, then closes
 * itself when the animation ends. avatarUrl must be set before the view is created, because
 * onCreateView loads it; listener, if set, is told after each dismissal. The animator created in
 * onCreateView pauses and resumes with the fragment's stop and start and is cancelled when the
 * view is destroyed.
 */
package app.match.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selvidor.findupro.android.R;

import app.client.core.main.binding.MatchSuccessBinding;
import app.common.util.DensityUtil;
import app.common.util.image.ImageLoader;

public class MatchSuccessDialog extends DialogFragment {

    public MatchSuccessBinding binding;
    /**
     * Optional; onDismiss calls it after any dismissal, including the one triggered by the
     * animation ending.
     */
    public DismissListener listener;
    public String avatarUrl;
    /**
     * Created in onCreateView, which runs before onStart, so the lifecycle methods below use it
     * without a null check.
     */
    public ValueAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // Not cancelable, so back presses and outside touches do not close it; only dismiss()
        // does, which here comes from the animation's end.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MatchSuccessBinding
                .inflate(LayoutInflater.from(getContext()), null, false);
        ImageLoader.load(getActivity(), avatarUrl, binding.avatar,
                R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder, DensityUtil.dp2px(getContext(), 45.0F));
        // The dialog closes itself once the animation has played through. The animation pauses
        // while the dialog is stopped and is cancelled with its view.
        animator = binding.animation.playAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // resume() has an effect only on a paused animator, so the first onStart leaves the
        // freshly started animation running.
        animator.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        animator.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel because cancelling a running animator also calls
        // onAnimationEnd, which would otherwise call dismiss() while the view is torn down.
        animator.removeAllListeners();
        animator.cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
