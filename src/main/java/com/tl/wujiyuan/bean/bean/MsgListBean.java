/*
 * Holds one page of notices: the total page count and this page's messages, each with id, title,
 * content, time, an order number, a notice kind in titleState and a read state. The only setter,
 * setReadFlag, writes the same state field that getState returns. A caller can therefore mark a
 * notice read on the list it already holds without loading the list again.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class MsgListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The number of pages, so a paging caller can stop asking for more once its page index
         * reaches it.
         */
        private int totalPage;
        private List<Message> messageList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<Message> getMessageList() {
            return messageList;
        }

        /**
         * One notice. titleState: 0 system notice, 1 order notice, 2 shop review notice.
         */
        public static class Message {

            private String messageId;
            private String messageTitle;
            private String messageContent;
            private String messageTime;
            private String orderNo;
            private int titleState;
            /**
             * 0 unread, 1 read.
             */
            private int state;

            public String getMessageId() {
                return messageId;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageTime() {
                return messageTime;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getTitleState() {
                return titleState;
            }

            public int getState() {
                return state;
            }

            /**
             * Marks the notice read (1) or unread (0); getState returns it.
             */
            public void setReadFlag(int readFlag) {
                this.state = readFlag;
            }
        }
    }
}
