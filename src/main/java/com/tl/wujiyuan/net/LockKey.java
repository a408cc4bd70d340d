/*
 * Holds one mutable boolean, used both as a flag and as a monitor.
 */
package com.tl.wujiyuan.net;

public class LockKey {
    //true表示已跳转登录页
    public boolean flag;
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public boolean getFlag() {
        return flag;
    }
}
