package gui;

import javax.swing.JFrame;

/*
 * Keeps the splash window up for a while, then shows the main window.
 */
public class WaitThread extends Thread {

    JFrame splash;

    JFrame wnd;

    public static long WAIT = 2000;

    public WaitThread(String name, JFrame splash, JFrame wnd) {
        super(name);
        this.splash = splash;
        this.wnd = wnd;
    }

    public void run() {
        try {
            sleep(WAIT);
        } catch (InterruptedException e) {
        }
        splash.dispose();
        wnd.setVisible(true);
    }

}
