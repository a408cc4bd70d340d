// Stand-in for TUIKit: the common type of TUIKit's screen layouts.
package com.tencent.qcloud.tim.uikit.base;

public interface ILayout {
}
