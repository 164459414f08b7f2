/*
 * Connects the layout R.layout.activity_personal_information to typed view references. inflate
 * builds the view tree with no parent and passes it to bind. bind looks up each required id in a
 * fixed order and throws at the first missing one; otherwise it calls the constructor, which
 * copies the views into public final fields. The rl_network child is wrapped in its own
 * NestedLayoutBinding instead of being stored as a raw view. Callers then reach views through the
 * fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class PersonalInfoBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind or produced by inflate; getRoot returns it.
     */
    public final RelativeLayout rootView;

    /**
     * Fields set through bind are never null, because bind throws before reaching the constructor
     * if any required view is absent. The constructor itself does no null checks, so direct
     * callers must supply real views.
     */
    public final ImageView ivBackUp;

    public final ImageView ivCountry;

    public final ImageView ivGift;

    public final ImageView ivHi;

    public final ImageView ivMore;

    public final ImageView ivMsg;

    public final ImageView ivPhoneConfirm;

    public final ImageView ivPhotoBg;

    public final ImageView ivSex;

    public final ImageView ivVideoTalk;

    /**
     * Field names keep the spelling of their ids (ll_brith, tv_brith), so searches for these views
     * must use that spelling.
     */
    public final LinearLayout llBrith;

    public final LinearLayout llDistance;

    public final LinearLayout llFriendIdea;

    public final LinearLayout llGift;

    public final LinearLayout llHeight;

    public final LinearLayout llId;

    public final LinearLayout llJob;

    public final LinearLayout llLastOnlineTime;

    public final LinearLayout llLoveIdea;

    public final LinearLayout llOnline;

    public final LinearLayout llPhoto;

    public final LinearLayout llVideo;

    public final LinearLayout llWeight;

    public final ProgressBar progress;

    public final RelativeLayout rlGuide;

    public final RelativeLayout rlGuideVideo;

    /**
     * Unlike the other fields, this is a binding, not a view. bind wraps the rl_network child with
     * NestedLayoutBinding.bind, so its inner views are reached through this object.
     */
    public final NestedLayoutBinding rlNetwork;

    public final RelativeLayout rlRealMan;

    public final RelativeLayout rlVideoTalk;

    /**
     * The three RecyclerViews are only found here. No adapter or layout manager is set in this
     * class, so the code using the binding must configure each one before it shows items.
     */
    public final RecyclerView rvGifts;

    public final RecyclerView rvPhoto;

    public final RecyclerView rvVideo;

    /**
     * Typed as NestedScrollView: if the layout declares a different view class under sl_content,
     * the assignment in bind throws ClassCastException.
     */
    public final NestedScrollView slContent;

    /**
     * SVGAImageView comes from the svgaplayer library. bind requires it like every other view, so
     * the layout must include it under svg_player.
     */
    public final SVGAImageView svgPlayer;

    public final TextView tvAgeGender;

    public final TextView tvAgeSex;

    public final TextView tvBrith;

    public final TextView tvDistance;

    public final TextView tvFriendIdea;

    public final TextView tvGiftNum;

    public final TextView tvHeight;

    public final TextView tvId;

    public final TextView tvJob;

    public final TextView tvLastOnlineTime;

    public final TextView tvLocation;

    public final TextView tvLoveIdea;

    public final TextView tvNickname;

    public final TextView tvState;

    public final TextView tvUserName;

    public final TextView tvWeight;

    /**
     * Declared as plain View, so any view class under view_state passes bind without a cast
     * failure.
     */
    public final View viewState;

    /**
     * Arguments are positional and must follow bind's lookup order. Runs of same-typed parameters,
     * such as the LinearLayouts or the TextViews, can be swapped without any compile error, which
     * binds a field to the wrong view.
     */
    public PersonalInfoBinding(RelativeLayout rootView, ImageView ivBackUp, ImageView ivCountry,
                                ImageView ivGift, ImageView ivHi, ImageView ivMore, ImageView ivMsg, ImageView ivOperationGuide,
                                ImageView ivPhoneConfirm, ImageView ivPhotoBg, ImageView ivSex, ImageView ivVideoTalk,
                                ImageView ivVideoTalkAnim, LinearLayout llAge, LinearLayout llAgeSexCountry, LinearLayout llBrith,
                                LinearLayout llDistance, LinearLayout llFriendIdea, LinearLayout llGift, LinearLayout llHeight,
                                LinearLayout llId, LinearLayout llInformation, LinearLayout llJob, LinearLayout llLastOnlineTime,
                                LinearLayout llLoveIdea, LinearLayout llOnline, LinearLayout llPhoto, LinearLayout llVideo,
                                LinearLayout llWeight, ProgressBar progress, RelativeLayout rlGuide, RelativeLayout rlGuideVideo,
                                RelativeLayout rlHeader, NestedLayoutBinding rlNetwork, RelativeLayout rlRealMan,
                                RelativeLayout rlTop, RelativeLayout rlVideoTalk, RecyclerView rvGifts, RecyclerView rvPhoto,
                                RecyclerView rvVideo, NestedScrollView slContent, SVGAImageView svgPlayer, TextView tvAgeGender,
                                TextView tvAgeSex, TextView tvBrith, TextView tvDistance, TextView tvFriendIdea, TextView tvGift,
                                TextView tvGiftNum, TextView tvGiftRight, TextView tvHeight, TextView tvId, TextView tvJob,
                                TextView tvLastOnlineTime, TextView tvLocation, TextView tvLoveIdea, TextView tvNickname,
                                TextView tvState, TextView tvTotalReceived, TextView tvUserName, TextView tvWeight, View viewState) {
        this.rootView = rootView;
        this.ivBackUp = ivBackUp;
        this.ivCountry = ivCountry;
        this.ivGift = ivGift;
        this.ivHi = ivHi;
        this.ivMore = ivMore;
        this.ivMsg = ivMsg;
        this.ivPhoneConfirm = ivPhoneConfirm;
        this.ivPhotoBg = ivPhotoBg;
        this.ivSex = ivSex;
        this.ivVideoTalk = ivVideoTalk;
        this.llBrith = llBrith;
        this.llDistance = llDistance;
        this.llFriendIdea = llFriendIdea;
        this.llGift = llGift;
        this.llHeight = llHeight;
        this.llId = llId;
        this.llJob = llJob;
        this.llLastOnlineTime = llLastOnlineTime;
        this.llLoveIdea = llLoveIdea;
        this.llOnline = llOnline;
        this.llPhoto = llPhoto;
        this.llVideo = llVideo;
        this.llWeight = llWeight;
        this.progress = progress;
        this.rlGuide = rlGuide;
        this.rlGuideVideo = rlGuideVideo;
        this.rlNetwork = rlNetwork;
        this.rlRealMan = rlRealMan;
        this.rlVideoTalk = rlVideoTalk;
        this.rvGifts = rvGifts;
        this.rvPhoto = rvPhoto;
        this.rvVideo = rvVideo;
        this.slContent = slContent;
        this.svgPlayer = svgPlayer;
        this.tvAgeGender = tvAgeGender;
        this.tvAgeSex = tvAgeSex;
        this.tvBrith = tvBrith;
        this.tvDistance = tvDistance;
        this.tvFriendIdea = tvFriendIdea;
        this.tvGiftNum = tvGiftNum;
        this.tvHeight = tvHeight;
        this.tvId = tvId;
        this.tvJob = tvJob;
        this.tvLastOnlineTime = tvLastOnlineTime;
        this.tvLocation = tvLocation;
        this.tvLoveIdea = tvLoveIdea;
        this.tvNickname = tvNickname;
        this.tvState = tvState;
        this.tvUserName = tvUserName;
        this.tvWeight = tvWeight;
        this.viewState = viewState;
    }

    /**
     * Satisfies ViewBinding by returning the stored root; this is the view to place on screen
     * after inflate.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attachToRoot false, so the tree comes back detached. With no
     * parent, the root's layout_ attributes in the XML do not become LayoutParams. A missing id
     * makes this call throw through bind.
     */
    public static PersonalInfoBinding inflate(LayoutInflater inflater) {
        // The layout resource is fixed here. bind itself accepts any view, so a tree from another
        // layout works only if it contains every id checked below.
        View root = inflater.inflate(R.layout.activity_personal_information, null, false);
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and each one sets id before calling findViewById. When several
     * views are missing, only the first in this order is reported, and a successful run returns
     * from inside the block and never reaches the throw. Example: if iv_backUp exists but
     * iv_country does not, the second check breaks with id equal to R.id.iv_country, and the
     * exception message names that entry.
     */
    public static PersonalInfoBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.iv_backUp;
            // findViewById searches rootView and its descendants and returns an unchecked generic
            // type. If the view under this id is not an ImageView, the assignment throws
            // ClassCastException rather than the NullPointerException below.
            ImageView ivBackUp = rootView.findViewById(id);
            if (ivBackUp == null) {
                break missingId;
            }

            id = R.id.iv_country;
            ImageView ivCountry = rootView.findViewById(id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_hi;
            ImageView ivHi = rootView.findViewById(id);
            if (ivHi == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = rootView.findViewById(id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.iv_operationGuide;
            ImageView ivOperationGuide = rootView.findViewById(id);
            if (ivOperationGuide == null) {
                break missingId;
            }

            id = R.id.iv_phone_confirm;
            ImageView ivPhoneConfirm = rootView.findViewById(id);
            if (ivPhoneConfirm == null) {
                break missingId;
            }

            id = R.id.iv_photoBg;
            ImageView ivPhotoBg = rootView.findViewById(id);
            if (ivPhotoBg == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.iv_video_talk;
            ImageView ivVideoTalk = rootView.findViewById(id);
            if (ivVideoTalk == null) {
                break missingId;
            }

            id = R.id.iv_video_talk_anim;
            ImageView ivVideoTalkAnim = rootView.findViewById(id);
            if (ivVideoTalkAnim == null) {
                break missingId;
            }

            // As with every lookup in this method, none is optional: a layout variant lacking
            // ll_age cannot be bound at all.
            id = R.id.ll_age;
            LinearLayout llAge = rootView.findViewById(id);
            if (llAge == null) {
                break missingId;
            }

            id = R.id.ll_ageSexCountry;
            LinearLayout llAgeSexCountry = rootView.findViewById(id);
            if (llAgeSexCountry == null) {
                break missingId;
            }

            id = R.id.ll_brith;
            LinearLayout llBrith = rootView.findViewById(id);
            if (llBrith == null) {
                break missingId;
            }

            id = R.id.ll_distance;
            LinearLayout llDistance = rootView.findViewById(id);
            if (llDistance == null) {
                break missingId;
            }

            id = R.id.ll_friend_idea;
            LinearLayout llFriendIdea = rootView.findViewById(id);
            if (llFriendIdea == null) {
                break missingId;
            }

            id = R.id.ll_gift;
            LinearLayout llGift = rootView.findViewById(id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.ll_height;
            LinearLayout llHeight = rootView.findViewById(id);
            if (llHeight == null) {
                break missingId;
            }

            id = R.id.ll_id;
            LinearLayout llId = rootView.findViewById(id);
            if (llId == null) {
                break missingId;
            }

            id = R.id.ll_information;
            LinearLayout llInformation = rootView.findViewById(id);
            if (llInformation == null) {
                break missingId;
            }

            id = R.id.ll_job;
            LinearLayout llJob = rootView.findViewById(id);
            if (llJob == null) {
                break missingId;
            }

            id = R.id.ll_lastOnlineTime;
            LinearLayout llLastOnlineTime = rootView.findViewById(id);
            if (llLastOnlineTime == null) {
                break missingId;
            }

            id = R.id.ll_love_idea;
            LinearLayout llLoveIdea = rootView.findViewById(id);
            if (llLoveIdea == null) {
                break missingId;
            }

            id = R.id.ll_online;
            LinearLayout llOnline = rootView.findViewById(id);
            if (llOnline == null) {
                break missingId;
            }

            id = R.id.ll_photo;
            LinearLayout llPhoto = rootView.findViewById(id);
            if (llPhoto == null) {
                break missingId;
            }

            id = R.id.ll_video;
            LinearLayout llVideo = rootView.findViewById(id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.ll_weight;
            LinearLayout llWeight = rootView.findViewById(id);
            if (llWeight == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rl_guide;
            RelativeLayout rlGuide = rootView.findViewById(id);
            if (rlGuide == null) {
                break missingId;
            }

            id = R.id.rl_guideVideo;
            RelativeLayout rlGuideVideo = rootView.findViewById(id);
            if (rlGuideVideo == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = rootView.findViewById(id);
            if (rlHeader == null) {
                break missingId;
            }

            // Fetched as a plain View because it is handed to NestedLayoutBinding.bind rather than
            // stored directly. Only its presence is checked at this step.
            id = R.id.rl_network;
            View rlNetwork = rootView.findViewById(id);
            if (rlNetwork == null) {
                break missingId;
            }
            // The nested binding is created before the remaining lookups. Any exception
            // NestedLayoutBinding.bind raises for its own views therefore surfaces ahead of a
            // missing id later in this list.
            NestedLayoutBinding binding_rlNetwork = NestedLayoutBinding.bind(rlNetwork);

            id = R.id.rl_real_man;
            RelativeLayout rlRealMan = rootView.findViewById(id);
            if (rlRealMan == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rl_video_talk;
            RelativeLayout rlVideoTalk = rootView.findViewById(id);
            if (rlVideoTalk == null) {
                break missingId;
            }

            id = R.id.rv_gifts;
            RecyclerView rvGifts = rootView.findViewById(id);
            if (rvGifts == null) {
                break missingId;
            }

            // Each list is a separate required check, so a missing rv_photo is reported even if
            // rv_video is also absent.
            id = R.id.rv_photo;
            RecyclerView rvPhoto = rootView.findViewById(id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.rv_video;
            RecyclerView rvVideo = rootView.findViewById(id);
            if (rvVideo == null) {
                break missingId;
            }

            id = R.id.sl_content;
            NestedScrollView slContent = rootView.findViewById(id);
            if (slContent == null) {
                break missingId;
            }

            id = R.id.svg_player;
            // SVGAImageView is checked the same way as the platform views, so the layout must
            // declare that class or a subclass under svg_player.
            SVGAImageView svgPlayer = rootView.findViewById(id);
            if (svgPlayer == null) {
                break missingId;
            }

            id = R.id.tv_age_gender;
            TextView tvAgeGender = rootView.findViewById(id);
            if (tvAgeGender == null) {
                break missingId;
            }

            id = R.id.tv_ageSex;
            TextView tvAgeSex = rootView.findViewById(id);
            if (tvAgeSex == null) {
                break missingId;
            }

            id = R.id.tv_brith;
            TextView tvBrith = rootView.findViewById(id);
            if (tvBrith == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_friend_idea;
            TextView tvFriendIdea = rootView.findViewById(id);
            if (tvFriendIdea == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = rootView.findViewById(id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_giftNum;
            TextView tvGiftNum = rootView.findViewById(id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tv_giftRight;
            TextView tvGiftRight = rootView.findViewById(id);
            if (tvGiftRight == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = rootView.findViewById(id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView tvJob = rootView.findViewById(id);
            if (tvJob == null) {
                break missingId;
            }

            id = R.id.tv_lastOnlineTime;
            TextView tvLastOnlineTime = rootView.findViewById(id);
            if (tvLastOnlineTime == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_love_idea;
            TextView tvLoveIdea = rootView.findViewById(id);
            if (tvLoveIdea == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_totalReceived;
            TextView tvTotalReceived = rootView.findViewById(id);
            if (tvTotalReceived == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.view_state;
            // Typed as View, so only the presence of the id is checked here, not the view class.
            View viewState = rootView.findViewById(id);
            if (viewState == null) {
                break missingId;
            }

            // Reached only when every lookup above has found its view. The argument order must
            // match the constructor's parameter list. rootView is cast to RelativeLayout only
            // here, so a root of another type fails with ClassCastException after all lookups
            // pass.
            return new PersonalInfoBinding((RelativeLayout) rootView, ivBackUp, ivCountry, ivGift,
                    ivHi, ivMore, ivMsg, ivOperationGuide, ivPhoneConfirm, ivPhotoBg, ivSex,
                    ivVideoTalk, ivVideoTalkAnim, llAge, llAgeSexCountry, llBrith, llDistance,
                    llFriendIdea, llGift, llHeight, llId, llInformation, llJob, llLastOnlineTime,
                    llLoveIdea, llOnline, llPhoto, llVideo, llWeight, progress, rlGuide,
                    rlGuideVideo, rlHeader, binding_rlNetwork, rlRealMan, rlTop, rlVideoTalk,
                    rvGifts, rvPhoto, rvVideo, slContent, svgPlayer, tvAgeGender, tvAgeSex, tvBrith,
                    tvDistance, tvFriendIdea, tvGift, tvGiftNum, tvGiftRight, tvHeight, tvId, tvJob,
                    tvLastOnlineTime, tvLocation, tvLoveIdea, tvNickname, tvState, tvTotalReceived,
                    tvUserName, tvWeight, viewState);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, so the
        // message shows the id's name instead of a raw integer. For example, a missing tv_weight
        // yields a name ending in id/tv_weight.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object, and
        // inflate passes on the same failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
