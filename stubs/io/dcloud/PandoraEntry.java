// Stand-in for the uni-app runtime's entry activity (DCloud), a host program that is not served.
// The real one boots the JavaScript pages; this one opens PandoraEntryActivity, which shows what
// the JavaScript side receives.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PandoraEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, PandoraEntryActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
