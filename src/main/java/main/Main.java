/*
 * Creates the main window, then starts a WaitThread with it and a splash window.
 */
package main;

import gui.MainWnd;
import gui.SplashWnd;
import gui.WaitThread;

public class Main {

	public static void main(String[] args) {
		MainWnd mw = new MainWnd();
		new WaitThread("splash",new SplashWnd("splash.png"),mw).start();
	}

}
