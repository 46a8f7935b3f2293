package com.prinevio.kjj.ui.usertwopage.bean.msg;

import java.util.List;

/**
 * Contents of the chat service's messages, one class per msgType family.
 */
public class UserMsg {
    /**
     * Plain text, and the queue notices: desc holds "-" where num goes; sId and serviceId name the
     * agent and the service session.
     */
    public static class sendMsgLineUp {
        public String content;
        public String desc;
        public Integer num;
        public String sId;
        public String serviceId;
    }

    public static class ReceiveStr {
        public String content;
    }

    /**
     * A text or image from the agent.
     */
    public static class ReceiveStrDetail {
        public String content;
        public String url;
    }

    public static class sendMsgRequest {
        public String content;
        public String url;
        public String buttonContent;
        public String serviceTime;
    }

    public static class ServiceReward {
        public String desc;
        public String rewardId;
    }

    public static class ReceiveRequstList {
        public String title;
        public List<QuestionList> questionList;

        public static class QuestionList {
            public String id;
            public String title;
        }
    }

    /**
     * A data answer: items to pick, reports to open, and the subject they belong to.
     */
    public static class DataDetialRsp {
        public String title;
        public String url;
        public InfoObj infoObj;
        public List<ItemList> itemList;
        public List<ReportList> reportList;

        public static class InfoObj {
            public String infoId;
            public String infoName;
            public String infoType;
        }

        /**
         * contactService 0 offers the human agent beside the item.
         */
        public static class ItemList {
            public String id;
            public String name;
            public String rqContent;
            public String url;
            public Integer contactService;
        }

        public static class ReportList {
            public String content;
            public String url;
        }
    }
}
