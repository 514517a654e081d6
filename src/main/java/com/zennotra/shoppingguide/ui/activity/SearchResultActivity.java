/*
 * Reads the keyword from the launching intent, shows it in the title text and hooks the back area
 * up to finish the activity. It then hands the keyword to SearchResultPresenter to load results.
 */
package com.zennotra.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.presenter.apresenter.SearchResultPresenter;

// 搜索结果页
public class SearchResultActivity extends Activity {

    /**
     * Intent extra key that callers must use for the keyword; when the extra is absent,
     * getStringExtra gives null, and both the title text and the presenter receive it.
     */
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        findViewById(R.id.linear_search_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new SearchResultPresenter(this, keyword).loadResult();
    }
}
