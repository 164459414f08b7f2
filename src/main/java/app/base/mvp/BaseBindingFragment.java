/*
 * Runs the same order for every fragment. onCreateView records the context and calls createView,
 * which must assign binding because its root becomes the fragment's view. onViewCreated then calls
 * initView and then initData, so loading can rely on views already set up. On destroy, a presenter
 * that is a BaseView is detached.
 */
package app.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.client.core.main.base.mvp.BaseView;

/**
 * Base of the app's fragments: createView sets binding, then initView sets the views up and
 * initData loads. A presenter created with this fragment as its page lands in presenter.
 */
public abstract class BaseBindingFragment<B extends ViewBinding, P> extends Fragment {
    public B binding;
    public P presenter;
    public Context context;

    public abstract void createView(LayoutInflater inflater, ViewGroup container);

    public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
    }

    public void initData() {
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(Object presenter) {
        // The cast is unchecked, so an object of another type is stored without error and fails
        // only where presenter is used as P.
        this.presenter = (P) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        context = getContext();
        createView(inflater, container);
        // If createView left binding null, this line throws NullPointerException.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState, view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BaseView) {
            ((BaseView) presenter).detach();
        }
    }
}
