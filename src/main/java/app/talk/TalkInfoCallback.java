/*
 * Receives private photo pricing and stores it on the activity as extraInfo for the click and
 * confirm paths. Its price text goes to BuyPhotoDialog, and an open dialog's label is updated in
 * place.
 */
package app.talk;

import android.text.Html;

import com.milero.michat.ui.TalkActivity;

import app.model.photo.PrivatePhotoInfo;
import app.chat.main.service.InfoCallback;
import app.databinding.BuyPhotoBinding;

public class TalkInfoCallback implements InfoCallback {

    public final TalkActivity activity;

    public TalkInfoCallback(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object model) {
        // The model must be a PrivatePhotoInfo, or the cast throws ClassCastException. onFailed
        // stores nothing, so extraInfo keeps its previous value.
        PrivatePhotoInfo info = (PrivatePhotoInfo) model;
        activity.extraInfo = info;
        String itemText = info.priceText;
        BuyPhotoDialog.text = itemText;
        if (activity.buyPhotoDialog != null) {
            BuyPhotoBinding buyPhotoBinding = activity.buyPhotoDialog.binding;
            if (buyPhotoBinding != null) {
                buyPhotoBinding.tvBuy.setText(Html.fromHtml(itemText));
            }
            BuyPhotoDialog.text = itemText;
        }
    }

    @Override
    public void onFailed(int failType, String failMsg) {
    }
}
