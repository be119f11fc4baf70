/*
 * A serializable message carrying a type code from the three constants and an optional payload,
 * which stays null when the one-argument constructor is used.
 */
package com.lorretec;

import java.io.Serializable;

public class ServerMessage implements Serializable {

    /** 服务连接成功 */
    public final static int SERVER_SUCCESS = 0;
    /** 服务连接中 */
    public final static int SERVER_CONNECTION = 1;
    /** 搜索 */
    public final static int SERVER_SEARCH = 2;

    public int type;

    public Object obj;

    public ServerMessage(int type) {
        this.type = type;
    }

    public ServerMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
