package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.SearchFragment;

/**
 * User search: a search box over a container that shows a SearchFragment with the results of the
 * text searched, or an empty page while the box is empty.
 */
public class SearchListActivity extends BaseActivity {

    EditText searchInput;
    View searchLayout;
    FragmentManager fragmentManager;
    SearchFragment searchFragment;
    final Fragment defaultFragment = new Fragment();
    /**
     * Text and caret before the edit SearchTextWatcher is handling, and where the caret goes.
     */
    CharSequence previousText = "";
    int previousSelection;
    int cursorPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_search_list);
        fragmentManager = getSupportFragmentManager();
        searchLayout = findViewById(R.id.search_layout);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.search_clear).setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.search_back).setOnClickListener(new SearchBackClickListener(this));
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.container, defaultFragment).commit();
        }
        searchInput.requestFocus();
        searchInput.postDelayed(new ShowSearchKeyboardRunnable(this), 300);
    }

    @Override
    protected void onPause() {
        new HideSearchKeyboardRunnable(this).run();
        super.onPause();
    }

    /**
     * Text of Latin letters, digits and punctuation alone may be longer than text with other
     * (wider) characters.
     */
    boolean isLongInputAllowed(String text) {
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) >= 0x80) {
                return false;
            }
        }
        return true;
    }
}
