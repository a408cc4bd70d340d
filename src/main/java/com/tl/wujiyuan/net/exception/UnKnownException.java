package com.tl.wujiyuan.net.exception;

/**
 * 未知异常
 */

public class UnKnownException extends RuntimeException {
}
