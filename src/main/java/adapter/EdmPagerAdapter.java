package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvovo.mmrmedm.EdmListItemFragment;
import com.ixvovo.mmrmedm.model.local.EdmListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The EDM list's pager: one EdmListItemFragment page for each EDM. setData and clear replace the
 * pages (the adapter keeps its own copy of the list).
 */
public class EdmPagerAdapter extends FragmentStatePagerAdapter {
    private final List<EdmListData> dataList = new ArrayList<>();

    public EdmPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<EdmListData> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return EdmListItemFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Every page is made again after a change of the data.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
