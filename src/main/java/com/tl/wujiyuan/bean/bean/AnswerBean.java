/*
 * Adds a list of entries, each an id and a title as text, to BaseBean's fields.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class AnswerBean extends BaseBean {

    /**
     * Null when the reply omits it.
     */
    private List<Answer> data;

    public List<Answer> getData() {
        return data;
    }

    public static class Answer {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
