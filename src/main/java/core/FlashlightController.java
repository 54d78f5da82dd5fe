package core;

public class FlashlightController {

    private static FlashlightController instance;

    public static synchronized FlashlightController getInstance() {
        if (instance == null) {
            instance = new FlashlightController();
        }
        return instance;
    }

    public void toggle() {
    }
}
