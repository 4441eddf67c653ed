/*
 * Subclasses answer the abstract questions and the base class wires the results into the
 * lifecycle. In onCreate, theme overrides come first, then the subclass layout, then a toolbar
 * that becomes the action bar, with Up shown when isParentReachable is true. Top-level screens
 * build a section menu from getParentClassNamesArray, paired index for index with a string array
 * of titles. Choosing an item turns its index back into a class name, which is resolved by
 * reflection.
 */
package com.ixlerel.dev19481.app749782;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout and toolbar, Up for detail screens, and a menu of the
 * app's sections for top-level screens.
 */
public abstract class AndromoActivity extends AppCompatActivity {
    /** Menu group of the section items; each item's id is the section's index. */
    private static final int NAVIGATION_GROUP = 1000;

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract void setContentView();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // This runs before super.onCreate and the subclass setContentView, so every view
            // inflated afterwards reads the overridden attributes; force=true lets the override
            // replace values the base theme already set.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A subclass may turn the toolbar off, or its layout may lack one; either way
        // getSupportActionBar can stay null, which setToolbarTitle allows for.
        if (isToolbarEnabled() && toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        } else {
            setTitle(titleResId);
        }
    }

    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isParentReachable()) {
            String[] classNames = getParentClassNamesArray();
            String[] titles = getResources().getStringArray(R.array.activity_000_titles);
            // The current screen is skipped but keeps its index, so item ids always equal
            // positions in getParentClassNamesArray; e.g. with three sections and this screen at
            // index 1, items 0 and 2 are added. The titles array must have an entry for every
            // class name, in the same order.
            for (int i = 0; i < classNames.length; i++) {
                if (!classNames[i].equals(getClass().getName())) {
                    menu.add(NAVIGATION_GROUP, i, Menu.NONE, titles[i]);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to whatever started it; it never starts the parent
            // anew.
            finish();
            return true;
        }
        if (item.getGroupId() == NAVIGATION_GROUP) {
            openSection(getParentClassNamesArray()[item.getItemId()]);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a screen of the app, or runs a section that is not a screen (such as a store link)
     * through its runIntent(Context).
     */
    private void openSection(String className) {
        try {
            // A missing class, a missing runIntent(Context), a class without an accessible
            // no-argument constructor, or an exception inside runIntent all end in the catch: the
            // stack trace is printed and nothing opens.
            Class<?> section = Class.forName(className);
            if (Activity.class.isAssignableFrom(section)) {
                ActivityLauncher.launch(this, new Intent(this, section));
            } else {
                section.getMethod("runIntent", Context.class).invoke(section.newInstance(), this);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
