// Stand-in for TUIKit: called when a pop-up menu action is chosen, with the list position and item it was opened for.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
