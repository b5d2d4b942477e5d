/*
 * Group click listener that consumes every group tap, so an ExpandableListView using it does not
 * expand or collapse groups when they are tapped.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.view.View;
import android.widget.ExpandableListView;

class GroupNotClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true tells ExpandableListView the click is handled, which skips its default
        // expand and collapse.
        return true;
    }
}
