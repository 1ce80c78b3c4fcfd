/*
 * Fixes the order of a player fragment's setup. onCreate fills @Restore fields from the arguments
 * and joins the bus; onCreateView inflates getLayoutId(); onViewCreated then calls afterCreate;
 * each onResume calls onReadyResume; onDestroy leaves the bus.
 */
package com.nd.ele.android.exp.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.RestoreUtil;

/**
 * Base of the player's fragments: fills the @Restore fields from the arguments, receives bus
 * events while it exists, inflates getLayoutId() and calls afterCreate once the view is made.
 */
public abstract class BaseCoreFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass view code, so @Restore fields are set by the time afterCreate
        // runs.
        RestoreUtil.restore(this, getArguments());
        EventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onReadyResume();
    }

    protected void onReadyResume() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and runs before super, so no bus event reaches
        // the fragment while it is being destroyed.
        EventBus.unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // getView() is null before onCreateView and after the view is destroyed, so this must only
        // be called in between; a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) getView().findViewById(id);
    }

    protected void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
