/*
 * Click callback that passes the clicked view and its position.
 */
package com.zz.hrhs.cabinet.Activity.homeActivity.MineCabinet;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int postion);
}
