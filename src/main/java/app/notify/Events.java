package app.notify;

/**
 * Events posted on the app's event bus.
 */
public class Events {

    /**
     * 100 a clean ended, 101 a boost ended, 102/103 scan values, 104/105 a detected state.
     */
    public static class StateEvent<T> {
        public int code;
        private T data;

        public StateEvent(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static class ActionEvent {
        public int code;
        public String tag;

        public ActionEvent(int code, String tag) {
            this.code = code;
            this.tag = tag;
        }
    }
}
