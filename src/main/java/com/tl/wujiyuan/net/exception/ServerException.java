/*
 * Carries a failing result code and its note from a server reply; the note is also passed to the
 * superclass, so getMessage() and getResultNote() return the same text.
 */
package com.tl.wujiyuan.net.exception;

/**
 * A reply whose result code says the request failed.
 */
public class ServerException extends RuntimeException {

    private final int result;
    private final String resultNote;

    public ServerException(int result, String resultNote) {
        super(resultNote);
        this.result = result;
        this.resultNote = resultNote;
    }

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
