package com.tl.wujiyuan.bean;

/**
 * Reply to a WeChat (third-party) login: the tokens and the logged-in user.
 */
public class UserLoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String access_token;
        private String refresh_token;
        private LoginUserBean loginUser;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public LoginUserBean getLoginUser() {
            return loginUser;
        }

        public static class LoginUserBean {

            /**
             * The user id, also used for the IM login.
             */
            private String uuid;
            private String headImgUrl;
            /**
             * The shop type sent again when the token is refreshed.
             */
            private String type;
            private String username;

            public String getUuid() {
                return uuid;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getType() {
                return type;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
