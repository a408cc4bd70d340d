/*
 * Adds nothing to BaseBean; instances carry only the state BaseBean defines.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class AnswerDetailBean extends BaseBean {
}
