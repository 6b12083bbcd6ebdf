/*
 * Loads game data on a background thread and publishes progress through static fields of
 * LoadingScreen. start clears the screen state, records the mode, shows a tip and launches a
 * thread running run. run loads common resources, then picks a sequence by mode. Most modes get
 * data from saved records or by leaving the menu, read or restore the main game data, and load
 * sound, NPC icons and the scene. Modes -5 and -1 open the menu instead. Every path ends by
 * setting LoadingScreen.state to 1 and showing a continue prompt.
 */
package unnamed;

import main.MyMid;

/**
 * Runnable so that start can hand the shared instance to a new Thread; all of the state it uses is
 * static, so every run sees the same mode and quickLoad.
 */
public final class GameLoader implements Runnable{
/**
 * Written by start before the thread starts and read by run. The listed negative values select
 * fixed cases, and any other value, including 0 and positive values, goes to the default case.
 */
public static byte mode = 0;
/**
 * Starts true and is only ever set to false, so once the default case has run, later default-case
 * loads always read fresh data instead of restoring.
 */
private static boolean quickLoad = true;
public static GameLoader instance = new GameLoader();
/**
 * start shows the first entry in the tip panel while loading runs.
 */
private final String helpTexts[] = {
/*00*/"Hệ thống tự động lưu lại quá trình chơi,thuận tiện cho việc chơi tiếp",
/*01*/"Lưu:Bắt đầu chơi mới sẽ xoá trò chơi cũ",
/*02*/"Tắt nhạc sẽ làm game mượt mà hơn",
/*03*/"Chơi buổi tối vui lòng tắt âm thanh,để không làm phiền người khác",
/*04*/"Menu luôn có mọi lúc để điều chỉnh âm lượng và xem thông tin trò chơi",
/*05*/"Menu sẽ giúp bạn hiểu rõ hơn về trò chơi"
};
    /**
     * Returns as soon as the thread starts. Resetting state to 0 and storing mode before t.start
     * matters, because Thread.start makes both writes visible to the new thread before run reads
     * them.
     */
    public final void start(byte mode) {
        LoadingScreen.state = 0;
        GameLoader.mode = mode;
        TipPanel.instance.show(helpTexts[0], 32, 80, 176, 64);
        // A new Thread is made on each call, all running the same instance.
        Thread t = new Thread(this);
        t.start();
    }

    public final void run() {
        // Message and progress are reset so that a screen reused from an earlier load does not
        // show stale values.
        LoadingScreen.message = "Bắt đầu tải";
        LoadingScreen.progress = 0;
        // Every mode first runs loadCommon and init, before any branch.
        ResourceManager.instance.loadCommon();
        ResourceManager.instance.init();
        // Later steps raise progress toward 9, but modes -10, -5 and -1 never change it after this
        // point.
        LoadingScreen.progress = 1;
        switch (mode) {
            // Modes -12 and -3 do the same steps and differ only in the byte passed to
            // readMainGameData.
            case -12:
                LoadingScreen.message = "Xuất dữ liệu menu";
                // Modes -12, -3 and -2 start from leaveMenu rather than loadRecordData.
                Loader.instance.leaveMenu();
                LoadingScreen.progress = 5;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -12);
                LoadingScreen.progress = 6;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                LoadingScreen.progress = 8;
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                LoadingScreen.progress = 9;
                break;
            // Modes -11, -10 and -4 build from saved records with no GameScreen.region update. Of
            // these, only -4 calls beginLoad.
            case -11:
                LoadingScreen.progress = 3;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 7;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -11);
                LoadingScreen.progress = 9;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                break;
            case -10:
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -10);
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                break;
            // Modes -9 to -6 share one sequence and differ only in their progress values. They
            // wrap the load in beginLoad and endLoad and set GameScreen.region to mode after the
            // scene is prepared.
            case -9:
                MyMid.instance.beginLoad();
                LoadingScreen.progress = 2;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 3;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -9);
                LoadingScreen.message = "Âm lượng";
                LoadingScreen.progress = 7;
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                LoadingScreen.progress = 9;
                Loader.instance.scene.prepare();
                GameScreen.region = mode;
                MyMid.instance.endLoad();
                break;
            case -8:
                MyMid.instance.beginLoad();
                LoadingScreen.message = "Xuất dữ liệu";
                LoadingScreen.progress = 2;
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 3;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -8);
                LoadingScreen.progress = 7;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                GameScreen.region = mode;
                LoadingScreen.progress = 9;
                MyMid.instance.endLoad();
                break;
            case -7:
                MyMid.instance.beginLoad();
                LoadingScreen.progress = 2;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 3;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -7);
                LoadingScreen.progress = 7;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                LoadingScreen.progress = 8;
                Loader.instance.scene.prepare();
                GameScreen.region = mode;
                LoadingScreen.progress = 9;
                MyMid.instance.endLoad();
                break;
            case -6:
                MyMid.instance.beginLoad();
                LoadingScreen.progress = 2;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 4;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -6);
                LoadingScreen.progress = 8;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                LoadingScreen.progress = 9;
                Loader.instance.scene.prepare();
                GameScreen.region = mode;
                MyMid.instance.endLoad();
                break;
            // Opens the menu from cleared data, whereas -1 first loads and applies record data.
            // Both start sound and set menuState to 1 at the end.
            case -5:
                Loader.instance.clearData();
                LoadingScreen.message = "Mở Menu";
                Loader.instance.openMenu();
                LoadingScreen.message = "Menu cài đặt";
                MenuLoader.load((byte) -1);
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                ResourceManager.instance.startSound();
                Loader.menuState = 1;
                break;
            case -4:
                MyMid.instance.beginLoad();
                LoadingScreen.progress = 4;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.progress = 5;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -4);
                LoadingScreen.progress = 8;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                LoadingScreen.progress = 9;
                Loader.instance.scene.prepare();
                break;
            case -3:
                LoadingScreen.message = "Xuất dữ liệu menu";
                Loader.instance.leaveMenu();
                LoadingScreen.progress = 5;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -3);
                LoadingScreen.progress = 6;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                LoadingScreen.progress = 8;
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                LoadingScreen.progress = 9;
                break;
            // When canQuickLoad is true, restoreMainGameData replaces the read. Sound is then
            // chosen by the GameScreen.region left from an earlier load, not by mode. The break
            // inside the if leaves the switch, so the fallback below runs only when quick load is
            // unavailable.
            case -2:
                if (MyMid.instance.canQuickLoad()) {
                    System.out.println("Thực hiện quá trình tải nhanh");
                    LoadingScreen.progress = 3;
                    MyMid.instance.beginLoad();
                    LoadingScreen.message = "Xuất dữ liệu menu";
                    Loader.instance.leaveMenu();
                    LoadingScreen.progress = 7;
                    LoadingScreen.message = "gamesite.example";
                    Loader.instance.restoreMainGameData();
                    LoadingScreen.progress = 9;
                    LoadingScreen.message = "Âm lượng";
                    ResourceManager.instance.loadSound(GameScreen.region);
                    MapManager.loadNpcIcon((byte) 1);
                    Loader.instance.scene.prepare();
                    break;
                }
                // The fallback acts as mode -3, passing -3 to both readMainGameData and loadSound,
                // with its own progress values.
                LoadingScreen.progress = 3;
                LoadingScreen.message = "Xuất dữ liệu menu";
                Loader.instance.leaveMenu();
                LoadingScreen.progress = 7;
                LoadingScreen.message = "gamesite.example";
                Loader.instance.readMainGameData((byte) -3);
                LoadingScreen.message = "Âm lượng";
                LoadingScreen.progress = 8;
                ResourceManager.instance.loadSound((byte) -3);
                LoadingScreen.progress = 9;
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                break;
            case -1:
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                Loader.instance.applyRecordData();
                LoadingScreen.message = "Mở Menu";
                Loader.instance.openMenu();
                LoadingScreen.message = "Menu cài đặt";
                MenuLoader.load((byte) -1);
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                ResourceManager.instance.startSound();
                Loader.menuState = 1;
                break;
            // Quick load needs a nonzero mode, quickLoad still true and canQuickLoad true.
            // Example: the first call with mode 1 and canQuickLoad true calls beginLoad and
            // restores data. A later call with mode 1 finds quickLoad false and calls
            // readMainGameData(1). Mode 0 always clears quickLoad here.
            default:
                LoadingScreen.progress = 2;
                if (mode != 0 && quickLoad && MyMid.instance.canQuickLoad()) {
                    MyMid.instance.beginLoad();
                } else {
                    quickLoad = false;
                }
                LoadingScreen.progress = 3;
                LoadingScreen.message = "Xuất dữ liệu menu";
                Loader.instance.leaveMenu();
                LoadingScreen.progress = 5;
                LoadingScreen.message = "Xuất dữ liệu";
                Loader.instance.loadRecordData();
                LoadingScreen.message = "gamesite.example";
                LoadingScreen.progress = 7;
                // This reads the flag after the check above, so the else branch has already turned
                // it off when quick load was not chosen.
                if (quickLoad) {
                    // Region is set here before the restore and again after prepare, so both paths
                    // end with GameScreen.region equal to mode.
                    GameScreen.region = mode;
                    Loader.instance.restoreMainGameData();
                } else {
                    Loader.instance.readMainGameData(mode);
                }
                LoadingScreen.progress = 9;
                LoadingScreen.message = "Âm lượng";
                ResourceManager.instance.loadSound(mode);
                MapManager.loadNpcIcon((byte) 1);
                Loader.instance.scene.prepare();
                GameScreen.region = mode;
                MyMid.instance.endLoad();
                // Cleared after a successful default load, so a restore can happen at most once
                // for the life of the class.
                quickLoad = false;
                break;
        }
        // Set only after all loading work, matching the 0 that start wrote, so state 1 shows the
        // data is ready before the prompt is shown.
        LoadingScreen.state = 1;
        LoadingScreen.message = "Nhấn phím bất kỳ để tiếp tục";
        // Only asks the JVM to collect memory left over from loading; the JVM may ignore it.
        System.gc();
    }
}
