package chat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the chat server: keeps each conversation's messages in memory, answers a status code.
 */
public final class ChatService {
    public static final HashMap<String, ArrayList<String>> conversations = new HashMap<>();

    public static int send(String conversationId, String text) {
        if (conversationId == null) {
            return 404;
        }
        if (text.trim().isEmpty()) {
            return 400;
        }
        conversations.computeIfAbsent(conversationId, id -> new ArrayList<>()).add(text);
        return 200;
    }
}
