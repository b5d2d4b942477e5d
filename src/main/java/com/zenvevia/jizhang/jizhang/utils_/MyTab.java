/*
 * Adds nothing to TabLayout.Tab; it is an empty subclass with no members.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import com.google.android.material.tabs.TabLayout;

public class MyTab extends  TabLayout.Tab {
}
