/*
 * Inflates activity_entrance without a parent, checks that each of sixteen child views exists, and
 * wraps the root with six of them. The lookups run one after another, and each success moves on to
 * the next id. The first null ends the chain and throws with that id's resource name. A binding is
 * returned only when every id resolves, so each field that inflate sets is non-null, and getRoot
 * returns the inflated RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;

public final class EntranceBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout llFB;
    public final RelativeLayout llGG;
    public final RelativeLayout llRegistration;
    public final TextView tvPrivacyAgreement;
    public final TextView tvPrivacyPolicy;
    public final TextView tvSignIn;

    /**
     * Passing a null parent and false returns the inflated layout itself, unattached, and the
     * root's layout_ attributes are not applied until a container adds it. The cast to
     * RelativeLayout at the end requires that to be the layout's root type.
     */
    public static EntranceBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_entrance, null, false);
        // i is reassigned just before every findViewById to the id being looked up. When a lookup
        // returns null, the throw at the end therefore names exactly that view.
        int i = R.id.and;
        // Views such as this one are checked here even though the constructor does not store them.
        // Removing any of them from the layout still makes inflate throw.
        TextView textView = view.findViewById(R.id.and);
        if (textView != null) {
            i = R.id.iv_FB;
            ImageView imageView = view.findViewById(R.id.iv_FB);
            if (imageView != null) {
                i = R.id.iv_GG;
                ImageView imageView2 = view.findViewById(R.id.iv_GG);
                if (imageView2 != null) {
                    i = R.id.iv_registration;
                    ImageView imageView3 = view.findViewById(R.id.iv_registration);
                    if (imageView3 != null) {
                        i = R.id.ll_agreement;
                        LinearLayout linearLayout = view.findViewById(R.id.ll_agreement);
                        if (linearLayout != null) {
                            i = R.id.ll_FB;
                            RelativeLayout relativeLayout = view.findViewById(R.id.ll_FB);
                            if (relativeLayout != null) {
                                i = R.id.ll_GG;
                                RelativeLayout relativeLayout2 = view.findViewById(R.id.ll_GG);
                                if (relativeLayout2 != null) {
                                    i = R.id.ll_loginMode;
                                    LinearLayout linearLayout2 = view.findViewById(R.id.ll_loginMode);
                                    if (linearLayout2 != null) {
                                        i = R.id.ll_registration;
                                        RelativeLayout relativeLayout3 = view.findViewById(R.id.ll_registration);
                                        if (relativeLayout3 != null) {
                                            i = R.id.tv_des;
                                            TextView textView2 = view.findViewById(R.id.tv_des);
                                            if (textView2 != null) {
                                                i = R.id.tv_facebook;
                                                TextView textView3 = view.findViewById(R.id.tv_facebook);
                                                if (textView3 != null) {
                                                    i = R.id.tv_google;
                                                    TextView textView4 = view.findViewById(R.id.tv_google);
                                                    if (textView4 != null) {
                                                        i = R.id.tv_PrivacyAgreement;
                                                        TextView textView5 = view.findViewById(R.id.tv_PrivacyAgreement);
                                                        if (textView5 != null) {
                                                            i = R.id.tv_PrivacyPolicy;
                                                            TextView textView6 = view.findViewById(R.id.tv_PrivacyPolicy);
                                                            if (textView6 != null) {
                                                                i = R.id.tv_registration;
                                                                // This lookup is typed AppCompatTextView. A view
                                                                // under this id that is not one fails the cast with
                                                                // ClassCastException before the null check is
                                                                // reached.
                                                                AppCompatTextView appCompatTextView = view.findViewById(R.id.tv_registration);
                                                                if (appCompatTextView != null) {
                                                                    i = R.id.tv_signIn;
                                                                    TextView textView7 = view.findViewById(R.id.tv_signIn);
                                                                    if (textView7 != null) {
                                                                        // Reached only after all sixteen lookups succeed.
                                                                        // The arguments follow the constructor's parameter
                                                                        // order, which matches the lookup order.
                                                                        return new EntranceBinding((RelativeLayout) view, textView, imageView, imageView2, imageView3, linearLayout, relativeLayout, relativeLayout2, linearLayout2, relativeLayout3, textView2, textView3, textView4, textView5, textView6, appCompatTextView, textView7);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ll_GG is missing, the earlier lookups pass and i was last set to ll_GG.
        // getResourceName returns the package:type/entry form, so the message ends with
        // "id/ll_GG".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Stores six of the sixteen child views. The three RelativeLayouts become llFB, llGG and
     * llRegistration in argument order, and textView5, textView6 and textView7 become
     * tvPrivacyAgreement, tvPrivacyPolicy and tvSignIn. Everything else is dropped.
     */
    public EntranceBinding(RelativeLayout rootView, TextView textView, ImageView imageView, ImageView imageView2,
                           ImageView imageView3, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, RelativeLayout relativeLayout3, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, AppCompatTextView appCompatTextView, TextView textView7) {
        this.rootView = rootView;
        this.llFB = relativeLayout;
        this.llGG = relativeLayout2;
        this.llRegistration = relativeLayout3;
        this.tvPrivacyAgreement = textView5;
        this.tvPrivacyPolicy = textView6;
        this.tvSignIn = textView7;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
