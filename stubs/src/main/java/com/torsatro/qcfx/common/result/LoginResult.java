package com.torsatro.qcfx.common.result;

import java.util.Map;

/** Stand-in for the aggregator framework's login result. */
public class LoginResult {

    public enum Type { SUCCESS, FAILED }

    private final Type type;
    private String message;
    private Map<String, String> noticeMap;

    public LoginResult(String message, Map<String, String> noticeMap) {
        this.type = Type.SUCCESS;
        this.message = message;
        this.noticeMap = noticeMap;
    }

    public LoginResult(Type type) { this.type = type; }

    public Type getType() { return type; }

    public String getMessage() { return message; }

    public Map<String, String> getNoticeMap() { return noticeMap; }
}
