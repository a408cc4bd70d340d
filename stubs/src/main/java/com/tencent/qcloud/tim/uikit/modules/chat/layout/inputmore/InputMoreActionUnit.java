// Stand-in for TUIKit: an entry of the chat input's "more" panel; the app adds none.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

public class InputMoreActionUnit {
}
