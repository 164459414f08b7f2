/*
 * Holds the profile activity and sends every refresh to that activity's loadData.
 */
package core.app.main.module.widget;

import com.selvidor.findupro.android.home.activity.PersonalInfoActivity;

/** Loads the profile screen again when the server says it shows an old state (say hi, code 14). */
public class PersonalPresenter {
    public final PersonalInfoActivity activity;

    public PersonalPresenter(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /** Loads the profile from page 1, the only page it has. */
    public void refresh(int page) {
        activity.loadData();
    }
}
