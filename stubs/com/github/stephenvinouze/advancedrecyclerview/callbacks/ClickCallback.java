// Stand-in for advancedrecyclerview's (com.github.stephenvinouze) ClickCallback: gets the row clicks of a
// RecyclerAdapter.
package com.github.stephenvinouze.advancedrecyclerview.callbacks;

import android.view.View;

public interface ClickCallback {
    void onItemClick(View view, int position);
}
