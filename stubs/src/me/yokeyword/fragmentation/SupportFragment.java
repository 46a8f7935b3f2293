package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation (androidx) 1.0.x (not served here): only the members this app calls.
 * onSupportVisible / onSupportInvisible follow whether the fragment is resumed, not hidden, meant
 * to be seen (user visible hint) and inside a visible parent; a change is passed on to its children.
 */
public class SupportFragment extends Fragment {
    private boolean mSupportVisible;

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(shouldBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(shouldBeVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchVisible(shouldBeVisible());
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment fragment = (SupportFragment) child;
                fragment.dispatchVisible(visible && fragment.shouldBeVisible());
            }
        }
    }
}
