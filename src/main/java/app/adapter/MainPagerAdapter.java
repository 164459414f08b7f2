package app.adapter;

import androidx.fragment.app.Fragment;

import f.o.a.i_2;
import f.o.a.p_2;

import java.util.List;

/**
 * Fragment切换
 */
public class MainPagerAdapter extends p_2 {
/*定义*/
    public List<Fragment> fragments;

    public MainPagerAdapter(i_2 fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Pages come straight from fragments in order, so a position at or beyond its size throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
