/*
 * Borderless window showing an image loaded as a class resource by the given name; it is sized to
 * the image, centred on the screen and made visible as soon as it is built.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SplashWnd extends JFrame{
    
    Icon icon;
    
    public SplashWnd(String fn) {
       super();
       
       URL u = this.getClass().getResource(fn);
       
       
       JLabel pic = new JLabel();
       
       
       setUndecorated(true);
      
       
       System.out.println(u);
       Icon ico = new ImageIcon(u);
       
       pic.setIcon(ico);
       
       getContentPane().add(pic, BorderLayout.CENTER);
       
       setSize(ico.getIconWidth(), ico.getIconHeight());
       
       Dimension scrDim =  Toolkit.getDefaultToolkit().getScreenSize();
       
       // For example, a 400 by 300 image on a 1920 by 1080 screen is placed at (760, 390).
       setLocation((scrDim.width - ico.getIconWidth())/2,
               (scrDim.height - ico.getIconHeight())/2);
       
       setVisible(true);
       
    }
    
    
    
    
}
