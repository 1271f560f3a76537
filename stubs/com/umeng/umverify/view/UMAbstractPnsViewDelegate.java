// Stand-in for Umeng's one-key verify custom layout delegate (a sign-in service, not served).
package com.umeng.umverify.view;

import android.content.Context;
import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View root;

    public abstract void onViewCreated(View view);

    public void attach(View view) {
        root = view;
        onViewCreated(view);
    }

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    public Context getContext() {
        return root.getContext();
    }
}
