// Stand-in for the uni-app runtime's page activity (DCloud), a host program that is not served.
// In place of the JavaScript pages it shows a title and every event the native side sent to it.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PandoraEntryActivity extends Activity {
    /** Events fired to the JavaScript side (name and data), in the order they arrived. */
    public static final List<String> EVENTS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("uni-app runtime");
        page.addView(title);
        for (String event : EVENTS) {
            TextView line = new TextView(this);
            line.setText(event);
            page.addView(line);
        }
        setContentView(page);
    }
}
