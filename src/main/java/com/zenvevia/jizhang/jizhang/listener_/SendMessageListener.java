/*
 * Callback with a single argument-less sendMessage method.
 */
package com.zenvevia.jizhang.jizhang.listener_;

//消息监听
public interface SendMessageListener {
     void sendMessage();
}
