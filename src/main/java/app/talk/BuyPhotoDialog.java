/*
 * Full-screen confirmation dialog for unlocking a private chat photo. onCreateView inflates the
 * layout, checks each required view, shows the shared static price text and loads an image from
 * sourcePage, which survives recreation through the saved-state bundle. Confirm dismisses, asks
 * the activity to unlock the photo and updates a stored counter that TalkChildClickListener reads
 * to decide whether later taps skip this dialog.
 */
package app.talk;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.milero.michat.ui.TalkActivity;

import androidx.fragment.app.DialogFragment;

import app.AppIds;
import app.LayoutIds;
import app.StyleIds;
import app.model.photo.PrivatePhotoInfo;
import app.databinding.BuyPhotoBinding;
import app.im.util.WindowUtils;
import com.blankj.utilcode.util.SPUtils;

public class BuyPhotoDialog extends DialogFragment {

    /**
     * It declares no methods, and onConfirmClicked casts the listener to
     * TalkActivity.BuyPhotoCallback, so any other implementation throws ClassCastException on
     * confirm.
     */
    public interface BuyPhotoListener {
    }

    public String sourcePage;

    public BuyPhotoListener listener;

    /**
     * Shared by all instances and read only when a view is created. TalkInfoCallback sets it from
     * the price text, and an already open dialog needs its tvBuy updated directly.
     */
    public static String text = "";

    public BuyPhotoBinding binding;

    /** For the fragment manager, which recreates the dialog with the thumbnail it saved. */
    public BuyPhotoDialog() {
    }

    /**
     * sourcePage is handed to WindowUtils.loadImage for the avatar view.
     */
    public BuyPhotoDialog(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.priPhoto);
        // This runs only on recreation, so a fresh dialog keeps the value from its constructor.
        if (savedInstanceState != null) {
            sourcePage = savedInstanceState.getString("sourcePage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sourcePage", sourcePage);
    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Dismisses first. The listener is the TalkActivity.BuyPhotoCallback of the locked photo. A
     * null listener only dismisses.
     */
    public void onConfirmClicked(View view) {
        dismiss();
        if (listener != null) {
            TalkActivity.BuyPhotoCallback callback = (TalkActivity.BuyPhotoCallback) this.listener;
            TalkActivity.requestUnlockPhoto(callback.activity, callback.message);

            PrivatePhotoInfo extraInfo = callback.activity.extraInfo;
            // Counter example: with confirmRequired false, a first confirm raises
            // showUnlockPhotoDialog from 0 to 1, and TalkChildClickListener then unlocks later
            // taps without this dialog. A confirm under confirmRequired true sets it back to 0. A
            // null extraInfo leaves the counter unchanged.
            if (extraInfo != null && !extraInfo.confirmRequired) {
                int count = SPUtils.getInstance("milo_im").getInt("showUnlockPhotoDialog", 0);
                SPUtils.getInstance("milo_im").put("showUnlockPhotoDialog", (count + 1));
            } else {
                PrivatePhotoInfo photoInfo = callback.activity.extraInfo;
                if (photoInfo != null && photoInfo.confirmRequired) {
                    SPUtils.getInstance("milo_im").put("showUnlockPhotoDialog", 0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dialog_buy_photo, container, false);
        ImageView iv_avatar = rootView.findViewById(AppIds.iv_avatar);
        // Each lookup fails fast with the resource name, so a layout missing an id breaks here
        // rather than in the binding.
        if (iv_avatar == null) {
            throw missingId(rootView, AppIds.iv_avatar);
        }
        ImageView iv_lock_image = rootView.findViewById(AppIds.iv_lock_image);
        if (iv_lock_image == null) {
            throw missingId(rootView, AppIds.iv_lock_image);
        }
        TextView tv_buy = rootView.findViewById(AppIds.tv_buy);
        if (tv_buy == null) {
            throw missingId(rootView, AppIds.tv_buy);
        }
        TextView tv_cancel = rootView.findViewById(AppIds.tv_cancel);
        if (tv_cancel == null) {
            throw missingId(rootView, AppIds.tv_cancel);
        }
        TextView tv_confirm = rootView.findViewById(AppIds.tv_confirm);
        if (tv_confirm == null) {
            throw missingId(rootView, AppIds.tv_confirm);
        }
        // Casting the root to FrameLayout requires the dialog layout's root element to be a
        // FrameLayout.
        binding = new BuyPhotoBinding(((FrameLayout) rootView),
                iv_avatar,
                iv_lock_image,
                tv_buy,
                tv_cancel,
                tv_confirm);
        binding.tvBuy.setText(Html.fromHtml(text));
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);
        WindowUtils.loadImage(getActivity(), binding.ivAvatar, sourcePage, -1, -1);
        return binding.root;
    }

    protected NullPointerException missingId(View view, int id) {
        String resourceId = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: "
                + resourceId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A zero dim amount with FLAG_DIM_BEHIND leaves the screen behind undimmed while the
        // window fills the screen. getDialog() is read without a null check, so the fragment must
        // be shown as a dialog.
        params.dimAmount = 0F;
        params.gravity = Gravity.CENTER;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
