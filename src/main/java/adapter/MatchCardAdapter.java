/*
 * Binds one deck card per MatchUser in the given list. The adapter keeps the caller's list by
 * reference, so edits to that list show once the caller notifies the adapter. Each bind fills the
 * name-and-age line and loads the avatar through ImageLoader with the host fragment. CardHolder
 * finds the card's views once, including the video box and its cover.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvidor.findupro.android.R;

import java.util.List;

import app.common.util.image.ImageLoader;
import g9.MatchUser;

/**
 * The cards of the decks (MatchFragment2/3): the photo, name and age, and a video box that the
 * decks' one player moves into; its cover stays over the box until then.
 */
public class MatchCardAdapter extends RecyclerView.Adapter<MatchCardAdapter.CardHolder> {
    private final List<MatchUser> cards;
    private final Fragment host;

    public MatchCardAdapter(List<MatchUser> cards, Fragment host) {
        this.cards = cards;
        this.host = host;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; inflating against parent
        // still gives the row its layout params.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        MatchUser card = cards.get(position);
        // For example, nickname "abc" and age 25 give "abc, 25"; a null nickname prints as "null".
        holder.nickname.setText(card.nickname + ", " + card.age);
        ImageLoader.loadImage(host, card.avatar, holder.avatar);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nickname;
        public final FrameLayout videoContainer;
        public final View controlComponent;

        public CardHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            videoContainer = itemView.findViewById(R.id.fl_video);
            // Only looked up here; nothing in this adapter changes the cover's visibility.
            controlComponent = itemView.findViewById(R.id.v_cover);
        }
    }
}
