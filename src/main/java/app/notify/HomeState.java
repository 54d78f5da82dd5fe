package app.notify;

public class HomeState {

    public static boolean checkJunk() {
        return false;
    }

    public static boolean checkBoost() {
        return false;
    }
}
