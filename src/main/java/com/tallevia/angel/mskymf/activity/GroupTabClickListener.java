/*
 * Turns the label of a letter tab in the city chooser into a group index and selects that group.
 */
package com.tallevia.angel.mskymf.activity;

import android.view.View;
import android.widget.TextView;

final class GroupTabClickListener implements View.OnClickListener {

    private CityChooseActivity cityChooseActivity;

    GroupTabClickListener(CityChooseActivity cityChooseActivity) {
        this.cityChooseActivity = cityChooseActivity;
    }

    @Override
    public final void onClick(View v) {
        TextView view = (TextView) v;
        String text = view.getText().toString();
        // The index is the first character counted from 'A', so a label "C" yields 2. The label
        // must not be empty, because charAt(0) is read.
        int assumeGroup = text.charAt(0) - 'A';
        CityChooseActivity.selectGroup(cityChooseActivity, assumeGroup);
    }
}
