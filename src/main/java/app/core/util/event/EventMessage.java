/*
 * Holds one immutable text that subscribers read back through getMessage.
 */
package app.core.util.event;

/**
 * A message posted on EventBus.
 */
public class EventMessage {

    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
