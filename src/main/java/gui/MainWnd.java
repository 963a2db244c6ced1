/*
 * Main window that builds the initiator, generator and output canvases and links them. The
 * generator canvas receives the very Fractal the initiator canvas edits, and the output canvas
 * receives both. The two editors sit side by side above the output in a vertical split.
 */
package gui;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import objects.MyShape;

public class MainWnd extends JFrame {



    
    protected FractCanvas outputC;
    
    protected InitCanvas initC;
    
    protected GenCanvas genC;

    public MainWnd() {
       super();
      
       outputC = new FractCanvas();
       initC = new InitCanvas();
       genC = new GenCanvas();
       
       // getInitShape returns the live field, so copies placed later take the initiator as it
       // stands at that time.
       genC.setInit(initC.getInitShape());
       outputC.setGenerator(genC.getContent());
       outputC.setInit(initC.getInitShape());
       
       JPanel pnlTop = new JPanel();
       pnlTop.setLayout(new GridLayout(1, 0));
       
       pnlTop.add(initC);
       pnlTop.add(genC);
       
       JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
       splitPane.setLeftComponent(pnlTop);
       splitPane.setRightComponent(outputC);
       splitPane.setDividerLocation(320);
       
       getContentPane().add(splitPane);
       setSize(900, 700);
       
       setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);       
       
    }


    public void setShape(MyShape ms){
         
        outputC.setShape(ms);
    }

    
    public void init(){
        
    }
    
    
}
