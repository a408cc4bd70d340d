/*
 * Wraps one BindWxBean passed to the constructor; the getter returns and the setter replaces that
 * same stored reference, which is never copied.
 */
package com.tl.wujiyuan.event;

import com.tl.wujiyuan.bean.BindWxBean;

public class BindWxEvent {
    private BindWxBean bindWxBean;

    public BindWxEvent(BindWxBean bindWxBean) {
        this.bindWxBean = bindWxBean;
    }

    public BindWxBean getBindWxBean() {
        return bindWxBean;
    }

    public void setBindWxBean(BindWxBean bindWxBean) {
        this.bindWxBean = bindWxBean;
    }
}
