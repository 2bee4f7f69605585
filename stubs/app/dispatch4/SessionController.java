// Stand-in for media3 Transformer's export session controller (under the code's own names): its state, settings, running
// session and composition.
package app.dispatch4;

import app.collect.ListBuilder;

public final class SessionController {
    public static final class Settings {
        public final ListBuilder<Object> itemsBuilder = new ListBuilder<>(4);
        public String firstValue;
        public String secondValue;
        public int mode;
    }

    public static final class Session {
        public int state;
    }

    public final Settings settings = new Settings();
    public Object pendingResult;
    public int state;
    public Session session = new Session();
    public SequenceGroup sequenceGroup;
    public boolean finished;

    public SessionController(SequenceGroup sequenceGroup) {
        this.sequenceGroup = sequenceGroup;
    }

    public static void finish(SessionController controller) {
        controller.finished = true;
    }
}
