/**
 * Turns the phone's raw key codes into the codes the screens switch on: -201 left soft key, -202
 * right soft key, 221 up, 222 down, 223 left, 224 right and 225 fire. Other codes go through
 * unchanged.
 */
public class KeyCodeAdapter {
    private static KeyCodeAdapter instance;

    public static KeyCodeAdapter getInstance() {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        return instance;
    }

    public int adoptKeyCode(int keyCode) {
        switch (keyCode) {
            case -6:
                return -201;
            case -7:
                return -202;
            case -5:
                return 225;
            case -1:
                return 221;
            case -2:
                return 222;
            case -3:
                return 223;
            case -4:
                return 224;
            default:
                return keyCode;
        }
    }
}
