/*
 * Holds the views of the profile-editing screen: nickname field, two wheels, photo grid and save
 * button. Each is looked up by id once, when the binding is made. inflate builds the layout with
 * no parent, and getRoot returns that layout's top view. A field is null if the layout has no view
 * with that id.
 */
package com.selvidor.findupro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvidor.findupro.android.R;
import com.selvidor.findupro.android.common.view.WheelView;

/** Views of the activity_edit_information layout. */
public final class ActivityEditInformationBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBackUp;
    public final EditText etNickname;
    /**
     * Both wheels are this package's WheelView. The activity fills them with text items.
     */
    public final WheelView wheelHeight;
    public final WheelView wheelWeight;
    public final RecyclerView rvPhotos;
    public final Button btSave;

    private ActivityEditInformationBinding(View root) {
        this.root = root;
        ivBackUp = root.findViewById(R.id.iv_backUp);
        etNickname = root.findViewById(R.id.et_nickname);
        wheelHeight = root.findViewById(R.id.wheel_height);
        wheelWeight = root.findViewById(R.id.wheel_weight);
        rvPhotos = root.findViewById(R.id.rv_photos);
        btSave = root.findViewById(R.id.bt_save);
    }

    public static ActivityEditInformationBinding inflate(LayoutInflater inflater) {
        return new ActivityEditInformationBinding(inflater.inflate(R.layout.activity_edit_information, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
