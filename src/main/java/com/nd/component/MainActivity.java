/*
 * Builds the main page as a row of equal-width buttons, one for each entry in the configured
 * page's items list. Each button opens its entry's page through AppFactory.
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.List;
import java.util.Map;

/**
 * The main page: one button per item of the page's "items" in the page table; a button opens its
 * item's page.
 */
public class MainActivity extends Activity {

    /**
     * The Intent extra naming the page whose items are shown; DragGridViewActivity reads the same
     * key.
     */
    public static final String EXTRA_PAGE_ID = "pageid";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout tabs = new LinearLayout(this);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // If no page bean comes back, or it has no items list, the row is left empty.
        IConfigBean page = AppFactory.instance().getConfigManager().getPageBean(getIntent().getStringExtra(EXTRA_PAGE_ID));
        Object items = page == null ? null : page.getAllSinglePropertyWithObject().get("items");
        if (items instanceof List) {
            for (Object itemObject : (List<Object>) items) {
                // Each item is expected to be a map; any other element fails this cast at runtime.
                final Map<String, Object> item = (Map<String, Object>) itemObject;
                Button tab = new Button(this);
                // String.valueOf turns a missing text or page into the string null rather than
                // throwing.
                tab.setText(String.valueOf(item.get("text")));
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppFactory.instance().goPage(MainActivity.this, String.valueOf(item.get("page")));
                    }
                });
                // A width of 0 with weight 1 splits the row evenly between the buttons.
                tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setContentView(tabs);
    }
}
