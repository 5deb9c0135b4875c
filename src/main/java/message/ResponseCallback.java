/*
 * A single-method callback that a screen implements to receive each new pushed QMCMessage.
 */
package message;

import com.briderel.model.QMCMessage;

/**
 * 收到推送消息的界面实现它，新消息经 sendMessage 交给界面。
 */
public interface ResponseCallback {

    void sendMessage(QMCMessage message);
}
