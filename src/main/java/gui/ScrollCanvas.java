/*
 * Panel that shows a Canvas inside a scroll pane filling its centre, leaving the other
 * BorderLayout areas free for subclasses, such as the toolbar InitCanvas puts at the top; setShape
 * forwards a shape to that Canvas.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import objects.MyShape;

public class ScrollCanvas extends JPanel{

    protected Canvas c;

    public ScrollCanvas(){

        super();
        
        c = new Canvas();
        
        JScrollPane scrollPane = new JScrollPane(c);
        setLayout(new BorderLayout());
        scrollPane.setPreferredSize(new Dimension(300, 300));
        setBorder(null);
        
        add(scrollPane, BorderLayout.CENTER);
    }

    public Canvas getC() {
        return c;
    }

    public void setC(Canvas c) {
        this.c = c;
    }

    public void setShape(MyShape ms) {
        c.setShape(ms);
    }



    
    
    
}
