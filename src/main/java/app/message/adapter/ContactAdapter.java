/*
 * Shows each UserBean as a banner slide, reusing TopBannerAdapter's Holder and the same
 * item_message_banner layout. Each slide gets the avatar as its image and the nickname as its
 * title. A tap reports the contact and its position. onItemClickListener is read only when tapped,
 * so it may be set after binding or left null so taps do nothing.
 */
package app.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvidor.findupro.android.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.common.util.image.ImageLoader;
import core.model.UserBean;

/** The messages tab's bottom banner: members to call, a tap on one goes to onItemClickListener. */
public class ContactAdapter extends BannerAdapter<UserBean, TopBannerAdapter.Holder> {
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public OnItemClickListener<UserBean> onItemClickListener;

    public ContactAdapter(List<UserBean> contacts) {
        super(contacts);
    }

    @Override
    public TopBannerAdapter.Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopBannerAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_banner, parent, false));
    }

    @Override
    public void onBindView(TopBannerAdapter.Holder holder, UserBean contact, int position, int size) {
        // The slide's itemView is the host, so Glide finds the activity or fragment from the view.
        ImageLoader.loadImage(holder.itemView, contact.avatar, holder.image);
        holder.title.setText(contact.nickname);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(contact, position);
            }
        });
    }
}
