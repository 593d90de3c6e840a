/*
 * Stand-in for the AdColony SDK's controller: zone infos, the session manager, the dialog state,
 * and a message bus that hands each sent g_2 to the handlers registered for its type.
 */
package com.adcolony.sdk;

import ad.view.MessageHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {
    public boolean A;
    public final Map<String, e_2> t = new ConcurrentHashMap<>();
    public b_2 m;
    final i_2 sessions = new i_2();
    final y_2 dialogs = new y_2();
    final Map<String, List<MessageHandler>> handlers = new ConcurrentHashMap<>();

    public i_2 g() {
        return sessions;
    }

    public y_2 j() {
        return dialogs;
    }

    public void register(String type, MessageHandler handler) {
        handlers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    void send(g_2 message) {
        List<MessageHandler> list = handlers.get(message.type);
        if (list != null) {
            for (MessageHandler handler : list) {
                handler.handle(message);
            }
        }
    }
}
