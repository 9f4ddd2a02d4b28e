// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (com.contrarywind:
// Android-PickerView), which no registry here serves. Only what the app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told which option of each column the user picked.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
