package app.notify;

public class JunkScanner {

    public interface OnScanListener {
        void onScanFinished(String junkSize, String romPercent);
    }

    private OnScanListener listener;

    public void setListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onScanFinished("0", "0");
        }
    }
}
