package com.tl.wujiyuan.common;

/**
 * Preference keys and the server address.
 */
public class Constants {

    /**
     * The shop server's base URL: the "wujiyuan.server" system property, else this machine.
     */
    public static final String BASE_URL = System.getProperty("wujiyuan.server", "http://127.0.0.1:8090/");

    public static final String token = "token";
    public static final String refreshToken = "refreshToken";
    public static final String loginType = "loginType";
    public static final String loginUserName = "loginUserName";

    /**
     * Preference files caching the address regions, and the key of the province list.
     */
    public static final String SP_PROVINCE = "sp_province";
    public static final String SP_CITY = "sp_city";
    public static final String SP_TOWN = "sp_town";
    public static final String PROVINCE_LIST = "province_list";
}
